/*
 * Holds the hectare fields 01 to 11 of the property's area distribution for the "Utilização do
 * Imóvel" form and keeps the derived items 09 and 11 in step with what the user types. The
 * constructor marks 01, 09 and 11 read-only, then registers one shared observer on 01 to 08 and on
 * 10, and attaches validators to the exclusion items 02 to 08 and to 10. Whenever an observed
 * field changes, the observer rebuilds 09 from 01 with 02 to 08 subtracted, then 11 from 09 with
 * 10 subtracted, and fires the observers of both once. zeraValores clears the entry fields, and
 * recuperarListaCamposPendencia adds the fields to the parent's list for the pending-items check.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ObjetoNegocioITR;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;

/**
 * Business object behind the form; as an ObjetoFicha it reports the panel class that displays it,
 * while ObjetoNegocioITR supplies the field, validator and pending-list machinery used below.
 */
public class DistribuicaoAreaImovel extends ObjetoNegocioITR implements ObjetoFicha{

    /**
     * Each AreaHectares is bound to this object and carries its numbered display label; the items
     * whose labels are in capitals (01, 09, 11) are exactly the ones the constructor makes
     * read-only.
     */
    private AreaHectares areaTotalImovel = new AreaHectares(this, "01. ÁREA TOTAL DO IMÓVEL");
    private AreaHectares areaPreservacaoPermanente = new AreaHectares(this, "02. Área de Preservação Permanente");
    private AreaHectares areaReservaLegal = new AreaHectares(this, "03. Área de Reserva Legal");
    private AreaHectares areaReservaParticular = new AreaHectares(this, "04. Área de Reserva Particular do Patrimônio Natural (RPPN)");
    private AreaHectares areaInteresseEcologico = new AreaHectares(this, "05. Área de Interesse Ecológico");
    private AreaHectares areaServidaoFlorestal = new AreaHectares(this, "06. Área de Servidão Ambiental");
    private AreaHectares areaFlorestasNativas = new AreaHectares(this, "07. Área Coberta por Florestas Nativas");
    private AreaHectares areaAlagada = new AreaHectares(this, "08. Área Alagada de Reservatório de Usinas Hidrelétricas Autorizada pelo Poder Público");
    /**
     * Has no validator of its own: its value is rebuilt by the observer and it is handed to
     * ValidadorAreaOcupada for item 10.
     */
    private AreaHectares areaTributavel = new AreaHectares(this, "09. ÁREA TRIBUTÁVEL");
    private AreaHectares areaOcupada = new AreaHectares(this, "10. Área Ocupada c/ Benfeitorias Úteis e Necessárias Destinadas à Atividade Rural");
    private AreaHectares areaAproveitavel = new AreaHectares(this, "11. ÁREA APROVEITÁVEL");

    public DistribuicaoAreaImovel() {
        super();
        // Read-only keeps the user from typing into 01 and into the two fields the observer
        // computes; 01 is still observed, so any change to it recomputes 09 and 11.
        this.getAreaTotalImovel().setReadOnly(true);
        this.getAreaTributavel().setReadOnly(true);
        this.getAreaAproveitavel().setReadOnly(true);
        // Changes only the short name of item 08; the full label given at the field declaration is
        // kept.
        this.getAreaAlagada().setNomeCampoCurto("08. Área Alagada por Reservatório de Usina Hidrelétrica");

        // All fields are created at declaration, so the getters already return the live instances
        // these registrations attach to.
        this.adicionarObservadores();
        this.adicionarValidadores();
        this.setFicha("Utilização do Imóvel");
     }

