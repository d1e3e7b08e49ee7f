/* Substituto (stubs/) do ValidadorCEP do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/** CEP: 8 dígitos, não todos zero. */
public class ValidadorCEP extends ValidadorDefault {

	public ValidadorCEP(byte pSeveridade) {
		super(pSeveridade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String lCep = getInformacao().asString().trim();
		if (lCep.matches("\\d{8}") && !lCep.equals("00000000")) {
			return null;
		}
		String lMensagem = getMensagemValidacao() != null ? getMensagemValidacao() : "CEP inválido.";
		return new RetornoValidacao(lMensagem, getSeveridade());
	}
}
