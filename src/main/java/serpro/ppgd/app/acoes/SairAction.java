/*
 * Closes the program after an optional confirmation, saving the open declaration first. A save
 * failure is reported but does not stop the exit; if a declaration is still open, the main
 * window's declaracaoVaiFechar must return true before the platform exits. exitPgd runs the
 * onExitPgd hook and then asks the platform to exit.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Action para fechar o PPGD.
 */
public class SairAction extends ActionAb {

    private static final long serialVersionUID = 1L;
    private boolean mostrarConfirmacaoFecharPrograma = true;

    public SairAction() {
    }

    /**
     * Confirma a saída, salva a declaração aberta e fecha o programa.
     */
    public void executarAcao(ActionEvent e) {
        // With confirmation turned off the exit goes ahead without asking; otherwise only a yes to
        // message 111120 goes on.
        if (!isMostrarConfirmacaoFecharPrograma() || GuiUtil.mostrarConfirma("111120")) {
            try {
                ControladorGui.salvarDeclaracaoAberta();
            } catch (Exception ex) {
                ControladorGui.tratarException(ex);
            }
            // With no declaration open, the program exits straight away; otherwise the main window
            // decides through declaracaoVaiFechar.
            if (ControladorGui.isDeclaracaoAberta()) {

                if (ControladorGui.getJanelaPrincipal().declaracaoVaiFechar()) {
                    exitPgd();
                }
            } else {
                exitPgd();
            }
        }
    }

    /**
     * Fecha o ppgd.
     */
    protected void exitPgd() {
    	// Empty here; subclasses can override it to run steps before the platform exits.
    	onExitPgd();
        PlataformaPPGD.getPlataforma().exitPgd();
    }

    protected void onExitPgd() {
    }

    public boolean isMostrarConfirmacaoFecharPrograma() {
        return mostrarConfirmacaoFecharPrograma;
    }

    public void setMostrarConfirmacaoFecharPrograma(boolean mostrarConfirmacaoFecharPrograma) {
        this.mostrarConfirmacaoFecharPrograma = mostrarConfirmacaoFecharPrograma;
    }

}
