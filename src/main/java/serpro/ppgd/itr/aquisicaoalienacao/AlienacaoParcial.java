/*
 * Collection of partial-area alienation entries; whenever an entry is inserted, objetoInserido
 * renames its area field and attaches validators that check it against the declaration in memory
 * and against the other entries of this same collection.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;

public class AlienacaoParcial extends Colecao<InformacaoAlienacao> {

    private static final String NOME_FICHA = "Alienação de Área Parcial";

    public AlienacaoParcial(IdentificadorDeclaracao idDec) {
        super(InformacaoAlienacao.class.getName());
        setFicha(NOME_FICHA);
    }

    @Override
    public void objetoInserido(Object obj) {
        // Casts to the shared base type, because every field touched here is declared there.
        InformacaoAquisicaoAlienacao info = (InformacaoAquisicaoAlienacao) obj;
        // Relabels the area field so that its messages name the alienated area instead of the base
        // class's acquired-area label.
        info.getArea().setNomeCampo("Área Alienada (em hectares)");
        info.getArea().setNomeCampoCurto("Área Alienada (em hectares)");
        // The declaration's NIRF and contributor NI are fetched from ITRFacade when the entry is
        // inserted, not when it is validated.
        info.getNirfImovelAlienanteAdquirente().addValidador(
                new ValidadorNirfIguais((byte) 3,
                ITRFacade.getDeclaracaoEmMemoria().getIdentificadorDeclaracao().getNirf(),
                MensagemUtil.getMensagem("300055")));
        info.getNirfImovelAlienanteAdquirente().addValidador(
                new ValidadorAquisicaoAlienacaoRepetidos(
                info, this, MensagemUtil.getMensagem("300010")));
        info.getNiAlienanteAdquirente().addValidador(
                new ValidadorNIIguais(ITRFacade.getDeclaracaoEmMemoria().
                getIdentificadorDeclaracao().getNiContribuinte(), MensagemUtil.getMensagem("300025")));
        info.getData().addValidador(new ValidadorDataCriterio(AlienacaoParcial.class));
        setFicha(NOME_FICHA);
    }
}
