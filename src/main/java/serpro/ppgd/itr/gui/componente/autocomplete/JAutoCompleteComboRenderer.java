/*
 * Draws each ElementoTabela in the list by handing its label, column 1, to the default list
 * renderer, so rows look like plain text; a null value renders with no text.
 */
package serpro.ppgd.itr.gui.componente.autocomplete;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import serpro.ppgd.negocio.ElementoTabela;

public class JAutoCompleteComboRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {

        String lValor = null;
        if (value != null) {

            ElementoTabela lElemento = (ElementoTabela) value;
            lValor = lElemento.getConteudo(1);

        }

        return super.getListCellRendererComponent(list, lValor, index, isSelected, cellHasFocus);

    }
}
