/*
 * Rejects a co-owner NI equal to the declarant's NI in the declaration held by ITRFacade.
 */
package serpro.ppgd.itr.demaiscondominos;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNiContribuinte extends ValidadorDefault {

    public ValidadorNiContribuinte(byte severidade) {
        super(severidade);
    }

    @Override
    public RetornoValidacao validarImplementado() {
        // The string forms are compared ignoring case; a match gives message 200010 at severity 3,
        // otherwise severity 0.
        if (this.getInformacao().asString().equalsIgnoreCase(ITRFacade.getDeclaracaoEmMemoria().getContribuinte().getNi().asString())) {
            return new RetornoValidacao(MensagemUtil.getMensagem("200010"), (byte) 3);
        } else {
            return new RetornoValidacao((byte) 0);
        }
    }

}
