/*
 * Shared table model for declaration lists: five fixed, read-only columns and one row per array
 * slot. Slots start null; getValueAt goes through getImovel, which asks the subclass for the
 * identifier with novoIdImovel and caches it. setImoveis replaces the array and notifies
 * listeners.
 */
package serpro.ppgd.itr.gui;

import javax.swing.table.AbstractTableModel;

/**
 * Classe base para os diversos model usados na lista de decs.
 * (decs. gravadas, repositório e recuperadas).
 */
public abstract class ListaDeclaracaoTableModel extends AbstractTableModel {

    /**
     * A null slot means that row's identifier has not been built yet.
     */
    private IdImovel[] imoveis;

    /**
     * Cria um model vazio.
     */
    public ListaDeclaracaoTableModel() {
        imoveis = new IdImovel[0];
    }

    /**
     * Cria um model contendo previamente os imoveis.
     */
    public ListaDeclaracaoTableModel(IdImovel[] nirfs) {
        this.imoveis = nirfs;
    }

    public int getColumnCount() {
        return 5;
    }

    public int getRowCount() {
        return imoveis.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        IdImovel idImovel = getImovel(rowIndex);
        switch (columnIndex) {
            case 0:
                return idImovel;
            case 1:
                return idImovel.getNomeImovel();
            case 2:
                return idImovel.getNiContribuinte();
            case 3:
                return idImovel.getNomeContribuinte();
            case 4:
                return idImovel.getRecibo();
        }
        // Reached only for a column index outside 0 to 4.
        return "";
    }

    /**
     * Recupera um identificador de declaração a partir de um determinado
     *  índice existente na coleção, criando-o sob demanda.
     */
    private IdImovel getImovel(int index) {
        // Example: on a fresh three-slot array, getValueAt(2, 1) finds slot 2 null, calls
        // novoIdImovel(2) and stores the result; later calls for row 2 reuse it with no new
        // lookup.
        if (imoveis[index] == null) {
           imoveis[index] = novoIdImovel(index);
        }
        return imoveis[index];
    }

    public abstract IdImovel novoIdImovel(int index);

    public IdImovel[] getImoveis() {
        return imoveis;
    }

    public void setImoveis(IdImovel[] imoveis) {
        this.imoveis = imoveis;
        // Without this event a JTable would keep showing the old row count.
        fireTableDataChanged();
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "CIB";
            case 1:
                return "Nome do Imóvel";
            case 2:
                return "CPF ou CNPJ";
            case 3:
                return "Nome do Contribuinte";
            case 4:
                return "N° Recibo";
        }
        return "";
    }

    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Column 0 reports IdImovel so a renderer registered for that class draws it;
                // every other column is String.
                return IdImovel.class;
            default:
                return String.class;
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
