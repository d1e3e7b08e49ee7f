package serpro.ppgd.itr.validadores;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Valida o nome de pessoa física informado na declaração (contribuinte, inventariante,
 * representante, condômino): deve ter ao menos nome e sobrenome.<br>
 * Nome vazio não é tratado aqui (validador de campo obrigatório).
 */
public class ValidadorNomeITR extends ValidadorDefault {

	private String nomeCampo;

	public ValidadorNomeITR(byte pSeveridade) {
		this(pSeveridade, null);
	}

	public ValidadorNomeITR(byte pSeveridade, String pNomeCampo) {
		super(pSeveridade);
		nomeCampo = pNomeCampo;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String lNome = getInformacao().asString().trim();
		if (lNome.isEmpty()) {
			return null;
		}
		if (lNome.split("\\s+").length < 2) {
			String lCampo = (nomeCampo != null) ? nomeCampo : getInformacao().getNomeCampo();
			return new RetornoValidacao("\"" + lCampo + "\" inválido.", getSeveridade());
		}
		return null;
	}

}
