/*
 * Opens the notification-print panel in a dialog titled "Imprimir Notificação", after answering
 * true to isFecharDeclaracaoExigido and supplying message key 111139 for the closing confirmation.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.gui.dialogs.PainelImprimirNotificacao;
import serpro.ppgd.itr.gui.util.GuiUtil;

public class ImprimirNotificacaoAction extends ActionAb {

    public boolean isFecharDeclaracaoExigido() {
        return true;
    }

    protected String getChaveMensagemConfirmaFecharDeclaracao() {
        return "111139";
    }

    public void executarAcao(ActionEvent e) {
        GuiUtil.exibeDialog(new PainelImprimirNotificacao(), true, "Imprimir Notificação", false);
    }
}
