/*
 * A read-only, single-selection Swing table over a TableListaModel, with optional row sorting,
 * value tooltips and an F12 key that announces the selected cell's position. The model constructor
 * sets the model and then installs the renderer, the fixed header, the tooltip listener and the
 * key handler, in that order. The three-argument constructor then adds a row sorter. The sorter's
 * unsortable columns come from colunasNaoOrdenaveis, which inicializaColunasNaoOrdenaveis or
 * setColunasOrdenaveis fills before the sorter loop reads it. Subclasses can supply their own
 * sorter through getTableRowSorter.
 */
package serpro.ppgd.itr.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Representa um controle visual do tipo tabela
 */
public class TableLista extends ITRTableAb {
    /**
     * Model column indices the sorter marks as not sortable. It holds the complement of the
     * sortable list, or every column when that list is null.
     */
    private int[] colunasNaoOrdenaveis = null;

    /**
     * Construtor
     */
    public TableLista() {
        super();
    }

    /**
     * Construtor
     *
     * @param model
     */
    public TableLista(TableListaModel model) {
        super();

        // Set before the configuration steps, which reach the model through getModel; the tooltip
        // listener casts it to TableListaModel.
        setModel(model);

        configuraTabela();
        configuraHeaderTabela();
        adicionaListeners();
        configurarAcessibilidadeColunas();
    }

    /**
     * Construtor
     *
     * @param model  modelo
     * @param ordem  coluna da ordenacao inicial
     * @param colunasOrdenaveis array com as colunas que sao ordenaveis, no caso de ser null nenhuma coluna sera ordenavel
     */
    public TableLista(TableListaModel model, int ordem, Integer[] colunasOrdenaveis) {
        this(model);

        // Runs after the full one-argument setup, so the sorter is added to an already configured
        // table.
        configuraOrdenacao(ordem, colunasOrdenaveis);
    }

    /**
     * Replaces the inherited default key adapter with an F12 handler. It unregisters the old
     * adapter, stores the new one as the default, and registers it, so the old adapter no longer
     * receives keys.
     */
    private void configurarAcessibilidadeColunas() {
    	// Desativando a listener padrao de KeyEvent para inserir a nova listener
    	this.removeKeyListener(super.getDefaultKeyAdapter());

    	super.setDefaultKeyAdapter(new KeyAdapter() {
    		public void keyPressed(KeyEvent e) {
    			TableLista.this.setSurrendersFocusOnKeystroke(true);
    			int row = TableLista.this.getSelectedRow();
    			int col = TableLista.this.getSelectedColumn();
    			if (e.getKeyCode() == KeyEvent.VK_F12) {
            		String linha;
					String coluna;
					String txtAviso = "";

					if(TableLista.this.accessibleRowHeader != null) {
						// An empty row header entry falls back to the 1-based row number. For
						// example, selected row 2 with header "" gives "Linha 3".
						linha = "".equals( TableLista.this.accessibleRowHeader[row]) ? String.valueOf(row + 1)  :  TableLista.this.accessibleRowHeader[row];
						txtAviso = "Linha " + linha;
					} else {
						txtAviso = "Linha "  + String.valueOf( row + 1 );
					}

					if(TableLista.this.accessibleColumnHeader != null) {
						// Column text is appended only when column headers exist; an empty entry
						// still adds ". Coluna " with nothing after it.
						coluna = "".equals( TableLista.this.accessibleColumnHeader[col] ) ? "" :  TableLista.this.accessibleColumnHeader[col];
						txtAviso += ". Coluna " + coluna;
					}

					if(!"".equals(txtAviso)) {
						new Aviso(txtAviso);
					}
                }
    		}
		});

    	this.addKeyListener( super.getDefaultKeyAdapter() );
	}

	/**
     * Configura os parametros da tabela
     */
    private void configuraTabela() {
        // One row is selected at a time and whole rows are highlighted, not single cells.
        // Object-typed cells use the list renderer, which aligns them by value type.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnSelectionAllowed(false);        
        setDefaultRenderer(Object.class, new TableListaCellRenderer());
    }

    /**
     * Configura o header da tabela
     */
    private void configuraHeaderTabela() {
        // Columns can't be dragged or resized, so view column indices stay equal to model indices
        // for the sorter, the tooltip and the accessibility arrays.
        this.getTableHeader().setReorderingAllowed(false);
        this.getTableHeader().setResizingAllowed(false);
    }

