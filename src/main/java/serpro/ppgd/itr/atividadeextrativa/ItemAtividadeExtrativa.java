/*
 * One row of the extractive-activity form, with declared area, extracted quantity, unit, minimum
 * yield, calculated area and accepted area. Observers chain the derived values. A change in
 * quantity or yield recomputes the calculated area as quantity divided by yield, and then the
 * accepted area. A change in declared area recomputes only the accepted area. A validator shared
 * by two fields flags a quantity above zero that has no declared area.
 */
package serpro.ppgd.itr.atividadeextrativa;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ObjetoNegocioITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;


public class ItemAtividadeExtrativa extends ObjetoNegocioITR
{

    private String nomeProduto = "";

    private AreaHectares area = new AreaHectares( this, "Área (ha)" );

    private Valor qtdProduzida = new Valor( this, "Quantidade Extraída" );

    private Alfa und = new Alfa( this, "Unid. Prod.", 3 );

    private Valor rendMinimo = new Valor( this, "Rend. Mín." );

    private AreaHectares areaCalculada = new AreaHectares( this, "Área Calculada (ha)" );

    private AreaHectares areaAceita = new AreaHectares( this, "Área Aceita (ha)" );

    public ItemAtividadeExtrativa()
    {
        iniciaValidadoresObservadores();
        this.setFicha( "Atividade Extrativa" );
    }

    /**
     * Runs the no-argument constructor first so the observers and the validator exist, then
     * prefixes each field name with the product label: '01. Acácia-negra' and 'Área (ha)' give
     * '01. Acácia-negra-Área (ha)'.
     */
    public ItemAtividadeExtrativa( final String nomeProduto )
    {
        this();
        setNomeProduto( nomeProduto );
        getArea().setNomeCampo( nomeProduto + "-" + getArea().getNomeCampo() );
        getArea().setNomeCampoCurto( nomeProduto );
        getQtdProduzida().setNomeCampo( nomeProduto + "-" + getQtdProduzida().getNomeCampo() );
        getUnd().setNomeCampo( nomeProduto + "-" + getUnd().getNomeCampo() );
        getRendMinimo().setNomeCampo( nomeProduto + "-" + getRendMinimo().getNomeCampo() );
        getAreaCalculada().setNomeCampo( nomeProduto + "-" + getAreaCalculada().getNomeCampo() );
        getAreaAceita().setNomeCampo( nomeProduto + "-" + getAreaAceita().getNomeCampo() );
    }

    protected void iniciaValidadoresObservadores()
    {
        // Registered on both quantity and yield, so editing either one recomputes the calculated
        // area and then the accepted area.
        Observador obsCalculaArea1 = new Observador()
        {
            public void notifica( Object origem, String campo, Object valorAnterior, Object valorNovo )
            {
                // The calculated area is cleared, then the new value is built in a separate object
                // and set once, already formatted.
                getAreaCalculada().clear();

                // Starts at 0,00 with two decimals, adds the quantity, then divides by the yield:
                // 15 at 3,00 gives 5,00.
                AreaHectares auxAreaCalculada = new AreaHectares( "0,00" );
                auxAreaCalculada.setCasasDecimais( 2 );
                auxAreaCalculada.append( '+', getQtdProduzida() );

                auxAreaCalculada.append( '/', getRendMinimo() );

                auxAreaCalculada.arredonda( 1, 5 );
                getAreaCalculada().setConteudo( auxAreaCalculada.getConteudoFormatado() );

                // The accepted area depends on the calculated one, so it must run after the set
                // above.
                calculaAreaAceita();
            }
        };
        getQtdProduzida().addObservador( obsCalculaArea1 );
        getRendMinimo().addObservador( obsCalculaArea1 );

        // A declared-area change leaves the calculated area as it is and only re-derives the
        // accepted area.
        Observador obsCalculaArea2 = new Observador()
        {
            public void notifica( Object origem, String campo, Object valorAnterior, Object valorNovo )
            {
                calculaAreaAceita();
            }
        };
        getArea().addObservador( obsCalculaArea2 );

        // Severity 2 check attached to both area and quantity, so either field reports it. It
        // fails when the area is empty and the quantity is greater than zero, and returns null
        // otherwise.
        ValidadorDefault validadorAreaQtdProduzida = new ValidadorDefault( (byte) 2 )
        {

            public RetornoValidacao validarImplementado()
            {
                if ( getArea().isVazio() && qtdProduzida.comparacao( ">", "0" ) )
                {
                    RetornoValidacao retorno = new RetornoValidacao( getSeveridade() );
                    retorno.setMensagemValidacao( MensagemUtil.getMensagem( "700025" ) );
                    return retorno;
                }
                else
                {
                    return null;
                }
            }
        };
        getArea().addValidador( validadorAreaQtdProduzida );
        getQtdProduzida().addValidador( validadorAreaQtdProduzida );

    }

    /**
     * The accepted area is the declared area when that is below the calculated one, or when the
     * yield's intValue() is zero; otherwise it is capped at the calculated area. Example: with
     * 5,00 ha calculated, 4 ha declared gives 4 and 8 ha declared gives 5,00.
     */
    private void calculaAreaAceita()
    {
        if ( getArea().comparacao( "<", getAreaCalculada() ) )
        {
            getAreaAceita().setConteudo( getArea() );
        }
        else if ( getRendMinimo().getConteudo().intValue() == 0 )
        {
            getAreaAceita().setConteudo( getArea() );
        }
        else
        {
            getAreaAceita().setConteudo( getAreaCalculada() );
        }
    }


    public String getNomeProduto()
    {
        return nomeProduto;
    }

    public void setNomeProduto( String nomeProduto )
    {
        this.nomeProduto = nomeProduto;
    }

    public AreaHectares getArea()
    {
        return area;
    }

    public void setArea( AreaHectares area )
    {
        this.area = area;
    }

    public Valor getQtdProduzida()
    {
        return qtdProduzida;
    }

    public void setQtdProduzida( Valor qtdProduzida )
    {
        this.qtdProduzida = qtdProduzida;
    }

    public Alfa getUnd()
    {
        return und;
    }

    public void setUnd( Alfa und )
    {
        this.und = und;
    }

    public Valor getRendMinimo()
    {
        return rendMinimo;
    }

    public void setRendMinimo( Valor rendMinimo )
    {
        this.rendMinimo = rendMinimo;
    }

    public AreaHectares getAreaCalculada()
    {
        return areaCalculada;
    }

    public void setAreaCalculada( AreaHectares areaCalculada )
    {
        this.areaCalculada = areaCalculada;
    }

    public AreaHectares getAreaAceita()
    {
        return areaAceita;
    }

    public void setAreaAceita( AreaHectares areaAceita )
    {
        this.areaAceita = areaAceita;
    }

}
