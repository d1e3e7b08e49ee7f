package serpro.ppgd.itr.gui.table.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Editor de célula que usa o campo de texto de um JEditCampo (ex.: JEditValor);
 * o texto digitado é o valor entregue ao modelo da tabela.
 */
public class PPGDDefaultEditor extends DefaultCellEditor implements PPGDCellEditorIf {

	private static final long serialVersionUID = 1L;

	private final JEditCampo editCampo;

	public PPGDDefaultEditor(JEditCampo pEditCampo) {
		super((JTextField) pEditCampo.getComponenteEditor());
		editCampo = pEditCampo;
	}

	public JEditCampo getEditCampo() {
		return editCampo;
	}
}
