/*
 * Models the extractive-activity form: nine product rows, a total accepted area and a
 * management-plan approval date. The constructor fixes each row's unit and minimum yield, makes
 * the derived fields read-only, and hooks every row's accepted area to one
 * CalculaAreaExploracaoExtrativa, so the total follows changes in any row. Each row computes its
 * own calculated and accepted area. This class adds the not-accepted area, the list of fields
 * checked for pending entries, and clearing of user-entered values. The date field is enabled or
 * disabled from the declared area of the management-plan row.
 */
package serpro.ppgd.itr.atividadeextrativa;

import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.DataITR;
import serpro.ppgd.itr.gui.atividadeextrativa.PainelAtividadeExtrativa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;


public class AtividadeExtrativa extends ObjetoNegocio implements ObjetoFicha
{
    /**
     * Each label is passed to ItemAtividadeExtrativa, which prefixes it to every field name of the
     * row and uses it alone as the area's short name.
     */
    private ItemAtividadeExtrativa acaciaNegra = new ItemAtividadeExtrativa( "01. Acácia-negra" );

    private ItemAtividadeExtrativa babacu = new ItemAtividadeExtrativa( "02. Babaçu" );

    private ItemAtividadeExtrativa borracha = new ItemAtividadeExtrativa( "03. Borracha (seringal nativo)" );

    private ItemAtividadeExtrativa carnauba = new ItemAtividadeExtrativa( "04. Carnaúba (cera)" );

    private ItemAtividadeExtrativa castanha = new ItemAtividadeExtrativa( "05. Castanha-do-pará" );

    private ItemAtividadeExtrativa guarana = new ItemAtividadeExtrativa( "06. Guaraná (sementes)" );

    private ItemAtividadeExtrativa madeira = new ItemAtividadeExtrativa( "07. Madeira (autorizada pelo Ibama)" );

    private ItemAtividadeExtrativa produto = new ItemAtividadeExtrativa( "08. Produto c/ Plano de Manejo" );

    private ItemAtividadeExtrativa outros = new ItemAtividadeExtrativa( "09. Outros" );

    /**
     * Read-only total that CalculaAreaExploracaoExtrativa rebuilds from the accepted areas of the
     * nine rows; totalAreaNaoAceita subtracts it from the declared areas.
     */
    private AreaHectares areaExploracaoExtrativa = new AreaHectares( this, "10. ÁREA COM EXPLORAÇÃO EXTRATIVA ACEITA" );

    /**
     * Editable only while the management-plan row has a declared area;
     * ObservadorHabilitaDataAprovacao switches its read-only state and validators and clears it.
     */
    private Data dataAprovacaoIbama = new DataITR( this, "Informe a data de aprovação do plano de manejo indicado no campo 08" );

    public AtividadeExtrativa()
    {
        // Configuration needs the row fields, which the field initializers have already built
        // before this body runs; the form name is set afterwards.
        inicializaCampos();
        setFicha( "Atividade Extrativa" );
    }

