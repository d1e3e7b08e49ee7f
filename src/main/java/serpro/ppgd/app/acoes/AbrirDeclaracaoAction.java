/*
 * Opens the modal "Abrir Declaração" dialog. Because isFecharDeclaracaoExigido returns true,
 * ActionAb first tries to close any open declaration and opens the dialog only if that succeeds.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.gui.dialogs.PainelAbrirDeclaracao;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Ação para abrir uma declaração existente.
 */
public class AbrirDeclaracaoAction extends ActionAb {

	public AbrirDeclaracaoAction() {
		super();
	}

	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelAbrirDeclaracao(), true, "Abrir Declaração", false);	
	}

	
	public boolean isFecharDeclaracaoExigido() {
		return true;
	}
	

	@Override
	protected String getChaveMensagemConfirmaFecharDeclaracao() {
		return "111123";
	}

}
