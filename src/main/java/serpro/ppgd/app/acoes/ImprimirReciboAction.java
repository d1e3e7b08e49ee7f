/*
 * Opens the receipt-print panel in a dialog titled "Imprimir Recibo", after answering true to
 * isFecharDeclaracaoExigido and supplying message key 111134 for the closing confirmation.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.gui.dialogs.PainelImprimirRecibo;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Classe que mostra o quadro Imprimir Recibo
 */
public class ImprimirReciboAction extends ActionAb {

	public boolean isFecharDeclaracaoExigido() {
		return true;
	}

	protected String getChaveMensagemConfirmaFecharDeclaracao() {
		return "111134";
	}

	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelImprimirRecibo(), true, "Imprimir Recibo", false);
	}
}
