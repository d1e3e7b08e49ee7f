/*
 * Models the rural property part of an ITR declaration as typed fields owned by this object, and
 * wires them together in the constructor: observers first, then validators, then the form name.
 * Choosing a UF reloads the municipality list. Choosing a municipality refreshes its plain-text
 * name and re-fires the area observers. Validators cross-check fields: the CEP against the
 * municipality's CEP ranges, the exemption motive against condominium membership, and proposed
 * area changes against the exemption. Column 3 of the selected municipality row, the location
 * indicator, sets the area thresholds in both enquadramento and pequenaGleba.
 */
package serpro.ppgd.itr.imovel;

import java.util.List;
import java.util.Vector;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.CodigoIncra;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.ObservadorEspacosDuplicados;
import serpro.ppgd.itr.ValidadorCaracteres;
import serpro.ppgd.itr.gui.imovel.PainelImovel;
import serpro.ppgd.itr.tabelas.CadastroTabelasITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCEP;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNrImovelIncra;

public class Imovel extends ObjetoNegocio implements ObjetoFicha
{
    public static final String LABEL_PESSOA_FISICA = "Pessoa Física";
    public static final String LABEL_PESSOA_JURIDICA = "Pessoa Jurídica";

    /**
     * These contributor-type option values differ from the declarant codes below: a pessoa física
     * is "1" in pessoaFisica but "2" as declarant, and a pessoa jurídica is "2" here but "4"
     * there.
     */
    public static final String PESSOA_FISICA = "1";
    public static final String PESSOA_JURIDICA = "2";

    public static final String DECLARANTE_PESSOA_FISICA = "2";
    public static final String DECLARANTE_PESSOA_JURIDICA = "4";

    /**
     * Location indicators are compared with column 3 of the selected municipality row in
     * enquadramento and pequenaGleba.
     */
    public static final String IND_LOC_DEMAIS_REGIOES = "1";
    public static final String IND_LOC_AMAZONIA_ORIENTAL = "2";
    public static final String IND_LOC_POLIGONO_DA_SECA = "3";
    public static final String IND_LOC_AMAZONIA_OCIDENTAL = "4";
    public static final String IND_LOC_PANTANAL = "5";

    public static final String LABEL_MOTIVO_ISENCAO = "Motivo - ";
    public static final String OPCAO_MOTIVO_ISENCAO_A = "A";
    public static final String OPCAO_MOTIVO_ISENCAO_B = "B";
    public static final String OPCAO_MOTIVO_ISENCAO_C = "C";
    public static final String OPCAO_MOTIVO_ISENCAO_D = "D";
    public static final String OPCAO_MOTIVO_ISENCAO_E = "E";

    public static final String FLAG_DECLARACAO_ENQUADRADA = "1";
    public static final String FLAG_DECLARACAO_NAO_ENQUADRADA = "2";

    /**
     * Shared with the declaration: nomeImovel is taken from it, and the retificadora validator and
     * the pendency list reach into it.
     */
    private IdentificadorDeclaracao identificadorDeclaracao;

    // Cabeçalho
    private Alfa nomeImovel;
    /**
     * Field initializers run before the constructor body, so every field below already exists when
     * observers and validators are attached there.
     */
    private CodigoIncra codigoIncra = new CodigoIncra(this, "Código do Imóvel no INCRA");
    private AreaHectares areaTotal = new AreaHectares(this, "Área Total do Imóvel - ha");

    private Codigo tipoLogradouro = new Codigo(this,"Tipo do Logradouro",CadastroTabelasITR.getTiposLogradouroImovel());

    private Alfa logradouro = new Alfa(this, "Logradouro",56);
    private Alfa distrito = new Alfa(this, "Distrito", 40);
    private CEP cep = new CEP(this, "CEP");
    private Codigo uf = new Codigo(this, "UF", CadastroTabelasITR.getUfs());
    /**
     * Starts with an empty list; the UF observer fills it with that UF's municipalities.
     */
    private Codigo municipio = new Codigo(this, "Município de Localização do Imóvel (Domicílio Tributário)", new Vector());
    /**
     * Despite its name, this is a choice between the two contributor-type codes and not a yes/no
     * flag; the constructor defaults it to pessoa física.
     */
    private Logico pessoaFisica = new Logico(this, "Tipo Contribuinte");
    private Logico isento = new Logico(this, "O imóvel está imune ou isento do ITR?");
    private Logico pertenceCondominio = new Logico(this, "O Imóvel pertence a um condomínio?");

