/* Substituto (stubs/) do JEditAlfa do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

/** Campo de texto livre, limitado ao máximo de caracteres do Alfa. */
public class JEditAlfa extends JEditMascara {

	public JEditAlfa() {
		this(new Alfa());
	}

	public JEditAlfa(Informacao pCampo) {
		super(pCampo, null);
	}

	@Override
	protected int getTamanhoMaximo() {
		return campo instanceof Alfa ? ((Alfa) campo).getMaximoCaracteres() : super.getTamanhoMaximo();
	}
}
