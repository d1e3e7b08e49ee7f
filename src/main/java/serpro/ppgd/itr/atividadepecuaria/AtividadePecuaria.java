/*
 * Groups the herd and pasture sections of the livestock activity and wires the calculators that
 * keep their derived fields in step. GP and MP head counts feed the adjusted head counts and their
 * total. The three pasture types sum into the declared area. Head counts, pasture inputs, the
 * stocking index and the project area all trigger the calculated, accepted and total served areas.
 * A cross-field validator on the served total ties the two sections together, and the calculators
 * hold only weak references to the objects kept in this instance's fields.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.util.List;

import serpro.ppgd.itr.gui.atividadepecuaria.PainelAtividadePecuaria;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Atividade Pecuária
 */
public class AtividadePecuaria extends ObjetoNegocio implements ObjetoFicha {
	protected Rebanho rebanho= new Rebanho();
	protected AreaServidaPastagem areaServidaPastagem= new AreaServidaPastagem();

	public AtividadePecuaria(){
	  
		// One calculator instance serves both head-count fields and recomputes GP, MP and their
		// total on a change to either.
		CalculaTotalCabecasAjustadas calcTotalCabecasAjustadas = new CalculaTotalCabecasAjustadas(this.rebanho);
		this.rebanho.getItemRebanhoGP().getQtdCabecas().addObservador(calcTotalCabecasAjustadas);
		this.rebanho.getItemRebanhoMP().getQtdCabecas().addObservador(calcTotalCabecasAjustadas);
		
		
		// The declared area is the sum of the three pasture types, so only those three fields
		// trigger it.
		CalculaAreaPastagemDeclarada calcAreaPastagemDeclarada = new CalculaAreaPastagemDeclarada(this.areaServidaPastagem);
		this.areaServidaPastagem.getPastagemNativa().addObservador(calcAreaPastagemDeclarada);
		this.areaServidaPastagem.getPastagemPlantada().addObservador(calcAreaPastagemDeclarada);
		this.areaServidaPastagem.getForrageiraCorte().addObservador(calcAreaPastagemDeclarada);
		
		// This calculator reads the adjusted herd total and the declared area, both derived by the
		// calculators above from the same input fields.
		CalculaAreaPastagem calcAreaPastagem = new CalculaAreaPastagem(this,this.rebanho,this.areaServidaPastagem);
		this.rebanho.getItemRebanhoGP().getQtdCabecas().addObservador(calcAreaPastagem);
		this.rebanho.getItemRebanhoMP().getQtdCabecas().addObservador(calcAreaPastagem);
		this.areaServidaPastagem.getPastagemNativa().addObservador(calcAreaPastagem);
		this.areaServidaPastagem.getPastagemPlantada().addObservador(calcAreaPastagem);
		this.areaServidaPastagem.getForrageiraCorte().addObservador(calcAreaPastagem);
		this.areaServidaPastagem.getPastagemAceita().addObservador(calcAreaPastagem);
		this.areaServidaPastagem.getPastagemEmFormacao().addObservador(calcAreaPastagem);
		this.areaServidaPastagem.getIndiceLotacaoPecuaria().addObservador(calcAreaPastagem);
		this.areaServidaPastagem.getImplantadaObjetoProjetoTecnico().addObservador(calcAreaPastagem);
		
		// Attached to exactly the same nine fields as the area calculator above.
		CalculaTotalServidaPastagem calcTotalServida = new CalculaTotalServidaPastagem(this,this.areaServidaPastagem);
		this.rebanho.getItemRebanhoGP().getQtdCabecas().addObservador(calcTotalServida);
		this.rebanho.getItemRebanhoMP().getQtdCabecas().addObservador(calcTotalServida);
		this.areaServidaPastagem.getPastagemNativa().addObservador(calcTotalServida);
		this.areaServidaPastagem.getPastagemPlantada().addObservador(calcTotalServida);
		this.areaServidaPastagem.getForrageiraCorte().addObservador(calcTotalServida);
		this.areaServidaPastagem.getPastagemAceita().addObservador(calcTotalServida);
		this.areaServidaPastagem.getPastagemEmFormacao().addObservador(calcTotalServida);
		this.areaServidaPastagem.getIndiceLotacaoPecuaria().addObservador(calcTotalServida);
		this.areaServidaPastagem.getImplantadaObjetoProjetoTecnico().addObservador(calcTotalServida);
		
		
		ValidadorNaoNulo validadorAreaServidaPastagem = new ValidadorNaoNulo((byte) 2) {

			public RetornoValidacao validarImplementado() {
				// Rebanho informado exige o total da área servida de pastagem
				if( !rebanho.getTotalRebanhoAjustado().isVazio() && areaServidaPastagem.getTotal().isVazio() ){
					RetornoValidacao retorno = new RetornoValidacao((byte) 3);
					retorno.setMensagemValidacao(MensagemUtil.getMensagem("600015"));
					return retorno;
				}
				// Every other case passes, including an empty herd with a total filled in.
				return null;
			}
		};
		this.areaServidaPastagem.getTotal().addValidador(validadorAreaServidaPastagem);
		
		setFicha("Atividade Pecuária");
	}	
	
	public Rebanho getRebanho() {
		return rebanho;
	}

	public void setRebanho(Rebanho param) {
		this.rebanho = param;
	}
	


	public AreaServidaPastagem getAreaServidaPastagem() {
		return areaServidaPastagem;
	}

	public void setAreaServidaPastagem(AreaServidaPastagem param) {
		this.areaServidaPastagem = param;
	}

	/**
	 * Clears only the typed inputs plus organ and date. The declared, calculated, accepted and
	 * total areas and the adjusted counts are not cleared directly here.
	 */
	public void limpaValoresPreenchidos(){
		rebanho.getItemRebanhoGP().getQtdCabecas().clear();
		rebanho.getItemRebanhoMP().getQtdCabecas().clear();
		areaServidaPastagem.getPastagemNativa().clear();
		areaServidaPastagem.getPastagemPlantada().clear();
		areaServidaPastagem.getForrageiraCorte().clear();
		areaServidaPastagem.getPastagemEmFormacao().clear();
		areaServidaPastagem.getImplantadaObjetoProjetoTecnico().clear();
		areaServidaPastagem.getOrgao().clear();
		areaServidaPastagem.getData().clear();
	}


protected List recuperarListaCamposPendencia() {
	// Adds nothing of its own, because AreaServidaPastagem lists its fields in its own override.
	List retorno = super.recuperarListaCamposPendencia();
	return retorno;
}



	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.ObjetoFicha#getClasseFicha()
	 */
	public String getClasseFicha() {
		return PainelAtividadePecuaria.class.getName();
	}
	

	public String getNomeAba() {
		return null;
	}



	/**
	 * True only when all seven typed inputs are empty. Organ, date and derived fields are not
	 * checked.
	 */
	public boolean isVazio() {
		return  rebanho.getItemRebanhoGP().getQtdCabecas().isVazio() && 
				rebanho.getItemRebanhoMP().getQtdCabecas().isVazio() &&
				areaServidaPastagem.getPastagemNativa().isVazio() && 
				areaServidaPastagem.getPastagemPlantada().isVazio() &&
				areaServidaPastagem.getForrageiraCorte().isVazio() && 
				areaServidaPastagem.getPastagemEmFormacao().isVazio() && 
				areaServidaPastagem.getImplantadaObjetoProjetoTecnico().isVazio();
	}

	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.ObjetoFicha#getTituloFichaDashboard()
	 */
	public String getTituloFichaDashboard() {
		return null;
	}	

	
	
	
}
