/*
 * Menu action that opens the DARF printing dialog. isFecharDeclaracaoExigido records the open
 * declaration's identifier and takes its answer from the aplicacao.impressao.fechar.declaracao
 * property.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.dialogs.PainelImprimirDarf;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Action que define o funcionamento do menu Imprimir DARF de Imposto.
 */
public class ImprimirDarfAction extends ActionAb {

    private static final long serialVersionUID = 1L;
    private IdentificadorDeclaracao idDec = null;
	private boolean fechar = false;
	
	public boolean isFecharDeclaracaoExigido() {
		if(ControladorGui.isDeclaracaoAberta()) {
			idDec = ControladorGui.getDeclaracaoAberta().getIdentificadorDeclaracao();
		} else {
			idDec = null;
		}
		try {
			// Boolean.valueOf gives true only for "true" in any letter case, and a missing
			// property gives false. An exception leaves fechar at its last value, which is false
			// at first.
			fechar = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
		} catch(Exception e) {}
		return fechar;
	}

	protected String getChaveMensagemConfirmaFecharDeclaracao () {
		return "111132";
	}

	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelImprimirDarf(), true, "Imprimir Darf de Imposto", false);
	}

}
