/*
 * Shows the single PainelNovidades instance in a dialog titled by the panel itself, passing 630
 * and 550 as extra dialog arguments, and answers false to isDesabilitadoVersaoBeta.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.gui.dialogs.PainelNovidades;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Exibição de Novidades ao usuário
 */
public class NovidadesAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public void executarAcao(ActionEvent e) {
    	GuiUtil.exibeDialog(PainelNovidades.getInstance(), true, PainelNovidades.getInstance().getTitulo(), false, 630, 550);
    }

	public boolean isDesabilitadoVersaoBeta() {
		return false;
	}
}
