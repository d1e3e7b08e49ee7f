package serpro.ppgd.itr.validadores;

import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Valida o NIRF numérico do imóvel: 8 dígitos, sendo o último o dígito verificador
 * calculado pelo módulo 11 sobre os 7 primeiros com pesos 8,7,6,5,4,3,2 (restos que
 * levam a 10 ou 11 resultam em 0).<br>
 * Valores alfanuméricos (CIB) são tratados por {@link ValidadorCIB} e valores vazios
 * pelo validador de campo obrigatório.
 */
public class ValidadorNirf extends ValidadorDefault {

	protected static final int TAMANHO = 8;

	public ValidadorNirf() {
		super((byte) 3);
	}

	public ValidadorNirf(byte pSeveridade, String pMensagem) {
		super(pSeveridade);
		setMensagemValidacao(pMensagem);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String lValor = ITRUtil.limparFormatacaoIdentificacaoImovel(getInformacao().asString());
		if (lValor.isEmpty() || ITRUtil.isCIB(lValor) || validate(lValor)) {
			return null;
		}
		return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
	}

	/**
	 * @param pNirf NIRF com ou sem formatação
	 * @return true se o NIRF tem 8 dígitos e o dígito verificador confere.
	 */
	public boolean validate(String pNirf) {
		if (pNirf == null) {
			return false;
		}
		String lNirf = ITRUtil.limparFormatacaoIdentificacaoImovel(pNirf);
		if (!lNirf.matches("[0-9]{" + TAMANHO + "}") || lNirf.equals("00000000")) {
			return false;
		}
		return calcularDV(lNirf, "0123456789") == Character.digit(lNirf.charAt(TAMANHO - 1), 10);
	}

	/**
	 * Dígito verificador (módulo 11, pesos 8 a 2) dos 7 primeiros caracteres,
	 * tomando como valor de cada caractere a sua posição no alfabeto informado.
	 */
	protected static int calcularDV(String pIdentificacao, String pAlfabeto) {
		int lSoma = 0;
		for (int i = 0; i < TAMANHO - 1; i++) {
			lSoma += pAlfabeto.indexOf(pIdentificacao.charAt(i)) * (TAMANHO - i);
		}
		int lDv = 11 - (lSoma % 11);
		return (lDv >= 10) ? 0 : lDv;
	}

}
