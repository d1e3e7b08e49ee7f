/*
 * Menu action that opens the declaration printing dialog. Whether the open declaration must be
 * closed first comes from the aplicacao.impressao.fechar.declaracao property.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.dialogs.PainelImprimirDeclaracao;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Action que define o funcionamento do menu Imprimir Declaração.
 */
public class ImprimirDeclaracaoAction extends ActionAb {
	
	private IdentificadorDeclaracao idDec = null;
	private boolean fechar = false;

	public boolean isFecharDeclaracaoExigido() {
		if(ControladorGui.isDeclaracaoAberta()) {
			idDec = ControladorGui.getDeclaracaoAberta().getIdentificadorDeclaracao();
		} else {
			idDec = null;
		}
		try {
			// Gives true only for "true" in any letter case; a missing property gives false, and
			// an exception keeps the previous value.
			fechar = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
		} catch(Exception e) {}
		return fechar;
	}

	protected String getChaveMensagemConfirmaFecharDeclaracao () {
		return "111131";
	}

	public void executarAcao(ActionEvent e) {
		if(idDec == null) {
			GuiUtil.exibeDialog(new PainelImprimirDeclaracao(), true, "Imprimir Declaração", false);
		} else {
			// Both the identifier and the closing flag set in isFecharDeclaracaoExigido reach the
			// panel, so that method has to run first.
			GuiUtil.exibeDialog(new PainelImprimirDeclaracao(idDec, fechar), true, "Imprimir Declaração", false);
		}
    }

}
