/*
 * Models one ITR declaration as a business object that owns the property, taxpayer, co-owner,
 * acquisition, land-use, unused-area, livestock, extractive-activity and tax-calculation sections,
 * and wires them together. The constructor builds the sections, then attaches field validators and
 * change observers, so later edits propagate. The area total feeds the land-use distribution, use
 * grade and taxable area drive the rate and the taxable bare-land value, and changes to exemption,
 * amendment, condominium or NI fields refresh the filing-obligation panel. The calculaVEL methods
 * blank selected inputs, reread the tax due, restore the inputs and return the difference, while
 * calculaVTN rebuilds a bare-land value from municipality table rates and nested validators check
 * that distributed areas fit the usable area.
 */
package serpro.ppgd.itr.declaracao;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.aquisicaoalienacao.AquisicaoAlienacao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.areanaoutilizada.AreaNaoUtilizada;
import serpro.ppgd.itr.atividadeextrativa.AtividadeExtrativa;
import serpro.ppgd.itr.atividadepecuaria.AtividadePecuaria;
import serpro.ppgd.itr.calculoimposto.CalculoImposto;
import serpro.ppgd.itr.contribuinte.Contribuinte;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.demaiscondominos.DemaisCondominos;
import serpro.ppgd.itr.demaiscondominos.ValidadorMudancaPertenceCondominio;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelAuxiliarObrigatoriedade;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.itr.imovel.ValidadorMudancaEnquadramentoAreaTotal;
import serpro.ppgd.itr.imovel.ValidadorMudancaEnquadramentoMunicipio;
import serpro.ppgd.itr.imovel.ValidadorMudancaEnquadramentoUFMunicipio;
import serpro.ppgd.itr.imovel.ValidadorMudancaIsento;
import serpro.ppgd.itr.imovel.ValidadorMudancaPfPj;
import serpro.ppgd.itr.tabelas.CadastroTabelasITR;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaUtilizada;
import serpro.ppgd.itr.utilizacaoimovel.UtilizacaoImovel;
import serpro.ppgd.itr.utilizacaoimovel.ValidadorAnulaAreaCalamidade;
import serpro.ppgd.itr.utilizacaoimovel.ValidadorAreaAproveitavelInconsistente;
import serpro.ppgd.itr.utilizacaoimovel.ValidadorCAR;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.DataHora;
import serpro.ppgd.negocio.DeclaracaoComIdentificador;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.IdentificadorDeclaracaoXML;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNrRecibo;

/**
 * Each instance is built around one IdentificadorDeclaracao, passed by reference to Imovel,
 * Contribuinte and AquisicaoAlienacao, so all of them read the same NIRF, amendment flag and
 * previous-receipt fields.
 */
public class DeclaracaoITR extends ObjetoNegocio implements DeclaracaoComIdentificador{

    /**
     * Transient, so Java serialization of this object skips it. The same instance is handed to
     * three sections in the constructor and is read by the NI, amendment and previous-receipt
     * validators.
     */
    protected transient IdentificadorDeclaracao identificadorDeclaracao;
    /**
     * Imovel, contribuinte, aquisicaoAlienacao and calculoImposto stay null here and are built in
     * the constructor because they need the identifier or the Imovel. The other sections are
     * created at field initialization, which runs before the constructor body, so they already
     * exist when validators and observers are attached.
     */
    protected Imovel imovel;
    protected Contribuinte contribuinte;
    /**
     * Created with this declaration as its owner, unlike the other sections initialized here.
     */
    protected DemaisCondominos demaisCondominos = new DemaisCondominos(this);
    protected AquisicaoAlienacao aquisicaoAlienacao;
    protected UtilizacaoImovel utilizacaoImovel = new UtilizacaoImovel();
    protected AreaNaoUtilizada areaNaoUtilizada = new AreaNaoUtilizada();
    protected CalculoImposto calculoImposto;
    protected AtividadePecuaria atividadePecuaria = new AtividadePecuaria();
    protected AtividadeExtrativa atividadeExtrativa = new AtividadeExtrativa();
    protected Alfa codigoBarrasDarf = new Alfa(this, "Código de Barras");
    protected Alfa exercicioDeclaracao = new Alfa("Exercicio");
    public static final String LABEL_NOME_PESSOA_FISICA = "Nome da Pessoa Física";
    public static final String LABEL_NOME_PESSOA_JURIDICA = "Nome Empresarial";
    public static final String LABEL_CPF = "CPF";
    public static final String LABEL_CNPJ = "CNPJ";
    /**
     * Owned by this object under the property name dataHoraSalvamento; this class only exposes it
     * through getDataHoraSalvamento and never writes it.
     */
    private DataHora dataHoraSalvamento = new DataHora(this, "dataHoraSalvamento");
    /**
     * A separate IdentificadorDeclaracao, independent of the one passed to the constructor; this
     * class only hands it out and never synchronizes it with identificadorDeclaracao.
     */
    private IdentificadorDeclaracao copiaIdentificador = new IdentificadorDeclaracao();
    /**
     * Método construtor
     */
    public DeclaracaoITR(IdentificadorDeclaracao id) {
        // Registers before anything else. ValidadorAreaAproveitavel,
        // ValidadorAreaAproveitavelInferior and ValidadorAreaUtilizadaZero read the exemption flag
        // through ITRFacade.getDeclaracaoEmMemoria() rather than through this instance, so
        // building another declaration later makes those validators consult the newer
        // declaration's property.
        ITRFacade.setDeclaracaoEmMemoria(this);
        identificadorDeclaracao = id;
        // Order matters: Imovel must exist before CalculoImposto and AquisicaoAlienacao, which
        // receive it, and the three identifier-based sections share the one identifier instance.
        imovel = new Imovel(identificadorDeclaracao);
        contribuinte = new Contribuinte(identificadorDeclaracao);
        calculoImposto = new CalculoImposto(imovel);
        aquisicaoAlienacao = new AquisicaoAlienacao(identificadorDeclaracao, imovel);
        // Validators come before observers, and both need every section assigned, because
        // registration goes through the getters. adicionaObservadoresNegocio also fires the
        // amendment-flag observers once to give the previous-receipt field its initial state.
        adicionaValidadores();
        adicionaObservadoresNegocio();
    }

    /**
     * Returns the independent copy held in copiaIdentificador, not the identifier this declaration
     * was built with; edits to one are not mirrored in the other by this class.
     */
    public IdentificadorDeclaracao getCopiaIdentificador() {
        return copiaIdentificador;
    }

    /**
     * Measures how much the tax due depends on the occupied area. It saves the occupied area, tax
     * due and quota count as text, blanks the occupied area, reads the tax due again and returns
     * new minus original. The difference is non-zero only if clearing the field changes the tax
     * due before it is reread. Example: 1.000,00 before and 1.250,00 after gives 250,00. The
     * validator on getParamVEL18() in this class calls it.
     */
    public Valor calculaVEL17() {
        String origAreaOcupada = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada().asString();
        String origImpostoDevido = getCalculoImposto().getImpostoDevido().asString();
        String origQtdQuotas = getCalculoImposto().getQtdCotas().asString();

        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada().clear();

        // The tax due is copied as text into a fresh Valor, so the subtraction works on a snapshot
        // rather than on the live field.
        Valor novoImposto = new Valor(getCalculoImposto().getImpostoDevido().asString());
        Valor VEL = novoImposto.operacao('-',origImpostoDevido);

        // Puts back the occupied area and the quota count from their saved text; this method does
        // not write the tax due field itself back.
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada().setConteudo(origAreaOcupada);
        getCalculoImposto().getQtdCotas().setConteudo(origQtdQuotas);

        return VEL;
    }

    /**
     * Verifica se a declaração do sistema é obrigada a ser declarada.  A declaração fica dispensada se:
     *  Não é retificadora
     *  Imovel está isento com motivo de isenção de A a E
     *  Condomínio e área total não têm erro impeditivo
     *  Se possui Condomínio, tem no máximo 11 condôminos, todos com NI válido.
     * @return true se a declaração é obrigatória
     */
    public Boolean obrigadoDeclarar() {

            // Dispensation is built as a single flag that starts true only for a non-amending
            // declaration and is ANDed with each later condition, so the first false condition
            // decides the result.
            boolean dispensado = getIdentificadorDeclaracao().getRetificadora().asString().equals(Logico.NAO);
            dispensado = dispensado && getImovel().getIsento().asString().equals(Logico.SIM);
            // The leading space keeps real letters off index 0, and a blank or empty reason finds
            // index 0, so only A to E pass the > 0 test. Example: "C" gives 3 and passes, "F"
            // gives -1 and fails.
            dispensado = dispensado && (" ABCDE".indexOf(getImovel().getMotivoIsencao().asString()) > 0);
            // Validation results of severity 2 or below count as acceptable; a more severe pending
            // result on the condominium flag or the area total keeps the declaration obligatory.
            dispensado = dispensado && getImovel().getPertenceCondominio().validar().getPrimeiroRetornoValidacaoMaisSevero().getSeveridade() <= 2;
            dispensado = dispensado && getImovel().getAreaTotal().validar().getPrimeiroRetornoValidacaoMaisSevero().getSeveridade() <= 2;

            if(dispensado){
                // The co-owner checks run only for a condominium: the declared co-owner total must
                // validate and be at most 11, and every listed co-owner's NI must validate.
                if(getImovel().getPertenceCondominio().asString().equals(Logico.SIM)){
                   boolean totalCondominosValido = getDemaisCondominos().getTotalCondominos().validar().getPrimeiroRetornoValidacaoMaisSevero().getSeveridade() <= 2;
                   long totalCondominos = getDemaisCondominos().getTotalCondominos().getConteudo();
                   dispensado = dispensado && totalCondominosValido && totalCondominos <= 11;

                   Iterator itCondomino = getDemaisCondominos().recuperarLista().iterator();

                   // The update clause runs after each body pass, folding the just-computed
                   // condominoValido into dispensado; the loop stops at the first co-owner whose
                   // NI fails, and an empty list leaves dispensado unchanged.
                   for(boolean condominoValido; itCondomino.hasNext() && dispensado;dispensado = dispensado && condominoValido){
                       Condomino condomino = (Condomino)itCondomino.next();
                       condominoValido = condomino.getNi().validar().getPrimeiroRetornoValidacaoMaisSevero().getSeveridade() <= 2;
                   }
                }
            }

            // Returns the negation, so true means the declaration must be filed; the dispensation
            // rules above describe the false case.
            return !dispensado;
        }



