/*
 * Holds the pasture fields of the livestock-activity form, numbered 04 to 13, plus the
 * technical-project organ and date, and keeps other parts of the in-memory declaration in step
 * with them. The constructor first makes the computed fields read-only, then attaches observers
 * and validators. The observers on the total and on the declared area push values into the
 * land-use and unused-area sections, but only while the property's enquadramento() holds. Changes
 * to the technical-project area switch the organ and date fields between editable and cleared. All
 * twelve fields are listed for pending-item checks.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.DataITR;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.ObservadorEspacosDuplicados;
import serpro.ppgd.itr.areanaoutilizada.AreaNaoUtilizada;
import serpro.ppgd.itr.gui.atividadepecuaria.PainelAtividadePecuaria;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.itr.utilizacaoimovel.UtilizacaoImovel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class AreaServidaPastagem extends ObjetoNegocio implements ObjetoFicha {
	/**
	 * Fields 07, 09 and 10 are written by the calculators attached in AtividadePecuaria. Fields
	 * 07, 08, 09, 10 and 13, and also organ and date, are made read-only in the constructor.
	 */
	private AreaHectares pastagemNativa = new AreaHectares(this,"04. Pastagem Nativa");
	private AreaHectares pastagemPlantada = new AreaHectares(this,"05. Pastagem Plantada");
	private AreaHectares forrageiraCorte = new AreaHectares(this,"06. Forrageira de Corte");
	private AreaHectares pastagemDeclarada = new AreaHectares(this,"07. ÁREA DE PASTAGEM DECLARADA");
	private Valor indiceLotacaoPecuaria = new Valor(this,"08. ÍNDICE DE LOTAÇÃO PARA PECUÁRIA");		
	private AreaHectares pastagemCalculada = new AreaHectares(this,"09. ÁREA DE PASTAGEM CALCULADA");
	private AreaHectares pastagemAceita = new AreaHectares(this,"10. ÁREA SERVIDA DE PASTAGEM ACEITA ");
	private AreaHectares pastagemEmFormacao = new AreaHectares(this,"11. Pastagem em Formação");
	private AreaHectares implantadaObjetoProjetoTecnico = new AreaHectares(this,"12. Área Objeto de Implantação de Projeto Técnico");
	private AreaHectares total = new AreaHectares(this,"13. TOTAL DA ÁREA SERVIDA DE PASTAGEM ");
	/**
	 * Organ is limited to 30 characters, and it starts read-only like the date below until a
	 * technical-project area is entered.
	 */
	private Alfa orgao = new Alfa(this,"Órgão ",30);
	private Data data = new DataITR(this,"Data ");

	
	public AreaServidaPastagem() {
		
		pastagemCalculada.setReadOnly(true);
		// This message is shown when the calculated area, a quotient, overflows the field's
		// digits.
		pastagemCalculada.setMsgErroEstourodigitos(MensagemUtil.getMensagem("110443"));
		
		pastagemAceita.setReadOnly(true);

		total.setReadOnly(true);
		
		pastagemDeclarada.setReadOnly(true);
		
		orgao.setReadOnly(true);
		data.setReadOnly(true);
		indiceLotacaoPecuaria.setReadOnly(true);
				
		adicionarObservadores();
		adicionarValidadores();
		// Same form name that AtividadePecuaria sets, so both objects belong to one form.
		setFicha("Atividade Pecuária");
	}
	
	private void adicionarValidadores() {
		data.addValidador(new ValidadorDataPastagem());
		orgao.setNomeCampoCurto("Quadro Área com Projeto Técnico - Órgão");
		orgao.addValidador(new ValidadorOrgaoPastagem());
		
	}
	
	private void adicionarObservadores() {
		// When the total changes and enquadramento() holds, the total is copied into the land-use
		// pasture area and the excess of declared over calculated area is recomputed.
		this.total.addObservador(new Observador() {
			public void notifica(Object origem, String campo, Object valorAnterior, Object valorNovo) {
				if( ITRFacade.getDeclaracaoEmMemoria().getImovel().enquadramento() ){
						UtilizacaoImovel utilizacao = ITRFacade.getDeclaracaoEmMemoria().getUtilizacaoImovel();
						utilizacao.getDistribuicaoAreaUtilizada().getAreaPastagens().setConteudo(getTotal());
						ajustarAreaNaoUtilizada();
				}	
			}
		});
		
		// The declared area is one operand of the excess, so the excess is recomputed here too,
		// under the same enquadramento() condition.
		this.pastagemDeclarada.addObservador( new Observador(){
			public void notifica(Object origem, String campo, Object valorAnterior, Object valorNovo) {
				if( ITRFacade.getDeclaracaoEmMemoria().getImovel().enquadramento() ){
					ajustarAreaNaoUtilizada();

				}
			}
		});

		// This observer is not gated by enquadramento(), so organ and date editability follows the
		// project area in every case.
		this.getImplantadaObjetoProjetoTecnico().addObservador( new Observador(){
			public void notifica(Object origem, String campo, Object valorAnterior, Object valorNovo) {
				atualizaProjetoTecnico();
				}	
		});
				
		this.orgao.addObservador(new ObservadorEspacosDuplicados());
	}
	
	private void atualizaProjetoTecnico() {

		AreaServidaPastagem areaServidaPastagem = this;
		
		// An empty project area locks, disables and clears organ and date so no stale values
		// remain. Otherwise both are unlocked and enabled, and the text already typed is kept.
		if( areaServidaPastagem.getImplantadaObjetoProjetoTecnico().isVazio()){
			areaServidaPastagem.getOrgao().setReadOnly(true);
			areaServidaPastagem.getOrgao().setHabilitado(false);				
			areaServidaPastagem.getData().setReadOnly(true);
			areaServidaPastagem.getData().setHabilitado(false);				
			areaServidaPastagem.getOrgao().clear();
			areaServidaPastagem.getData().clear();	
		}else{
			areaServidaPastagem.getOrgao().setReadOnly(false);
			areaServidaPastagem.getOrgao().setHabilitado(true);				
			areaServidaPastagem.getData().setReadOnly(false);
			areaServidaPastagem.getData().setHabilitado(true);							
		}
		
	}

	private void ajustarAreaNaoUtilizada(){
		// Excedente da pastagem declarada sobre a calculada vai para a área não aceita
		
		AreaHectares areaTemp = new AreaHectares();

		// Example: declared 120 ha and calculated 100 ha give 20, which is written to the
		// non-accepted pasture area. Declared 90 with calculated 100 gives -10, so that area is
		// cleared. areaTemp is a scratch value, so neither source field changes.
		areaTemp.setConteudo(this.getPastagemDeclarada());
		areaTemp.append('-',this.getPastagemCalculada());
		
		AreaNaoUtilizada naoUtilizada = ITRFacade.getDeclaracaoEmMemoria().getAreaNaoUtilizada();

		if(areaTemp.comparacao(">","0")){
			naoUtilizada.getAreasNaoAceitas().getAreaPastagem().setConteudo(areaTemp);
		}else{
			naoUtilizada.getAreasNaoAceitas().getAreaPastagem().clear();			
			}	
	}
	
	
	public AreaHectares getPastagemNativa() {
		return pastagemNativa;
	}

	public void setPastagemNativa(AreaHectares pastagemNativa) {
		this.pastagemNativa = pastagemNativa;
	}

	public AreaHectares getPastagemPlantada() {
		return pastagemPlantada;
	}

	public void setPastagemPlantada(AreaHectares pastagemPlantada) {
		this.pastagemPlantada = pastagemPlantada;
	}

	public AreaHectares getForrageiraCorte() {
		return forrageiraCorte;
	}

	public void setForrageiraCorte(AreaHectares forrageiraCorte) {
		this.forrageiraCorte = forrageiraCorte;
	}

	public AreaHectares getPastagemDeclarada() {
		return pastagemDeclarada;
	}

	public void setPastagemDeclarada(AreaHectares pastagemDeclarada) {
		this.pastagemDeclarada = pastagemDeclarada;
	}

	public Valor getIndiceLotacaoPecuaria() {
		return indiceLotacaoPecuaria;
	}

	public void setIndiceLotacaoPecuaria(Valor indiceLotacaoPecuaria) {
		this.indiceLotacaoPecuaria = indiceLotacaoPecuaria;
	}

	public AreaHectares getPastagemCalculada() {
		return pastagemCalculada;
	}

	public void setPastagemCalculada(AreaHectares pastagemCalculada) {
		this.pastagemCalculada = pastagemCalculada;
	}

	public AreaHectares getPastagemAceita() {
		return pastagemAceita;
	}

	public void setPastagemAceita(AreaHectares pastagemAceita) {
		this.pastagemAceita = pastagemAceita;
	}

	public AreaHectares getPastagemEmFormacao() {
		return pastagemEmFormacao;
	}

	public void setPastagemEmFormacao(AreaHectares pastagemEmFormacao) {
		this.pastagemEmFormacao = pastagemEmFormacao;
	}

	public AreaHectares getImplantadaObjetoProjetoTecnico() {
		return implantadaObjetoProjetoTecnico;
	}

	public void setImplantadaObjetoProjetoTecnico(AreaHectares implantadaObjetoProjetoTecnico) {
		this.implantadaObjetoProjetoTecnico = implantadaObjetoProjetoTecnico;
	}

	public AreaHectares getTotal() {
		return total;
	}

	public void setTotal(AreaHectares total) {
		this.total = total;
	}

	public Alfa getOrgao() {
		return orgao;
	}

	public void setOrgao(Alfa orgao) {
		this.orgao = orgao;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
	
	
	
	/**
	 * Appends all twelve fields of this class to the parent's list so each one is checked for
	 * pending items.
	 */
	protected List recuperarListaCamposPendencia() {
		List retorno = super.recuperarListaCamposPendencia();
		retorno.add(getPastagemNativa()); 
		retorno.add(getPastagemPlantada()); 
		retorno.add(getForrageiraCorte()); 
		retorno.add(getPastagemDeclarada()); 
		retorno.add(getIndiceLotacaoPecuaria()); 
		retorno.add(getPastagemCalculada()); 
		retorno.add(getPastagemAceita()); 
		retorno.add(getPastagemEmFormacao()); 
		retorno.add(getImplantadaObjetoProjetoTecnico()); 
		retorno.add(getTotal());
		retorno.add(getOrgao()); 
		retorno.add(getData()); 
		return retorno;
	}


	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.ObjetoFicha#getClasseFicha()
	 */
	public String getClasseFicha() {
		// Same panel class as AtividadePecuaria, so both objects open one form.
		return PainelAtividadePecuaria.class.getName();
	}

	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.ObjetoFicha#getNomeAba()
	 */
	public String getNomeAba() {
		// HTML lets the tab title break onto two lines.
		return "<html>Documento de Informação e Apuração do ITR - Diat<br>Informações sobre Atividade Pecuária</html>";
	}

	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.ObjetoFicha#getTituloFichaDashboard()
	 */
	public String getTituloFichaDashboard() {
		return null;
	}	

	
	
	
}
