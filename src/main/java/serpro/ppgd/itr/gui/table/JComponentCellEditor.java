package serpro.ppgd.itr.gui.table;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor da coluna de número do item: somente leitura, nunca entra em edição.
 */
public class JComponentCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	private Object valor;

	public JComponentCellEditor() {
	}

	@Override
	public boolean isCellEditable(EventObject pEvento) {
		return false;
	}

	public Object getCellEditorValue() {
		return valor;
	}

	public Component getTableCellEditorComponent(JTable pTabela, Object pValor, boolean pSelecionado, int pLinha, int pColuna) {
		valor = pValor;
		return pValor instanceof Component ? (Component) pValor : new javax.swing.JTextField(pValor == null ? "" : pValor.toString());
	}
}