    /**
     * Derived value: the municipality observer keeps it equal to column 1 of the selected row with
     * accents removed, and clears it when no municipality is chosen.
     */
    private Alfa nomeMunicipio = new Alfa(this, "Nome do Município");
    private Alfa motivoIsencao = new Alfa(this, "Motivo Isenção");
    private Alfa enquadrada = new Alfa(this, "Declaração enquadrada?");
    private Alfa ultimoEnquadramento = new Alfa(this, "Ultimo Enquadramento");

    private static final String NOME_FICHA = "Dados do Imóvel Rural";

    public Imovel(IdentificadorDeclaracao id)
    {
        super();
        identificadorDeclaracao = id;
        // O nome do imóvel é o mesmo campo do identificador da declaração
        this.nomeImovel = identificadorDeclaracao.getNomeImovel();

        // UF rows are filtered by column 0 and municipality rows by column 1; the UF observer also
        // reads column 0 as the key passed to getListaMunicipios.
        this.uf.setSimples(true);
        this.uf.setColunaFiltro(0);

        this.municipio.setSimples(true);
        this.municipio.setColunaFiltro(1);

        this.pessoaFisica.addOpcao(PESSOA_FISICA, LABEL_PESSOA_FISICA);
        this.pessoaFisica.addOpcao(PESSOA_JURIDICA, LABEL_PESSOA_JURIDICA);
        this.pessoaFisica.setConteudo(PESSOA_FISICA);

        this.isento.addOpcao(Logico.SIM, Logico.LABEL_SIM);
        this.isento.addOpcao(Logico.NAO, Logico.LABEL_NAO);
        this.isento.setConteudo(Logico.NAO);

        this.pertenceCondominio.addOpcao(Logico.SIM, Logico.LABEL_SIM);
        this.pertenceCondominio.addOpcao(Logico.NAO, Logico.LABEL_NAO);
        this.pertenceCondominio.setConteudo(Logico.NAO);

        this.tipoLogradouro.setSimples(true);
        this.tipoLogradouro.setColunaFiltro(0);

        // The defaults above are assigned before any observer is attached, so setting them
        // notifies none of the observers added here.
        this.adicionarObservadores();
        this.adicionarValidadores();

        this.setFicha(NOME_FICHA);
    }

    private void adicionarValidadores()
    {
        // The pattern allows letters, digits, whitespace, the listed accented letters and the
        // characters ' & . , - \ /. An empty name also matches it, so emptiness is left to the
        // ValidadorNaoNulo added next.
        getNomeImovel().addValidador(new ValidadorCaracteres((byte)3, MensagemUtil.getMensagem("110250"), "[a-zA-Z0-9çÇ\\s'&.,\\-\\\\/âÂáÁéÉíÍóÓúÚêÊôÔüÜàÀãÃõÕ]*"));

        getNomeImovel().addValidador(new ValidadorNaoNulo((byte)2, MensagemUtil.getMensagem("15")));

        getCodigoIncra().addValidador(new ValidadorNaoNulo((byte)2, MensagemUtil.getMensagem("179")));

        getCodigoIncra().addValidador(new ValidadorNrImovelIncra((byte)3, MensagemUtil.getMensagem("180")));

        // Replaces the plain non-null check with a rejection of a code whose unformatted, trimmed
        // text equals the all-zero string below; any other value returns null here.
        getCodigoIncra().addValidador(new ValidadorNaoNulo((byte)3, MensagemUtil.getMensagem("180"))
        {
            public RetornoValidacao validarImplementado()
            {
                if (this.getInformacao().naoFormatado().trim().equalsIgnoreCase("0000000000000"))
                {
                    return new RetornoValidacao(this.getMensagemValidacao(), this.getSeveridade());
                }
                return null;
            }
        });

        getTipoLogradouro().addValidador(new ValidadorNaoNulo((byte)3, MensagemUtil.getMensagem("66")));

        getLogradouro().addValidador(new ValidadorNaoNulo((byte)3, MensagemUtil.getMensagem("65")));

        // Street and district accept a different set from the name: they add ; ( ) and leave out &
        // and the backslash.
        getLogradouro().addValidador(new ValidadorCaracteres((byte)3, MensagemUtil.getMensagem("110250"), "[a-zA-Z0-9çÇ\\s'/;(),.\\-âÂáÁéÉíÍóÓúÚêÊôÔüÜàÀãÃõÕ]*"));

        getDistrito().addValidador(new ValidadorCaracteres((byte)3, MensagemUtil.getMensagem("110250"), "[a-zA-Z0-9çÇ\\s'/;(),.\\-âÂáÁéÉíÍóÓúÚêÊôÔüÜàÀãÃõÕ]*"));

        getCep().addValidador(new ValidadorNaoNulo((byte)3, MensagemUtil.getMensagem("75")));

        // Keeps the base CEP check, but when it fails the message is swapped for message 77.
        getCep().addValidador(new ValidadorCEP((byte)3)
        {
            public RetornoValidacao validarImplementado()
            {
                RetornoValidacao retorno = super.validarImplementado();

                if (retorno != null)
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("77"));

                return retorno;
            }
        });

