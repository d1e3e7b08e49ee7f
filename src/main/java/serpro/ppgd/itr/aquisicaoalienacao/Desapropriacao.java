/*
 * Collection of expropriation entries that attaches three area validators on each insertion: one
 * against the in-memory property's total area, one total-expropriation check, and one duplicate
 * check over this collection.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;

public class Desapropriacao extends Colecao<InformacaoDesapropriacao> {

    private static final String NOME_FICHA = "Desapropriação";
    public Desapropriacao(IdentificadorDeclaracao idDec, Imovel aImovel) {
        super(InformacaoDesapropriacao.class.getName());
        setFicha(NOME_FICHA);
    }

    @Override
    public void objetoInserido(Object obj) {
        // Inserting any object that is not an InformacaoDesapropriacao fails here with
        // ClassCastException.
        InformacaoDesapropriacao info = (InformacaoDesapropriacao) obj;
        AreaHectares area = info.getArea();
        // The property's total area is fetched from ITRFacade when the entry is inserted, not at
        // validation time.
        area.addValidador(new ValidadorAreaMaiorQueTotal(area, ITRFacade.getDeclaracaoEmMemoria().
                getImovel().getAreaTotal()));
        area.addValidador(new ValidadorTotalDesapropriacao((byte) 5));
        area.addValidador(new ValidadorDesapropriacaoRepetidos((byte) 2, info, this,
                MensagemUtil.getMensagem("300010")));
        setFicha(NOME_FICHA);
    }
}
