package serpro.ppgd.itr.gui.table.editors;

import javax.swing.table.TableCellEditor;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Editor de célula baseado num campo de edição (JEditCampo).
 */
public interface PPGDCellEditorIf extends TableCellEditor {

	/** Campo de edição usado pelo editor. */
	JEditCampo getEditCampo();
}
