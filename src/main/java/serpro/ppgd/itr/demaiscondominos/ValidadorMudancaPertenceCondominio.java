/*
 * Blocking check on the condominium answer: message 140 is raised whenever co-owner data exists,
 * either listed co-owners or the declarant's share.
 */
package serpro.ppgd.itr.demaiscondominos;

import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoLogico;

public class ValidadorMudancaPertenceCondominio extends ValidadorImpeditivoLogico {

    private DeclaracaoITR dec = null;

    /**
     * Cria o validador com a mensagem informada, associado a declaracao.
     */
    public ValidadorMudancaPertenceCondominio(String msg, DeclaracaoITR pDec) {
        super(msg);
        dec = pDec;
    }

    /**
     * Confirming empties the list and the declarant's share, the two things validarImplementado
     * tests, and also the declared co-owner total.
     */
    public void acaoOk() {
        dec.getDemaisCondominos().recuperarLista().clear();
        dec.getContribuinte().getParticCondominio().clear();
        dec.getDemaisCondominos().getTotalCondominos().clear();
    }

    public void acaoCancelar() {

    }

    public String getTituloPopup() {
        return "ITR " + ConstantesGlobais.EXERCICIO;
    }

    @Override
    public RetornoValidacao validarImplementado() {
        // Null (no message) comes back only when both the list and the declarant's share are
        // empty.
        if (dec.getDemaisCondominos().isVazio() && dec.getContribuinte().getParticCondominio().isVazio()) {
            return null;
        } else {
            return new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("140"));
        }
    }

}
