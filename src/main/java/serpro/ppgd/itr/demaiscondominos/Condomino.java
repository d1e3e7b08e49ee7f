package serpro.ppgd.itr.demaiscondominos;

import java.util.List;

import serpro.ppgd.itr.ObservadorEspacosDuplicados;
import serpro.ppgd.itr.ValidadorCaracteres;
import serpro.ppgd.itr.gui.demaiscondominos.PainelCondominosLista;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.itr.validadores.ValidadorNomeITR;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Componente que concentra a participacao no imovel dos demais condominos na
 * propriedade , exceto o declarante.
 */
public class Condomino extends ObjetoNegocio implements ObjetoFicha {

    /** NI do Condomino. */
    private NI ni = new NI(this, "CPF ou CNPJ");

    /** Nome do condomino. */
    private Alfa nome;

    /** Percentual da participacao. */
    private Valor percentual;

    /** Constante que recupera o nome da ficha correspondente. */
    private static final String NOME_FICHA = "Demais Condôminos";

    /**
     * Cria um Condomino.
     */
    public Condomino() {

        // verificamos se é uma empresa ou pessoa fisica
        if (ni.asString().length() <= 11) {
            // The label is picked once, from whatever ni holds at construction; setting the NI
            // later does not change it.
            nome = new Alfa(this, "Nome da Pessoa Física");
        } else {
            nome = new Alfa(this, "Nome da Pessoa Física ou Nome Empresarial");
        }

        percentual = new Valor(this, "Percentual de participação", 2, 1);

        nome.setMaximoCaracteres(60);

        // The NI is required, and its message is fixed, unlike the name check below.
        ni.addValidador(new ValidadorNaoNulo((byte) 3, MensagemUtil.getMensagem("100036")));
        // The message is chosen from the NI length at validation time, before the base non-null
        // check runs. An empty NI, one of up to 11 characters and a longer one each get their own
        // message.
        nome.addValidador(new ValidadorNaoNulo((byte) 3) {
            @Override
			public RetornoValidacao validarImplementado() {
                if (ni.asString().length() == 0) {
                    setMensagemValidacao(MensagemUtil.getMensagem("100037"));
                } else if (ni.asString().length() <= 11) {
                    setMensagemValidacao(MensagemUtil.getMensagem("100045"));
                } else {
                    setMensagemValidacao(MensagemUtil.getMensagem("100038"));
                }
                return super.validarImplementado();
            }
        });
        // Applies only to NIs of 11 characters or fewer, empty included. The name may then hold
        // only ASCII letters, whitespace and the listed accented letters. Longer NIs skip the
        // check by returning null.
        nome.addValidador(new ValidadorCaracteres((byte) 3, MensagemUtil.getMensagem("110251"), "[a-zA-Z\u00e7\u00c7\\s\u00e2\u00c2\u00e1\u00c1\u00e9\u00c9\u00ed\u00cd\u00f3\u00d3\u00fa\u00da\u00ea\u00ca\u00f4\u00d4\u00fc\u00dc\u00e0\u00c0\u00e3\u00c3\u00f5\u00d5]*") {
            @Override
			public RetornoValidacao validarImplementado() {
                if (ni.asString().length() <= 11) {
                    return super.validarImplementado(MensagemUtil.getMensagem("110251"));
                }
                return null;
            }
        });
        // Gated by the same NI-length rule as the character check above.
        nome.addValidador(new ValidadorNomeITR((byte) 3) {
            @Override
			public RetornoValidacao validarImplementado() {
                if (ni.asString().length() <= 11) {
                    return super.validarImplementado();
                }
                return null;

            }
        });

        percentual.setPorcentagem(true);

        setFicha(NOME_FICHA);

        nome.addObservador(new ObservadorEspacosDuplicados());
    }

    /**
     * getNi.
     * 
     * @return ni
     */
    public NI getNi() {
        return ni;
    }

    /**
     * setNi.
     * 
     * @param ni
     */
    public void setNi(NI ni) {
        this.ni = ni;
    }

    /**
     * getNome.
     * 
     * @return nome
     */
    public Alfa getNome() {
        return nome;
    }

    /**
     * setNome.
     * 
     * @param nome
     */
    public void setNome(Alfa nome) {
        this.nome = nome;
    }

    /**
     * getPercentual.
     * 
     * @return percentual
     */
    public Valor getPercentual() {
        return percentual;
    }

    /**
     * setPercentual.
     * 
     * @param percentual
     */
    public void setPercentual(Valor percentual) {
        this.percentual = percentual;
    }

    /**
     * recuperarListaCamposPendencia.
     * 
     * @return List
     */
    @SuppressWarnings({ "unchecked" })
    protected List recuperarListaCamposPendencia() {
        // Adds this entry's three fields to the pending-items list, after the inherited ones.
        List retorno = super.recuperarListaCamposPendencia();
        retorno.add(getNi());
        retorno.add(getNome());
        retorno.add(getPercentual());
        return retorno;
    }

    /**** areas de implementacao da interface ObjetoFicha ***********/

    /**
     * Retorna a classe da ficha.
     * 
     * @return String
     */
    public String getClasseFicha() {
        // Uses the same panel as the collection DemaisCondominos.
        return PainelCondominosLista.class.getName();
    }

    /**
     * Retorna o nome da aba.
     * 
     * @return String
     */
    public String getNomeAba() {
        return null;
    }

    /**
     * Retorna o titulo da ficha.
     * 
     * @return String
     */
    public String getTituloFichaDashboard() {
        return null;
    }
}
