/* Substituto (stubs/) do ValidadorNI do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.itr.ValidadorCNPJAlfa;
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
		return ValidadorCNPJAlfa.isValid(pCnpj);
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