    private void adicionaListeners() {
        this.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent me) {
                String msg = null;
                // Cleared first so an old tooltip doesn't linger when the pointer is below the
                // last row.
                setToolTipText("");
                int lin = -1;
                int col = -1;
                int aux = rowAtPoint(new Point(me.getX(), me.getY()));

                if(aux != -1) {
                	// The view row under the pointer is mapped to the model row so the tooltip
                	// matches the data after sorting. The column needs no mapping because
                	// reordering is off.
                	lin = ((TableRowSorter<?>) getRowSorter()).convertRowIndexToModel(aux);
                	col = columnAtPoint(new Point(me.getX(), me.getY()));

                	if(col != -1 && lin != -1 ) {
                		Informacao info = ((TableListaModel) getModel()).getInformacaoAt(lin, col);

                		if(info != null && !info.isVazio()) {
                	        // Content is bold and wrapped through insereQuebraDeLinha with width
                	        // 100 and <br> breaks. A null or empty value leaves msg null, which
                	        // removes the tooltip.
                	        msg = "<HTML><B><LEFT>" + UtilitariosString.insereQuebraDeLinha(info.getConteudoFormatado(), 100, "<br>") + "</LEFT></B></HTML>";
                		} 
                	}

                	setToolTipText(msg);
                }
            }
        });
    }

    /**
     * Adiciona Sorter
     * 
     * @param colunaOrdenacao coluna que sera ordenada
     * @param colunasOrdenaveis array com as colunas que sao ordenaveis, no caso de ser null nenhuma coluna sera ordenavel
     */
    private void configuraOrdenacao(int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        // A fresh sorter comes from the overridable factory, so subclasses can change the sorting
        // logic.
        TableRowSorter<TableListaModel> sorter = getTableRowSorter();

        // null means no column is sortable; a non-null array is turned into its complement.
        if(colunasOrdenaveis == null) {
            inicializaColunasNaoOrdenaveis();
        } else {
            setColunasOrdenaveis(colunasOrdenaveis);
        }

        for (int i = 0; i < colunasNaoOrdenaveis.length; i++) {
            sorter.setSortable(colunasNaoOrdenaveis[i], false);
        }

        // Only column 0 gets this comparator. Inteiro values compare numerically, so 9 sorts
        // before 10 where text order would put "10" first. Data values compare by date, and
        // anything else compares by toString.
        sorter.setComparator(0, new Comparator<Object>() {

            public int compare(Object inteiro, Object outroInteiro) {
                if(inteiro instanceof Inteiro && outroInteiro instanceof Inteiro) {
                    return Integer.valueOf(((Inteiro)inteiro).getConteudoInteiro()).compareTo(Integer.valueOf(((Inteiro)outroInteiro).getConteudoInteiro()));
                } else if(inteiro instanceof Data && outroInteiro instanceof Data) {
                    return ((Data)inteiro).asDate().compareTo(((Data)outroInteiro).asDate());
                } else {
                    return inteiro.toString().compareTo(outroInteiro.toString());
                }
            }
        });

        // The initial order is ascending on colunaOrdenacao and takes effect when the sorter is
        // installed below.
        RowSorter.SortKey sk = new RowSorter.SortKey(colunaOrdenacao, SortOrder.ASCENDING);
        List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
        keys.add(sk);
        sorter.setSortKeys(keys);

        setRowSorter(sorter);
    }

    /**
     * Inicializa array de colunas não ordenáveis
     */
    private void inicializaColunasNaoOrdenaveis() {
        // Lists every column 0..n-1, e.g. [0, 1, 2] for three columns, so none is sortable.
        colunasNaoOrdenaveis = new int[getModel().getColumnCount()];

        for (int i = 0; i < colunasNaoOrdenaveis.length; i++) {
            colunasNaoOrdenaveis[i] = i;
        }
    }

    /**
     * Define as colunas ordenaveis
     *
     * @param colunasOrdenaveis array com as colunas que sao ordenaveis
     */
    public void setColunasOrdenaveis(Integer[] colunasOrdenaveis) {
        // Builds the complement over the model's columns: with 5 columns and sortable {0, 2}, the
        // result is {1, 3, 4}. The array is sized as columns minus the given count, so the indices
        // must be distinct and in range. A null or empty argument leaves the current list as it
        // is.
        if(colunasOrdenaveis != null && colunasOrdenaveis.length != 0) {
            colunasNaoOrdenaveis = new int[getModel().getColumnCount() - colunasOrdenaveis.length];
    
            List<Integer> colunasOrdenaveisList = Arrays.asList(colunasOrdenaveis);
    
            for (int i = 0, j = 0; i < getModel().getColumnCount(); i++) {
                if(!colunasOrdenaveisList.contains(i)) {
                    colunasNaoOrdenaveis[j++] = i;
                }
            }
        }
    }

    /**
     * Sorter factory called by configuraOrdenacao; subclasses override it to use another sorter
     * type.
     */
    protected TableRowSorter<TableListaModel> getTableRowSorter() {
        return new TableRowSorter<TableListaModel>((TableListaModel)getModel());
    }

    /**
     * The header's height fits the tallest header renderer plus 3 pixels, so taller labels such as
     * HTML headers fit. The height is measured once and cached until columns change.
     */
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {

            // -1 means not measured yet.
            private int preferredHeight = -1;

            private Component getHeaderRenderer(int columnIndex) {
                TableColumn aColumn = getColumnModel().getColumn(columnIndex);
                TableCellRenderer renderer = aColumn.getHeaderRenderer();

                if (renderer == null) {
                    renderer = getDefaultRenderer();
                }

                // Row -1 is the header convention; the component is built only to read its
                // preferred height.
                return renderer.getTableCellRendererComponent(
                           getTable(), aColumn.getHeaderValue(),
                           false, false, -1, columnIndex);
            }

            private int getPreferredHeight() {
                if (preferredHeight == -1) {
                    preferredHeight = 0;
                    TableColumnModel columnModel = getColumnModel();

                    for (int column = 0;
                            column < columnModel.getColumnCount(); column++) {
                        Component comp = getHeaderRenderer(column);
                        int rendererHeight = comp.getPreferredSize().height;
                        preferredHeight = Math.max(preferredHeight, rendererHeight);
                    }
                }
                // For example, renderer heights of 16 and 32 give a header height of 35.
                return preferredHeight+3;
            }

            public Dimension getPreferredSize() {
                return new Dimension(super.getPreferredSize().width, getPreferredHeight());
            }

            public void columnAdded(TableColumnModelEvent e) {
                // Clearing the cache makes the next getPreferredSize measure the new column set.
                preferredHeight = -1;
                super.columnAdded(e);
            }

            public void columnRemoved(TableColumnModelEvent e) {
                // Same reset as for an added column.
                preferredHeight = -1;
                super.columnRemoved(e);

            }
        };
    }

    protected void iniciaModelVazio() {
    }
}