    /**
     * Same snapshot-and-difference pattern as calculaVEL17, applied to the seven areas from
     * getAreaPreservacaoPermanente through getAreaAlagada of the property distribution. The
     * validator on getParamVEL19() compares its result with 30000,00.
     */
    public Valor calculaVEL18() {
        String origAreaPreservacaoPermanente = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente().asString();
        String origAreaReservaLegal = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal().asString();
        String origAreaReservaParticular = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular().asString();
        String origAreaInteresseEcologico = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico().asString();
        String origAreaServidaoFlorestal = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal().asString();
        String origAreaFlorestasNativas = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaFlorestasNativas().asString();
        String origAreaAlagada = getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada().asString();
        String origImpostoDevido = getCalculoImposto().getImpostoDevido().asString();
        String origQtdQuotas = getCalculoImposto().getQtdCotas().asString();

        // All seven areas are blanked together, so the reread tax due reflects their combined
        // removal rather than each one separately.
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente().clear();
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal().clear();
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular().clear();
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico().clear();
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal().clear();
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaFlorestasNativas().clear();
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada().clear();

        Valor novoImposto = new Valor(getCalculoImposto().getImpostoDevido().asString());
        Valor VEL = novoImposto.operacao('-',origImpostoDevido);

        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente().setConteudo(origAreaPreservacaoPermanente);
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal().setConteudo(origAreaReservaLegal);
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular().setConteudo(origAreaReservaParticular);
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico().setConteudo(origAreaInteresseEcologico);
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal().setConteudo(origAreaServidaoFlorestal);
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaFlorestasNativas().setConteudo(origAreaFlorestasNativas);
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada().setConteudo(origAreaAlagada);
        getCalculoImposto().getQtdCotas().setConteudo(origQtdQuotas);

        return VEL;
    }

    /**
     * Measures the tax effect of replacing the declared total property value with the system
     * bare-land value from calculaVTN. Improvement and crop values are blanked, valorTotalImovel
     * is set to the system value, the tax due is reread, and new minus original is returned after
     * restoring the three inputs and the quota count. The getParamVEL20() validator flags it above
     * 5000,00.
     */
    public Valor calculaVEL20() {
        Valor vtnSistema = new Valor();
        // calculaVTN reads the municipality's table element without a null check, so it is called
        // only when a municipality is filled; otherwise vtnSistema stays an empty Valor and the
        // total property value is set to it.
        if (!getImovel().getMunicipio().isVazio()) {
            vtnSistema.setConteudo(calculaVTN());
        }
        String origImpostoDevido = getCalculoImposto().getImpostoDevido().asString();
        String origValorTotalImovel = getCalculoImposto().getValorTotalImovel().asString();
        String origValorBenfeitorias = getCalculoImposto().getValorBenfeitorias().asString();
        String origValorCulturas = getCalculoImposto().getValorCulturas().asString();
        String origQtdQuotas = getCalculoImposto().getQtdCotas().asString();

        getCalculoImposto().getValorBenfeitorias().clear();
        getCalculoImposto().getValorCulturas().clear();
        getCalculoImposto().getValorTotalImovel().setConteudo(vtnSistema);

        // Example: original tax due 800,00 and 500,00 after the swap gives -300,00, which can
        // never pass the > 5000,00 test in the getParamVEL20() validator.
        Valor novoImposto = new Valor(getCalculoImposto().getImpostoDevido().asString());
        Valor VEL = novoImposto.operacao('-',origImpostoDevido);

        getCalculoImposto().getValorBenfeitorias().setConteudo(origValorBenfeitorias);
        getCalculoImposto().getValorCulturas().setConteudo(origValorCulturas);
        getCalculoImposto().getValorTotalImovel().setConteudo(origValorTotalImovel);
        getCalculoImposto().getQtdCotas().setConteudo(origQtdQuotas);

        return VEL;
    }

    /**
     * Este método adiciona os validadores da declaração
     */
    public void adicionaValidadores() {

        // Validators read the other sections at validation time through the outer instance, so
        // each outcome depends on the whole declaration's current state, not only on the field.
        // Returning null means no finding. This first one lowers a taxpayer NI that starts with an
        // 8-character NIRF, when getPessoaFisica() is "1", to a severity 2 warning.
        this.getContribuinte().getNi().addValidador(new ValidadorDefault((byte) 3) {

            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao((byte) 3);
                String nirf = getIdentificadorDeclaracao().getNirf().asString();
                String ni = getContribuinte().getNi().asString();
                if (DeclaracaoITR.this.getImovel().getPessoaFisica().getConteudoFormatado().equals("1")
                    && nirf.length() == 8 && ni.startsWith(nirf)) {
                    super.setSeveridade((byte) 2);
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("100000"));
                    return retorno;
                }
                return null;
            }
        });

        // The spouse CPF is required at severity 2 only when getPessoaFisica() is "1"; for any
        // other value the non-null check is skipped entirely.
        this.getContribuinte().getCpfConjuge().addValidador(
            new ValidadorNaoNulo((byte) 2,MensagemUtil.getMensagem("100035")) {

            @Override
            public RetornoValidacao validarImplementado() {

                if (DeclaracaoITR.this.getImovel().getPessoaFisica().getConteudoFormatado().equals("1"))
                    return super.validarImplementado();

                return null;
            }
            });

