/*
 * Adds to the basic CNPJ check one fixed value that is always reported invalid, with the field
 * name in its message, before the inherited validation runs.
 */
package serpro.ppgd.itr;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCNPJ;

public class ValidadorCNPJItr extends ValidadorCNPJ {

	public ValidadorCNPJItr(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (getInformacao().asString().equalsIgnoreCase("98765432000198")) {
			String msg = "\"" + getInformacao().getNomeCampo() + "\" inválido.";
			return new RetornoValidacao(msg, getSeveridade());
		}
		return super.validarImplementado();
	}

}
