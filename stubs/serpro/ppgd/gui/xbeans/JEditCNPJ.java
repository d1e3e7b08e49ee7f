/* Substituto (stubs/) do JEditCNPJ do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.CNPJ;

/** Campo de CNPJ (máscara 00.000.000/0000-00, letras aceitas). */
public class JEditCNPJ extends JEditMascara {

	public JEditCNPJ() {
		super(new CNPJ(null, ""), "**.***.***/****-**");
		setCaracteresValidos(ALFANUMERICOS);
	}
}
