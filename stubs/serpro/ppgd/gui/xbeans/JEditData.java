/* Substituto (stubs/) do JEditData do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.Data;

/** Campo de data (máscara dd/mm/aaaa). */
public class JEditData extends JEditMascara {

	public JEditData() {
		super(new Data(), "**/**/****");
		setCaracteresValidos("0123456789");
	}
}
