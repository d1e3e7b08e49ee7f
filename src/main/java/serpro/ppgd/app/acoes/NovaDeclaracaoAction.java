/*
 * Starts a new declaration by first asking whether to import data from the previous exercise's
 * declaration. A yes hands over to RecuperarExercicioAnteriorAction; a no opens the
 * new-declaration panel in a dialog.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.gui.dialogs.PainelNovaDeclaracao;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Action para montar a nova declaração
 */
public class NovaDeclaracaoAction extends ActionAb {

    public void executarAcao(ActionEvent e) {
        String exercicioAnterior = ConstantesGlobais.EXERCICIO_ANTERIOR;
        String tit = "Importar Dados da Declaração de " + exercicioAnterior;

        // exercicioAnterior is passed both as the argument of message 111118 and inside the dialog
        // title.
        if (GuiUtil.mostrarConfirma("111118", new String[] {exercicioAnterior}, tit)) {
            RecuperarExercicioAnteriorAction recuperarAction = new RecuperarExercicioAnteriorAction();
            // The event is null here; RecuperarExercicioAnteriorAction.executarAcao never reads
            // its event argument.
            recuperarAction.actionPerformed(null);
        } else {
            GuiUtil.exibeDialog(new PainelNovaDeclaracao(), true, "Nova Declaração", false);
        }
    }

    public boolean isFecharDeclaracaoExigido() {
        return true;
    }

    protected String getChaveMensagemConfirmaFecharDeclaracao() {
        return "111124";
    }
}
