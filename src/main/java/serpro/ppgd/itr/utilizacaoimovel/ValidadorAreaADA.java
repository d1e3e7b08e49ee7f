/*
 * Makes the validated field mandatory only while a partner area field holds a value. An observer
 * on the partner calls sinalizaValidoEdit on the validated field, so its validity signal is
 * refreshed when the partner changes. The not-null check inherited from the parent runs only when
 * the partner is filled.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorAreaADA extends ValidadorNaoNulo{

	private Informacao parInformacao;
	
	public ValidadorAreaADA(byte severidade, Informacao parInformacao, String pCodMsg, String nomeCampo) {
		super(severidade);
		this.parInformacao = parInformacao;
		// Runs of two spaces become a space followed by a non-breaking space, so the spacing
		// survives HTML display; for example "a  b" becomes "a &nbsp;b".
		setMensagemValidacao(
				MensagemUtil.getMensagem(pCodMsg, 
						new String[]{nomeCampo}).replaceAll("(\\ ){2}", " &nbsp;"));
		parInformacao.addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade,
					Object valorAntigo, Object valorNovo) {
				parNotificado(observado, nomePropriedade, valorAntigo, valorNovo);
			}
		});
	}

	protected void parNotificado(Object observado, String nomePropriedade,
			Object valorAntigo, Object valorNovo) {
		getInformacao().sinalizaValidoEdit();
	}

	public RetornoValidacao validarImplementado() {
		RetornoValidacao retornoValidacao = null;
		if (!this.parInformacao.isVazio()) {
			 retornoValidacao = super.validarImplementado();
		}
		return retornoValidacao;
	}
}
