/*
 * Groups four per-property collections of a declaration into one business object: total and
 * partial acquisitions, partial alienations and expropriations. The constructor builds each
 * collection once, and each collection then attaches validators to its own entries as they are
 * inserted. The getters hand out those same instances, and the setters replace them outright. The
 * ObjetoFicha methods return null, so this aggregate names no panel, tab or dashboard title of its
 * own.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

public class AquisicaoAlienacao extends ObjetoNegocio implements ObjetoFicha {

    protected AquisicaoTotal aquisicaoTotal;
    protected AquisicaoParcial aquisicaoParcial;
    protected AlienacaoParcial alienacaoParcial;
    protected Desapropriacao desapropriacao;
    private static final String NOME_FICHA = "Aquisição, Alienação e Desapropriação";

    /**
     * The imovel argument goes only to Desapropriacao, while idDec is passed to all four
     * collections.
     */
    public AquisicaoAlienacao(IdentificadorDeclaracao idDec, Imovel imovel) {
        aquisicaoTotal = new AquisicaoTotal(idDec);
        aquisicaoParcial = new AquisicaoParcial(idDec);
        alienacaoParcial = new AlienacaoParcial(idDec);
        desapropriacao = new Desapropriacao(idDec, imovel);
        setFicha(NOME_FICHA);
    }

    /**
     * @return Returns the aquisicaoTotal.
     */
    public AquisicaoTotal getAquisicaoTotal() {
        return aquisicaoTotal;
    }

    /**
     * @param aAquisicaoTotal The aquisicaoTotal to set.
     */
    public void setAquisicaoTotal(AquisicaoTotal aAquisicaoTotal) {
        aquisicaoTotal = aAquisicaoTotal;
    }

    /**
     * @return Returns the aquisicaoParcial.
     */
    public AquisicaoParcial getAquisicaoParcial() {
        return aquisicaoParcial;
    }

    /**
     * @param aAquisicaoParcial The aquisicaoParcial to set.
     */
    public void setAquisicaoParcial(AquisicaoParcial aAquisicaoParcial) {
        aquisicaoParcial = aAquisicaoParcial;
    }

    /**
     * @return Returns the alienacaoParcial.
     */
    public AlienacaoParcial getAlienacaoParcial() {
        return alienacaoParcial;
    }

    /**
     * @param aAlienacaoParcial The alienacaoParcial to set.
     */
    public void setAlienacaoParcial(AlienacaoParcial aAlienacaoParcial) {
        alienacaoParcial = aAlienacaoParcial;
    }

    /**
     * @return Returns the desapropriacao.
     */
    public Desapropriacao getDesapropriacao() {
        return desapropriacao;
    }

    /**
     * @param aDesapropriacao The desapropriacao to set.
     */
    public void setDesapropriacao(Desapropriacao aDesapropriacao) {
        desapropriacao = aDesapropriacao;
    }

    /**
     * Returns null, unlike the entry types, which return the PainelDadosAquisicaoAlienacao class
     * name.
     */
    public String getClasseFicha() {
        return null;
    }

    public String getNomeAba() {
        return null;
    }

    @Override
    public String getTituloFichaDashboard() {
        return null;
    }
}
