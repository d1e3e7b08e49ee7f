/* Substituto (stubs/) do JEditNI do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;

/** Campo de CPF ou CNPJ: aceita os dois formatos e exibe o conteúdo formatado conforme o tamanho. */
public class JEditNI extends JEditMascara {

	public JEditNI() {
		this(new NI());
	}

	public JEditNI(Informacao pCampo) {
		super(pCampo, null);
	}

	@Override
	protected String filtra(String pTexto) {
		return pTexto.toUpperCase().replaceAll("[^0-9A-Z./\\-]", "");
	}

	@Override
	protected int getTamanhoMaximo() {
		return 18;
	}
}
