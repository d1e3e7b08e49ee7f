/*
 * Holds the list of the property's other co-owners (Condomino items) plus three aggregate fields:
 * the declared total of co-owners including the declarant, a total-percentage field, and a field
 * that carries checks on the whole collection. The constructor attaches validators to these
 * fields. objetoInserido adds per-item validators to each Condomino's NI and percentage as it
 * enters the collection. Several checks read the filled-item count, the declarant's share or the
 * declaration held by ITRFacade, so their results shift whenever items or declarant data change.
 * recuperarListaCamposPendencia adds the aggregate fields to the pending-field list.
 */
package serpro.ppgd.itr.demaiscondominos;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.ValidadorNIItr;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.demaiscondominos.PainelCondominosLista;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Esta classe é utilizada para modelar a coleção de condôminos da ficha demais
 * condôminos.
 */
public class DemaisCondominos extends Colecao<Condomino> implements ObjetoFicha {

    /** totalCondominos para o Campo totalCondominos. */
    private Valor totalCondominos = new Valor(this, "Informe o total de condôminos (inclusive o declarante) :");

    /** totalPercentual para o Campo totalPercentual. */
    private Valor totalPercentual = new Valor(this, "Informe o total de condôminos (inclusive o declarante) :");

    /** Campo usado para validar as fichas. */
    private Valor validacaoFichas = new Valor(this, "Informe o total de condôminos (inclusive o declarante) :");

    /** Constante que armazena o nome desta ficha. */
    private static final String NOME_FICHA = "Demais Condôminos";

    /** Referencia fraca para a declaração. */
    private WeakReference declaracaoRef = null;

    /**
     * Cria a coleção de condôminos.
     * 
     * @param dec
     */
    public DemaisCondominos(DeclaracaoITR dec) {
        super(Condomino.class.getName());
        // Only a weak reference to the declaration is kept; ValidadorTipoNI instances built in
        // objetoInserido get whatever it yields at that moment.
        declaracaoRef = new WeakReference(dec);
        totalPercentual.addValidador(new ValidadorSomatorioAtingiu100((byte) 3));

        // Zero decimal places and at most three integer digits make the total a whole count up to
        // 999.
        totalCondominos.converteQtdCasasDecimais(0);
        totalCondominos.setMaximoDigitosParteInteira(3);
        getTotalCondominos().addValidador(new ValidadorNaoNulo((byte) 3) {
            @Override
            public RetornoValidacao validarImplementado() {
                // A total above 11 needs at least 10 filled items: total 15 with 7 filled gives
                // message 200065 with parameter 10. Returning null means no message.
                int totalPreenchidos = recuperarNumeroObjetosNaoNulos();
                if ((getTotalCondominos().comparacao(">", "11")) && (totalPreenchidos < 10)) {
                    String[] params = { "10" };
                    return new RetornoValidacao(MensagemUtil.getMensagem("200065", params));
                }
                return null;
            }
        });

        getTotalCondominos().addValidador(new ValidadorDefault((byte) 3) {
            public RetornoValidacao validarImplementado() {
                // Totals below 2 give message 200055; the total counts the declarant too.
                if (getTotalCondominos().comparacao("<", "2")) {
                    return new RetornoValidacao(MensagemUtil.getMensagem("200055"));
                }
                return null;
            }
        });

        getValidacaoFichas().addValidador(new ValidadorNaoNulo((byte) 3) {
            @Override
            public RetornoValidacao validarImplementado() {
                // An empty list is an error (message 200005) only when the property is marked as
                // belonging to a condominium; otherwise this check passes with severity 0.
                if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPertenceCondominio().formatado().equals(Logico.SIM)) {
                    int totalPreenchidos = recuperarNumeroObjetosNaoNulos();
                    if (totalPreenchidos == 0) {
                        return new RetornoValidacao(MensagemUtil.getMensagem("200005"), (byte) 3);
                    }
                }
                return new RetornoValidacao((byte) 0);
            }
        });

        getTotalCondominos().addValidador(new ValidadorDefault((byte) 3) {
            public RetornoValidacao validarImplementado() {
                // The +1 counts the declarant. A mismatch fails unless the count has reached 11
                // and the total is at least that count. With 3 filled items the count is 4, so a
                // total of 5 fails with parameter 4 (5 - 1). With 10 filled items (count 11) any
                // total of 11 or more passes, and 9 fails.
                int totalPreenchidos = recuperarNumeroObjetosNaoNulos() + 1;
                if ((!getTotalCondominos().comparacao("=", "" + totalPreenchidos)) && ((totalPreenchidos < 11) || (getTotalCondominos().comparacao("<", "" + totalPreenchidos)))) {
                    String[] params = { getTotalCondominos().operacao('-', "1").formatado() };
                    return new RetornoValidacao(MensagemUtil.getMensagem("200065", params), (byte) 3);
                }
                return new RetornoValidacao((byte) 0);
            }
        });

