/*
 * Guards a change to a logical field of an Imovel while its exemption (isento) is SIM: some pairs
 * of proposed value and exemption reason return a blocking message. validarImplementado reads the
 * proposed value and the Imovel's current state, and acaoOk, run on confirmation, removes the
 * exemption.
 */
package serpro.ppgd.itr.imovel;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoLogico;

public class ValidadorMudancaCondominioIsencao extends ValidadorImpeditivoLogico
{
    //Referência ao Imóvel
    Imovel imovel = null;
    ///Construtor
    public ValidadorMudancaCondominioIsencao(String msg, Imovel pImovel)
    {
        super(msg);
        // The Imovel is read during validation and changed in acaoOk, so it must not be null.
        imovel = pImovel;
        setTipoExibicao(0);

        setSeveridade((byte) 4);
    }

    public void acaoOk()
    {
        // Setting isento to NAO alone would leave the old reason behind, so motivoIsencao is
        // cleared as well.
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

    public serpro.ppgd.negocio.RetornoValidacao validarImplementado()
    {
        //Condição de gravação:
        //1. Campo pedido de Isenção do Imovel
	    if(imovel.getIsento().getConteudoFormatado().equals(Logico.SIM))
        {
            //2. Caso: Seja alterado do condominio para Não
            if ((((String) getProximoConteudo()).equals(Logico.NAO)) && (imovel.getMotivoIsencao().getConteudoFormatado().equals("C")))
            {
                // Example: proposed NAO with reason "C" builds the message from code "110420" with
                // "C", stores it and returns it.
                String msg = MensagemUtil.getMensagemComQuebraDeLinha("110420", new String[]{"C"});
                setMensagemValidacao(msg);
                return new RetornoValidacao(msg);
            }
            //3. Caso: motivo A e alterado para Sim
            if ((((String) getProximoConteudo()).equals(Logico.SIM)) && (imovel.getMotivoIsencao().getConteudoFormatado().equals("A")))
            {
                String msg = MensagemUtil.getMensagemComQuebraDeLinha("110410", new String[]{"A"});
                setMensagemValidacao(msg);
                return new RetornoValidacao(msg);
            }
            //4. Caso: motivo B e alterado para Sim
            if ((((String) getProximoConteudo()).equals(Logico.SIM)) && (imovel.getMotivoIsencao().getConteudoFormatado().equals("B")))
            {
                String msg = MensagemUtil.getMensagemComQuebraDeLinha("110420", new String[]{"B"});
                setMensagemValidacao(msg);
                return new RetornoValidacao(msg);
            }
        }
        return null;
    }
}
