/*
 * Checks a co-owner NI's length against the property's person type and exemption reason, reading
 * the declaration through a weak reference.
 */
package serpro.ppgd.itr.demaiscondominos;

import java.lang.ref.WeakReference;

import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorTipoNI extends ValidadorDefault {

    private WeakReference refDeclaracao;

    public ValidadorTipoNI(byte severidade, DeclaracaoITR dec) {
        super(severidade);
        refDeclaracao = new WeakReference(dec);
    }

    public RetornoValidacao validarImplementado() {
        DeclaracaoITR dec = (DeclaracaoITR) refDeclaracao.get();
        // Type 1 with a 14-character NI and reason C gives message 111111. Type 2 with an
        // 11-character NI and reason D gives 111112. Any other type or combination passes with
        // severity 0.
        if (dec.getImovel().getPessoaFisica().asString().equals("1")) { // Eh pessoa fisica
            if ((getInformacao().asString().length() == 14) && (dec.getImovel().getMotivoIsencao().asString().equals("C"))) {
                return new RetornoValidacao(MensagemUtil.getMensagem("111111"), (byte) 3);
            }
        } else if (dec.getImovel().getPessoaFisica().asString().equals("2")) {
            if ((getInformacao().asString().length() == 11) && (dec.getImovel().getMotivoIsencao().asString().equals("D"))) {
                return new RetornoValidacao(MensagemUtil.getMensagem("111112"), (byte) 3);
            }

        }

        return new RetornoValidacao((byte) 0);
    }

}
