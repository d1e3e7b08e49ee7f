/* Substituto (stubs/) do ValidadorNrImovelIncra do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Código do imóvel no INCRA: 13 dígitos, não todos zero. (O dígito verificador não é conferido: a regra de cálculo
 * não se deduz do programa.)
 */
public class ValidadorNrImovelIncra extends ValidadorDefault {

	public ValidadorNrImovelIncra(byte pSeveridade, String pMensagem) {
		super(pSeveridade);
		setMensagemValidacao(pMensagem);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String lCodigo = getInformacao().asString().replaceAll("[.\\-/\\s]", "");
		if (lCodigo.matches("\\d{13}") && !lCodigo.equals("0000000000000")) {
			return null;
		}
		return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
	}
}
