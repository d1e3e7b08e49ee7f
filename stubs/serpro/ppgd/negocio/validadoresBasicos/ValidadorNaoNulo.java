/* Substituto (stubs/) do ValidadorNaoNulo do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/** Campo obrigatório: falha quando o campo está vazio (executado também com o campo vazio). */
public class ValidadorNaoNulo extends ValidadorDefault {

	public ValidadorNaoNulo(byte pSeveridade) {
		super(pSeveridade);
		setVerificaVazio(true);
	}

	public ValidadorNaoNulo(byte pSeveridade, String pMensagem) {
		this(pSeveridade);
		setMensagemValidacao(pMensagem);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (getInformacao().isVazio()) {
			String lMensagem = getMensagemValidacao() != null ? getMensagemValidacao()
					: "\"" + getInformacao().getNomeCampo() + "\" não preenchido.";
			return new RetornoValidacao(lMensagem, getSeveridade());
		}
		return null;
	}
}
