package serpro.ppgd.itr.gui.demaiscondominos;

import serpro.ppgd.gui.xbeans.JEditNI;

/**
 * Campo de CPF ou CNPJ de condômino, aceitando o CNPJ alfanumérico (letras maiúsculas).
 */
public class JEditNIAlfa extends JEditNI {

	private static final long serialVersionUID = 1L;

	public JEditNIAlfa() {
		super();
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
