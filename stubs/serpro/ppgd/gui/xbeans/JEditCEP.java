/* Substituto (stubs/) do JEditCEP do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.CEP;

/** Campo de CEP (máscara 00000-000). */
public class JEditCEP extends JEditMascara {

	public JEditCEP() {
		super(new CEP(null, ""), "*****-***");
		setCaracteresValidos("0123456789");
	}
}