        // O CEP deve estar em uma das faixas de CEP do município escolhido
        ValidadorNaoNulo validadorCepMunicipio = new ValidadorNaoNulo((byte)2)
        {
            // Column 4 of the municipality row holds concatenated 8-digit start/end CEP pairs: 16
            // characters give one range, 32 give two and 48 give three. Pairs that are absent stay
            // 0..0, and they cannot match because a CEP of 0 is rejected earlier. Example: with a
            // 32-character value, a CEP lying between characters 16-23 and 24-31 passes through
            // the second range.
            public RetornoValidacao validarImplementado()
            {
                RetornoValidacao retorno = new RetornoValidacao(this.getSeveridade());

                // When either field is empty the check is skipped, and those cases are left to
                // each field's own non-null validator.
                if (getMunicipio().isVazio() || getCep().isVazio())
                    return null;

                int cepIni2 = 0;
                int cepFim2 = 0;
                int cepIni3 = 0;
                int cepFim3 = 0;

                // Requires column 4 to hold at least 16 digits for the first range.
                int cepIni1 = Integer.parseInt(municipio.getConteudoAtual(4).substring(0,8));
                int cepFim1 = Integer.parseInt(municipio.getConteudoAtual(4).substring(8,16));

                if(municipio.getConteudoAtual(4).length() >= 32)
                {
                    cepIni2 = Integer.parseInt(municipio.getConteudoAtual(4).substring(16,24));
                    cepFim2 = Integer.parseInt(municipio.getConteudoAtual(4).substring(24,32));

                    if(municipio.getConteudoAtual(4).length() >= 48)
                    {
                        cepIni3 = Integer.parseInt(municipio.getConteudoAtual(4).substring(32,40));
                        cepFim3 = Integer.parseInt(municipio.getConteudoAtual(4).substring(40,48));
                    }
                }

                int cepDigitado = 0;

                try
                {
                    // A CEP that does not parse leaves cepDigitado at 0, so it ends in message 76,
                    // the same result as an out-of-range CEP.
                    cepDigitado = Integer.parseInt(getCep().naoFormatado().trim());
                }
                catch(NumberFormatException e)
                {
                }

                if(cepDigitado == 0)
                {
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("76"));
                    return retorno;
                }

                if((cepDigitado >= cepIni1) && (cepDigitado <= cepFim1))
                    return null;
                else if((cepDigitado >= cepIni2) && (cepDigitado <= cepFim2))
                    return null;
                else if((cepDigitado >= cepIni3) && (cepDigitado <= cepFim3))
                    return null;
                else
                {
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("76"));
                    return retorno;
                }
            }
        };
        getCep().addValidador(validadorCepMunicipio);

        getUf().addValidador(new ValidadorNaoNulo((byte)3, MensagemUtil.getMensagem("80")));

        getMunicipio().addValidador(new ValidadorNaoNulo((byte)3, "Município ausente."));

        getMunicipio().addValidador(new ValidadorMudancaMunicipioIsencao("", this));

        // Checks a proposed area against the current exemption through pequenaGleba; the rule is
        // in ValidadorMudancaAreaIsencao.
        getAreaTotal().addValidador(new ValidadorMudancaAreaIsencao("", this));


        // Two instances of the same validator are registered, one for each option value of the
        // condominium choice.
        ValidadorMudancaCondominioIsencao validadorCondominioIsencaoSim = new ValidadorMudancaCondominioIsencao("",this);
        validadorCondominioIsencaoSim.setValorOpcaoDoLogico(Logico.SIM);
        getPertenceCondominio().addValidador(validadorCondominioIsencaoSim);

        ValidadorMudancaCondominioIsencao validadorCondominioIsencaoNao = new ValidadorMudancaCondominioIsencao("",this);
        validadorCondominioIsencaoNao.setValorOpcaoDoLogico(Logico.NAO);
        getPertenceCondominio().addValidador(validadorCondominioIsencaoNao);

        // Motivo de isenção incompatível com a participação em condomínio
        getPertenceCondominio().addValidador(new ValidadorDefault((byte)3)
        {
            // Applies only when isento is SIM. Inside a condominium, motives A and B fail with
            // 110380 and 110390; outside one, motive C fails with 110400. The message is also
            // stored on the validator. Example: isento SIM, condominium NAO and motive A returns
            // null.
            public RetornoValidacao validarImplementado()
            {
                if ( getIsento().formatado().equals(Logico.SIM) )
                {
                    if ( getPertenceCondominio().formatado().equals(Logico.SIM) )
                    {
                        if ( getMotivoIsencao().formatado().equals(OPCAO_MOTIVO_ISENCAO_A) )
                        {
                            String msg = MensagemUtil.getMensagem("110380");
                            setMensagemValidacao(msg);
                            return new RetornoValidacao(msg);
                        }
                        else if ( getMotivoIsencao().formatado().equals(OPCAO_MOTIVO_ISENCAO_B) )
                        {
                            String msg = MensagemUtil.getMensagem("110390");
                            setMensagemValidacao(msg);
                            return new RetornoValidacao(msg);
                        }
                    }
                    else if ( getPertenceCondominio().formatado().equals(Logico.NAO) )
                    {
                        if ( getMotivoIsencao().formatado().equals(OPCAO_MOTIVO_ISENCAO_C) )
                        {
                            String msg = MensagemUtil.getMensagem("110400");
                            setMensagemValidacao(msg);
                            return new RetornoValidacao(msg);
                        }
                    }
                }

                return null;
            }
        });

        ValidadorNaoNulo validadorMotivoIsencaoVazio = new ValidadorNaoNulo((byte)3)
        {
            public RetornoValidacao validarImplementado()
            {
                RetornoValidacao retorno = new RetornoValidacao(this.getSeveridade());

                // Requires a motive only when isento is SIM; with NAO, an empty motive passes.
                if (isento.formatado().equals(Logico.SIM) && motivoIsencao.isVazio())
                {
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("215"));
                    return retorno;
                }

                return null;

            }

        };

        getMotivoIsencao().addValidador(validadorMotivoIsencaoVazio);

        ValidadorNaoNulo validadorRetificadora = new ValidadorNaoNulo((byte)3, MensagemUtil.getMensagem("185"));
        // Attached from here to the identifier's retificadora field, so it is registered each time
        // an Imovel is built around that identifier.
        this.identificadorDeclaracao.getRetificadora().addValidador(validadorRetificadora);

       
        ValidadorNaoNulo validadorAreaZerada = new ValidadorNaoNulo((byte)3);
		validadorAreaZerada.setMensagemValidacao(MensagemUtil
				.getMensagem("20"));
		getAreaTotal().addValidador(validadorAreaZerada);
    }

    private void adicionarObservadores()
    {
        municipio.addObservador(new Observador()
        {
            public void notifica(Object alvo, String propriedade, Object valorAnterior, Object valorNovo)
            {
                // Re-fires the area observers, because the municipality row sets the thresholds
                // used by enquadramento and pequenaGleba.
                getAreaTotal().disparaObservadores();

                if (!municipio.isVazio())
                {
                    nomeMunicipio.setConteudo(UtilitariosString.removeAcentos(municipio.getConteudoAtual(1)));
                }
                else
                {
                    nomeMunicipio.clear();
                }
            }
        });

        uf.addObservador(new Observador()
        {
            public void notifica(Object alvo, String propriedade, Object valorAnterior, Object valorNovo)
            {
                String conteudoUf = uf.getConteudoAtual(0);
                if (conteudoUf != null && conteudoUf.trim().length() > 0)
                {
                    // The municipality is cleared before the list is swapped, so a municipality
                    // from the previous UF cannot stay selected; a blank UF leaves both unchanged.
                    municipio.clear();
                    municipio.setColecaoElementoTabela(CadastroTabelasITR.getListaMunicipios(conteudoUf.trim()));
                }
            }
        });

        // Adds the duplicated-space observer to the two free-text address fields.
        logradouro.addObservador(new ObservadorEspacosDuplicados());
        distrito.addObservador(new ObservadorEspacosDuplicados());
    }

    protected List recuperarListaCamposPendencia()
    {
        // Extends the inherited list with the identifier's retificadora and previous-receipt
        // fields plus this record's fields; pessoaFisica, isento, nomeMunicipio, enquadrada and
        // ultimoEnquadramento are not added.
        List retorno = super.recuperarListaCamposPendencia();
        retorno.add(identificadorDeclaracao.getRetificadora());
        retorno.add(identificadorDeclaracao.getNumeroReciboDeclaracaoAnterior());
        retorno.add(nomeImovel);
        retorno.add(areaTotal);
        retorno.add(codigoIncra);
        retorno.add(tipoLogradouro);
        retorno.add(logradouro);
        retorno.add(distrito);
        retorno.add(uf);
        retorno.add(municipio);
        retorno.add(cep);
        retorno.add(motivoIsencao);
        retorno.add(pertenceCondominio);



        return retorno;
    }

    public IdentificadorDeclaracao getIdentificadorDeclaracao()
    {
        return identificadorDeclaracao;
    }

    public void setIdentificadorDeclaracao(IdentificadorDeclaracao identificadorDeclaracao)
    {
        this.identificadorDeclaracao = identificadorDeclaracao;
    }

    public Alfa getNomeImovel()
    {
        return nomeImovel;
    }

    public void setNomeImovel(Alfa nomeImovel)
    {
        this.nomeImovel = nomeImovel;
    }

    public CodigoIncra getCodigoIncra()
    {
        return codigoIncra;
    }

    public void setCodigoIncra(CodigoIncra codigoIncra)
    {
        this.codigoIncra = codigoIncra;
    }

    public AreaHectares getAreaTotal()
    {
        return areaTotal;
    }

    public void setAreaTotal(AreaHectares areaTotal)
    {
        this.areaTotal = areaTotal;
    }

    public Codigo getTipoLogradouro()
    {
        return tipoLogradouro;
    }

    public void setTipoLogradouro(Codigo tipoLogradouro)
    {
        this.tipoLogradouro = tipoLogradouro;
    }

    public Alfa getDistrito()
    {
        return distrito;
    }

    public void setDistrito(Alfa distrito)
    {
        this.distrito = distrito;
    }

    public CEP getCep()
    {
        return cep;
    }

    public void setCep(CEP cep)
    {
        this.cep = cep;
    }

    public Codigo getUf()
    {
        return uf;
    }

    public void setUf(Codigo uf)
    {
        this.uf = uf;
    }

    public Codigo getMunicipio()
    {
        return municipio;
    }

    public void setMunicipio(Codigo municipio)
    {
        this.municipio = municipio;
    }

    public Alfa getNomeMunicipio()
    {
        return nomeMunicipio;
    }

    public void setNomeMunicipio(Alfa nomeMunicipio)
    {
        this.nomeMunicipio = nomeMunicipio;
    }

    public Logico getPessoaFisica()
    {
        return pessoaFisica;
    }

    public void setPessoaFisica(Logico pessoaFisica)
    {
        this.pessoaFisica = pessoaFisica;
    }

    public Logico getIsento()
    {
        return isento;
    }

    public void setIsento(Logico isento)
    {
        this.isento = isento;
    }

    public Alfa getMotivoIsencao()
    {
        return motivoIsencao;
    }

    public void setMotivoIsencao(Alfa motivoIsencao)
    {
        this.motivoIsencao = motivoIsencao;
    }

    public Logico getPertenceCondominio() {
        return pertenceCondominio;
    }

    public void setPertenceCondominio(Logico pertenceCondominio) {
        this.pertenceCondominio = pertenceCondominio;
    }

    public Alfa getLogradouro()
    {
        return logradouro;
    }

    public void setLogradouro(Alfa logradouro)
    {
        this.logradouro = logradouro;
    }

    public Alfa getEnquadrada()
    {
        return enquadrada;
    }

    public void setEnquadrada(Alfa enquadrada)
    {
        this.enquadrada = enquadrada;
    }

    public Alfa getUltimoEnquadramento()
    {
        return ultimoEnquadramento;
    }

    public void setUltimoEnquadramento(Alfa ultimoEnquadramento)
    {
        this.ultimoEnquadramento = ultimoEnquadramento;
    }

    /**
     * Verifica se o imóvel é enquadrado ou não em relação ao seu município e
     * área.
     *
     * @return true caso enquadre, false caso não.
     */
    public boolean enquadramento()
    {
        // Uses the selected municipality row and the current total area.
        return enquadramento(getAreaTotal(), getMunicipio().getElementoTabela());
    }

    /**
     * Thresholds by the column 3 indicator: 4 or 5 need at least 1000 ha, 2 or 3 at least 500 and
     * 1 at least 200, with limits written with comma decimals. A null row or any other indicator
     * gives false. Example: 600 ha with indicator 2 is enquadrado, while with indicator 4 it is
     * not.
     */
    public boolean enquadramento(AreaHectares area, ElementoTabela opcaoMunicipio)
    {
        if (opcaoMunicipio == null)
            return false;

        if ( (opcaoMunicipio.getConteudo(3).toString().equals(IND_LOC_AMAZONIA_OCIDENTAL))
                || (opcaoMunicipio.getConteudo(3).toString().equals(IND_LOC_PANTANAL)))
            return area.comparacao(">=", "1000,0");
        else if ( (opcaoMunicipio.getConteudo(3).toString().equals(IND_LOC_AMAZONIA_ORIENTAL))
                || (opcaoMunicipio.getConteudo(3).toString().equals(IND_LOC_POLIGONO_DA_SECA)))
            return area.comparacao(">=", "500,0");
        else if (opcaoMunicipio.getConteudo(3).toString().equals(IND_LOC_DEMAIS_REGIOES))
            return area.comparacao(">=", "200,0");
        else if (getMunicipio().isVazio())
            return false;
        else
            return false;
    }

    /**
     * Verifica se o imóvel é uma pequena gleba em relação ao seu município.
     *
     * @return true caso seja pequena gleba, false caso não.
     */
    public boolean pequenaGleba()
    {
        return pequenaGleba(getMunicipio().getElementoTabela(), getAreaTotal());
    }

    /**
     * Upper limits by indicator: 100 ha for 4 or 5, 50 for 2 or 3 and 30 for 1. Bounds are
     * inclusive, so exactly 30 ha with indicator 1 is a pequena gleba. A null row or any other
     * indicator gives false.
     */
    public boolean pequenaGleba(ElementoTabela opcaoMunicipio, AreaHectares areaTotal)
    {
        if (opcaoMunicipio != null)
        {
            if (opcaoMunicipio.getConteudo(3).equals(IND_LOC_AMAZONIA_OCIDENTAL)
                    || opcaoMunicipio.getConteudo(3).equals(IND_LOC_PANTANAL))
                return areaTotal.comparacao("<=", "100,0");
            else if (opcaoMunicipio.getConteudo(3).equals(IND_LOC_AMAZONIA_ORIENTAL)
                    || opcaoMunicipio.getConteudo(3).equals(IND_LOC_POLIGONO_DA_SECA))
                return areaTotal.comparacao("<=", "50,0");
            else if (opcaoMunicipio.getConteudo(3).equals(IND_LOC_DEMAIS_REGIOES))
                return areaTotal.comparacao("<=", "30,0");
        }

        return false;
    }

    public String getClasseFicha()
    {
        // Names the panel class that displays this form.
        return PainelImovel.class.getName();
    }

    public String getNomeAba()
    {
        // This form supplies neither a tab name nor a dashboard title.
        return null;
    }

    public String getTituloFichaDashboard() {
        return null;
    }

}
