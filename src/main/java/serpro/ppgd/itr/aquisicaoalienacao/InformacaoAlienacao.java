/*
 * Alienation entry that relabels the shared NI field as the acquirer's and ties its tab to the
 * partial-alienation list.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaAlienacaoParcialLista;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelDadosAquisicaoAlienacao;
import serpro.ppgd.negocio.ObjetoFicha;

public class InformacaoAlienacao extends InformacaoAquisicaoAlienacao implements
        ObjetoFicha {

    private static final String NOME_FICHA = "Alienação de Área Parcial";

    public InformacaoAlienacao() {
        // "Área Alienada" only feeds the incomplete-area message; AlienacaoParcial sets the field
        // label itself.
        super("Área Alienada");
        getNiAlienanteAdquirente().setNomeCampo("CPF/CNPJ do Adquirente");
        setFicha(NOME_FICHA);
    }

    public String getClasseFicha() {
        return PainelDadosAquisicaoAlienacao.class.getName();
    }
    
    /**
     * Returns a fixed name because AlienacaoParcial, unlike the acquisition collections, never
     * fills fichaOrigem.
     */
    public String getNomeAba() {
        return PainelAbaAlienacaoParcialLista.NOME_ABA;
    }
}
