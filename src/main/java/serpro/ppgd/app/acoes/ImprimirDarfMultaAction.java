package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.gui.dialogs.PainelImprimirDarfMulta;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Action que define o funcionamento do menu Imprimir Darf de Multa por Atraso na Entrega.
 */
public class ImprimirDarfMultaAction extends ActionAb {
	
	/**
	 * This action always requires the open declaration to be closed and keeps no identifier,
	 * unlike the property-driven print actions.
	 */
	public boolean isFecharDeclaracaoExigido() {
		return true;
	}

	protected String getChaveMensagemConfirmaFecharDeclaracao () {
		return "111133";
	}

	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelImprimirDarfMulta(), true, "Imprimir Darf de Multa por Atraso na Entrega", false);
	}

}
