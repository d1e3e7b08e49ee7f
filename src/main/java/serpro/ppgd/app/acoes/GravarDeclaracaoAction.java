/*
 * Menu action that opens the dialog for writing delivery files. isFecharDeclaracaoExigido records
 * the identifier of the declaration open at that moment and always returns true. executarAcao then
 * passes that identifier to PainelGravarDeclaracao when there is one, and refreshes the current
 * panel's list once the modal dialog returns.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.dialogs.PainelGravarDeclaracao;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Action que define o funcionamento do menu Gravar Declaração para Entrega.
 */
public class GravarDeclaracaoAction extends ActionAb {
    private IdentificadorDeclaracao idDec = null;

    public boolean isFecharDeclaracaoExigido() {
		if(ControladorGui.isDeclaracaoAberta()) {
			idDec = ControladorGui.getDeclaracaoAberta().getIdentificadorDeclaracao();
		} else {
			idDec = null;
		}
		return true;
	}

	protected String getChaveMensagemConfirmaFecharDeclaracao () {
		return "111129";
	}

    public void executarAcao(ActionEvent e) {
		if(idDec == null) {
			GuiUtil.exibeDialog(new PainelGravarDeclaracao(), true, "Gravar Declaração para Entrega à RFB", false);
		} else {
			GuiUtil.exibeDialog(new PainelGravarDeclaracao(idDec), true, "Gravar Declaração para Entrega à RFB", false);
		}
		ControladorGui.atualizarListaPainelAtual();
    }
}
