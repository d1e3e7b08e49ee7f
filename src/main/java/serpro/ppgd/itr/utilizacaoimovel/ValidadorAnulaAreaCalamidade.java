/*
 * Warns that a filled crop-failure area will be cleared when the municipality is about to change.
 * Confirming the popup clears that area through the sheet held by the validator. The
 * undo-on-cancel flag is set in the constructor, which is what the empty cancel action relies on.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;


public class ValidadorAnulaAreaCalamidade extends ValidadorImpeditivoDefault {
	
	private UtilizacaoImovel utilizacaoImovel ;
	
	public ValidadorAnulaAreaCalamidade(String msg, UtilizacaoImovel aUtilizacaoImovel) {
		super(msg);
		utilizacaoImovel = aUtilizacaoImovel;
		this.setTipoExibicao(0);
		this.setSeveridade((byte) 4);
		this.setDesfazModificacaoAoCancelar(true);
	}
	
	public void acaoOk() {
		utilizacaoImovel.getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra().clear();
	}

	public void acaoCancelar() {
	}

	public String getTituloPopup() {
		return "ITR " + ConstantesGlobais.EXERCICIO;
	}
	
	public RetornoValidacao validarImplementado() {
		// The incoming value is a table element; a null selection raises nothing.
		ElementoTabela proximoMunicipio = (ElementoTabela) this.getProximoConteudo();
		if(proximoMunicipio == null){
			return null;
		}
		// The warning is raised only while the crop-failure area holds a value.
		if(!utilizacaoImovel.getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra().isVazio()){
			return new RetornoValidacao(this.getMensagemValidacao());
		}
		return null;
	}
}
