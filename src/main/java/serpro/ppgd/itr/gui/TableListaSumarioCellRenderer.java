/*
 * Renders the last view row as a bold total line on a light blue background and every other row
 * plain on white. Selected cells keep the selection background set by the superclass.
 */
package serpro.ppgd.itr.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Representa um celularenderizador da tabela de listas
 */
public class TableListaSumarioCellRenderer extends TableListaCellRenderer {
    private static final Color BG_TOTAL = new Color(234, 242, 251);

    /**
     * Construtor
     */
    public TableListaSumarioCellRenderer() {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component retorno = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The check uses the view row count, so the total styling follows the last displayed row.
        if(row == table.getRowCount()-1) {
            if(!isSelected) {
                this.setBackground(BG_TOTAL);
            }
            this.setFont(getFont().deriveFont(Font.BOLD));
        } else {
            // Reset explicitly because one renderer instance paints every cell; without it, the
            // total row's bold font and color would carry into later cells.
            if(!isSelected) {
                this.setBackground(java.awt.Color.WHITE);
            }
            this.setFont(getFont().deriveFont(Font.PLAIN));
        }

        return retorno;
    }
}
