/*
 * Detects when a new area total moves the property into or out of the enquadramento rule, and asks
 * before discarding data the new situation no longer accepts. validarImplementado compares
 * estaEnquadrada with vaiFicarEnquadrada and records in two flags which cleanup applies; acaoOk
 * performs that cleanup after confirmation. Subclasses override only vaiFicarEnquadrada to test a
 * different proposed input.
 */
package serpro.ppgd.itr.imovel;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;
import serpro.ppgd.negocio.util.UtilitariosString;

public class ValidadorMudancaEnquadramentoAreaTotal extends ValidadorImpeditivoDefault
{
	/**
	 * Set by validarImplementado and read by acaoOk, so acaoOk acts on the outcome of the last
	 * validation.
	 */
	private boolean limpezaCamposUtilizacaoImovel = false;
	private boolean limpezaFichaAtividadePecuariaExtrativa = false;
	
	/**
	 * Package visible so the subclasses can build their own enquadramento checks from the
	 * declaration.
	 */
	DeclaracaoITR dec = null;
	public ValidadorMudancaEnquadramentoAreaTotal(String msg, DeclaracaoITR pDec)
	{
		super(msg);
		dec = pDec;
	}


	public void acaoOk() 
	{
		// The wider cleanup is tested first, though validarImplementado sets at most one of the
		// two flags.
		if (limpezaFichaAtividadePecuariaExtrativa)
		{
			dec.getAtividadePecuaria().limpaValoresPreenchidos();		
			dec.getAtividadeExtrativa().limpaValoresPreenchidos();		
    	    dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaPastagens().clear();
    	    dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().clear();
    	    dec.getAreaNaoUtilizada().getAreasNaoAceitas().getAreaExploracaoExtrativa().clear();
    	    dec.getAreaNaoUtilizada().getAreasNaoAceitas().getAreaPastagem().clear();
		}
		else if (limpezaCamposUtilizacaoImovel)
		{
    	    dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaPastagens().clear();
    	    dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().clear();
		}
	}

	public void acaoCancelar() 
	{
	}

	public String getTituloPopup() 
	{
    	return "ITR " + ConstantesGlobais.EXERCICIO;
	}


	
	public RetornoValidacao validarImplementado()
	{
		// Reset first so that a pass finding no conflict leaves no cleanup from an earlier pass
		// for acaoOk.
		limpezaCamposUtilizacaoImovel = false;
		limpezaFichaAtividadePecuariaExtrativa = false;
		
		boolean estaEnquadrada = this.estaEnquadrada();
		boolean vaiFicarEnquadrada = this.vaiFicarEnquadrada();
		if (estaEnquadrada)
		{
			if (!vaiFicarEnquadrada)
			{
			    if ((!dec.getAtividadeExtrativa().isVazio()) || (!dec.getAtividadePecuaria().isVazio()))
			    {
			        // Example: enquadrada now, not after the change, and the pecuaria sheet
			        // filled; the flag is set and message "5" is returned.
			        limpezaFichaAtividadePecuariaExtrativa = true;
					return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("5"));
			    }   
			}
		}
		else //Não estava enquadrada
		{
			if (vaiFicarEnquadrada)
			{
			    if ((!dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaPastagens().isVazio()) ||
					    (!dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().isVazio()))
			    {
			    	limpezaCamposUtilizacaoImovel = true;
			        return new RetornoValidacao(UtilitariosString.insereQuebraDeLinha(MensagemUtil.getMensagem("10") , 120, "\n"));
			    }
			}	
		}	    
		return null;
	}

	protected boolean vaiFicarEnquadrada()
	{
		AreaHectares novaArea = new AreaHectares();
		// The proposed value arrives as text, is parsed into an AreaHectares, and is tested with
		// the current municipality table element.
		novaArea.setConteudo((String) getProximoConteudo());
		return dec.getImovel().enquadramento(novaArea, dec.getImovel().getMunicipio().getElementoTabela());
	}

	protected boolean estaEnquadrada()
	{
		return dec.getImovel().enquadramento();
	}

}
