/*
 * Adds each listed co-owner's percentage and the declarant's share, then checks the sum against
 * 100, but only when the property is marked as belonging to a condominium.
 */
package serpro.ppgd.itr.demaiscondominos;

import java.util.Iterator;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Valida a soma dos percentuais dos demais condominos e do declarante.
 */
public class ValidadorSomaPercentuais extends ValidadorNaoNulo {

    public ValidadorSomaPercentuais(byte severidade) {
        super(severidade);
    }

    public RetornoValidacao validarImplementado() {
        if (ITRFacade.getDeclaracaoEmMemoria().getImovel().getPertenceCondominio().getConteudoFormatado().equalsIgnoreCase(Logico.SIM)) {
            Iterator i = ITRFacade.getDeclaracaoEmMemoria().getDemaisCondominos().recuperarLista().iterator();
            Valor total = new Valor();
            Condomino cond = null;
            while (i.hasNext()) {
                cond = (Condomino) i.next();
                total.append('+', cond.getPercentual());
            }

            // The declarant's share goes in last: two co-owners at 30 and a declarant at 40 reach
            // exactly 100 and pass.
            total.append('+', ITRFacade.getDeclaracaoEmMemoria().getContribuinte().getParticCondominio());

            // Any sum above 100 fails with message 200030, whatever the declared total.
            if (total.comparacao(">", "100,0")) {

                return new RetornoValidacao(MensagemUtil.getMensagem("200030"), (byte) 3);

            }
            // A sum below 100 fails (message 200035) only while the declared total is under 12.
            // With 12 or more co-owners a shortfall is accepted.
            if (total.comparacao("<", "100,0") && ITRFacade.getDeclaracaoEmMemoria().getDemaisCondominos().getTotalCondominos().getConteudo().intValue() < 12) {

                return new RetornoValidacao(MensagemUtil.getMensagem("200035"), (byte) 3);

            }
        }
        return new RetornoValidacao((byte) 0);
    }
}
