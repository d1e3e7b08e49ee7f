/*
 * Holds the hectare fields 12 to 19 of the area used in rural activity for the "Utilização do
 * Imóvel" form and keeps item 19 equal to the combination of 12 to 18. The constructor makes 19
 * read-only, registers one shared observer on 12 to 18 and adds a validator to 13. On each change
 * of an observed field the observer rebuilds 19 by appending every input with a '+' sign, then
 * fires the observers of 19 once. zeraValores clears the inputs, and recuperarListaCamposPendencia
 * adds fields to the parent's pending-check list.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Extends ObjetoNegocio directly, and as an ObjetoFicha reports the panel that displays it.
 */
public class DistribuicaoAreaUtilizada extends ObjetoNegocio implements ObjetoFicha{

    private AreaHectares areaProdutosVegetais = new AreaHectares(this, "12. Área de Produtos Vegetais");
    private AreaHectares areaEmDescanso = new AreaHectares(this, "13. Área em Descanso ");
    private AreaHectares areaReflorestamento = new AreaHectares(this, "14. Área de Reflorestamento (Essências Exóticas ou Nativas)");
    private AreaHectares areaPastagens = new AreaHectares(this, "15. ÁREA DE PASTAGENS ");
    private AreaHectares areaExploracaoExtrativa = new AreaHectares(this, "16. ÁREA DE EXPLORAÇÃO EXTRATIVA");
    private AreaHectares areaAtividadeGranjeira = new AreaHectares(this, "17. Área de Atividade Granjeira ou Aquícola");
    private AreaHectares areaFrustracaoSafra = new AreaHectares(this, "18. Área de Frustração de Safra ou Destruição de Pastagem por Calamidade Pública");
    /**
     * Derived field: read-only, not observed by this object, and rewritten by the observer from
     * the seven inputs above it.
     */
    private AreaHectares areaUtilizadaPelaAR = new AreaHectares(this, "19. ÁREA UTILIZADA NA ATIVIDADE RURAL");

