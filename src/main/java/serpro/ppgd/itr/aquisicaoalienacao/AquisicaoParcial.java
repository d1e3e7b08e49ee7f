/*
 * Collection of partial-area acquisition entries whose objetoInserido hook attaches NIRF, NI,
 * duplicate and date validators to each inserted entry and tags it with the partial-acquisition
 * tab name. It differs from AquisicaoTotal in the level 3 passed to ValidadorNirfIguais, the class
 * handed to ValidadorDataCriterio, the stored tab name and the ficha name.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaAquisicaoParcialLista;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;

public class AquisicaoParcial extends Colecao<InformacaoAquisicao> {

    private static final String NOME_FICHA = "Aquisição de Área Parcial";

    public AquisicaoParcial(IdentificadorDeclaracao idDec) {
        super(InformacaoAquisicao.class.getName());
        setFicha(NOME_FICHA);
    }

    @Override
    public void objetoInserido(Object obj) {
        InformacaoAquisicaoAlienacao info = (InformacaoAquisicaoAlienacao) obj;

        info.getNirfImovelAlienanteAdquirente().addValidador(
                new ValidadorNirfIguais((byte) 3,
                ITRFacade.getDeclaracaoEmMemoria().getIdentificadorDeclaracao().getNirf(),
                MensagemUtil.getMensagem("300054")));
        // The duplicate check receives this collection itself so that it can scan the sibling
        // entries.
        info.getNirfImovelAlienanteAdquirente().addValidador(
                new ValidadorAquisicaoAlienacaoRepetidos(
                info, this, MensagemUtil.getMensagem("300010")));
        info.getNiAlienanteAdquirente().addValidador(
                new ValidadorNIIguais(ITRFacade.getDeclaracaoEmMemoria().
                getIdentificadorDeclaracao().getNiContribuinte(), MensagemUtil.getMensagem("300025")));
        info.getData().addValidador(new ValidadorDataCriterio(AquisicaoParcial.class));

        // The base entry's getNomeAba returns this stored name, which is how an acquisition entry
        // reports its tab.
        info.getFichaOrigem().setConteudo(PainelAbaAquisicaoParcialLista.NOME_ABA);
        setFicha(NOME_FICHA);
    }
}
