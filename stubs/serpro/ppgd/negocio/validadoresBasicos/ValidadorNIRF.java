/* Substituto (stubs/) do ValidadorNIRF do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.Validador;

/**
 * NIRF: 8 dígitos, o último verificador módulo 11 dos 7 primeiros (pesos 2 a 8 da direita para a esquerda).
 * Um CIB (alfanumérico) é aceito quando tem 8 caracteres do alfabeto Base32 de Crockford.
 */
public class ValidadorNIRF extends ValidadorNI {

	public ValidadorNIRF(byte pSeveridade) {
		super(pSeveridade);
	}

	public static boolean isNIRFValido(String pNirf) {
		if (pNirf == null) {
			return false;
		}
		if (pNirf.matches("\\d{8}")) {
			return !pNirf.equals("00000000") && Validador.calcularModulo11(pNirf.substring(0, 7), null, 2) == pNirf.charAt(7) - '0';
		}
		return pNirf.matches("[0-9A-HJKMNP-TV-Z]{8}");
	}

	@Override
	public RetornoValidacao validarImplementado() {
		return isNIRFValido(getInformacao().asString().trim().toUpperCase()) ? null : invalido();
	}
}
