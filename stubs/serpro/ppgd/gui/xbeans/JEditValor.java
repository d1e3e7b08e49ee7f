/* Substituto (stubs/) do JEditValor do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/** Campo numérico (Valor), alinhado à direita, em formato brasileiro. */
public class JEditValor extends JEditMascara {

	public JEditValor() {
		this(new Valor());
	}

	public JEditValor(Informacao pCampo) {
		super(pCampo, null);
		componente.setHorizontalAlignment(JTextField.RIGHT);
	}

	@Override
	protected String filtra(String pTexto) {
		return pTexto.replaceAll("[^0-9,.\\-]", "");
	}

	@Override
	protected int getTamanhoMaximo() {
		return 24;
	}
}
