/* Substituto (stubs/) do Validador do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import serpro.ppgd.negocio.RetornoValidacao;

/** Verificações de datas e dígitos verificadores. */
public class Validador {

	public static final String MSG_DATA_INVALIDA = "Data inválida ou em branco.";
	public static final String MSG_DIA_INVALIDO = "Data com dia inválido.";
	public static final String MSG_MES_INVALIDO = "Data com mês inválido.";
	public static final String MSG_ANO_INVALIDO = "Data com ano inválido.";

	private static final String[] MENSAGENS = { null, MSG_DATA_INVALIDA, MSG_DIA_INVALIDO, MSG_MES_INVALIDO, MSG_ANO_INVALIDO };

	private Validador() {
	}

	/**
	 * Verifica uma data "dd/mm/aaaa" (ou "ddmmaaaa").
	 * @return 0 válida; 1 inválida ou em branco; 2 dia inválido; 3 mês inválido; 4 ano inválido (antes de 1900)
	 */
	public static int verificaData(String pData) {
		String s = pData == null ? "" : pData.replaceAll("[/.\\-]", "");
		if (!s.matches("\\d{8}")) {
			return 1;
		}
		int lDia = Integer.parseInt(s.substring(0, 2));
		int lMes = Integer.parseInt(s.substring(2, 4));
		int lAno = Integer.parseInt(s.substring(4));
		if (lAno < 1900) {
			return 4;
		}
		if (lMes < 1 || lMes > 12) {
			return 3;
		}
		if (lDia < 1 || lDia > java.time.YearMonth.of(lAno, lMes).lengthOfMonth()) {
			return 2;
		}
		return 0;
	}

	/** null se a data é válida; senão um retorno com a mensagem do problema. */
	public static RetornoValidacao validarData(String pData) {
		return validarData(pData, 9999);
	}

	/** Como {@link #validarData(String)}, e ano maior que pAnoMaximo dá "Data com ano inválido.". */
	public static RetornoValidacao validarData(String pData, int pAnoMaximo) {
		int lCodigo = verificaData(pData);
		if (lCodigo != 0) {
			return new RetornoValidacao(MENSAGENS[lCodigo]);
		}
		String s = pData.replaceAll("[/.\\-]", "");
		if (Integer.parseInt(s.substring(4)) > pAnoMaximo) {
			return new RetornoValidacao(MSG_ANO_INVALIDO);
		}
		return null;
	}

	/**
	 * Dígito verificador módulo 11 dos dígitos de pNumero: pesos pPesos da direita para a esquerda, ou (null) pesos
	 * crescentes a partir de pPesoInicial até 9, recomeçando em 2; resto 0 ou 1 dá dígito 0.
	 */
	public static int calcularModulo11(String pNumero, int[] pPesos, int pPesoInicial) {
		String lDigitos = pNumero == null ? "" : pNumero.replaceAll("\\D", "");
		int lSoma = 0;
		int lPeso = pPesoInicial;
		for (int i = lDigitos.length() - 1, j = 0; i >= 0; i--, j++) {
			int lPesoAtual = pPesos != null ? pPesos[j % pPesos.length] : lPeso;
			lSoma += (lDigitos.charAt(i) - '0') * lPesoAtual;
			lPeso = lPeso >= 9 ? 2 : lPeso + 1;
		}
		int lResto = lSoma % 11;
		return lResto < 2 ? 0 : 11 - lResto;
	}
}
