package serpro.ppgd.itr.validadores;

import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Valida o CIB (Cadastro Imobiliário Brasileiro) alfanumérico do imóvel: 8 caracteres
 * do alfabeto Base32 de Crockford ({@link ITRUtil#obterCaracteresValidosIdentificacaoImovel()}),
 * sendo o último o dígito verificador. O dígito é calculado como o do NIRF (módulo 11,
 * pesos 8 a 2), tomando como valor de cada caractere a sua posição no alfabeto de Crockford;
 * assim um NIRF numérico válido continua válido como CIB.<br>
 * Valores só numéricos (NIRF) são tratados por {@link ValidadorNirf}.
 */
public class ValidadorCIB extends ValidadorDefault {

	private static final String ALFABETO_CROCKFORD = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";

	public ValidadorCIB() {
		super((byte) 3);
	}

	public ValidadorCIB(byte pSeveridade, String pMensagem) {
		super(pSeveridade);
		setMensagemValidacao(pMensagem);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String lValor = ITRUtil.limparFormatacaoIdentificacaoImovel(getInformacao().asString());
		if (!ITRUtil.isCIB(lValor) || validate(lValor)) {
			return null;
		}
		return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
	}

	/**
	 * @param pCib CIB com ou sem formatação
	 * @return true se o CIB tem 8 caracteres válidos e o dígito verificador confere.
	 */
	public boolean validate(String pCib) {
		if (pCib == null) {
			return false;
		}
		String lCib = ITRUtil.limparFormatacaoIdentificacaoImovel(pCib);
		if (!lCib.matches("[" + ALFABETO_CROCKFORD + "]{" + ValidadorNirf.TAMANHO + "}")) {
			return false;
		}
		return ValidadorNirf.calcularDV(lCib, ALFABETO_CROCKFORD) == ALFABETO_CROCKFORD.indexOf(lCib.charAt(ValidadorNirf.TAMANHO - 1));
	}

}
