/* Substituto (stubs/) do JEditCPF do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.CPF;

/** Campo de CPF (máscara 000.000.000-00). */
public class JEditCPF extends JEditMascara {

	public JEditCPF() {
		super(new CPF(), "***.***.***-**");
		setCaracteresValidos("0123456789");
	}
}
