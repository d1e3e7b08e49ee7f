/*
 * Repeats the municipality enquadramento check for a UF change, passing the current area total and
 * a null table element to enquadramento in place of a proposed municipality.
 */
package serpro.ppgd.itr.imovel;

import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.negocio.ElementoTabela;

public class ValidadorMudancaEnquadramentoUFMunicipio extends ValidadorMudancaEnquadramentoMunicipio
{

	public ValidadorMudancaEnquadramentoUFMunicipio(String msg, DeclaracaoITR pDec) 
	{
		super(msg, pDec);
	}

	protected boolean vaiFicarEnquadrada() 
	{
		ElementoTabela elementoNovo = null;
		return dec.getImovel().enquadramento(dec.getImovel().getAreaTotal(), elementoNovo);			
	}

}
