/*
 * Read-only base model for list tables. Every cell value comes from getInformacaoAt, which by
 * default returns the 1-based row number, and every column is titled "Item" by default.
 */
package serpro.ppgd.itr.gui;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Representa o modelo da tabela de listas
 */
public abstract class TableListaModel extends ITRTableModelAb {
    /**
     * Construtor
     */
    public TableListaModel(ObjetoNegocio pObj) {
        super(pObj);
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object getValueAt(int row, int col) {
        return getInformacaoAt(row, col);
    }

    public Informacao getInformacaoAt(int row, int col) {
        // Row 0 yields an Inteiro holding 1.
        Inteiro indice = new Inteiro();
        row++;
        indice.setConteudo(row);
        return indice;
    }

    public String getColumnName(int column) {
        return "<html>Item</html>";
    }
}
