package serpro.ppgd.itr.gui.demaiscondominos;

import serpro.ppgd.gui.xbeans.JEditNI;

/**
 * Campo de CPF ou CNPJ de condômino, aceitando o CNPJ alfanumérico (letras maiúsculas), como o JEditNI.
 */
public class JEditNIAlfa extends JEditNI {

	private static final long serialVersionUID = 1L;
}
