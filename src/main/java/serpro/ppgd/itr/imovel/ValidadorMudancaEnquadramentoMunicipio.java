/*
 * Reuses the area-total enquadramento check for a municipality change: only the proposed input
 * differs, as the new municipality table element is tested with the current area total.
 */
package serpro.ppgd.itr.imovel;

import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.negocio.ElementoTabela;

public class ValidadorMudancaEnquadramentoMunicipio extends ValidadorMudancaEnquadramentoAreaTotal
{

	public ValidadorMudancaEnquadramentoMunicipio(String msg, DeclaracaoITR pDec) 
	{
		super(msg, pDec);
	}

	protected boolean vaiFicarEnquadrada() 
	{
		ElementoTabela elementoNovo = (ElementoTabela) getProximoConteudo();
		return dec.getImovel().enquadramento(dec.getImovel().getAreaTotal(), elementoNovo);			
	}

}