    public void inicializaCampos()
    {

        // Units are fixed per product and locked; the last two rows show '-' because they carry no
        // quantity.
        acaciaNegra.getUnd().setConteudo( "ton" );
        acaciaNegra.getUnd().setReadOnly( true );

        babacu.getUnd().setConteudo( "ton" );
        babacu.getUnd().setReadOnly( true );

        carnauba.getUnd().setConteudo( "ton" );
        carnauba.getUnd().setReadOnly( true );

        guarana.getUnd().setConteudo( "ton" );
        guarana.getUnd().setReadOnly( true );

        borracha.getUnd().setConteudo( "kg" );
        borracha.getUnd().setReadOnly( true );

        castanha.getUnd().setConteudo( "kg" );
        castanha.getUnd().setReadOnly( true );

        madeira.getUnd().setConteudo( "m³" );
        madeira.getUnd().setReadOnly( true );

        produto.getUnd().setConteudo( "-" );
        produto.getUnd().setReadOnly( true );

        outros.getUnd().setConteudo( "-" );
        outros.getUnd().setReadOnly( true );

        // One observer instance is shared by all nine accepted-area fields, so a change in any row
        // reruns the whole total.
        CalculaAreaExploracaoExtrativa calcAreaExploracao = new CalculaAreaExploracaoExtrativa( this );

        // The minimum yield is fixed and locked per row, and ItemAtividadeExtrativa divides the
        // extracted quantity by it: 15 ton of acácia-negra at 3,00 gives a calculated area of 5,00
        // ha.
        acaciaNegra.getRendMinimo().setConteudo( "3,00" );
        acaciaNegra.getRendMinimo().setReadOnly( true );
        // Integer-digit limit on the quantity: 8 here and for borracha, castanha and madeira, 6
        // for babaçu, carnaúba and guaraná.
        acaciaNegra.getQtdProduzida().setMaximoDigitosParteInteira( 8 );
        // Calculated and accepted areas are outputs of the row's observers, so they are locked
        // against editing.
        acaciaNegra.getAreaCalculada().setReadOnly( true );
        acaciaNegra.getAreaAceita().setReadOnly( true );
        // Registering here makes the total follow this row's accepted area.
        acaciaNegra.getAreaAceita().addObservador( calcAreaExploracao );

        babacu.getRendMinimo().setConteudo( "0,03" );
        babacu.getRendMinimo().setReadOnly( true );
        babacu.getQtdProduzida().setMaximoDigitosParteInteira( 6 );
        babacu.getAreaCalculada().setReadOnly( true );
        babacu.getAreaAceita().setReadOnly( true );
        babacu.getAreaAceita().addObservador( calcAreaExploracao );

        borracha.getRendMinimo().setConteudo( "1,00" );
        borracha.getRendMinimo().setReadOnly( true );
        borracha.getQtdProduzida().setMaximoDigitosParteInteira( 8 );
        borracha.getAreaCalculada().setReadOnly( true );
        borracha.getAreaAceita().setReadOnly( true );
        borracha.getAreaAceita().addObservador( calcAreaExploracao );

        carnauba.getRendMinimo().setConteudo( "0,01" );
        carnauba.getRendMinimo().setReadOnly( true );
        carnauba.getQtdProduzida().setMaximoDigitosParteInteira( 6 );
        carnauba.getAreaCalculada().setReadOnly( true );
        carnauba.getAreaAceita().setReadOnly( true );
        carnauba.getAreaAceita().addObservador( calcAreaExploracao );

        castanha.getRendMinimo().setConteudo( "5,00" );
        castanha.getRendMinimo().setReadOnly( true );
        castanha.getQtdProduzida().setMaximoDigitosParteInteira( 8 );
        castanha.getAreaCalculada().setReadOnly( true );
        castanha.getAreaAceita().setReadOnly( true );
        castanha.getAreaAceita().addObservador( calcAreaExploracao );

        guarana.getRendMinimo().setConteudo( "0,03" );
        guarana.getRendMinimo().setReadOnly( true );
        guarana.getQtdProduzida().setMaximoDigitosParteInteira( 6 );
        guarana.getAreaCalculada().setReadOnly( true );
        guarana.getAreaAceita().setReadOnly( true );
        guarana.getAreaAceita().addObservador( calcAreaExploracao );

        madeira.getRendMinimo().setConteudo( "10,00" );
        madeira.getRendMinimo().setReadOnly( true );
        madeira.getQtdProduzida().setMaximoDigitosParteInteira( 8 );
        madeira.getAreaCalculada().setReadOnly( true );
        madeira.getAreaAceita().setReadOnly( true );
        madeira.getAreaAceita().addObservador( calcAreaExploracao );

        // This row has no quantity or yield: those fields and the calculated area are blanked and
        // locked, which leaves the declared area as the only input.
        produto.getAreaCalculada().setConteudo( "" );
        produto.getAreaCalculada().setReadOnly( true );
        produto.getQtdProduzida().setConteudo( "" );
        produto.getQtdProduzida().setReadOnly( true );
        produto.getRendMinimo().setConteudo( "" );
        produto.getRendMinimo().setReadOnly( true );
        produto.getAreaCalculada().setReadOnly( true );
        produto.getAreaAceita().setReadOnly( true );
        produto.getAreaAceita().addObservador( calcAreaExploracao );
        // The date observer listens to the accepted area rather than the declared one; edits to
        // the declared area still reach it because the row's own observer then sets the accepted
        // area through calculaAreaAceita.
        produto.getAreaAceita().addObservador( new ObservadorHabilitaDataAprovacao( this ) );
        // Firing once now aligns the date field's state and the total with the initial values
        // instead of waiting for the first edit.
        produto.getAreaAceita().disparaObservadores();

        // The same blank-and-lock setup as the management-plan row, but without the date observer.
        outros.getAreaCalculada().setConteudo( "" );
        outros.getAreaCalculada().setReadOnly( true );
        outros.getQtdProduzida().setConteudo( "" );
        outros.getQtdProduzida().setReadOnly( true );
        outros.getRendMinimo().setConteudo( "" );
        outros.getRendMinimo().setReadOnly( true );
        outros.getRendMinimo().setReadOnly( true );
        outros.getAreaCalculada().setReadOnly( true );
        outros.getAreaAceita().setReadOnly( true );
        outros.getAreaAceita().addObservador( calcAreaExploracao );

        // The date's validator gets severity 3 and the management-plan row instance that is held
        // at this moment.
        dataAprovacaoIbama.addValidador( new ValidadorDataAprovacaoIbama( (byte) 3, getProduto() ) );
        dataAprovacaoIbama.setNomeCampoCurto( "Data de Aprovação do Plano de Manejo" );
        // The total is computed, not typed in.
        areaExploracaoExtrativa.setReadOnly( true );
    }

