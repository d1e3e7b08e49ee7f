/*
 * Renders list cells with horizontal alignment chosen by the value's business type. It also drops
 * the border the default renderer draws, including the one on the focused cell.
 */
package serpro.ppgd.itr.gui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Representa um celularenderizador da tabela de listas
 */
public class TableListaCellRenderer extends DefaultTableCellRenderer {
    /**
     * Construtor
     */
    public TableListaCellRenderer() {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component retorno = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if(value instanceof Informacao) {
            // Valor is tested first, so those values go right; Alfa goes left; any other
            // Informacao, such as the row-number Inteiro, is centered.
            if(value instanceof Valor) {
                this.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                if(value instanceof Alfa) {
                    this.setHorizontalAlignment(SwingConstants.LEFT);
                } else {
                    this.setHorizontalAlignment(SwingConstants.CENTER);
                }
            }
        }

        if(retorno instanceof JComponent) {
            JComponent jComp = (JComponent)retorno;
            // Overrides the border set by the superclass, so focused cells look the same as the
            // others.
            jComp.setBorder(BorderFactory.createEmptyBorder());
        }

        return retorno;
    }
}
