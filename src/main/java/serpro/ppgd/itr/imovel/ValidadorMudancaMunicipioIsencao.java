/*
 * Blocks a municipality change that would leave an exempt property outside pequena gleba, and
 * drops the exemption on confirmation. validarImplementado tests the proposed municipality with
 * the current area total, and acaoOk sets isento to NAO and clears motivoIsencao.
 */
package serpro.ppgd.itr.imovel;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;

public class ValidadorMudancaMunicipioIsencao extends ValidadorImpeditivoDefault
{

	Imovel imovel = null;

	public ValidadorMudancaMunicipioIsencao(String msg, Imovel pImovel)
	{
		super(msg);
		imovel = pImovel;
		setTipoExibicao(0);
		setSeveridade((byte) 4);
	}

	public void acaoOk()
	{
		imovel.getIsento().setConteudo(Logico.NAO);
		imovel.getMotivoIsencao().clear();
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
		ElementoTabela proximoMunicipio = (ElementoTabela) getProximoConteudo();
		// With no municipality chosen there is nothing to compare against, so the change passes.
		if (proximoMunicipio == null)
		{
			return null;
		}
		if ((imovel.getIsento().getConteudoFormatado().equals(Logico.SIM)) && (!(imovel.pequenaGleba(proximoMunicipio, imovel.getAreaTotal()))))
		{
			String msg = null;
			//1. Caso: selecionado motivo A
			if (imovel.getMotivoIsencao().getConteudoFormatado().equals("A"))
			{
				msg = MensagemUtil.getMensagemComQuebraDeLinha("105");
				setMensagemValidacao(msg);
				return new RetornoValidacao(msg);
			}
			//2. Caso: selecionado motivo B ou C
			if (imovel.getMotivoIsencao().getConteudoFormatado().equals("B") || imovel.getMotivoIsencao().getConteudoFormatado().equals("C"))
			{
				msg = MensagemUtil.getMensagemComQuebraDeLinha("105");
				setMensagemValidacao(msg);
				return new RetornoValidacao(msg);
			}
		}
		return null;

	}
}