    /**
     * Clears what the user enters: the declared area of every row, the quantity of the seven rows
     * that have a yield, and the approval date. Calculated, accepted and total areas are not
     * cleared directly here; they are left to the observers on these fields. The quantity of the
     * last two rows is skipped because it is blank and locked.
     */
    public void limpaValoresPreenchidos()
    {
        acaciaNegra.getArea().clear();
        babacu.getArea().clear();
        borracha.getArea().clear();
        carnauba.getArea().clear();
        castanha.getArea().clear();
        guarana.getArea().clear();
        madeira.getArea().clear();
        produto.getArea().clear();
        outros.getArea().clear();
        acaciaNegra.getQtdProduzida().clear();
        babacu.getQtdProduzida().clear();
        borracha.getQtdProduzida().clear();
        carnauba.getQtdProduzida().clear();
        castanha.getQtdProduzida().clear();
        guarana.getQtdProduzida().clear();
        madeira.getQtdProduzida().clear();
        dataAprovacaoIbama.clear();
    }


    public ItemAtividadeExtrativa getAcaciaNegra()
    {
        return acaciaNegra;
    }

    public void setAcaciaNegra( ItemAtividadeExtrativa acaciaNegra )
    {
        this.acaciaNegra = acaciaNegra;
    }

    public ItemAtividadeExtrativa getBabacu()
    {
        return babacu;
    }

    public void setBabacu( ItemAtividadeExtrativa babacu )
    {
        this.babacu = babacu;
    }

    public ItemAtividadeExtrativa getBorracha()
    {
        return borracha;
    }

    public void setBorracha( ItemAtividadeExtrativa borracha )
    {
        this.borracha = borracha;
    }

    public ItemAtividadeExtrativa getCarnauba()
    {
        return carnauba;
    }

    public void setCarnauba( ItemAtividadeExtrativa carnauba )
    {
        this.carnauba = carnauba;
    }

    public ItemAtividadeExtrativa getCastanha()
    {
        return castanha;
    }

    public void setCastanha( ItemAtividadeExtrativa castanha )
    {
        this.castanha = castanha;
    }

    public ItemAtividadeExtrativa getGuarana()
    {
        return guarana;
    }

    public void setGuarana( ItemAtividadeExtrativa guarana )
    {
        this.guarana = guarana;
    }

    public ItemAtividadeExtrativa getMadeira()
    {
        return madeira;
    }

    public void setMadeira( ItemAtividadeExtrativa madeira )
    {
        this.madeira = madeira;
    }