//        A data de nascimento é obrigatória;
        this.getContribuinte().getDataNascimento().addValidador(
            new ValidadorNaoNulo((byte) 3,MensagemUtil.getMensagem("100030")) {

            @Override
            public RetornoValidacao validarImplementado() {

                // As with the spouse CPF, the mandatory-date rule is enforced only when
                // getPessoaFisica() is "1".
                if (DeclaracaoITR.this.getImovel().getPessoaFisica().getConteudoFormatado().equals("1"))
                    return super.validarImplementado();

                return null;
            }
            });

        // For getPessoaFisica() "1", checks the birth date's shape through ITRUtil.verificaData
        // codes 1 to 3, then, for any other code, the calendar year and future dates. Each failing
        // branch sets the validator's severity before returning its message.
        this.getContribuinte().getDataNascimento().addValidador(new ValidadorDefault((byte) 3) {

            public RetornoValidacao validarImplementado() {
                if (DeclaracaoITR.this.getImovel().getPessoaFisica().getConteudoFormatado().equals("1")) {
                    RetornoValidacao retorno = new RetornoValidacao(super.getSeveridade());
                    switch (ITRUtil.verificaData(getInformacao().getConteudoFormatado())) {
                        case 1:
                            super.setSeveridade((byte) 3);
                            retorno.setMensagemValidacao(MensagemUtil.getMensagem("111117"));
                            return retorno;
                        case 2:
                            // Code 2 is treated as an invalid day unless the text has 29 at
                            // characters 0-1 and 02 at characters 3-4, a dd/mm/yyyy layout, which
                            // becomes a severity 2 warning instead. Example: a code 2 result for
                            // "29/02/1961" warns, while one for "30/02/1961" is an error.
                            if (!getInformacao().getConteudoFormatado().substring(0, 2).equals("29") || !getInformacao().getConteudoFormatado().substring(3, 5).equals("02")) { //possibilidade de ser um ano bissexto
                                super.setSeveridade((byte) 3);
                                retorno.setMensagemValidacao("Data com dia inválido.");
                            } else {
                                super.setSeveridade((byte) 2);
                                retorno.setMensagemValidacao(MensagemUtil.getMensagem("110441"));
                            }
                            return retorno;
                        case 3:
                            super.setSeveridade((byte) 3);
                            retorno.setMensagemValidacao("Data com mês inválido.");
                            return retorno;
                        default:
                            final Date data = getContribuinte().getDataNascimento().asDate();
                            final GregorianCalendar calendar = new GregorianCalendar();
                            calendar.setTime(data);
                            // Years below 1850 are an error and 1850 to 1899 a warning; from 1900
                            // on the date goes to the future test. Example: 1849 gives severity 3,
                            // 1875 severity 2, 1960 continues.
                            int intAno = calendar.get(Calendar.YEAR);
                            if (intAno < 1850) {
                                super.setSeveridade((byte) 3);
                                retorno.setMensagemValidacao(MensagemUtil.getMensagem("100115"));
                                return retorno;
                            } else if (intAno < 1900 && intAno >= 1850) {
                                super.setSeveridade((byte) 2);
                                retorno.setMensagemValidacao(MensagemUtil.getMensagem("110280"));
                                return retorno;
                            }

                            // A birth date after the current moment is only a severity 2 warning;
                            // a past date from 1900 on breaks out of the switch and yields null.
                            if (calendar.after(new GregorianCalendar())){
                                super.setSeveridade((byte) 2);
                                retorno.setMensagemValidacao(MensagemUtil.getMensagem("100120"));
                                return retorno;
                            }

                            break;
                    }
                }
                return null;
            }
        });
        // For getPessoaFisica() "1", the inventariante CPF may not equal the taxpayer NI; both are
        // trimmed first, so padding differences do not hide a match.
        this.getContribuinte().getCpfInventariante().addValidador(new ValidadorDefault((byte) 3) {

            public RetornoValidacao validarImplementado() {
                if ( (DeclaracaoITR.this.getImovel().getPessoaFisica().getConteudoFormatado().equals("1")) &&
                (DeclaracaoITR.this.getContribuinte().getCpfInventariante().asString().trim().equals(DeclaracaoITR.this.getContribuinte().getNi().asString().trim())) ) {
                    RetornoValidacao retorno = new RetornoValidacao((byte) 3);
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("100015"));
                    return retorno;
                }
                return null;
            }
        });
        // Applies only while the representative CPF is editable and empty. It is then required
        // when a representative name is present or when getPessoaFisica() is "2"; a read-only
        // field is never flagged here.
        this.getContribuinte().getCpfRepresentante().addValidador(new ValidadorNaoNulo((byte) 3) {

            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());

                if (!DeclaracaoITR.this.getContribuinte().getCpfRepresentante().isReadOnly() && DeclaracaoITR.this.getContribuinte().getCpfRepresentante().isVazio()) {
                    if (!DeclaracaoITR.this.getContribuinte().getNomeRepresentante().isVazio()) {
                        super.setSeveridade((byte) 3);
                        retorno.setMensagemValidacao(MensagemUtil.getMensagem("100075"));
                        return retorno;
                    }
                    else if (DeclaracaoITR.this.getImovel().getPessoaFisica().getConteudoFormatado().equals("2")) {
                        super.setSeveridade((byte) 3);
                        retorno.setMensagemValidacao(MensagemUtil.getMensagem("100075"));
                        return retorno;
                    }
                }
                return null;
            }
        });

        // Mirrors the CPF rule: an empty representative name is an error when the representative
        // CPF is filled or getPessoaFisica() is "2". Unlike the CPF rule, it does not look at the
        // read-only state.
        ValidadorNaoNulo validadoNomeCpfRepresentante =  new ValidadorNaoNulo((byte) 3) {

            @Override
            public RetornoValidacao validarImplementado() {
                if (DeclaracaoITR.this.getContribuinte().getNomeRepresentante().isVazio()) {
                    RetornoValidacao retorno = new RetornoValidacao(getSeveridade());
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("100080"));
                    if (!DeclaracaoITR.this.getContribuinte().getCpfRepresentante().isVazio())
                        return retorno;
                    else if (DeclaracaoITR.this.getImovel().getPessoaFisica().getConteudoFormatado().equals("2"))
                        return retorno;
                }
                return null;
            }
        };
        this.getContribuinte().getNomeRepresentante().addValidador(validadoNomeCpfRepresentante);

        // The change validators for condominium and exemption are configured with the option value
        // they react to, NAO and SIM respectively; their behaviour lives in their own classes.
        ValidadorMudancaPertenceCondominio validadorMudancaPertenceCondominio = new ValidadorMudancaPertenceCondominio("", this);
        validadorMudancaPertenceCondominio.setValorOpcaoDoLogico(Logico.NAO);
        this.getImovel().getPertenceCondominio().addValidador(validadorMudancaPertenceCondominio);

        ValidadorMudancaIsento validadorMudancaIsento = new ValidadorMudancaIsento("", this);
        validadorMudancaIsento.setValorOpcaoDoLogico(Logico.SIM);
        this.getImovel().getIsento().addValidador(validadorMudancaIsento);

         // Extends the library receipt-number check, but content of twelve zeros skips it and
         // returns a result carrying only this validator's severity.
         ValidadorNrRecibo validadorNrRecibo = new ValidadorNrRecibo((byte) 3,getIdentificadorDeclaracao().getRetificadora(),MensagemUtil.getMensagem("187")){
             @Override
             public RetornoValidacao validarImplementado(){
                 if (getInformacao().getConteudoFormatado().equals("000000000000"))
                    return new RetornoValidacao(getSeveridade());
                return super.validarImplementado();
             }
         };
        this.getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().addValidador(validadorNrRecibo);

        // o recibo anterior só é obrigatório em declaração retificadora
        this.getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().addValidador(new ValidadorNaoNulo((byte) 3,MensagemUtil.getMensagem("186")){

            @Override
            public RetornoValidacao validarImplementado() {

                if (getIdentificadorDeclaracao().getRetificadora().getConteudoFormatado().equals(Logico.SIM))
                    return super.validarImplementado();

                return null;
            }
        });

        // The co-owner total must be filled, at severity 3, only when the property belongs to a
        // condominium. obrigadoDeclarar validates this same field, so this rule feeds the
        // filing-obligation result.
        getDemaisCondominos().getTotalCondominos().addValidador(new ValidadorNaoNulo((byte) 3,MensagemUtil.getMensagem("200050")){
            //utiliza-se o eventual erro da Classe ValidadorNaoNulo

            @Override
            public RetornoValidacao validarImplementado() {

                if (getImovel().getPertenceCondominio().getConteudoFormatado().equals(Logico.SIM))
                    return super.validarImplementado();

                return null;
            }


        });

        // getPessoaFisica() gets two ValidadorMudancaPfPj instances, one configured with option
        // "2" and one with "1"; what each does on a change is defined in that class.
        ValidadorMudancaPfPj validadorMudancaPfPjParaPJ = new ValidadorMudancaPfPj("", this);
        validadorMudancaPfPjParaPJ.setValorOpcaoDoLogico("2");
        this.getImovel().getPessoaFisica().addValidador(validadorMudancaPfPjParaPJ);

        ValidadorMudancaPfPj validadorMudancaPfPjParaPF = new ValidadorMudancaPfPj("", this);
        validadorMudancaPfPjParaPF.setValorOpcaoDoLogico("1");
        this.getImovel().getPessoaFisica().addValidador(validadorMudancaPfPjParaPF);
        // On the area total, the area-fit validator runs at severity 4. In
        // ValidadorAreaAproveitavel that keeps the proposed total in the field when distributed
        // areas no longer fit, leaving acaoOk or acaoCancelar to settle it. The distribution
        // fields below use 5, which puts the old value back.
        this.getImovel().getAreaTotal().addValidador(new ValidadorAreaAproveitavel((byte) 4));

        // Every field that contributes to the usable-area sums gets its own
        // ValidadorAreaAproveitavel instance, so ultimoValor and proxValor are kept per field and
        // a cancel restores the right one.
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaFlorestasNativas().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada().addValidador(new ValidadorAreaAproveitavel((byte) 5));

        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaEmDescanso().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaReflorestamento().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaEmDescanso().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaPastagens().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaAtividadeGranjeira().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra().addValidador(new ValidadorAreaAproveitavel((byte) 5));

        // Usable area gets two checks: a severity 2 warning when the distributed areas fall short
        // of it, and a severity 3 consistency check against the property total.
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel().addValidador(new ValidadorAreaAproveitavelInferior((byte) 2));
        this.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel().addValidador(new ValidadorAreaAproveitavelInconsistente((byte) 3, getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTotalImovel()));

        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR().addValidador(new ValidadorAreaUtilizadaZero((byte) 2, getAreaNaoUtilizada().getAreaTotalNaoUtilizada(), getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel(),getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais()));


        // Changing the municipality runs ValidadorAnulaAreaCalamidade, which receives the whole
        // land-use section.
        this.getImovel().getMunicipio().addValidador(new ValidadorAnulaAreaCalamidade(MensagemUtil.getMensagemComQuebraDeLinha("31"), getUtilizacaoImovel()));

        // Guards the crop-failure area. The prompt runs only when the field goes from empty to a
        // non-empty value, so editing an already filled value passes without a question.
        this.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra().addValidador(new ValidadorImpeditivoDefault(UtilitariosString.insereQuebraDeLinha(MensagemUtil.getMensagem("400015"), 80, "\n")) {

            public void acaoCancelar() {
            }

            public void acaoOk() {
            }

            public String getTituloPopup() {
                return "ITR " + ConstantesGlobais.EXERCICIO;
            }

            public RetornoValidacao validarImplementado() {
                // Each run starts again from severity 5 and the default message, since an earlier
                // run may have left severity 4 and another message on this same instance.
                this.setTipoExibicao(0);
                setSeveridade((byte) 5);
                this.setMensagemValidacao(ITRUtil.inserirQuebraLinha(MensagemUtil.getMensagem("400015"), 80, "\n"));

                // Current and proposed contents are loaded into throwaway AreaHectares objects, so
                // emptiness is tested by AreaHectares.isVazio rather than on the raw strings.
                AreaHectares areaTemp = new AreaHectares();
                areaTemp.setConteudo(this.getInformacao().getConteudoFormatado());

                if (areaTemp.isVazio()) {
                    String proximoConteudo = (String) this.getProximoConteudo();
                    AreaHectares area = new AreaHectares();
                    area.setConteudo(proximoConteudo);

                    if (!area.isVazio()) {
                        // For a municipality not in the calamity table, the user must confirm,
                        // with the text from column 1 of the municipality in the message.
                        // Confirming returns the default severity 5 result; declining switches to
                        // severity 4 with 400018. A municipality in the table gets severity 4 with
                        // 400017 and no prompt.
                        if (!CadastroTabelasITR.verificaMunicipioEmCalamidade(getImovel().getMunicipio().getConteudoAtual(0))) {

                            if (GuiUtil.mostrarConfirma("400016", new String[]{getImovel().getMunicipio().getConteudoAtual(1)})) {
                                RetornoValidacao retorno = new RetornoValidacao(this.getMensagemValidacao());
                                return retorno;
                            } else {
                                this.setSeveridade((byte) 4);
                                this.setMensagemValidacao(MensagemUtil.getMensagemComQuebraDeLinha("400018"));
                                RetornoValidacao retorno = new RetornoValidacao(this.getMensagemValidacao());
                                return retorno;
                            }

                        } else {
                            this.setSeveridade((byte) 4);
                            this.setMensagemValidacao(MensagemUtil.getMensagemComQuebraDeLinha("400017"));
                            RetornoValidacao retorno = new RetornoValidacao(this.getMensagemValidacao());
                            return retorno;
                        }
                    }
                }

                return null;
            }
        });

        this.getImovel().getAreaTotal().addValidador(new ValidadorMudancaEnquadramentoAreaTotal("", this));
        this.getImovel().getMunicipio().addValidador(new ValidadorMudancaEnquadramentoMunicipio("", this));
        this.getImovel().getUf().addValidador(new ValidadorMudancaEnquadramentoUFMunicipio("", this));

        // Rejects an area total smaller than the sum of all expropriation areas in the acquisition
        // section. Example: expropriations of 30 and 25 ha sum to 55 ha, so a proposed total of 50
        // ha is rejected at severity 5 and 60 ha passes.
        this.getImovel().getAreaTotal().addValidador(new ValidadorImpeditivoDefault(MensagemUtil.getMensagem("900180")) {

            public RetornoValidacao validarImplementado() {

                this.setTipoExibicao(0);
                setSeveridade((byte) 5);

                List dsapropriacoes = getAquisicaoAlienacao().getDesapropriacao().recuperarLista();

                AreaHectares area = new AreaHectares();

                for (Iterator it = dsapropriacoes.iterator(); it.hasNext();) {

                    InformacaoDesapropriacao des = (InformacaoDesapropriacao) it.next();
                    area.append('+', des.getArea());
                }

                // Compares against getProximoConteudo(), the value being entered, not the total
                // still held in the field.
                if (area.comparacao(">", (String) this.getProximoConteudo()))
                    return new RetornoValidacao(this.getMensagemValidacao());

                return null;
            }

            public void acaoCancelar() {
            }

            public void acaoOk() {
            }

            public String getTituloPopup() {
                return this.getInformacao().getNomeCampo();
            }
        });
        // Areas of the not-used distribution get the same severity 5 area-fit check as the
        // land-use fields.
        this.getAreaNaoUtilizada().getDistribuicaoPelaAR().getDemaisBenfeitorias().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAreaNaoUtilizada().getDistribuicaoPelaAR().getMineracao().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAreaNaoUtilizada().getDistribuicaoPelaAR().getImprestaveis().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAreaNaoUtilizada().getDistribuicaoPelaAR().getInexploradas().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAreaNaoUtilizada().getDistribuicaoPelaAR().getOutras().addValidador(new ValidadorAreaAproveitavel((byte) 5));

        // The not-used area is cross-checked at severity 2 by ValidadorAreaNaoUtilizada against
        // getAreaUtilizadaPelaAR, the usable area and the total not-used area.
        this.getAreaNaoUtilizada().getDistribuicaoPelaAR().getAreaNaoUtilizada().addValidador(new ValidadorAreaNaoUtilizada((byte) 2,
            getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR(),
            getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel(),
            getAreaNaoUtilizada().getAreaTotalNaoUtilizada()));

        // Pasture and extractive product areas also feed the usable-area sums, so each gets a
        // severity 5 area-fit validator.
        this.getAtividadePecuaria().getAreaServidaPastagem().getPastagemNativa().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadePecuaria().getAreaServidaPastagem().getPastagemPlantada().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadePecuaria().getAreaServidaPastagem().getForrageiraCorte().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadePecuaria().getAreaServidaPastagem().getPastagemEmFormacao().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadePecuaria().getAreaServidaPastagem().getImplantadaObjetoProjetoTecnico().addValidador(new ValidadorAreaAproveitavel((byte) 5));

        this.getAtividadeExtrativa().getAcaciaNegra().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getBabacu().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getBorracha().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getCarnauba().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getCastanha().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getGuarana().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getMadeira().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getProduto().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));
        this.getAtividadeExtrativa().getOutros().getArea().addValidador(new ValidadorAreaAproveitavel((byte) 5));

        // Improvement value is checked at severity 2 against the occupied area and
        // getDemaisBenfeitorias, and crop value against getAreaUtilizadaPelaAR.
        this.getCalculoImposto().getValorBenfeitorias().addValidador(new ValidadorValorBenfeitorias((byte) 2,
            getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada(),
            getAreaNaoUtilizada().getDistribuicaoPelaAR().getDemaisBenfeitorias()));
        this.getCalculoImposto().getValorCulturas().addValidador(new ValidadorValorCulturas((byte) 2,
            getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR()));
        // Attached to getParamVEL18() but calls calculaVEL17. It warns when the occupied area is
        // above 200,00 and blanking it would raise the tax due by more than 30000,00. Example:
        // 250,00 occupied with a VEL of 31000,00 warns; with 150,00 occupied, && short-circuits
        // and calculaVEL17 never runs.
        this.getUtilizacaoImovel().getParamVEL18().addValidador(new ValidadorNaoNulo((byte) 2) {

            @Override
            public RetornoValidacao validarImplementado() {
                if ((getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada().comparacao(">", "200,00")) &&
                    (calculaVEL17().comparacao(">", "30000,00")))
                    return new RetornoValidacao(MensagemUtil.getMensagem("110180"), (byte) 2);

                return null;
            }
        });
        this.getUtilizacaoImovel().getParamVEL19().addValidador(new ValidadorNaoNulo((byte) 2) {

            @Override
            public RetornoValidacao validarImplementado() {
                // Runs only with a filled municipality whose table element exists. Limits are 80%
                // and 60% of the property total when column 3 of that element is "2", "4" or "5",
                // otherwise 50% and 30%. The first limit applies to the seven-area sum, the second
                // to getAreaReservaLegal, getAreaReservaParticular, getAreaInteresseEcologico and
                // getAreaServidaoFlorestal.
                ElementoTabela opcaoMunicipio = getImovel().getMunicipio().getElementoTabela();
                if (opcaoMunicipio != null && !getImovel().getMunicipio().isVazio()) {
                    Valor somaAreas1 = new Valor();
                    Valor somaAreas2 = new Valor();

                    somaAreas1.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente());
                    somaAreas1.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal());
                    somaAreas1.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular());
                    somaAreas1.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico());
                    somaAreas1.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal());
                    somaAreas1.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaFlorestasNativas());
                    somaAreas1.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada());

                    somaAreas2.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal());
                    somaAreas2.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular());
                    somaAreas2.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico());
                    somaAreas2.append('+',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal());

                    String percent1 = null;
                    String percent2 = null;

                    if ((opcaoMunicipio.getConteudo(3).equals("4")) || opcaoMunicipio.getConteudo(3).equals("2")
                                || opcaoMunicipio.getConteudo(3).equals("5")){
                        percent1 = "0,8";
                        percent2 = "0,6";
                    } else {
                        percent1 = "0,5";
                        percent2 = "0,3";
                    }

                    Valor percentAreaTotal1 = new Valor();
                    percentAreaTotal1.setConteudo(getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTotalImovel().operacao('*',percent1));
                    Valor percentAreaTotal2 = new Valor();
                    percentAreaTotal2.setConteudo(getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTotalImovel().operacao('*',percent2));

                    // Example: a total of 1000 with the 80/60 limits gives 800 and 600. A
                    // four-area sum of 650 exceeds 600, and the warning fires only if calculaVEL18
                    // also exceeds 30000,00, which is computed only once an area limit is
                    // exceeded.
                    if ( (somaAreas1.comparacao(">",percentAreaTotal1) || somaAreas2.comparacao(">",percentAreaTotal2)) &&
                        (calculaVEL18().comparacao(">", "30000,00")) )
                        return new RetornoValidacao(MensagemUtil.getMensagem("110190"), (byte) 2);
                    }
                return null;
            }
        });

        // Checks a non-empty CAR number against the property. Characters 0-1, uppercased, must
        // equal the UF; characters 2-3 must equal column 9 and characters 4-8 column 10 of the
        // municipality element. Each later test runs only when the number is long enough and the
        // element exists, and the first mismatch is returned.
        this.getUtilizacaoImovel().getNumeroCAR().addValidador(
            new ValidadorCAR((byte) 2){

                @Override
                public RetornoValidacao validarImplementado() {

                    if(getUtilizacaoImovel().getNumeroCAR().asString() != null && !getUtilizacaoImovel().getNumeroCAR().asString().equals("")){

                       int tamanhoCARinformado = getUtilizacaoImovel().getNumeroCAR().asString().length();
                       // Numbers shorter than two characters get an empty prefix, which fails the
                       // UF test whenever a UF is filled.
                       String ufUpper = (tamanhoCARinformado >= 2) ? getUtilizacaoImovel().getNumeroCAR().asString().substring(0, 2).toUpperCase() : "";

                       if(!ufUpper.equals(getImovel().getUf().getConteudoFormatado())){
                           return new RetornoValidacao(MensagemUtil.getMensagem("110253"),getSeveridade());
                       }
                       ElementoTabela opcaoMunicipio = getImovel().getMunicipio().getElementoTabela();
                       if((tamanhoCARinformado >= 4) && opcaoMunicipio != null && !(getUtilizacaoImovel().getNumeroCAR().asString().substring(2, 4).equals(opcaoMunicipio.getConteudo(9))))
                           return new RetornoValidacao(MensagemUtil.getMensagem("110254"),getSeveridade());
                       if((tamanhoCARinformado >= 9) && opcaoMunicipio != null && !(getUtilizacaoImovel().getNumeroCAR().asString().substring(4, 9).equals(opcaoMunicipio.getConteudo(10))))
                           return new RetornoValidacao(MensagemUtil.getMensagem("110255"),getSeveridade());
                    }
                    return null;
                }

            });
        // Warns when the declared bare-land value, rounded to two places, is below 80% of the
        // system value from calculaVTN and swapping in the system value would raise the tax due by
        // more than 5000,00. Example: a system value of 100.000,00 gives a floor of 80.000,00; a
        // declared 70.000,00 is below it, so calculaVEL20 decides.
        this.getCalculoImposto().getParamVEL20().addValidador(new ValidadorNaoNulo((byte) 2) {

            @Override
            public RetornoValidacao validarImplementado() {
                ElementoTabela opcaoMunicipio = getImovel().getMunicipio().getElementoTabela();
                if (opcaoMunicipio != null && !getImovel().getMunicipio().isVazio()) {
                    Valor vtnCalculado = new Valor();
                    // Both values hold four decimal places, so the 0.80 factor is applied before
                    // arredonda(2,5) brings each to two places.
                    vtnCalculado.setCasasDecimais(4);

                    Valor vtnSistema = new Valor();
                    vtnSistema.setCasasDecimais(4);

                    vtnSistema.setConteudo(calculaVTN());
                    vtnCalculado.setConteudo(getCalculoImposto().getValorTerraNua());

                    vtnSistema.append('*',"0.80");
                    vtnSistema.arredonda(2,5);

                    vtnCalculado.arredonda(2,5);

                    if( (vtnCalculado.comparacao("<", vtnSistema) && (calculaVEL20().comparacao(">", "5000,00"))) )
                        return new RetornoValidacao(MensagemUtil.getMensagem("110205"), (byte) 2);
                    }
                return null;
            }
        });

        // For exemption reason C on a condominium with a filled co-owner total, each owner's ideal
        // share must still pass pequenaGleba for the municipality. The taxpayer's share (area
        // total times getParticCondominio divided by 100) is checked first, then every listed
        // co-owner's. Example: 120 ha at 25% gives 30 ha; the first share that fails returns
        // 110445.
        this.getImovel().getAreaTotal().addValidador(new ValidadorDefault((byte) 3) {

            public RetornoValidacao validarImplementado() {

                if ((getImovel().getIsento().formatado().equals(Logico.SIM)) &&
                (getImovel().getMotivoIsencao().formatado().equals("C")) &&
                (getImovel().getPertenceCondominio().formatado().equals(Logico.SIM)) &&
                (!getDemaisCondominos().getTotalCondominos().isVazio())){
                    final AreaHectares areaIdeal = new AreaHectares();

                    areaIdeal.append('+',getImovel().getAreaTotal());
                    areaIdeal.append('*',getContribuinte().getParticCondominio());
                    areaIdeal.append('/',"100,0");

                    if(!getImovel().pequenaGleba(getImovel().getMunicipio().getElementoTabela(),areaIdeal))
                        return new RetornoValidacao(MensagemUtil.getMensagem("110445"));
                    else {
                        final List<Condomino> condominos = getDemaisCondominos().itens();
                        for (final ObjetoNegocio condomino : condominos){
                            // The same AreaHectares is cleared and rebuilt for each co-owner, so
                            // no earlier share carries into the next.
                            areaIdeal.clear();
                            areaIdeal.append('+',getImovel().getAreaTotal());
                            areaIdeal.append('*',(((Condomino)condomino).getPercentual()));
                            areaIdeal.append('/',"100,0");
                            if(!getImovel().pequenaGleba(getImovel().getMunicipio().getElementoTabela(),areaIdeal))
                                return new RetornoValidacao(MensagemUtil.getMensagem("110445"));
                        }

                    }
                    }
                return null;
            }
        });
    }

    /**
     * Este método adiona os observadores de negócio da declaração
     */
    public void adicionaObservadoresNegocio() {
        // Enables and unlocks the previous-receipt field only for an amending declaration, and
        // disables it as read-only for an original one; any other value leaves it as it was.
        getIdentificadorDeclaracao().getRetificadora().addObservador(new Observador() {

            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                if (valorNovo.equals(Logico.SIM)) {
                    getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().
                            setHabilitado(true);
                    getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().
                            setReadOnly(false);
                } else if (valorNovo.equals(Logico.NAO)) {
                    getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().
                            setHabilitado(false);
                    getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().
                            setReadOnly(true);
                }
            }
        });
        // Fires the observer once right away, so the receipt field matches the flag's current
        // value from construction on.
        getIdentificadorDeclaracao().getRetificadora().disparaObservadores();
        // Keeps the land-use distribution's area total in step with the property's area total on
        // every change.
        getImovel().getAreaTotal().addObservador(new Observador() {

            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTotalImovel().setConteudo(getImovel().getAreaTotal());
            }
        });

        // When exemption becomes NAO, the distribution's area total re-fires its observers. In
        // every case the rate is recalculated from use grade, area total and taxable area.
        getImovel().getIsento().addObservador(new Observador() {

            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                if (getImovel().getIsento().getConteudoFormatado().equals(Logico.NAO)) {
                    getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTotalImovel().disparaObservadores();
                }

                getCalculoImposto().
                        calculaAliquota(getUtilizacaoImovel().getGrauUtilizacao(),
                                        getImovel().getAreaTotal(),
                                        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTributavel());

            }
        });

        // One observer shared by municipality and area total. When getImovel().enquadramento() is
        // true, pastures and extractive exploration in the used-area distribution become read-only
        // and disabled, and the reverse when false. It reads the utilizacaoImovel field at
        // notification time, so it acts on whatever section setUtilizacaoImovel last installed.
        Observador obsEnquadramentoPastagemExploracao = new Observador() {

            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                boolean enquadramento = getImovel().enquadramento();

                utilizacaoImovel.getDistribuicaoAreaUtilizada().getAreaPastagens().setReadOnly(enquadramento);
                utilizacaoImovel.getDistribuicaoAreaUtilizada().getAreaPastagens().setHabilitado(!enquadramento);
                utilizacaoImovel.getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().setReadOnly(enquadramento);
                utilizacaoImovel.getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().setHabilitado(!enquadramento);
            }
        };

        getImovel().getMunicipio().addObservador(obsEnquadramentoPastagemExploracao);
        getImovel().getAreaTotal().addObservador(obsEnquadramentoPastagemExploracao);
        getImovel().getMunicipio().addObservador(new ObservadorIndiceLotacaoPecuaria(getImovel(),
                                                                                     getAtividadePecuaria().getAreaServidaPastagem()));
        // Use grade drives the rate, and usable area and bare-land value each drive the taxable
        // bare-land value; every one of these recalculations is bracketed by setAtivo(false) and
        // setAtivo(true).
        getUtilizacaoImovel().getGrauUtilizacao().addObservador(new Observador() {

            public void notifica(Object observado, String nomePropriedade,
                                 Object valorAntigo, Object valorNovo) {
                setAtivo(false);
                getCalculoImposto().calculaAliquota(getUtilizacaoImovel().getGrauUtilizacao(),getImovel().getAreaTotal(),getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTributavel());
                setAtivo(true);
            }

        });
        getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel().addObservador(new Observador() {

            public void notifica(Object observado, String nomePropriedade,
                                 Object valorAntigo, Object valorNovo) {
                setAtivo(false);
                getCalculoImposto().calculaValorTerraNuaTributavel(getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTotalImovel(),getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTributavel());
                setAtivo(true);
            }

        });
        getCalculoImposto().getValorTerraNua().addObservador(new Observador() {

            public void notifica(Object observado, String nomePropriedade,
                                 Object valorAntigo, Object valorNovo) {
                setAtivo(false);
                getCalculoImposto().calculaValorTerraNuaTributavel(getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTotalImovel(),getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTributavel());
                setAtivo(true);
            }

        });

        // Every extractive product area, and the produced quantity of the first seven products
        // (Produto and Outros excluded), gets its own CalculaAreaExploracaoExtrativa, so a change
        // to any of them recalculates through that class.
        getAtividadeExtrativa().getAcaciaNegra().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getBabacu().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getBorracha().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getCarnauba().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getCastanha().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getGuarana().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getMadeira().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getProduto().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getOutros().getArea().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getAcaciaNegra().getQtdProduzida().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getBabacu().getQtdProduzida().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getBorracha().getQtdProduzida().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getCarnauba().getQtdProduzida().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getCastanha().getQtdProduzida().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getGuarana().getQtdProduzida().addObservador(new CalculaAreaExploracaoExtrativa(this));
        getAtividadeExtrativa().getMadeira().getQtdProduzida().addObservador(new CalculaAreaExploracaoExtrativa(this));

        // One instance is shared by every field that obrigadoDeclarar reads, so a change to any of
        // them refreshes the obligation panel.
        Observador observadorObrigatoriedadeDeclarar = new ObservadorObrigatoriedadeDeclarar();

        getIdentificadorDeclaracao().getRetificadora().addObservador(observadorObrigatoriedadeDeclarar);
        getImovel().getIsento().addObservador(observadorObrigatoriedadeDeclarar);
        getImovel().getMotivoIsencao().addObservador(observadorObrigatoriedadeDeclarar);
        getImovel().getPertenceCondominio().addObservador(observadorObrigatoriedadeDeclarar);
        getImovel().getAreaTotal().addObservador(observadorObrigatoriedadeDeclarar);
        getContribuinte().getNi().addObservador(observadorObrigatoriedadeDeclarar);

        getDemaisCondominos().getTotalCondominos().addObservador(observadorObrigatoriedadeDeclarar);

        // On insertion, the panel is refreshed and the new co-owner's NI gets the same observer,
        // since obrigadoDeclarar validates each co-owner NI. On removal, the removed co-owner
        // arrives as valorNovo, the panel is refreshed, and every
        // ObservadorObrigatoriedadeDeclarar is stripped from its NI.
        getDemaisCondominos().addObservador("ObjetoInserido", observadorObrigatoriedadeDeclarar);
        getDemaisCondominos().addObservador("ObjetoInserido",
                                       new Observador() {
                    @Override
                    public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                        Condomino cond = (Condomino) valorNovo;
                        cond.getNi().addObservador(observadorObrigatoriedadeDeclarar);
                    }
                });
        getDemaisCondominos().addObservador("ObjetoRemovido", observadorObrigatoriedadeDeclarar);
        getDemaisCondominos().addObservador("ObjetoRemovido",
                            new Observador() {
                    @Override
                    public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                    Condomino cond = (Condomino) valorNovo;
                    try {
                        cond.getNi().
                        removeObservadores(new Class[] {ObservadorObrigatoriedadeDeclarar.class});
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                });
    }
    /**
     * Rebuilds a bare-land value from the municipality rate table. Columns 5 to 8 of the selected
     * element give four rates V1-V4, each divided by 100, and each area field is multiplied by the
     * rate that applies to it; the 27 products are summed and returned. getElementoTabela() is
     * used without a null check, so a municipality must be selected, and callers here check that
     * first.
     */
    public Valor calculaVTN(){
        Valor V1 = new Valor();
        Valor V2 = new Valor();
        Valor V3 = new Valor();
        Valor V4 = new Valor();
        Valor P1 = new Valor();
        Valor P2 = new Valor();
        Valor P3 = new Valor();
        Valor P4 = new Valor();
        Valor P5 = new Valor();
        Valor P6 = new Valor();
        Valor P7 = new Valor();
        Valor P8 = new Valor();
        Valor P9 = new Valor();
        Valor P10 = new Valor();
        Valor P11 = new Valor();
        Valor P12 = new Valor();
        Valor P13 = new Valor();
        Valor P14 = new Valor();
        Valor P15 = new Valor();
        Valor P16 = new Valor();
        Valor P17 = new Valor();
        Valor P18 = new Valor();
        Valor P19 = new Valor();
        Valor P20 = new Valor();
        Valor P21 = new Valor();
        Valor P22 = new Valor();
        Valor P23 = new Valor();
        Valor P24 = new Valor();
        Valor P25 = new Valor();
        Valor P26 = new Valor();
        Valor P27 = new Valor();

        // Every intermediate holds four decimal places, so neither the /100 step nor the products
        // are cut to two.
        V1.setCasasDecimais(4);
        V2.setCasasDecimais(4);
        V3.setCasasDecimais(4);
        V4.setCasasDecimais(4);
        P1.setCasasDecimais(4);
        P2.setCasasDecimais(4);
        P3.setCasasDecimais(4);
        P4.setCasasDecimais(4);
        P5.setCasasDecimais(4);
        P6.setCasasDecimais(4);
        P7.setCasasDecimais(4);
        P8.setCasasDecimais(4);
        P9.setCasasDecimais(4);
        P10.setCasasDecimais(4);
        P11.setCasasDecimais(4);
        P12.setCasasDecimais(4);
        P13.setCasasDecimais(4);
        P14.setCasasDecimais(4);
        P15.setCasasDecimais(4);
        P16.setCasasDecimais(4);
        P17.setCasasDecimais(4);
        P18.setCasasDecimais(4);
        P19.setCasasDecimais(4);
        P20.setCasasDecimais(4);
        P21.setCasasDecimais(4);
        P22.setCasasDecimais(4);
        P23.setCasasDecimais(4);
        P24.setCasasDecimais(4);
        P25.setCasasDecimais(4);
        P26.setCasasDecimais(4);
        P27.setCasasDecimais(4);

        V1.setConteudo(getImovel().getMunicipio().getElementoTabela().getConteudo(5));
        V2.setConteudo(getImovel().getMunicipio().getElementoTabela().getConteudo(6));
        V3.setConteudo(getImovel().getMunicipio().getElementoTabela().getConteudo(7));
        V4.setConteudo(getImovel().getMunicipio().getElementoTabela().getConteudo(8));

        // Example: a column value of 1250 becomes a rate of 12,5000, and with 10 ha of produtos
        // vegetais P9 becomes 125,0000.
        V1.setConteudo(V1.operacao('/',"100"));
        V2.setConteudo(V2.operacao('/',"100"));
        V3.setConteudo(V3.operacao('/',"100"));
        V4.setConteudo(V4.operacao('/',"100"));

        P1.setConteudo(V4.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente() ));
        P2.setConteudo(V4.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal() ));
        P3.setConteudo(V4.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular()));
        P4.setConteudo(V4.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico()));
        P5.setConteudo(V4.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal()));
        P6.setConteudo(V4.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaFlorestasNativas()));
        // Where a minimum is used, it is the smallest positive rate, so a zero rate in the table
        // is never applied; if all rates are zero the product is zero.
        P7.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada()));
        P8.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada()));
        P9.setConteudo(V1.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais()));
        P10.setConteudo(V1.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaEmDescanso()));
        P11.setConteudo(V3.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaReflorestamento()));
        // Pastures come either from the single pastagens field (P12, smaller positive of V2 and
        // V3) or, when the livestock form is enabled in the main window, from five livestock
        // sub-areas (P13-P17). Only one branch fills its products; the others keep their initial
        // empty value. The result therefore depends on the main window's state.
        if(!ControladorGui.getJanelaPrincipal().getFichaAtividadePecuariaHabilitada()){
            P12.setConteudo(this.menorEntreV2V3(V2,V3).operacao('*',getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaPastagens()));
        }else{
            P13.setConteudo(V3.operacao('*',getAtividadePecuaria().getAreaServidaPastagem().getPastagemNativa()));
            P14.setConteudo(V2.operacao('*',getAtividadePecuaria().getAreaServidaPastagem().getPastagemPlantada()));
            P15.setConteudo(V1.operacao('*',getAtividadePecuaria().getAreaServidaPastagem().getForrageiraCorte()));
            P16.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getAtividadePecuaria().getAreaServidaPastagem().getPastagemEmFormacao()));
            P17.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getAtividadePecuaria().getAreaServidaPastagem().getImplantadaObjetoProjetoTecnico()));
        }
        // Extractive exploration likewise uses either the land-use distribution's field (P18) or,
        // with the extractive form enabled, the activity's own total plus the not-accepted area
        // total (P19, P20), all at rate V3.
        if(!ControladorGui.getJanelaPrincipal().getFichaAtividadeExtrativaHabilitada()){
            P18.setConteudo(V3.operacao('*',getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa()));
        }else{
            P19.setConteudo(V3.operacao('*',getAtividadeExtrativa().getAreaExploracaoExtrativa()));
            P20.setConteudo(V3.operacao('*',getAreaNaoUtilizada().getAreasNaoAceitas().getAreaTotalNaoAceita()));
        }
        P21.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaAtividadeGranjeira()));
        P22.setConteudo(this.menorEntreV1V2V3(V1,V2,V3).operacao('*',getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra()));
        P23.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getAreaNaoUtilizada().getDistribuicaoPelaAR().getDemaisBenfeitorias()));
        P24.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getAreaNaoUtilizada().getDistribuicaoPelaAR().getMineracao()));
        P25.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getAreaNaoUtilizada().getDistribuicaoPelaAR().getImprestaveis()));
        P26.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getAreaNaoUtilizada().getDistribuicaoPelaAR().getInexploradas()));
        P27.setConteudo(this.menorEntreV1V2V3V4(V1,V2,V3,V4).operacao('*',getAreaNaoUtilizada().getDistribuicaoPelaAR().getOutras()));

        // Products are added through their formatted text into a Valor with no setCasasDecimais
        // call, unlike the four-place intermediates above.
        Valor somaProdutos = new Valor();

        somaProdutos.append('+',P1.getConteudoFormatado());
        somaProdutos.append('+',P2.getConteudoFormatado());
        somaProdutos.append('+',P3.getConteudoFormatado());
        somaProdutos.append('+',P4.getConteudoFormatado());
        somaProdutos.append('+',P5.getConteudoFormatado());
        somaProdutos.append('+',P6.getConteudoFormatado());
        somaProdutos.append('+',P7.getConteudoFormatado());
        somaProdutos.append('+',P8.getConteudoFormatado());
        somaProdutos.append('+',P9.getConteudoFormatado());
        somaProdutos.append('+',P10.getConteudoFormatado());
        somaProdutos.append('+',P11.getConteudoFormatado());
        somaProdutos.append('+',P12.getConteudoFormatado());
        somaProdutos.append('+',P13.getConteudoFormatado());
        somaProdutos.append('+',P14.getConteudoFormatado());
        somaProdutos.append('+',P15.getConteudoFormatado());
        somaProdutos.append('+',P16.getConteudoFormatado());
        somaProdutos.append('+',P17.getConteudoFormatado());
        somaProdutos.append('+',P18.getConteudoFormatado());
        somaProdutos.append('+',P19.getConteudoFormatado());
        somaProdutos.append('+',P20.getConteudoFormatado());
        somaProdutos.append('+',P21.getConteudoFormatado());
        somaProdutos.append('+',P22.getConteudoFormatado());
        somaProdutos.append('+',P23.getConteudoFormatado());
        somaProdutos.append('+',P24.getConteudoFormatado());
        somaProdutos.append('+',P25.getConteudoFormatado());
        somaProdutos.append('+',P26.getConteudoFormatado());
        somaProdutos.append('+',P27.getConteudoFormatado());

        return somaProdutos;
    }



    /**
     * Picks the smallest strictly positive rate among V4, V3, V2 and V1. It uses 99999999999 as a
     * start marker when V4 is not positive and turns it into 0 if nothing positive was found.
     * Example: V1=0, V2=8, V3=5, V4=0 gives 5; all zero gives 0. When a rate wins, that argument
     * object itself is returned, not a copy.
     */
    protected Valor menorEntreV1V2V3V4(Valor V1,Valor V2,Valor V3,Valor V4){
        Valor menor = new Valor();

        // este "if" evita que um valor igual a "0"(zero) seja escolhido como menor.
       if(V4.comparacao(">","0")){
           menor = V4;
       }else{
           menor.setConteudo("99999999999");
       }

       if(V3.comparacao(">","0") && V3.comparacao("<",menor)){
           menor = V3;
       }

       if(V2.comparacao(">","0") && V2.comparacao("<",menor)){
           menor = V2;
       }

       if(V1.comparacao(">","0") && V1.comparacao("<",menor)){
           menor = V1;
       }
       if(menor.comparacao("=","99999999999")){
           menor.setConteudo("0");
       }

        return menor;
    }

    /**
     * Same selection over V3, V2 and V1 only, without V4. Example: V1=4, V2=0, V3=6 gives 4.
     */
    protected Valor menorEntreV1V2V3(Valor V1,Valor V2,Valor V3){
        Valor menor = new Valor();
        // este "if" evita que um valor igual a "0"(zero) seja escolhido como menor.
       if(V3.comparacao(">","0")){
           menor = V3;
       }else{
           menor.setConteudo("99999999999");
       }

       if(V2.comparacao(">","0") && V2.comparacao("<",menor)){
           menor = V2;
       }

       if(V1.comparacao(">","0") && V1.comparacao("<",menor)){
           menor = V1;
       }
        if(menor.comparacao("=","99999999999")){
           menor.setConteudo("0");
       }

        return menor;
    }

    /**
     * Same selection over V3 and V2, used for the single pastures field. Example: V2=7, V3=0 gives
     * 7.
     */
    protected Valor menorEntreV2V3(Valor V2,Valor V3){
        Valor menor = new Valor();
        // este "if" evita que um valor igual a "0"(zero) seja escolhido como menor.
       if(V3.comparacao(">","0")){
           menor = V3;
       }else{
           menor.setConteudo("99999999999");
       }

       if(V2.comparacao(">","0") && V2.comparacao("<",menor)){
           menor = V2;
       }

        if(menor.comparacao("=","99999999999")){
           menor.setConteudo("0");
       }

        return menor;
    }

    /**
     * Recomputes obrigadoDeclarar on every notification, whatever field changed, and passes the
     * result with the exemption field to the shared obligation panel.
     */
    public class ObservadorObrigatoriedadeDeclarar extends Observador{

        public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
            PainelAuxiliarObrigatoriedade.getInstance().setObrigatoriedade(obrigadoDeclarar(),getImovel().getIsento());

        }
    }

    public IdentificadorDeclaracaoXML getIdentificador() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Verifica se a soma das áreas distribuídas ultrapassa a área aproveitável.
     */
    class ValidadorAreaAproveitavel extends ValidadorImpeditivoDefault {

        /**
         * Content before and proposed content of the watched field, kept between
         * validarImplementado and acaoCancelar so a cancel can restore the previous value.
         */
        private String ultimoValor = null;
        private String proxValor = null;
        private boolean areaMaior50;

        /**
         * Starts with an empty message, since each failing path sets its own; display type 0 is
         * fixed here once.
         */
        public ValidadorAreaAproveitavel(byte severidade) {
            super("");
            this.setTipoExibicao(0);
            this.setSeveridade(severidade);
        }

        /**
         * Writes the proposed value into the field first, so the sums read through the getters
         * include it, then compares the relevant sum with the usable area. With the property
         * exempt, no check runs and the old value is restored at once.
         */
        public RetornoValidacao validarImplementado() {
            RetornoValidacao retorno;
            ultimoValor = this.getInformacao().getConteudoFormatado();
            proxValor = (String) this.getProximoConteudo();
            this.getInformacao().setConteudo(proxValor);
            // Exemption is read from the declaration registered in ITRFacade, while all areas come
            // from this outer declaration.
            if (!ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().asString().equals(Logico.SIM)) {
                AreaHectares areaAtividadePecuaria = new AreaHectares();
                AreaHectares areaAtividadeExtrativa = new AreaHectares();
                AreaHectares areaNaoUtilizada = new AreaHectares();
                AreaHectares areaUtilizada = new AreaHectares();
                AreaHectares areaSomada = new AreaHectares();

                areaAtividadePecuaria.clear();
                // Livestock counts getPastagemDeclarada, pastures being formed and
                // technical-project areas; extractive counts all nine product areas. Used area
                // counts five fields and leaves out pastures and extractive exploration, the two
                // fields the enquadramento observer disables.
                areaAtividadePecuaria.append('+', getAtividadePecuaria().getAreaServidaPastagem().getPastagemDeclarada());
                areaAtividadePecuaria.append('+', getAtividadePecuaria().getAreaServidaPastagem().getPastagemEmFormacao());
                areaAtividadePecuaria.append('+', getAtividadePecuaria().getAreaServidaPastagem().getImplantadaObjetoProjetoTecnico());

                areaAtividadeExtrativa.clear();
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getAcaciaNegra().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getBabacu().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getBorracha().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getCarnauba().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getCastanha().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getGuarana().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getMadeira().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getProduto().getArea());
                areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getOutros().getArea());

                areaNaoUtilizada.clear();
                areaNaoUtilizada.append('+', getAreaNaoUtilizada().getDistribuicaoPelaAR().getAreaNaoUtilizada());

                areaUtilizada.clear();
                areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais());
                areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaEmDescanso());
                areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaReflorestamento());
                areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaAtividadeGranjeira());
                areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra());

                // With enquadramento, the detailed sums are compared; without it, only
                // getAreaUtilizadaPelaAR plus the not-used area.
                if (getImovel().enquadramento()) {

                    areaSomada.clear();
                    areaSomada.append('+', areaAtividadePecuaria);
                    areaSomada.append('+', areaAtividadeExtrativa);
                    areaSomada.append('+', areaNaoUtilizada);
                    areaSomada.append('+', areaUtilizada);

                    if (areaSomada.comparacao(">", getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel())) {

                        // Message 35 applies when the field belongs to DistribuicaoAreaUtilizada
                        // and the not-used, livestock and extractive sums are all zero; the old
                        // value is restored whatever the severity.
                        if (getInformacao().getOwner().getClass().equals(DistribuicaoAreaUtilizada.class) && ((areaNaoUtilizada.getConteudoAbsoluto().longValue() == 0L) && (areaAtividadePecuaria.getConteudoAbsoluto().longValue() == 0L) && (areaAtividadeExtrativa.getConteudoAbsoluto().longValue() == 0L))) {
                            RetornoValidacao retorno1 = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("35"));
                            this.setMensagemValidacao(retorno1.getMensagemValidacao());
                            this.getInformacao().setConteudo(ultimoValor);
                            return retorno1;
                        }

                        // Severity 4 (the area total) keeps the proposed value in place and
                        // returns message 24, leaving acaoOk or acaoCancelar to settle it; other
                        // severities restore the old value and return 25.
                        if (getSeveridade() == 4) {
                            retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("24"));
                            this.setMensagemValidacao(retorno.getMensagemValidacao());
                        } else {
                            retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("25"));
                            this.setMensagemValidacao(retorno.getMensagemValidacao());
                            this.getInformacao().setConteudo(ultimoValor);
                        }

                        return retorno;
                    }
                } else {

                    areaSomada.clear();
                    areaSomada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR());
                    areaSomada.append('+', getAreaNaoUtilizada().getDistribuicaoPelaAR().getAreaNaoUtilizada());

                    if (areaSomada.comparacao(">", getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel())) {

                        if (getInformacao().getOwner().getClass().equals(DistribuicaoAreaUtilizada.class) && ((areaNaoUtilizada.getConteudoAbsoluto().longValue() == 0L) && (areaAtividadePecuaria.getConteudoAbsoluto().longValue() == 0L) && (areaAtividadeExtrativa.getConteudoAbsoluto().longValue() == 0L))) {
                            RetornoValidacao retorno1 = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("35"));
                            this.setMensagemValidacao(retorno1.getMensagemValidacao());
                            this.getInformacao().setConteudo(ultimoValor);
                            return retorno1;
                        }

                        // Same split as above, with messages 29 and 30, for the case without
                        // enquadramento.
                        if (getSeveridade() == 4) {
                            retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("29"));
                            this.setMensagemValidacao(retorno.getMensagemValidacao());
                        } else {
                            retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("30"));
                            this.setMensagemValidacao(retorno.getMensagemValidacao());
                            this.getInformacao().setConteudo(ultimoValor);
                        }

                        return retorno;



                    }
                }
                // The sum fits, so the old content is put back and null is returned.
                this.getInformacao().setConteudo(ultimoValor);
            } else {
                this.getInformacao().setConteudo(ultimoValor);
                return null;
            }

            return null;
        }

        /**
         * Accepting the popup wipes extractive and livestock values, the not-accepted extractive
         * and pasture areas, and the property, used and not-used distributions.
         */
        public void acaoOk() {

            getAtividadeExtrativa().limpaValoresPreenchidos();
            getAtividadePecuaria().limpaValoresPreenchidos();
            getAreaNaoUtilizada().getAreasNaoAceitas().getAreaExploracaoExtrativa().clear();
            getAreaNaoUtilizada().getAreasNaoAceitas().getAreaPastagem().clear();

            getUtilizacaoImovel().getDistribuicaoAreaImovel().zeraValores();
            getUtilizacaoImovel().getDistribuicaoAreaUtilizada().zeraValores();
            getAreaNaoUtilizada().getDistribuicaoPelaAR().zeraValores();
        }

        /**
         * Cancelling restores the content saved by the last validarImplementado run.
         */
        public void acaoCancelar() {
            this.getInformacao().setConteudo(ultimoValor);
        }

        public String getTituloPopup() {
            return this.getInformacao().getNomeCampo();
        }
    }

    /**
     * Warns at severity 2 when distributed areas add up to less than the usable area, using the
     * same sums as ValidadorAreaAproveitavel. It returns 400025 with enquadramento, and 400030
     * without it when the exemption flag is NAO. Exempt properties are skipped. It never changes
     * the field: ultimoValor is read and written back unchanged.
     */
    class ValidadorAreaAproveitavelInferior extends ValidadorDefault {

        private String campo;

        public ValidadorAreaAproveitavelInferior(byte severidade) {
            super(severidade);
            this.setSeveridade(severidade);
        }

        public RetornoValidacao validarImplementado() {
            if (!ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().asString().equals(Logico.SIM)) {
                AreaHectares areaAtividadePecuaria = new AreaHectares();
                AreaHectares areaAtividadeExtrativa = new AreaHectares();
                AreaHectares areaNaoUtilizada = new AreaHectares();
                AreaHectares areaUtilizada = new AreaHectares();
                AreaHectares areaSomada = new AreaHectares();
                String ultimoValor = getInformacao().getConteudoFormatado();

                if (getImovel().enquadramento()) {

                    areaAtividadePecuaria.clear();
                    areaAtividadePecuaria.append('+', getAtividadePecuaria().getAreaServidaPastagem().getPastagemDeclarada());
                    areaAtividadePecuaria.append('+', getAtividadePecuaria().getAreaServidaPastagem().getPastagemEmFormacao());
                    areaAtividadePecuaria.append('+', getAtividadePecuaria().getAreaServidaPastagem().getImplantadaObjetoProjetoTecnico());

                    areaAtividadeExtrativa.clear();
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getAcaciaNegra().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getBabacu().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getBorracha().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getCarnauba().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getCastanha().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getGuarana().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getMadeira().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getProduto().getArea());
                    areaAtividadeExtrativa.append('+', getAtividadeExtrativa().getOutros().getArea());

                    areaNaoUtilizada.clear();
                    areaNaoUtilizada.append('+', getAreaNaoUtilizada().getDistribuicaoPelaAR().getAreaNaoUtilizada());

                    areaUtilizada.clear();
                    areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais());
                    areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaEmDescanso());
                    areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaReflorestamento());
                    areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaAtividadeGranjeira());
                    areaUtilizada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra());

                    areaSomada.clear();
                    areaSomada.append('+', areaAtividadePecuaria);
                    areaSomada.append('+', areaAtividadeExtrativa);
                    areaSomada.append('+', areaNaoUtilizada);
                    areaSomada.append('+', areaUtilizada);

                    if (areaSomada.comparacao("<", getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel())) {

                        RetornoValidacao retorno = new RetornoValidacao(MensagemUtil.getMensagem("400025"));
                        this.setSeveridade((byte) 2);
                        this.setMensagemValidacao(retorno.getMensagemValidacao());
                        this.getInformacao().setConteudo(ultimoValor);
                        return retorno;

                    }
                } else {


                    areaSomada.clear();
                    areaSomada.append('+', getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR());
                    areaSomada.append('+', getAreaNaoUtilizada().getDistribuicaoPelaAR().getAreaNaoUtilizada());

                    if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().getConteudoFormatado().equals(Logico.NAO) &&
                        areaSomada.comparacao("<", getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel())) {

                        RetornoValidacao retorno = new RetornoValidacao(MensagemUtil.getMensagem("400030"));
                        this.setSeveridade((byte) 2);
                        this.setMensagemValidacao(retorno.getMensagemValidacao());
                        this.getInformacao().setConteudo(ultimoValor);
                        return retorno;
                    }
                }

                this.getInformacao().setConteudo(ultimoValor);
            }

            return null;
        }

    }

    /**
     * Flags an empty used-area field with message 400019 when exemption is NAO and the not-used
     * total is below the usable area; any other state passes. Example: usable 100 ha, not-used 40
     * ha, field empty is flagged; not-used 100 ha passes.
     */
    class ValidadorAreaUtilizadaZero extends ValidadorNaoNulo {

        AreaHectares areaNaoUtilizada;
        AreaHectares areaAproveitavel;

        public ValidadorAreaUtilizadaZero(byte severidade, AreaHectares pAreaNaoUtilizada, AreaHectares pAreaAproveitavel) {
            super(severidade);
            areaNaoUtilizada = pAreaNaoUtilizada;
            areaAproveitavel = pAreaAproveitavel;
        }

        public ValidadorAreaUtilizadaZero(byte severidade, AreaHectares pAreaNaoUtilizada,
                                           AreaHectares pAreaAproveitavel, Informacao informacaoFoco) {
            this(severidade,pAreaNaoUtilizada,pAreaAproveitavel);
        }

        @Override
        public RetornoValidacao validarImplementado() {

            RetornoValidacao retorno;

            if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().getConteudoFormatado().equals(Logico.NAO)) {

                if (areaNaoUtilizada.comparacao("<", areaAproveitavel)) {

                    if (getInformacao().isVazio()) {

                        retorno = new RetornoValidacao(MensagemUtil.getMensagem("400019"));
                        return retorno;

                    }

                }

            }

            return null;
        }

    }
    public AquisicaoAlienacao getAquisicaoAlienacao() {
        return aquisicaoAlienacao;
    }

    /**
     * Setters swap only the section reference. Validators and observers attached in the
     * constructor stay on the instance that was there, and sections built around another one, such
     * as CalculoImposto around Imovel, are not rebuilt.
     */
    public void setAquisicaoAlienacao(AquisicaoAlienacao aAquisicaoAlienacao) {
        aquisicaoAlienacao = aAquisicaoAlienacao;
    }

    public Imovel getImovel() {
        return imovel;
    }

    public AreaNaoUtilizada getAreaNaoUtilizada() {
        return areaNaoUtilizada;
    }

    public void setAreaNaoUtilizada(AreaNaoUtilizada aAreaNaoUtilizada) {
        areaNaoUtilizada = aAreaNaoUtilizada;
    }

    public AtividadeExtrativa getAtividadeExtrativa() {
        return atividadeExtrativa;
    }

    public void setAtividadeExtrativa(AtividadeExtrativa aAtividadeExtrativa) {
        atividadeExtrativa = aAtividadeExtrativa;
    }

    public AtividadePecuaria getAtividadePecuaria() {
        return atividadePecuaria;
    }

    public void setAtividadePecuaria(AtividadePecuaria aAtividadePecuaria) {
        atividadePecuaria = aAtividadePecuaria;
    }

    public CalculoImposto getCalculoImposto() {
        return calculoImposto;
    }

    public void setCalculoImposto(CalculoImposto aCalculoImposto) {
        calculoImposto = aCalculoImposto;
    }

    public Contribuinte getContribuinte() {
        return contribuinte;
    }

    public void setContribuinte(Contribuinte aContribuinte) {
        contribuinte = aContribuinte;
    }

    public DemaisCondominos getDemaisCondominos() {
        return demaisCondominos;
    }

    public void setDemaisCondominos(DemaisCondominos aDemaisCondominos) {
        demaisCondominos = aDemaisCondominos;
    }

    public UtilizacaoImovel getUtilizacaoImovel() {
        return utilizacaoImovel;
    }

    public void setUtilizacaoImovel(UtilizacaoImovel aUtilizacaoImovel) {
        utilizacaoImovel = aUtilizacaoImovel;
    }

    public Alfa getExercicioDeclaracao(){
        return exercicioDeclaracao;
    }

    public Alfa getCodigoBarrasDarf(){
        return codigoBarrasDarf;
    }

    /**
     * The identifier passed to the constructor and shared with Imovel, Contribuinte and
     * AquisicaoAlienacao, not the separate copy from getCopiaIdentificador.
     */
    public IdentificadorDeclaracao getIdentificadorDeclaracao() {
        return identificadorDeclaracao;
    }

   public DataHora getDataHoraSalvamento(){
    return dataHoraSalvamento;
   }

}