        // Sum of every share against 100 is checked whenever validacaoFichas is validated.
        getValidacaoFichas().addValidador(new ValidadorSomaPercentuais((byte) 3));

        setFicha(NOME_FICHA);
    }

    /**
     * getValidacaoFichas.
     * 
     * @return Valor
     */
    public Valor getValidacaoFichas() {
        return validacaoFichas;
    }

    /**
     * objetoInserido.
     * 
     * @param cond
     */
    public void objetoInserido(final Condomino cond) {
        // existeCpfRepetido counts the item itself, so a duplicate is reported only when some
        // other item holds the same NI.
        cond.getNi().addValidador(new ValidadorDefault((byte) 3) {
            public RetornoValidacao validarImplementado() {
                if (existeCpfRepetido(cond.getNi())) {
                    return new RetornoValidacao(MensagemUtil.getMensagem("200045"), (byte) 3);
                }
                return new RetornoValidacao((byte) 0);
            }
        });

        cond.getNi().addValidador(new ValidadorNaoNulo((byte) 3) {
            @Override
            public RetornoValidacao validarImplementado() {
                // Flags an item that has a percentage but neither NI nor name (message 200021).
                if ((!cond.getPercentual().isVazio()) && (cond.getNi().isVazio()) && (cond.getNome().isVazio())) {
                    byte severidade = (byte) 3;
                    setSeveridade(severidade);
                    return new RetornoValidacao(MensagemUtil.getMensagem("200021"), severidade);
                } else {
                    return new RetornoValidacao((byte) 0);
                }
            }
        });
        // Further NI checks compare it with the declarant's NI, apply ValidadorNIItr, and relate
        // its length to the property's person type and exemption reason.
        cond.getNi().addValidador(new ValidadorNiContribuinte((byte) 3));
        cond.getNi().addValidador(new ValidadorNIItr((byte) 3));
        cond.getNi().addValidador(new ValidadorTipoNI((byte) 3, (DeclaracaoITR) declaracaoRef.get()));
        cond.getPercentual().addValidador(new ValidadorNaoNulo((byte) 3, MensagemUtil.getMensagem("200025")));

    }

    /**
     * existeCpfRepetido.
     * 
     * @param ni
     * @return boolean
     */
    private boolean existeCpfRepetido(NI ni) {
        int countAchados = 0;
        // The scan stops at two matches; one match is just the item under check.
        Iterator it = itens().iterator();
        while (it.hasNext() && countAchados < 2) {
            Condomino cond = (Condomino) it.next();
            if (cond.getNi().compareTo(ni) == 0) {
                countAchados++;
            }
        }
        return (countAchados == 2);
    }

    /**
     * getTotalCondominos.
     * 
     * @return Valor
     */
    public Valor getTotalCondominos() {
        return totalCondominos;
    }

    /**
     * setTotalCondominos.
     * 
     * @param totalCondominos
     */
    public void setTotalCondominos(Valor totalCondominos) {
        this.totalCondominos = totalCondominos;
    }

    /**
     * getTotalPercentual.
     * 
     * @return Valor
     */
    public Valor getTotalPercentual() {
        return totalPercentual;
    }

    /**
     * setTotalPercentual.
     * 
     * @param totalPercentual
     */
    public void setTotalPercentual(Valor totalPercentual) {
        this.totalPercentual = totalPercentual;
    }

    /**
     * recuperarListaCamposPendencia.
     * 
     * @return List
     */
    @SuppressWarnings({ "unchecked" })
    protected List recuperarListaCamposPendencia() {
        List retorno = super.recuperarListaCamposPendencia();
        // Appending the aggregate fields to the parent's list includes their validators among the
        // pending checks.
        retorno.add(getValidacaoFichas());
        retorno.add(getTotalCondominos());
        retorno.add(getTotalPercentual());
        return retorno;
    }

    /**** areas de implementacao da interface ObjetoFicha ***********/

    /**
     * Retorna a classe da ficha.
     * 
     * @return String
     */
    public String getClasseFicha() {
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