    public ItemAtividadeExtrativa getProduto()
    {
        return produto;
    }

    public void setProduto( ItemAtividadeExtrativa produto )
    {
        this.produto = produto;
    }

    public ItemAtividadeExtrativa getOutros()
    {
        return outros;
    }

    public void setOutros( ItemAtividadeExtrativa outros )
    {
        this.outros = outros;
    }

    public AreaHectares getAreaExploracaoExtrativa()
    {
        return areaExploracaoExtrativa;
    }

    public void setAreaExploracaoExtrativa( AreaHectares areaExploracaoExtrativa )
    {
        this.areaExploracaoExtrativa = areaExploracaoExtrativa;
    }

    public Data getDataAprovacaoIbama()
    {
        return dataAprovacaoIbama;
    }

    public void setDataAprovacaoIbama( Data dataAprovacaoIbama )
    {
        this.dataAprovacaoIbama = dataAprovacaoIbama;
    }

    /**
     * Returns a new value: the sum of the nine declared areas minus the current accepted total.
     * With 10 ha of acácia-negra and 8 ha of madeira declared, and 5 ha and 8 ha accepted, it
     * gives 18 - 13 = 5 ha. It relies on areaExploracaoExtrativa already being current and changes
     * none of the fields.
     */
    public AreaHectares totalAreaNaoAceita()
    {
        AreaHectares auxTotalNaoAceita = new AreaHectares();

        // Starting from a cleared value means the appends build the result from scratch.
        auxTotalNaoAceita.clear();
        auxTotalNaoAceita.append( '+', getAcaciaNegra().getArea() );
        auxTotalNaoAceita.append( '+', getBabacu().getArea() );
        auxTotalNaoAceita.append( '+', getBorracha().getArea() );
        auxTotalNaoAceita.append( '+', getCarnauba().getArea() );
        auxTotalNaoAceita.append( '+', getCastanha().getArea() );
        auxTotalNaoAceita.append( '+', getGuarana().getArea() );
        auxTotalNaoAceita.append( '+', getMadeira().getArea() );
        auxTotalNaoAceita.append( '+', getOutros().getArea() );
        auxTotalNaoAceita.append( '+', getProduto().getArea() );
        auxTotalNaoAceita.append( '-', getAreaExploracaoExtrativa() );

        return auxTotalNaoAceita;
    }

    /**
     * Adds each row's declared area and quantity plus the approval date to the inherited
     * pending-fields list; the calculated, accepted and total fields are not listed. Rows go in
     * label order, except that row 09 comes before row 08.
     */
    @Override
    protected List recuperarListaCamposPendencia()
    {

        List retorno = super.recuperarListaCamposPendencia();

        retorno.add( getAcaciaNegra().getArea() );
        retorno.add( getAcaciaNegra().getQtdProduzida() );
        retorno.add( getBabacu().getArea() );
        retorno.add( getBabacu().getQtdProduzida() );
        retorno.add( getBorracha().getArea() );
        retorno.add( getBorracha().getQtdProduzida() );
        retorno.add( getCarnauba().getArea() );
        retorno.add( getCarnauba().getQtdProduzida() );
        retorno.add( getCastanha().getArea() );
        retorno.add( getCastanha().getQtdProduzida() );
        retorno.add( getGuarana().getArea() );
        retorno.add( getGuarana().getQtdProduzida() );
        retorno.add( getMadeira().getArea() );
        retorno.add( getMadeira().getQtdProduzida() );
        retorno.add( getOutros().getArea() );
        retorno.add( getOutros().getQtdProduzida() );
        retorno.add( getProduto().getArea() );
        retorno.add( getProduto().getQtdProduzida() );
        retorno.add( getDataAprovacaoIbama() );

        return retorno;
    }

    /**
     * Names the GUI panel class that displays this form.
     */
    public String getClasseFicha()
    {
        return PainelAtividadeExtrativa.class.getName();
    }

    /**
     * No tab name or dashboard title is supplied; both getters return null.
     */
    public String getNomeAba()
    {
        return null;
    }

    public String getTituloFichaDashboard()
    {
        return null;
    }
}
