/* Substituto (stubs/) do ValidadorNI do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

/** NI: CPF (11 dígitos) ou CNPJ (14 caracteres) com dígitos verificadores corretos. */
public class ValidadorNI extends ValidadorDefault {

	/** Pesos do módulo 11 do CPF, da direita para a esquerda. */
	private static final int[] PESOS_CPF = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };

	public ValidadorNI(byte pSeveridade) {
		super(pSeveridade);
	}

	public ValidadorNI(byte pSeveridade, String pMensagem) {
		super(pSeveridade);
		setMensagemValidacao(pMensagem);
	}

	/** CPF válido: 11 dígitos, não todos iguais, dígitos verificadores corretos. */
	public static boolean isCPFValido(String pCpf) {
		if (pCpf == null || !pCpf.matches("\\d{11}") || pCpf.chars().distinct().count() == 1) {
			return false;
		}
		String lBase = pCpf.substring(0, 9);
		int lDv1 = Validador.calcularModulo11(lBase, PESOS_CPF, 0);
		return pCpf.endsWith("" + lDv1 + Validador.calcularModulo11(lBase + lDv1, PESOS_CPF, 0));
	}

	/** CNPJ válido (numérico ou alfanumérico): 14 caracteres, os 2 últimos dígitos verificadores módulo 11. */
	public static boolean isCNPJValido(String pCnpj) {
		if (pCnpj == null || !pCnpj.matches("[0-9A-Z]{12}\\d{2}") || pCnpj.chars().distinct().count() == 1) {
			return false;
		}
		for (int lTamanho = 12; lTamanho <= 13; lTamanho++) {
			int lSoma = 0;
			int lPeso = 2;
			for (int i = lTamanho - 1; i >= 0; i--) {
				lSoma += (pCnpj.charAt(i) - '0') * lPeso;
				lPeso = lPeso == 9 ? 2 : lPeso + 1;
			}
			int lResto = lSoma % 11;
			int lDv = lResto < 2 ? 0 : 11 - lResto;
			if (pCnpj.charAt(lTamanho) - '0' != lDv) {
				return false;
			}
		}
		return true;
	}

	/** Retorno de falha com a mensagem do validador, ou "\"campo\" inválido.". */
	protected RetornoValidacao invalido() {
		String lMensagem = getMensagemValidacao() != null ? getMensagemValidacao()
				: "\"" + getInformacao().getNomeCampo() + "\" inválido.";
		return new RetornoValidacao(lMensagem, getSeveridade());
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String lNi = getInformacao().asString().trim().toUpperCase();
		boolean lValido = lNi.length() == 11 ? isCPFValido(lNi) : lNi.length() == 14 && isCNPJValido(lNi);
		return lValido ? null : invalido();
	}
}
