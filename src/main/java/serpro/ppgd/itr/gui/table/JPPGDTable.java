package serpro.ppgd.itr.gui.table;

import javax.swing.JTable;

/**
 * Tabela base das tabelas editáveis do ITR (ver ITRTableAb).
 */
public class JPPGDTable extends JTable {

	private static final long serialVersionUID = 1L;

	public JPPGDTable() {
		super();
	}
}
