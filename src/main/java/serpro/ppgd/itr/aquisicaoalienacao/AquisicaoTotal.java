/*
 * Collection of total-area acquisition entries. On each insertion it attaches validators to the
 * entry: checks against the in-memory declaration's NIRF and contributor NI, a duplicate check
 * over this collection, and a date-criterion check keyed by this class.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaAquisicaoTotalLista;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;

public class AquisicaoTotal extends Colecao<InformacaoAquisicao> {

    private static final String NOME_FICHA = "Aquisição de Área Total";

    public AquisicaoTotal(IdentificadorDeclaracao idDec) {
        super(InformacaoAquisicao.class.getName());
        setFicha(NOME_FICHA);
    }

    @Override
    public void objetoInserido(Object obj) {
        InformacaoAquisicaoAlienacao info = (InformacaoAquisicaoAlienacao) obj;
        // Passes level 2 here, where AquisicaoParcial and AlienacaoParcial pass 3, and uses the
        // same message key as AquisicaoParcial.
        info.getNirfImovelAlienanteAdquirente().addValidador(
                new ValidadorNirfIguais((byte) 2,
                ITRFacade.getDeclaracaoEmMemoria().getIdentificadorDeclaracao().getNirf(),
                MensagemUtil.getMensagem("300054")));
        info.getNirfImovelAlienanteAdquirente().addValidador(
                new ValidadorAquisicaoAlienacaoRepetidos(
                info, this, MensagemUtil.getMensagem("300010")));
        info.getNiAlienanteAdquirente().addValidador(
                new ValidadorNIIguais(ITRFacade.getDeclaracaoEmMemoria().
                getIdentificadorDeclaracao().getNiContribuinte(), MensagemUtil.getMensagem("300025")));
        info.getData().addValidador(new ValidadorDataCriterio(AquisicaoTotal.class));

        // Stores the total-acquisition tab name in fichaOrigem so that the entry's getNomeAba
        // returns it.
        info.getFichaOrigem().setConteudo(PainelAbaAquisicaoTotalLista.NOME_ABA);
        setFicha(NOME_FICHA);
    }
}
