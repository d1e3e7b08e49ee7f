package serpro.ppgd.itr;

/**
 * Validação do CNPJ alfanumérico: 12 caracteres [0-9A-Z] com ao menos uma letra,
 * seguidos de 2 dígitos verificadores calculados pelo módulo 11, onde o valor de
 * cada caractere é o seu código menos o código de '0' (A=17 ... Z=42).
 */
public class ValidadorCNPJAlfa {

	/**
	 * Indica se o valor tem o formato de CNPJ alfanumérico (com ao menos uma letra na raiz/ordem).
	 */
	public static boolean isCnpjAlfanumerico(String pCnpj) {
		return pCnpj != null && pCnpj.matches("[0-9A-Z]{12}[0-9]{2}") && pCnpj.substring(0, 12).matches(".*[A-Z].*");
	}

	/**
	 * Confere os dois dígitos verificadores do CNPJ alfanumérico.
	 */
	public static boolean isValid(String pCnpj) {
		if (pCnpj == null || !pCnpj.matches("[0-9A-Z]{12}[0-9]{2}") || pCnpj.matches("(.)\\1{13}")) {
			return false;
		}
		String lBase = pCnpj.substring(0, 12);
		int lDv1 = calcularDigito(lBase);
		int lDv2 = calcularDigito(lBase + lDv1);
		return pCnpj.substring(12).equals("" + lDv1 + lDv2);
	}

	private static int calcularDigito(String pBase) {
		int lSoma = 0;
		int lPeso = 2;
		for (int i = pBase.length() - 1; i >= 0; i--) {
			lSoma += (pBase.charAt(i) - '0') * lPeso;
			lPeso = (lPeso == 9) ? 2 : lPeso + 1;
		}
		int lResto = lSoma % 11;
		return (lResto < 2) ? 0 : 11 - lResto;
	}

}
