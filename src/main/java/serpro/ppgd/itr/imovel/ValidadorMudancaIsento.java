package serpro.ppgd.itr.imovel;

import java.util.Iterator;

import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoLogico;

/**
 * Este validador impeditivo verifica se a situação do imovel permite o solicite do Isento
 */
public class ValidadorMudancaIsento extends ValidadorImpeditivoLogico
{

	//Referência à Declaração de ITR
	private DeclaracaoITR dec = null;
	/**
	 * Flag indica se o imóvel está enquadrado ou não
	 */
	private boolean imovelEnquadrado = true;

	///Construtor
	public ValidadorMudancaIsento(String msg, DeclaracaoITR pDec)
	{
		super(msg);
		dec = pDec;
	}

	/**
	 * Clears every sheet that rules 4 and 5 inspect, so a rerun after OK finds nothing filled.
	 */
	public void acaoOk()
	{
		//Zera os dados que não devem ser informados no caso de isenção
		dec.getUtilizacaoImovel().zera();
		dec.getAreaNaoUtilizada().zera();
		dec.getCalculoImposto().zeraValores();
		dec.getAtividadePecuaria().limpaValoresPreenchidos();		
  		dec.getAtividadeExtrativa().limpaValoresPreenchidos();		
	}

	public void acaoCancelar()
	{
	}

	public String getTituloPopup()
	{
		return "ITR " + ConstantesGlobais.EXERCICIO;
	}

	/**
	 * Each rule sets the severity just before it returns, so the severity shown always belongs to
	 * the rule that failed.
	 */
	public RetornoValidacao validarImplementado()
	{
		//Condição de gravação:
		// 1. Nenhuma informação pode estar vazia
		if (!dec.getImovel().getUf().isVazio() && !dec.getImovel().getMunicipio().isVazio() && !dec.getImovel().getAreaTotal().isVazio())
		{
			
			//2. Não pode ser pessoa física fora de pequena gleba e fora de condomínio
		    if (dec.getImovel().getPessoaFisica().getConteudoFormatado().equals("1") && !dec.getImovel().pequenaGleba()
			        && dec.getImovel().getPertenceCondominio().getConteudoFormatado().equals(Logico.NAO))
		    {
		    	setSeveridade((byte) 5);
		        return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("60"));
		    }
		    
		    //3. Não pode ser pessoa física e possuir condominos (modalidade isenta) com nr inscrição != CPF
		    if (dec.getImovel().getPessoaFisica().getConteudoFormatado().equals("1") && dec.getImovel().getPertenceCondominio().getConteudoFormatado().equals(Logico.SIM))
		    {
			    // The first condomino whose NI is 14 characters long fails the check.
			    Iterator itCondomino = dec.getDemaisCondominos().recuperarLista().iterator();
				while (itCondomino.hasNext())
	            {
					Condomino condomino = (Condomino) itCondomino.next();
		            if (condomino.getNi().asString().length() == 14)
		            {
		            	setSeveridade((byte) 5);
		                return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("60"));
		            }
	            }
		    }
		    // Kept in a field, but only read within this method.
		    imovelEnquadrado = dec.getImovel().enquadramento();
			if (imovelEnquadrado)
			{
				//Se o imovel estiver enquadrado:
				//4. Não pode haver preenchimento na utilizacao de imoóvel e áreas 
		    	boolean temPreenchimento = (!dec.getUtilizacaoImovel().isVazio()
				                           || !dec.getAreaNaoUtilizada().isVazio()
				                           || !dec.getCalculoImposto().isVazio()
				                           || !dec.getAtividadePecuaria().isVazio() 
				                           || !dec.getAtividadeExtrativa().isVazio());  
				if (temPreenchimento)
				{
		        	setSeveridade((byte) 4);
	                return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("130"));
				}
			}else
			{
				//Se o imovel não estver enquadrado:
				//5. Não pode ter preenchimento no calculo de impostos e areas
		    	boolean temPreenchimento = (!dec.getUtilizacaoImovel().isVazio()
		                                   || !dec.getAreaNaoUtilizada().isVazio()
		                                   || !dec.getCalculoImposto().isVazio());				
				if (temPreenchimento)
				{
		        	setSeveridade((byte) 4);
	                return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("135")); 
				}
			}
	         
			// When the tax calculation is empty, its values are still reset to zero before the
			// change is accepted.
			if (dec.getCalculoImposto().isVazio())
			{
				dec.getCalculoImposto().zeraValores();			
			}
			
			return null;
	    }else
	    {
        	setSeveridade((byte) 5);
	        return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("95"));
	    }
	}
}
