package serpro.ppgd.itr.gui;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;

/**
 * Representa o modelo da tabela de sumario de listas
 */
public abstract class TableListaSumarioModel extends TableListaModel {
    protected Alfa labelTotal;

    /**
     * Construtor
     */
    public TableListaSumarioModel(Colecao colecao) {
        super(colecao);
        labelTotal = new Alfa("Total");
        labelTotal.setConteudo("TOTAL");
    }

    public int getRowCount() {
        // Adds one row beyond the collection to hold the total.
        return super.getRowCount()+1;
    }
}