    public DistribuicaoAreaUtilizada() {
        super();
        // Read-only stops direct typing into 19, whose value comes only from the observer.
        this.getAreaUtilizadaPelaAR().setReadOnly(true);
        this.adicionarObservadores();
        this.adicionarValidadores();
        this.setFicha("Utilização do Imóvel");
    }
    private void adicionarObservadores() {
        Observador observadorAreas = new Observador() {
            public void notifica(Object origem, String evento, Object antigo, Object novo) {
                // Deactivates this object while 19 is rebuilt and switches it back on once every
                // term is appended.
                setAtivo(false);

                // Muting 19 keeps its clear and each append from notifying listeners with a
                // partial value.
                getAreaUtilizadaPelaAR().setObservadoresAtivos(false);

                // Clearing first keeps repeated notifications from adding the same terms again.
                getAreaUtilizadaPelaAR().clear();

                // Every input is added with '+': for example 30 in item 12, 50 in item 15 and zero
                // in the rest compose 30 + 50 = 80 for 19.
                getAreaUtilizadaPelaAR().append('+', getAreaProdutosVegetais());
                getAreaUtilizadaPelaAR().append('+', getAreaEmDescanso());
                getAreaUtilizadaPelaAR().append('+', getAreaReflorestamento());
                getAreaUtilizadaPelaAR().append('+', getAreaPastagens());
                getAreaUtilizadaPelaAR().append('+', getAreaExploracaoExtrativa());
                getAreaUtilizadaPelaAR().append('+', getAreaAtividadeGranjeira());
                getAreaUtilizadaPelaAR().append('+', getAreaFrustracaoSafra());
                
                setAtivo(true);
                
                // Observers of 19 are re-enabled before firing, so the single notification below
                // reaches them.
                getAreaUtilizadaPelaAR().setObservadoresAtivos(true);

                // Listeners of 19 are notified once with the finished value rather than once per
                // append.
                getAreaUtilizadaPelaAR().disparaObservadores();
            }
        };

        // The same observer instance is registered on each of the seven inputs, so a change to any
        // of them runs the full rebuild; 19 itself is left out, so notifying it does not re-enter
        // the observer.
        this.getAreaProdutosVegetais().addObservador(observadorAreas);
        this.getAreaEmDescanso().addObservador(observadorAreas);
        this.getAreaReflorestamento().addObservador(observadorAreas);
        this.getAreaPastagens().addObservador(observadorAreas);
        this.getAreaExploracaoExtrativa().addObservador(observadorAreas);
        this.getAreaAtividadeGranjeira().addObservador(observadorAreas);
        this.getAreaFrustracaoSafra().addObservador(observadorAreas);
    }
    private void adicionarValidadores() {
        // Only item 13 gets a validator here: a ValidadorADA with its code string passed as given.
        this.getAreaEmDescanso().addValidador(new ValidadorADA((byte)4, "400011"));
    }
    /**
     * @return Retorna o(a) areaProdutosVegetais.
     */
    public AreaHectares getAreaProdutosVegetais() {
        return areaProdutosVegetais;
    }
    /**
     * @param areaProdutosVegetais O(A) areaProdutosVegetais a ser atribuído(a).
     */
    public void setAreaProdutosVegetais(AreaHectares areaProdutosVegetais) {
        this.areaProdutosVegetais = areaProdutosVegetais;
    }
    /**
     * @return Retorna o(a) areaEmDescanso.
     */
    public AreaHectares getAreaEmDescanso() {
        return areaEmDescanso;
    }
    /**
     * @param areaEmDescanso O(A) areaEmDescanso a ser atribuído(a).
     */
    public void setAreaEmDescanso(AreaHectares areaEmDescanso) {
        this.areaEmDescanso = areaEmDescanso;
    }
    /**
     * @return Retorna o(a) areaReflorestamento.
     */
    public AreaHectares getAreaReflorestamento() {
        return areaReflorestamento;
    }
    /**
     * @param areaReflorestamento O(A) areaReflorestamento a ser atribuído(a).
     */
    public void setAreaReflorestamento(AreaHectares areaReflorestamento) {
        this.areaReflorestamento = areaReflorestamento;
    }
    /**
     * @return Retorna o(a) areaPastagens.
     */
    public AreaHectares getAreaPastagens() {
        return areaPastagens;
    }
    /**
     * @param areaPastagens O(A) areaPastagens a ser atribuído(a).
     */
    public void setAreaPastagens(AreaHectares areaPastagens) {
        this.areaPastagens = areaPastagens;
    }
    /**
     * @return Retorna o(a) areaExploracaoExtrativa.
     */
    public AreaHectares getAreaExploracaoExtrativa() {
        return areaExploracaoExtrativa;
    }
    /**
     * @param areaExploracaoExtrativa O(A) areaExploracaoExtrativa a ser atribuído(a).
     */
    public void setAreaExploracaoExtrativa(AreaHectares areaExploracaoExtrativa) {
        this.areaExploracaoExtrativa = areaExploracaoExtrativa;
    }
    /**
     * @return Retorna o(a) areaAtividadeGranjeira.
     */
    public AreaHectares getAreaAtividadeGranjeira() {
        return areaAtividadeGranjeira;
    }
    /**
     * @param areaAtividadeGranjeira O(A) areaAtividadeGranjeira a ser atribuído(a).
     */
    public void setAreaAtividadeGranjeira(AreaHectares areaAtividadeGranjeira) {
        this.areaAtividadeGranjeira = areaAtividadeGranjeira;
    }
    /**
     * @return Retorna o(a) areaFrustracaoSafra.
     */
    public AreaHectares getAreaFrustracaoSafra() {
        return areaFrustracaoSafra;
    }
    /**
     * @param areaFrustracaoSafra O(A) areaFrustracaoSafra a ser atribuído(a).
     */
    public void setAreaFrustracaoSafra(AreaHectares areaFrustracaoSafra) {
        this.areaFrustracaoSafra = areaFrustracaoSafra;
    }
    /**
     * @return Retorna o(a) areaUtilizadaPelaAR.
     */
    public AreaHectares getAreaUtilizadaPelaAR() {
        return areaUtilizadaPelaAR;
    }
    /**
     * @param areaUtilizadaPelaAR O(A) areaUtilizadaPelaAR a ser atribuído(a).
     */
    public void setAreaUtilizadaPelaAR(AreaHectares areaUtilizadaPelaAR) {
        this.areaUtilizadaPelaAR = areaUtilizadaPelaAR;
    }

    public String getClasseFicha() {
        // Returns the same panel class name as DistribuicaoAreaImovel, so both objects are shown
        // in that one panel.
        return PainelUtilizacaoImovel.class.getName();
    }
    public String getTituloFichaDashboard() {
        return null;
    }
    public String getNomeAba() {
        return null;
    }
    /**
     * Zera valores de todos os componentes.
     */
    public void zeraValores() {
        // Clears the seven input fields; 19 is not cleared here.
        areaProdutosVegetais.clear();
        areaEmDescanso.clear();
        areaReflorestamento.clear();
        areaPastagens.clear();
        areaExploracaoExtrativa.clear();
        areaAtividadeGranjeira.clear();
        areaFrustracaoSafra.clear();
    }

    /**
     * Recupera todos os campos da ficha, para que eles possam ser verificados par pendências.
     * @see serpro.ppgd.negocio.ObjetoNegocio#recuperarListaCamposPendencia()
     */
    protected List recuperarListaCamposPendencia() {
        // Starts from the parent's list and appends the fields below, including the derived 19
        // alongside the inputs.
        List retorno = super.recuperarListaCamposPendencia();
        retorno.add(this.getAreaProdutosVegetais());
        retorno.add(this.getAreaEmDescanso());
        retorno.add(this.getAreaReflorestamento());
        retorno.add(this.getAreaAtividadeGranjeira());
        retorno.add(this.getAreaFrustracaoSafra());
        retorno.add(this.getAreaUtilizadaPelaAR());
        return retorno;
    }
}