    /**
     * Each ValidadorTotalAreaTributavel receives the other six exclusion fields plus the total,
     * never the field it is attached to; for 02 the list is 03 to 08 and then 01. A new exclusion
     * item must be added to every one of these lists and given its own line.
     */
    private void adicionarValidadores() {
        this.getAreaPreservacaoPermanente().addValidador(new ValidadorTotalAreaTributavel((byte)5, this.getAreaReservaLegal(), this.getAreaReservaParticular(), this.getAreaInteresseEcologico(), this.getAreaServidaoFlorestal(), this.getAreaFlorestasNativas(), this.getAreaAlagada(), this.getAreaTotalImovel()));
        this.getAreaReservaLegal().addValidador(new ValidadorTotalAreaTributavel((byte)5, this.getAreaPreservacaoPermanente(), this.getAreaReservaParticular(), this.getAreaInteresseEcologico(), this.getAreaServidaoFlorestal(), this.getAreaFlorestasNativas(), this.getAreaAlagada(), this.getAreaTotalImovel()));
        this.getAreaReservaParticular().addValidador(new ValidadorTotalAreaTributavel((byte)5, this.getAreaPreservacaoPermanente(), this.getAreaReservaLegal(), this.getAreaInteresseEcologico(), this.getAreaServidaoFlorestal(), this.getAreaFlorestasNativas(), this.getAreaAlagada(), this.getAreaTotalImovel()));
        this.getAreaInteresseEcologico().addValidador(new ValidadorTotalAreaTributavel((byte)5, this.getAreaPreservacaoPermanente(), this.getAreaReservaLegal(), this.getAreaReservaParticular(), this.getAreaServidaoFlorestal(), this.getAreaFlorestasNativas(), this.getAreaAlagada(), this.getAreaTotalImovel()));
        this.getAreaServidaoFlorestal().addValidador(new ValidadorTotalAreaTributavel((byte)5, this.getAreaPreservacaoPermanente(), this.getAreaReservaLegal(), this.getAreaReservaParticular(), this.getAreaInteresseEcologico(), this.getAreaFlorestasNativas(), this.getAreaAlagada(), this.getAreaTotalImovel()));
        this.getAreaFlorestasNativas().addValidador(new ValidadorTotalAreaTributavel((byte)5, this.getAreaPreservacaoPermanente(), this.getAreaReservaLegal(), this.getAreaReservaParticular(), this.getAreaInteresseEcologico(), this.getAreaServidaoFlorestal(), this.getAreaAlagada(), this.getAreaTotalImovel()));
        this.getAreaAlagada().addValidador(new ValidadorTotalAreaTributavel((byte)5, this.getAreaPreservacaoPermanente(), this.getAreaReservaLegal(), this.getAreaReservaParticular(), this.getAreaInteresseEcologico(), this.getAreaServidaoFlorestal(), this.getAreaFlorestasNativas(), this.getAreaTotalImovel()));

        // Item 10 is checked against the computed 09, so it depends on the observer having rebuilt
        // 09 first.
        this.getAreaOcupada().addValidador(new ValidadorAreaOcupada((byte)5, this.getAreaTributavel()));
        
        // Each exclusion item from 02 to 08 also gets a ValidadorADA with its own code string,
        // passed as given; 01 and 10 get none.
        this.getAreaPreservacaoPermanente().addValidador(new ValidadorADA((byte)4, "400005"));
        this.getAreaReservaLegal().addValidador(new ValidadorADA((byte)4, "400010"));
        this.getAreaReservaParticular().addValidador(new ValidadorADA((byte)4, "400035"));
        this.getAreaInteresseEcologico().addValidador(new ValidadorADA((byte)4, "400040"));
        this.getAreaServidaoFlorestal().addValidador(new ValidadorADA((byte)4, "400041"));
        this.getAreaFlorestasNativas().addValidador(new ValidadorADA((byte)4, "400038"));
        this.getAreaAlagada().addValidador(new ValidadorADA((byte)4, "110430"));
   }

