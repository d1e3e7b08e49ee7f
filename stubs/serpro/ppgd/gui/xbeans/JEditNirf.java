/* Substituto (stubs/) do JEditNirf do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.NIRF;

/** Campo de NIRF/CIB (máscara 0.000.000-0). */
public class JEditNirf extends JEditMascara {

	public JEditNirf() {
		super(new NIRF(""), "*.***.***-*");
		setCaracteresValidos(ALFANUMERICOS);
	}
}
