/* Substituto (stubs/) do ValidadorNrRecibo do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

/**
 * Número do recibo da declaração anterior, conferido só em declaração retificadora: 12 dígitos, os dois últimos
 * dígitos verificadores módulo 11 (o segundo calculado sobre os 10 primeiros e o primeiro DV).
 */
public class ValidadorNrRecibo extends ValidadorDefault {

	private final Logico retificadora;

	public ValidadorNrRecibo(byte pSeveridade, Logico pRetificadora, String pMensagem) {
		super(pSeveridade);
		retificadora = pRetificadora;
		setMensagemValidacao(pMensagem);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (retificadora == null || !Logico.SIM.equals(retificadora.asString())) {
			return null;
		}
		String lRecibo = getInformacao().asString().replaceAll("[.\\-/\\s]", "");
		if (lRecibo.matches("\\d{12}")) {
			String lNumero = lRecibo.substring(0, 10);
			int lDv1 = Validador.calcularModulo11(lNumero, null, 2);
			int lDv2 = Validador.calcularModulo11(lNumero + lDv1, null, 2);
			if (lRecibo.endsWith("" + lDv1 + lDv2)) {
				return null;
			}
		}
		return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
	}
}