    /**
     * A single observer instance serves every input field, so the recomputation is the same
     * whichever field changed and ignores the event arguments.
     */
    private void adicionarObservadores() {
        Observador observadorAreas = new Observador() {
            public void notifica(Object origem, String evento, Object antigo, Object novo) {
                // Deactivates this object while both derived fields are rebuilt; it is switched
                // back on only after all appends are done.
                setAtivo(false);

                // Silencing the derived fields keeps each clear and append from notifying their
                // listeners with a partly built value; they are notified once at the end instead.
                getAreaTributavel().setObservadoresAtivos(false);
                getAreaAproveitavel().setObservadoresAtivos(false);

                // Clearing first is what keeps repeated notifications from stacking terms onto the
                // previous composition.
                getAreaTributavel().clear();
                getAreaAproveitavel().clear();

                // Builds 09 as 01 with a '+' sign and 02 to 08 with '-': for a total of 100 with
                // 20 in 02, 10 in 03 and zero elsewhere, the composition is 100 − 20 − 10 = 70.
                getAreaTributavel().append('+', getAreaTotalImovel());
                getAreaTributavel().append('-', getAreaPreservacaoPermanente());
                getAreaTributavel().append('-', getAreaReservaLegal());
                getAreaTributavel().append('-', getAreaReservaParticular());
                getAreaTributavel().append('-', getAreaInteresseEcologico());
                getAreaTributavel().append('-', getAreaServidaoFlorestal());
                getAreaTributavel().append('-', getAreaFlorestasNativas());
                getAreaTributavel().append('-', getAreaAlagada());

                // 09 must be rebuilt before it is appended here; continuing the example with 5 in
                // item 10, 11 becomes 70 − 5 = 65.
                getAreaAproveitavel().append('+', getAreaTributavel());
                getAreaAproveitavel().append('-', getAreaOcupada());
                
                setAtivo(true);
                
                getAreaTributavel().setObservadoresAtivos(true);
                getAreaAproveitavel().setObservadoresAtivos(true);

                // Fired after observers are re-enabled, so listeners of 09 and 11 see only the
                // finished values.
                getAreaTributavel().disparaObservadores();
                getAreaAproveitavel().disparaObservadores();
            }
        };
        
        // The derived items 09 and 11 are not registered here, so firing their observers at the
        // end does not call this observer again.
        this.getAreaTotalImovel().addObservador(observadorAreas);
        this.getAreaPreservacaoPermanente().addObservador(observadorAreas);
        this.getAreaReservaLegal().addObservador(observadorAreas);
        this.getAreaReservaParticular().addObservador(observadorAreas);
        this.getAreaInteresseEcologico().addObservador(observadorAreas);
        this.getAreaServidaoFlorestal().addObservador(observadorAreas);
        this.getAreaFlorestasNativas().addObservador(observadorAreas);
        this.getAreaAlagada().addObservador(observadorAreas);
        this.getAreaOcupada().addObservador(observadorAreas);
    }

