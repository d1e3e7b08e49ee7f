/*
 * List table whose last row is a summary line. It paints rows with the summary renderer and sorts
 * through SummaryTableSorter. In the three-argument constructor it also replaces the F12 handler
 * so the last row is announced as the summary line rather than by number.
 */
package serpro.ppgd.itr.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.table.TableRowSorter;

/**
 * Representa um controle visual do tipo tabela de sumario
 */
@SuppressWarnings("serial")
public class TableListaSumario extends TableLista {
    /**
     * Construtor
     */
    public TableListaSumario(TableListaModel model) {
        super(model);

        // Set after the superclass constructor, replacing the list renderer TableLista installed.
        setDefaultRenderer(Object.class, new TableListaSumarioCellRenderer());
    }

    /**
     * Construtor
     *
     * @param model  modelo
     * @param ordem  coluna da ordenacao inicial
     * @param colunasOrdenaveis array com as colunas que sao ordenaveis, no caso de ser null nenhuma coluna sera ordenavel
     */
    public TableListaSumario(TableListaModel model, int ordem, Integer[] colunasOrdenaveis) {
        super(model, ordem, colunasOrdenaveis);

        // Runs after TableLista installed its own F12 adapter; this private method unregisters
        // that adapter and installs the summary-aware one. The one-argument constructor skips this
        // step and keeps the inherited announcement.
        configurarAcessibilidadeColunas();
        setDefaultRenderer(Object.class, new TableListaSumarioCellRenderer());
    }

    @Override
    protected TableRowSorter<TableListaModel> getTableRowSorter() {
        // Called from TableLista.configuraOrdenacao, so tables built with the three-argument
        // constructor sort with this type.
        return new SummaryTableSorter<TableListaModel>((TableListaModel)getModel());
    }

    private void configurarAcessibilidadeColunas() {
        // Desativando a listener padrao de KeyEvent para inserir a nova listener
        this.removeKeyListener(super.getDefaultKeyAdapter());
        super.setDefaultKeyAdapter(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                TableListaSumario.this.setSurrendersFocusOnKeystroke(true);
                int row = TableListaSumario.this.getSelectedRow();
                int col = TableListaSumario.this.getSelectedColumn();
                if (e.getKeyCode() == KeyEvent.VK_F12) {
                    String linha;
                    String coluna;
                    String txtAviso = "";
                    // The last view row is the summary row. With 5 rows, selecting row 4 announces
                    // "Linha de sumarização"; other rows use the row header or 1-based number as
                    // in TableLista.
                    if (getSelectedRow() == getRowCount() - 1) {
                        txtAviso = "Linha de sumarização";
                    } else {
                        if (TableListaSumario.this.accessibleRowHeader != null) {
                            linha = "".equals( TableListaSumario.this.accessibleRowHeader[row]) ? String.valueOf(row + 1)  :  TableListaSumario.this.accessibleRowHeader[row];
                            txtAviso = "Linha " + linha;
                        } else {
                            txtAviso = "Linha "  + String.valueOf( row + 1 );
                        }
                    }

                    if (TableListaSumario.this.accessibleColumnHeader != null) {
                        coluna = "".equals( TableListaSumario.this.accessibleColumnHeader[col] ) ? "" :  TableListaSumario.this.accessibleColumnHeader[col];
                                txtAviso += ". Coluna " + coluna;
                    }

                    if (!"".equals(txtAviso)) {
                        new Aviso(txtAviso);
                    }
                }
            }
        });

        this.addKeyListener(super.getDefaultKeyAdapter());
    }
}
