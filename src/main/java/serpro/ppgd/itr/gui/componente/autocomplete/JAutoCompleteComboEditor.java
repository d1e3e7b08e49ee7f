package serpro.ppgd.itr.gui.componente.autocomplete;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.text.JTextComponent;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Editor do combo de autocompletar: usa o componente do editor original (cujo documento é o
 * JAutoCompleteComboDocument) e exibe os ElementoTabela pela descrição (coluna 1).
 */
public class JAutoCompleteComboEditor implements ComboBoxEditor {

	private final ComboBoxEditor original;

	private Object item;

	public JAutoCompleteComboEditor(ComboBoxEditor pOriginal) {
		original = pOriginal;
	}

	private static String getTexto(Object pItem) {
		if (pItem instanceof ElementoTabela) {
			return ((ElementoTabela) pItem).getConteudo(1);
		}
		return pItem == null ? "" : pItem.toString();
	}

	public Component getEditorComponent() {
		return original.getEditorComponent();
	}

	public void setItem(Object pItem) {
		item = pItem;
		original.setItem(getTexto(pItem));
	}

	/** O elemento exibido, ou o texto digitado se foi alterado. */
	public Object getItem() {
		String lTexto = ((JTextComponent) getEditorComponent()).getText();
		return item != null && getTexto(item).equals(lTexto) ? item : lTexto;
	}

	public void selectAll() {
		original.selectAll();
	}

	public void addActionListener(ActionListener pListener) {
		original.addActionListener(pListener);
	}

	public void removeActionListener(ActionListener pListener) {
		original.removeActionListener(pListener);
	}
}
