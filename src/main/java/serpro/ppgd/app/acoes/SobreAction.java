/*
 * Shows the shared PainelSobre instance in a dialog whose title is "Sobre o ITR " followed by
 * ConstantesGlobais.EXERCICIO.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.gui.dialogs.PainelSobre;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Action para mostrar a tela "Sobre".
 */
public class SobreAction extends ActionAb {

    public SobreAction() {
    }

    public void executarAcao(ActionEvent e) {
        GuiUtil.exibeDialog(PainelSobre.getInstance(), true, "Sobre o ITR " + ConstantesGlobais.EXERCICIO, false);
    }
}