    /**
     * @return Retorna o(a) areaTotalImovel.
     */
    public AreaHectares getAreaTotalImovel() {
        return areaTotalImovel;
    }
    /**
     * @param areaTotalImovel O(A) areaTotalImovel a ser atribuído(a).
     */
    public void setAreaTotalImovel(AreaHectares areaTotalImovel) {
        // Replaces only the reference; the observer and validators added in the constructor stay
        // on the instances created at declaration.
        this.areaTotalImovel = areaTotalImovel;
    }
    /**
     * @return Retorna o(a) areaPreservacaoPermanente.
     */
    public AreaHectares getAreaPreservacaoPermanente() {
        return areaPreservacaoPermanente;
    }
    /**
     * @param areaPreservacaoPermanente O(A) areaPreservacaoPermanente a ser atribuído(a).
     */
    public void setAreaPreservacaoPermanente(
            AreaHectares areaPreservacaoPermanente) {
        this.areaPreservacaoPermanente = areaPreservacaoPermanente;
    }
    /**
     * @return Retorna o(a) areaReservaLegal.
     */
    public AreaHectares getAreaReservaLegal() {
        return areaReservaLegal;
    }
    /**
     * @param areaReservaLegal O(A) areaReservaLegal a ser atribuído(a).
     */
    public void setAreaReservaLegal(AreaHectares areaReservaLegal) {
        this.areaReservaLegal = areaReservaLegal;
    }
    /**
     * @return Retorna o(a) areaReservaParticular.
     */
    public AreaHectares getAreaReservaParticular() {
        return areaReservaParticular;
    }
    /**
     * @param areaReservaParticular O(A) areaReservaParticular a ser atribuído(a).
     */
    public void setAreaReservaParticular(AreaHectares areaReservaParticular) {
        this.areaReservaParticular = areaReservaParticular;
    }
    /**
     * @return Retorna o(a) areaInteresseEcologico.
     */
    public AreaHectares getAreaInteresseEcologico() {
        return areaInteresseEcologico;
    }
    /**
     * @param areaInteresseEcologico O(A) areaInteresseEcologico a ser atribuído(a).
     */
    public void setAreaInteresseEcologico(AreaHectares areaInteresseEcologico) {
        this.areaInteresseEcologico = areaInteresseEcologico;
    }
    /**
     * @return Retorna o(a) areaServidaoFlorestal.
     */
    public AreaHectares getAreaServidaoFlorestal() {
        return areaServidaoFlorestal;
    }
    /**
     * @param areaServidaoFlorestal O(A) areaServidaoFlorestal a ser atribuído(a).
     */
    public void setAreaServidaoFlorestal(AreaHectares areaServidaoFlorestal) {
        this.areaServidaoFlorestal = areaServidaoFlorestal;
    }
    /**
     * @return Retorna o(a) areaFlorestasNativas.
     */
    public AreaHectares getAreaFlorestasNativas() {
        return areaFlorestasNativas;
    }
    /**
     * @param areaFlorestasNativas O(A) areaFlorestasNativas a ser atribuído(a).
     */
    public void setAreaFlorestasNativas(AreaHectares areaFlorestasNativas) {
        this.areaFlorestasNativas = areaFlorestasNativas;
    }
    /**
     * @return Retorna o(a) areaTributavel.
     */
    public AreaHectares getAreaTributavel() {
        return areaTributavel;
    }
    /**
     * @param areaTributavel O(A) areaTributavel a ser atribuído(a).
     */
    public void setAreaTributavel(AreaHectares areaTributavel) {
        this.areaTributavel = areaTributavel;
    }
    /**
     * @return Retorna o(a) areaOcupada.
     */
    public AreaHectares getAreaOcupada() {
        return areaOcupada;
    }
    /**
     * @param areaOcupada O(A) areaOcupada a ser atribuído(a).
     */
    public void setAreaOcupada(AreaHectares areaOcupada) {
        this.areaOcupada = areaOcupada;
    }
    /**
     * @return Retorna o(a) areaAproveitavel.
     */
    public AreaHectares getAreaAproveitavel() {
        return areaAproveitavel;
    }
    /**
     * @param areaAproveitavel O(A) areaAproveitavel a ser atribuído(a).
     */
    public void setAreaAproveitavel(AreaHectares areaAproveitavel) {
        this.areaAproveitavel = areaAproveitavel;
    }
    /**
     * @return Retorna o(a) areaAlagada.
     */
    public AreaHectares getAreaAlagada() {
        return areaAlagada;
    }
    /**
     * @param areaAlagada O(A) areaAlagada a ser atribuído(a).
     */
    public void setAreaAlagada(AreaHectares areaAlagada) {
        this.areaAlagada = areaAlagada;
    }

    public String getClasseFicha() {
        // Both DistribuicaoAreaImovel and DistribuicaoAreaUtilizada return this same panel class
        // name.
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
        // Clears the eight entry fields only; 01 and the derived items 09 and 11 are not in this
        // list.
        areaPreservacaoPermanente.clear();
        areaReservaLegal.clear();
        areaReservaParticular.clear();
        areaInteresseEcologico.clear();
        areaServidaoFlorestal.clear();
        areaFlorestasNativas.clear();
        areaOcupada.clear();
        areaAlagada.clear();
    }

    /**
     * Recupera todos os campos da ficha, para que eles possam ser verificados par pendências.
     * @see serpro.ppgd.negocio.ObjetoNegocio#recuperarListaCamposPendencia()
     */
    protected List recuperarListaCamposPendencia() {
        // Starts from the parent's list and adds the entry fields plus the derived 09 and 11; the
        // total 01 is not added here.
        List retorno = super.recuperarListaCamposPendencia();

        retorno.add(this.getAreaPreservacaoPermanente());
        retorno.add(this.getAreaReservaLegal());
        retorno.add(this.getAreaReservaParticular());
        retorno.add(this.getAreaInteresseEcologico());
        retorno.add(this.getAreaServidaoFlorestal());
        retorno.add(this.getAreaFlorestasNativas());
        retorno.add(this.getAreaAlagada());
        retorno.add(this.getAreaOcupada());
        retorno.add(this.getAreaTributavel());
        retorno.add(this.getAreaAproveitavel());
        return retorno;
    }
}
