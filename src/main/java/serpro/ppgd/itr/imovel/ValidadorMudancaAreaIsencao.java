/*
 * Guards changes to the total area while the property is marked exempt. Validation builds the
 * proposed area and fails with message 105 when that area is no longer a pequena gleba and the
 * motive is A or B. acaoOk resets the exemption and the motive, then applies the new area.
 */
package serpro.ppgd.itr.imovel;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;

public class ValidadorMudancaAreaIsencao extends ValidadorImpeditivoDefault
{
	Imovel imovel = null;

	public ValidadorMudancaAreaIsencao(String msg, Imovel pImovel)
	{
		super(msg);
		imovel = pImovel;
		setTipoExibicao(0);
		setSeveridade((byte)4);
	}

	public void acaoOk()
	{
		imovel.getIsento().setConteudo(Logico.NAO);
		imovel.getMotivoIsencao().clear();
		// The new area is applied last, after isento and the motive have been reset.
		getInformacao().setConteudo((String)getProximoConteudo());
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

		AreaHectares proxArea = new AreaHectares();
		proxArea.setConteudo((String)getProximoConteudo());

		// With no municipality selected, pequenaGleba gives false, so an exempt property with
		// motive A or B always fails here.
		if (imovel.getIsento().getConteudoFormatado().equals(Logico.SIM) && !(imovel.pequenaGleba(imovel.getMunicipio().getElementoTabela(), proxArea)))
		{
			String msg = null;
			if (imovel.getMotivoIsencao().getConteudoFormatado().equals(Imovel.OPCAO_MOTIVO_ISENCAO_A) || imovel.getMotivoIsencao().getConteudoFormatado().equals(Imovel.OPCAO_MOTIVO_ISENCAO_B))
			{
				msg = MensagemUtil.getMensagemComQuebraDeLinha("105");
				this.setMensagemValidacao(msg);
				return new RetornoValidacao(msg);
			}
		}

		return null;

	}

}
