/*
 * Warns at severity 2 when the declared total exceeds 11, exactly 10 co-owners are listed, and the
 * integer content of their summed percentages plus the declarant's share equals 1000.
 * DemaisCondominos attaches it to its total-percentage field.
 */
package serpro.ppgd.itr.demaiscondominos;

import java.util.Iterator;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorSomatorioAtingiu100 extends ValidadorNaoNulo {

    public ValidadorSomatorioAtingiu100(byte severidade) {
        super(severidade);
    }

    @Override
    public RetornoValidacao validarImplementado() {
        DeclaracaoITR dec = ITRFacade.getDeclaracaoEmMemoria();
        Condomino cond;
        // The sum starts at zero, takes each listed percentage, then the declarant's share.
        Valor totalPercentual = new Valor("0,0");
        Iterator it = dec.getDemaisCondominos().recuperarLista().iterator();
        while (it.hasNext()) {
            cond = (Condomino) it.next();
            totalPercentual.append('+', cond.getPercentual());
        }
        totalPercentual.append('+', dec.getContribuinte().getParticCondominio());

        // All three conditions must hold together; message 200040 gets the declared total in
        // formatted text, for example 15.
        if ((dec.getDemaisCondominos().getTotalCondominos().getConteudo().intValue() > 11) && (dec.getDemaisCondominos().recuperarLista().size() == 10) && (totalPercentual.getConteudo().intValue() == 1000)) {
            return new RetornoValidacao(MensagemUtil.getMensagem("200040", new String[] { dec.getDemaisCondominos().getTotalCondominos().getConteudoFormatado()}), (byte) 2);
        } else {
            return new RetornoValidacao((byte) 0);
        }
    }

}
