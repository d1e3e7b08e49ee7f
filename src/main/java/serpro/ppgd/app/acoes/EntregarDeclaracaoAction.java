/*
 * Opens the modal delivery dialog, preselecting the declaration that was open when the action
 * fired. The list in the current panel is then refreshed.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.dialogs.PainelEntregarDeclaracao;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Ação para entregar a declaração
 */
public class EntregarDeclaracaoAction extends ActionAb {

	private IdentificadorDeclaracao idDec = null;

	public EntregarDeclaracaoAction() {
		super();
	}

	/**
	 * ActionAb.actionPerformed calls this before it closes the open declaration, so this is the
	 * last point where the open declaration's identifier can still be read.
	 */
	@Override
	public boolean isFecharDeclaracaoExigido() {
		// Guarda a declaração aberta antes de ela ser fechada
		if (ControladorGui.isDeclaracaoAberta()) {
			idDec = ControladorGui.getDeclaracaoAberta().getIdentificadorDeclaracao();
		} else {
			idDec = null;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.app.acoes.ActionAb#getChaveMensagemConfirmaFecharDeclaracao()
	 */
	@Override
	protected String getChaveMensagemConfirmaFecharDeclaracao() {
		return "111130";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.app.acoes.ActionAb#executarAcao(java.awt.event.ActionEvent)
	 */
	@Override
	public void executarAcao(ActionEvent e) {
		// idDec is null when no declaration was open; the dialog then opens without a preselected
		// declaration.
		if (idDec == null) {
			GuiUtil.exibeDialog(new PainelEntregarDeclaracao(), true, "Entregar Declaração", false);
		} else {
			GuiUtil.exibeDialog(new PainelEntregarDeclaracao(idDec), true, "Entregar Declaração", false);
		}
		// Runs after the modal dialog returns, whatever the user did in it.
		ControladorGui.atualizarListaPainelAtual();
	}
}
