/*
 * Models the taxpayer identification form of an ITR declaration as a set of typed fields:
 * identity, address, phone, condominium share, and the spouse, estate-executor and
 * legal-representative CPFs. The constructor takes the NI and the name from the
 * IdentificadorDeclaracao, sets lookup options on the code fields, then wires observers and
 * validators onto the field objects. Validation happens later, through those validators. Many of
 * them read the declaration in memory through ITRFacade to choose rules, such as whether the
 * property's owner is a pessoa física or whether the property belongs to a condominium. The
 * observers keep the municipality list and the accent-free municipality name in step with UF and
 * município.
 */
package serpro.ppgd.itr.contribuinte;

import java.util.List;
import java.util.Vector;

import serpro.ppgd.itr.DataITR;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.ObservadorEspacosDuplicados;
import serpro.ppgd.itr.ValidadorCaracteres;
import serpro.ppgd.itr.ValidadorNIItr;
import serpro.ppgd.itr.gui.contribuinte.PainelContribuinte;
import serpro.ppgd.itr.tabelas.CadastroTabelasITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.itr.validadores.ValidadorNomeITR;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCEP;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class Contribuinte extends ObjetoNegocio implements ObjetoFicha {

    /**
     * Public so other code can show or match the same label used for the particCondominio field
     * below.
     */
    public static final String LABEL_PARTIC_CONDOMINIO = "Partic. Condomínio (%)";

    /**
     * Source of the shared ni and nomeContribuinte objects; replacing it later through the setter
     * does not rebind those two fields.
     */
    private IdentificadorDeclaracao identificadorDeclaracao;

    /**
     * Holds the same object that identificadorDeclaracao returns, not a copy, so the validators
     * attached here also act on that object.
     */
    private NI ni;

    private Alfa nomeContribuinte;

    /**
     * Options come from the taxpayer street-type table; the constructor sets column 0 as its
     * filter column.
     */
    private Codigo tipoLogradouro = new Codigo(this, "Tipo Logradouro",
            CadastroTabelasITR.getTiposLogradouroContribuinte());

    private Data dataNascimento = new DataITR(this, "Data de Nascimento");

    private Alfa numero = new Alfa(this, "Número", 5);

    private Alfa complemento = new Alfa(this, "Complemento", 20);

    private Alfa bairro = new Alfa(this, "Bairro ou Distrito", 40);

    private CEP cep = new CEP(this, "CEP");

    private Alfa numeroTelefone = new Alfa(this, "Telefone", 9);

    private Alfa dddTelefone = new Alfa(this, "DDD", 2);

    private Codigo uf = new Codigo(this, "UF", CadastroTabelasITR.getUfs());

    /**
     * Starts with an empty list; it is filled only when the UF observer fires with a non-blank UF.
     */
    private Codigo municipio = new Codigo(this, "Município", new Vector());

    /**
     * <b>campo: nomeMunicipio</b>
     * <p>Nome do município sem acentos, preenchido a partir do campo municipio</p>
     */
    private Alfa nomeMunicipio = new Alfa(this, "Nome do Município");

    private CPF cpfConjuge = new CPF(this, "CPF do Cônjuge");

    private CPF cpfInventariante = new CPF(this, "CPF do Inventariante");

    private Alfa nomeInventariante = new Alfa(this, "Nome do Inventariante", 60);

    private CPF cpfRepresentante = new CPF(this, "CPF do Repres. Legal");

    private Alfa nomeRepresentante = new Alfa(this, "Nome do Representante Legal", 60);

    private Alfa logradouro = new Alfa(this, "Logradouro", 56);

    /**
     * Unlike the other fields, this one has an empty label; the "DDD/Fax" label sits on numeroFax.
     */
    private Alfa dddFax = new Alfa(this,"",4);
    
    private Alfa numeroFax = new Alfa(this, "DDD/Fax", 9);

    private Alfa email = new Alfa(this, "E-mail");

    /**
     * The constructor marks this value as a percentage; its validator only runs its checks when
     * the property belongs to a condominium.
     */
    private Valor particCondominio = new Valor(this, LABEL_PARTIC_CONDOMINIO, 2, 1);

    private static final String NOME_FICHA = "Identificação do Contribuinte";

    /**
     * Construtor passando o identificador da declaração
     */
    public Contribuinte(IdentificadorDeclaracao identificadorDeclaracao) {
        /* Obtêm os dados básicos da declaração */
        this.identificadorDeclaracao = identificadorDeclaracao;
        // These two must be assigned before adicionarValidadores runs, because validators are
        // added straight onto these objects; with null fields the constructor would fail there.
        this.ni = identificadorDeclaracao.getNiContribuinte();
        this.nomeContribuinte = identificadorDeclaracao.getNomeContribuinte();
        /* Ajusta as opções de pesquisa */
        uf.setSimples(true);
        uf.setColunaFiltro(0);
        municipio.setSimples(true);
        municipio.setColunaFiltro(1);
        tipoLogradouro.setSimples(true);
        tipoLogradouro.setColunaFiltro(0);
        particCondominio.setPorcentagem(true);
        /* Adiciona os observadores e os validadores */
        adicionarObservadores();
        adicionarValidadores();
        setFicha(NOME_FICHA);
    }

    /**
     * Attaches every field rule; most use severity 3, and a few pass 2 to the validator
     * constructor. Anonymous subclasses return null when their rule does not apply; the
     * condominium one returns a severity-0 result instead.
     */
    private void adicionarValidadores() {

        // The required length of the unformatted NI depends on the person type in the declaration
        // in memory, read at each validation rather than at construction.
        this.ni.addValidador(new ValidadorNIItr((byte) 3, MensagemUtil
                .getMensagem("100005")) {

            public RetornoValidacao validarImplementado() {
                String naoFormatado;
                int qtdCaracteres;
                // Example: with pessoa física set to SIM, "123.456.789-01" unformatted has 11
                // characters and passes on to the base check; a 14-character value fails here.
                if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPessoaFisica().formatado()
                        .equalsIgnoreCase(Logico.SIM)) {
                    naoFormatado = getInformacao().naoFormatado();
                    qtdCaracteres = 11;
                    /* Pessoa FIsica tem que ter 11 posições */
                    if (naoFormatado.length() != qtdCaracteres) {
                        return new RetornoValidacao(getSeveridade());
                    }
                } else {
                    naoFormatado = getInformacao().naoFormatado();
                    qtdCaracteres = 14;
                    /* Pessoa jurídica tem que ter 14 posições */
                    if (naoFormatado.length() != qtdCaracteres) {
                        return new RetornoValidacao(getSeveridade());
                    }
                }
                // Only reached when the length matches, so the inherited NI check never sees a
                // wrong-length value.
                return super.validarImplementado();
            }

        });

        // Adds an emptiness check with its own message, separate from the length rule above.
        this.ni.addValidador(new ValidadorNaoNulo((byte) 3, MensagemUtil
                .getMensagem("100010")));

        // Format check plus non-null check; an empty CEP is also caught by cepNaoPreenchido
        // further below with the same message code "75".
        this.cep.addValidador(new ValidadorCEP((byte) 3));

        this.cep.addValidador(new ValidadorNaoNulo((byte) 3, MensagemUtil
                .getMensagem("75")));

        // The pattern accepts only ASCII letters, ç/Ç, whitespace and the listed accented vowels,
        // repeated any number of times; digits and punctuation fail.
        this.nomeContribuinte.addValidador(new ValidadorCaracteres((byte) 3, MensagemUtil
                .getMensagem("110251"),
                "[a-zA-ZçÇ\\s\u00e2\u00c2\u00e1\u00c1\u00e9\u00c9\u00ed\u00cd" +
                        "\u00f3\u00d3\u00fa\u00da\u00ea\u00ca\u00f4\u00d4" +
                        "\u00fc\u00dc\u00e0\u00c0\u00e3\u00c3\u00f5\u00d5]*") {

            public RetornoValidacao validarImplementado() {
                // The character rule applies only to a pessoa física; for other owners it returns
                // null and the name may contain any characters.
                if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPessoaFisica().formatado()
                        .equalsIgnoreCase(Logico.SIM)) {
                    return super.validarImplementado(MensagemUtil
                            .getMensagem("110251"));
                }
                return null;
            }
        });

        // Checks presence for every owner type, then, only for a pessoa física, rejects names that
        // look like estates, groups or spouses.
        this.nomeContribuinte.addValidador(new ValidadorNaoNulo((byte) 3) {
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(super.getSeveridade());

                // The message chosen for an empty name depends on the owner type: 100045 for a
                // pessoa física, 100038 otherwise.
                if (getNomeContribuinte().isVazio()) {
                    if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPessoaFisica().formatado()
                            .equalsIgnoreCase(Logico.SIM)) {
                        retorno.setMensagemValidacao(MensagemUtil
                                .getMensagem("100045"));
                        return retorno;
                    } else {
                        retorno.setMensagemValidacao(MensagemUtil
                                .getMensagem("100038"));
                        return retorno;
                    }
                } else {
                    // This branch compares the flag with the literal "1", while the other checks
                    // in this method compare with Logico.SIM.
                    if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPessoaFisica().formatado()
                            .equalsIgnoreCase("1")) {
                        // Trimmed and lowercased, so "  Espólio de Ana" becomes "espólio de ana"
                        // and is caught by the startsWith test; both accented and plain spellings
                        // are tested at start and end.
                        String nome = getNomeContribuinte().formatado().trim().toLowerCase();
                        if (nome.startsWith("espólio") || nome.startsWith("espolio") || nome.endsWith("espólio")
                                || nome.endsWith("espolio")) {
                            retorno.setMensagemValidacao(MensagemUtil
                                    .getMensagem("100046"));
                            return retorno;
                        }
                        // matches() needs the whole name to fit, so the effect is a test on the
                        // ending: "maria e outros" or "jose e outra" match, and spaces between "e"
                        // and "outr" are optional.
                        if (nome.matches("(.)*(e)(\\ )*(outr)(o|a)(s)*$")) {
                            retorno.setMensagemValidacao(MensagemUtil
                                    .getMensagem("100047"));
                            return retorno;
                        }
                        // Matches any name ending in "esposo", such as "joao silva esposo"; the
                        // checks run in order, and the first match decides the message.
                        if (nome.matches("(.)*(\\ )*(esposo)$")) {
                            retorno.setMensagemValidacao(MensagemUtil
                                    .getMensagem("100049"));
                            return retorno;
                        }
                        if (nome.matches("(.)*(\\ )*(esposa)$")) {
                            retorno.setMensagemValidacao(MensagemUtil
                                    .getMensagem("100048"));
                            return retorno;
                        }
                    }

                }
                return null;
            }
        });

        /** Valida o nome do contribuinte Pessoa Fisica */
        this.nomeContribuinte.addValidador(new ValidadorNomeITR((byte) 3, "Nome da Pessoa Física") {

            // Name-format rules from ValidadorNomeITR run only for a pessoa física; for other
            // owners the result stays null.
            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = null;
                if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPessoaFisica().formatado()
                        .equalsIgnoreCase(Logico.SIM)) {
                    retorno = super.validarImplementado();
                }
                return retorno;
            }
        });

        // Address-type fields use a wider pattern than the name fields: it also allows digits and
        // the characters ' / ; ( ) , . and hyphen.
        this.complemento.addValidador(new ValidadorCaracteres((byte) 3, MensagemUtil
                .getMensagem("110250"),
                "[a-zA-Z0-9çÇ\\s'/;(),.\\-\u00e2\u00c2\u00e1\u00c1\u00e9\u00c9\u00ed\u00cd" +
                        "\u00f3\u00d3\u00fa\u00da\u00ea\u00ca\u00f4\u00d4" +
                        "\u00fc\u00dc\u00e0\u00c0\u00e3\u00c3\u00f5\u00d5]*"));

        this.bairro.addValidador(new ValidadorCaracteres((byte) 3, MensagemUtil
                .getMensagem("110250"),
                "[a-zA-Z0-9çÇ\\s'/;(),.\\-\u00e2\u00c2\u00e1\u00c1\u00e9\u00c9\u00ed\u00cd" +
                        "\u00f3\u00d3\u00fa\u00da\u00ea\u00ca\u00f4\u00d4" +
                        "\u00fc\u00dc\u00e0\u00c0\u00e3\u00c3\u00f5\u00d5]*"));

        // Person names other than the taxpayer's use the letters-only pattern under code 110250,
        // plus the general ValidadorNomeITR check, with no person-type condition.
        this.nomeInventariante.addValidador(new ValidadorCaracteres((byte) 3, MensagemUtil
                .getMensagem("110250"),
                "[a-zA-ZçÇ\\s\u00e2\u00c2\u00e1\u00c1\u00e9\u00c9\u00ed\u00cd" +
                        "\u00f3\u00d3\u00fa\u00da\u00ea\u00ca\u00f4\u00d4" +
                        "\u00fc\u00dc\u00e0\u00c0\u00e3\u00c3\u00f5\u00d5]*"));

        this.nomeInventariante.addValidador(new ValidadorNomeITR((byte) 3));

        this.nomeRepresentante.addValidador(new ValidadorCaracteres((byte) 3, MensagemUtil
                .getMensagem("110250"),
                "[a-zA-ZçÇ\\s\u00e2\u00c2\u00e1\u00c1\u00e9\u00c9\u00ed\u00cd" +
                        "\u00f3\u00d3\u00fa\u00da\u00ea\u00ca\u00f4\u00d4" +
                        "\u00fc\u00dc\u00e0\u00c0\u00e3\u00c3\u00f5\u00d5]*"));

        this.nomeRepresentante.addValidador(new ValidadorNomeITR((byte) 3));

        this.logradouro.addValidador(new ValidadorCaracteres((byte) 3, MensagemUtil
                .getMensagem("110250"),
                "[a-zA-Z0-9çÇ\\s'/;(),.\\-\u00e2\u00c2\u00e1\u00c1\u00e9\u00c9\u00ed\u00cd" +
                        "\u00f3\u00d3\u00fa\u00da\u00ea\u00ca\u00f4\u00d4" +
                        "\u00fc\u00dc\u00e0\u00c0\u00e3\u00c3\u00f5\u00d5]*"));

        // Street, street type, municipality and number (at the end) are required regardless of
        // other fields.
        this.getLogradouro().addValidador(
                new ValidadorNaoNulo((byte) 3, MensagemUtil
                        .getMensagem("100105")));

        this.getTipoLogradouro().addValidador(
                new ValidadorNaoNulo((byte) 3, MensagemUtil
                        .getMensagem("100106")));

        this.getMunicipio().addValidador(
                new ValidadorNaoNulo((byte) 3,
                        MensagemUtil.getMensagem("100100")));
        
        // The spouse CPF gets the default message, while the executor and representative CPF
        // validators get message codes 100060 and 100070.
        this.getCpfConjuge().addValidador(
                new ValidadorCPF((byte) 3));
        
        ValidadorCPF cpfInventariante = new ValidadorCPF((byte) 3);
        cpfInventariante.setMensagemValidacao(MensagemUtil.getMensagem("100060"));
        this.getCpfInventariante().addValidador(cpfInventariante);

        ValidadorCPF cpfRepresentante = new ValidadorCPF((byte) 3);
        cpfRepresentante.setMensagemValidacao(MensagemUtil.getMensagem("100070"));
        this.getCpfRepresentante().addValidador(cpfRepresentante);

        ValidadorNaoNulo validarMensagemAlteracaoDados = new ValidadorNaoNulo((byte) 3);
        validarMensagemAlteracaoDados.setMensagemValidacao(MensagemUtil.getMensagem("190"));

        // The share is required and bounded only when the property belongs to a condominium;
        // otherwise any value, zero included, passes.
        this.particCondominio.addValidador(new ValidadorNaoNulo((byte) 3) {
            @Override
            public RetornoValidacao validarImplementado() {
                if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPertenceCondominio().formatado()
                        .equalsIgnoreCase(Logico.SIM)) {
                    // Compares getConteudoAbsoluto() as an integer: 0 gives 100040, 1000 or more
                    // gives 800120, and anything in between passes.
                    if (getParticCondominio().getConteudoAbsoluto().intValue() == 0) {
                        return new RetornoValidacao(MensagemUtil
                                .getMensagem("100040"),
                                        (byte) 3);
                    } else if (getParticCondominio().getConteudoAbsoluto().intValue() >= 1000) {
                        return new RetornoValidacao(MensagemUtil
                                .getMensagem("800120"),
                                        (byte) 3);
                    }

                }
                // This returns a severity-0 result instead of null when nothing is wrong.
                return new RetornoValidacao((byte) 0);
            }
        });

        // Cross-field rules: each ValidadorIgualdade is given the field to compare against and a
        // message code. Representative and spouse are compared with the NI, and the executor with
        // the spouse. The representative is also compared with the executor and the spouse; the
        // spouse comparisons use severity 2.
        getCpfRepresentante().addValidador(
                new ValidadorIgualdade((byte) 3, (Informacao) this.getNi(),
                        "100020"));
        getCpfConjuge().addValidador(
                new ValidadorIgualdade((byte) 3, (Informacao) this.getNi(),
                        "100025"));
        getCpfInventariante().addValidador(
                new ValidadorIgualdade((byte) 2, (Informacao) this.getCpfConjuge(),
                        "110220"));
        getCpfRepresentante().addValidador(
                new ValidadorIgualdade((byte) 3, (Informacao) getCpfInventariante(),
                        "100090"));
        getCpfRepresentante().addValidador(
                new ValidadorIgualdade((byte) 2, (Informacao) this.getCpfConjuge(),
                        "110240"));

        // Flags an executor name entered without an executor CPF; skipped entirely while the CPF
        // field is read-only.
        ValidadorNaoNulo validadorCpfNomeInventariante = new ValidadorNaoNulo((byte) 2) {

            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());
                if (!getCpfInventariante().isReadOnly())
                    if (getCpfInventariante().isVazio() && !getNomeInventariante().isVazio()) {
                        super.setSeveridade((byte) 3);
                        retorno.setMensagemValidacao(MensagemUtil
                                .getMensagem("100085"));
                        return retorno;
                    }
                return null;
            }

        };
        getCpfInventariante().addValidador(validadorCpfNomeInventariante);

        // The mirror of the rule above: a filled executor CPF with an empty name yields 100065 on
        // the name field.
        ValidadorNaoNulo validadorNomeCpfInventariante = new ValidadorNaoNulo((byte) 3) {

            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());
                if (!getCpfInventariante().isVazio() && getNomeInventariante().isVazio()) {
                    retorno.setMensagemValidacao(MensagemUtil
                            .getMensagem("100065"));
                    return retorno;
                }
                return null;
            }

        };
        getNomeInventariante().addValidador(validadorNomeCpfInventariante);

        // Keeps the DDD and the phone number consistent: a number without a DDD gives 100050, and
        // a DDD of a single character after trimming gives 100053. An empty DDD with an empty
        // number passes.
        getDddTelefone().addValidador(new ValidadorNaoNulo((byte) 3) {

            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());

                if (getDddTelefone().isVazio()) {

                    if (!getNumeroTelefone().isVazio()) {
                        retorno.setMensagemValidacao(MensagemUtil.getMensagem("100050"));
                        return retorno;
                    }

                } else {
                    if (getDddTelefone().asString().trim().length() == 1) {
                        retorno.setMensagemValidacao(MensagemUtil
                                .getMensagem("100053"));
                        return retorno;
                    }
                }
                return null;
            }

        });

        // Reverse pairing: a DDD with no number gives 100055 on the number field.
        getNumeroTelefone().addValidador(new ValidadorNaoNulo((byte) 3) {
            @Override
            public RetornoValidacao validarImplementado() {
                if (getNumeroTelefone().isVazio() && !getDddTelefone().isVazio()) {
                    RetornoValidacao retorno = new RetornoValidacao(getSeveridade());
                    retorno.setMensagemValidacao(MensagemUtil
                            .getMensagem("100055"));
                    return retorno;
                }
                return null;
            }
        });

        // With severity 2, a filled number whose trimmed unformatted text has fewer than 8
        // characters, such as "1234567", yields 100052.
        getNumeroTelefone().addValidador(new ValidadorNaoNulo((byte) 2) {
            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());

                if (!getNumeroTelefone().isVazio()) {
                    if (getNumeroTelefone().naoFormatado().trim().length() < 8) {
                        retorno.setMensagemValidacao(MensagemUtil
                                .getMensagem("100052"));
                        return retorno;
                    }
                }
                return null;
            }

        });

        // Fires only when both municipality and CEP are empty; if either one is filled, this rule
        // passes.
        ValidadorNaoNulo cepNaoPreenchido = new ValidadorNaoNulo((byte) 3) {

            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());
                if (getMunicipio().isVazio() && getCep().isVazio()) {
                    retorno.setMensagemValidacao(MensagemUtil
                            .getMensagem("75"));
                    return retorno;
                }
                return null;
            }

        };
        getCep().addValidador(cepNaoPreenchido);

        // Checks that the CEP falls inside one of the CEP ranges stored for the selected
        // municipality; it runs only when both fields are filled.
        ValidadorNaoNulo validarCepMunicipio = new ValidadorNaoNulo((byte) 2) {
            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());

                if (!getMunicipio().isVazio() && !getCep().isVazio()) {
                    if (!municipio.isVazio()) {
                        /* A coluna 4 do município traz até três faixas de CEP, 8 dígitos por limite */
                        int intervalo2IniCep2 = 0;
                        int intervalo2FimCep2 = 0;
                        int intervalo3IniCep3 = 0;
                        int intervalo3FimCep3 = 0;

                        // Needs column 4 to hold at least 16 digit characters for the first range.
                        // Example: "0100000001099999" gives the range 1000000..1099999.
                        int intervalo1IniCep1 = Integer.parseInt(municipio.getConteudoAtual(4).substring(0, 8));
                        int intervalo1FimCep1 = Integer.parseInt(municipio.getConteudoAtual(4).substring(8, 16));

                        // The second and third ranges are read only when the string is 32 or 48
                        // characters long or more; unread ranges stay 0..0.
                        if (municipio.getConteudoAtual(4).length() >= 32) {
                            intervalo2IniCep2 = Integer.parseInt(municipio.getConteudoAtual(4).substring(16, 24));
                            intervalo2FimCep2 = Integer.parseInt(municipio.getConteudoAtual(4).substring(24, 32));

                            if (municipio.getConteudoAtual(4).length() >= 48) {
                                intervalo3IniCep3 = Integer.parseInt(municipio.getConteudoAtual(4).substring(32, 40));
                                intervalo3FimCep3 = Integer.parseInt(municipio.getConteudoAtual(4).substring(40, 48));
                            }
                        }

                        // A CEP that does not parse as an int is treated as 0 and gets the same
                        // message as an out-of-range CEP.
                        int cepNumerico = 0;
                        try {
                            cepNumerico = Integer.parseInt(getCep().naoFormatado().trim());
                        } catch (NumberFormatException e) {
                            cepNumerico = 0;
                        }

                        // Rejecting 0 first also keeps an unused 0..0 range from accepting the CEP
                        // in the test below.
                        if (cepNumerico == 0) {
                            retorno.setMensagemValidacao(MensagemUtil
                                    .getMensagem("76"));
                            return retorno;
                        }

                        // Fails only if the CEP is outside all three ranges. With the range above,
                        // 01050000 (1050000) passes and 01310100 (1310100) gets 76.
                        if ((cepNumerico < intervalo1IniCep1 || cepNumerico > intervalo1FimCep1)
                                && (cepNumerico < intervalo2IniCep2 || cepNumerico > intervalo2FimCep2)
                                && (cepNumerico < intervalo3IniCep3 || cepNumerico > intervalo3FimCep3)) {
                            retorno.setMensagemValidacao(MensagemUtil
                                    .getMensagem("76"));
                            return retorno;
                        }

                    }
                }
                return null;
            }
        };
        getCep().addValidador(validarCepMunicipio);

        // UF is required on its own (message 80); a separate severity-2 rule on the municipality
        // field flags a municipality chosen without a UF (message 100).
        ValidadorNaoNulo ufNaoPreenchida = new ValidadorNaoNulo((byte) 3);
        ufNaoPreenchida.setMensagemValidacao(MensagemUtil.getMensagem("80"));
        getUf().addValidador(ufNaoPreenchida);
        
        ValidadorNaoNulo validarUf = new ValidadorNaoNulo((byte) 2) {

            @Override
            public RetornoValidacao validarImplementado() {
                RetornoValidacao retorno = new RetornoValidacao(getSeveridade());
                if (!getMunicipio().isVazio() && getUf().isVazio()) {
                    retorno.setMensagemValidacao(MensagemUtil.getMensagem("100"));
                    return retorno;
                }
                return null;
            }

        };
        getMunicipio().addValidador(validarUf);
        
        getNumero().addValidador(new ValidadorNaoNulo((byte) 3, MensagemUtil.getMensagem("110442")));

    }

    /**
     * Adiciona os observadores que atualizam o nome do município, a lista de municípios da UF
     * e removem espaços duplicados dos campos de texto
     */
    private void adicionarObservadores() {
        // Each change of municipality rewrites nomeMunicipio from column 1 of the selected row
        // with accents removed; clearing the municipality clears the name.
        getMunicipio().addObservador(new Observador() {

            public void notifica(Object origem, String campo, Object valorAntigo, Object valorNovo) {
                if (!municipio.isVazio()) {
                    nomeMunicipio.setConteudo(UtilitariosString.removeAcentos((municipio.getConteudoAtual(1))));
                } else
                    nomeMunicipio.clear();
            }
        });

        // Reloads the municipality options from the trimmed code in UF column 0; a blank or null
        // UF leaves the current list and selection untouched.
        this.getUf().addObservador(new Observador() {
            public void notifica(Object origem, String campo, Object valorAntigo, Object valorNovo) {
                String conteudoUf = getUf().getConteudoAtual(0);
                if (conteudoUf != null && conteudoUf.trim().length() > 0) {
                    getMunicipio().setColecaoElementoTabela(CadastroTabelasITR.getListaMunicipios(conteudoUf.trim()));
                }
            }
        });
        
        // Each free-text address and name field gets its own ObservadorEspacosDuplicados instance;
        // the taxpayer name gets none here.
        this.logradouro.addObservador(new ObservadorEspacosDuplicados());
        this.complemento.addObservador(new ObservadorEspacosDuplicados());
        this.bairro.addObservador(new ObservadorEspacosDuplicados());
        this.nomeInventariante.addObservador(new ObservadorEspacosDuplicados());
        this.nomeRepresentante.addObservador(new ObservadorEspacosDuplicados());
    }

    /**
     * Appends this form's fields to the list built by the superclass, in on-screen order. email
     * and nomeMunicipio are not added, so they are never listed as pending.
     */
    @Override
    protected List recuperarListaCamposPendencia() {
        final List retorno = super.recuperarListaCamposPendencia();
        retorno.add(getNi());
        retorno.add(getNomeContribuinte());
        retorno.add(getDataNascimento());
        retorno.add(getCpfConjuge());
        retorno.add(getParticCondominio());
        retorno.add(getTipoLogradouro());
        retorno.add(getLogradouro());
        retorno.add(getComplemento());
        retorno.add(getBairro());
        retorno.add(getNumero());
        retorno.add(getDddTelefone());
        retorno.add(getNumeroTelefone());
        retorno.add(getUf());
        retorno.add(getMunicipio());
        retorno.add(getCep());
        retorno.add(getDddFax());
        retorno.add(getNumeroFax());
        retorno.add(getCpfInventariante());
        retorno.add(getNomeInventariante());
        retorno.add(getCpfRepresentante());
        retorno.add(getNomeRepresentante());
        return retorno;
    }

    public IdentificadorDeclaracao getIdentificadorDeclaracao() {
        return identificadorDeclaracao;
    }

    /**
     * Only replaces the reference; ni and nomeContribuinte still point to the objects taken in the
     * constructor.
     */
    public void setIdentificadorDeclaracao(IdentificadorDeclaracao identificadorDeclaracao) {
        this.identificadorDeclaracao = identificadorDeclaracao;
    }

    public NI getNi() {
        return ni;
    }

    /**
     * Field setters swap the object only: validators and observers added in the constructor stay
     * on the replaced object, and the new one has none unless the caller adds them.
     */
    public void setNi(NI ni) {
        this.ni = ni;
    }

    public Alfa getNomeContribuinte() {
        return nomeContribuinte;
    }

    public void setNomeContribuinte(Alfa nomeContribuinte) {
        this.nomeContribuinte = nomeContribuinte;
    }

    public Codigo getTipoLogradouro() {
        return tipoLogradouro;
    }

    public void setTipoLogradouro(Codigo tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }

    public Data getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Data dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Alfa getNumero() {
        return numero;
    }

    public void setNumero(Alfa numero) {
        this.numero = numero;
    }

    public Alfa getComplemento() {
        return complemento;
    }

    public void setComplemento(Alfa complemento) {
        this.complemento = complemento;
    }

    public Alfa getBairro() {
        return bairro;
    }

    public void setBairro(Alfa bairro) {
        this.bairro = bairro;
    }

    public CEP getCep() {
        return cep;
    }

    public void setCep(CEP cep) {
        this.cep = cep;
    }

    public Alfa getNumeroTelefone() {
        return numeroTelefone;
    }

    public void setNumeroTelefone(Alfa numeroTelefone) {
        this.numeroTelefone = numeroTelefone;
    }

    public Alfa getDddTelefone() {
        return dddTelefone;
    }

    public void setDddTelefone(Alfa dddTelefone) {
        this.dddTelefone = dddTelefone;
    }

    public Codigo getUf() {
        return uf;
    }

    public void setUf(Codigo uf) {
        this.uf = uf;
    }

    public Codigo getMunicipio() {
        return municipio;
    }

    public void setMunicipio(Codigo municipio) {
        this.municipio = municipio;
    }

    public Alfa getNomeMunicipio() {
        return nomeMunicipio;
    }

    public void setNomeMunicipio(Alfa nomeMunicipio) {
        this.nomeMunicipio = nomeMunicipio;
    }

    public CPF getCpfConjuge() {
        return cpfConjuge;
    }

    public void setCpfConjuge(CPF cpfConjuge) {
        this.cpfConjuge = cpfConjuge;
    }

    public CPF getCpfInventariante() {
        return cpfInventariante;
    }

    public void setCpfInventariante(CPF cpfInventariante) {
        this.cpfInventariante = cpfInventariante;
    }

    public Alfa getNomeInventariante() {
        return nomeInventariante;
    }

    public void setNomeInventariante(Alfa nomeInventariante) {
        this.nomeInventariante = nomeInventariante;
    }

    public CPF getCpfRepresentante() {
        return cpfRepresentante;
    }

    public void setCpfRepresentante(CPF cpfRepresentante) {
        this.cpfRepresentante = cpfRepresentante;
    }

    public Alfa getNomeRepresentante() {
        return nomeRepresentante;
    }

    public void setNomeRepresentante(Alfa nomeRepresentante) {
        this.nomeRepresentante = nomeRepresentante;
    }

    public Alfa getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(Alfa logradouro) {
        this.logradouro = logradouro;
    }
    
    public Alfa getDddFax() {
        return dddFax;
    }

    public void setDddFax(Alfa dddFax) {
        this.dddFax = dddFax;
    }

    public Alfa getNumeroFax() {
        return numeroFax;
    }

    public void setNumeroFax(Alfa numeroFax) {
        this.numeroFax = numeroFax;
    }

    public Alfa getEmail() {
        return email;
    }

    public void setEmail(Alfa email) {
        this.email = email;
    }

    public Valor getParticCondominio() {
        return particCondominio;
    }

    public void setParticCondominio(Valor particCondominio) {
        this.particCondominio = particCondominio;
    }

    /**
     * Links this form to its Swing panel by the panel's class name.
     */
    public String getClasseFicha() {
        return PainelContribuinte.class.getName();
    }

    /**
     * Both this and getTituloFichaDashboard return null, so no tab name or dashboard title is
     * supplied from here.
     */
    public String getNomeAba() {
        return null;
    }

    public String getTituloFichaDashboard() {
        return null;
    }
}
