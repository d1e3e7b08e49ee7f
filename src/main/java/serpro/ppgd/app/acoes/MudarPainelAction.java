/*
 * Switches the main frame to the panel named by commandAction and, if a tab name was given, to
 * that tab inside it. executarAcao first asks ControladorGui to activate the panel, and if that
 * returns false it still goes on when the panel already shown has a class name equal to
 * commandAction. The static block runs once, when the class loads: it turns on caching in
 * PainelCacher, registers PainelContainer for caching and starts ProcessosAssincronos, before any
 * instance exists.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelContainer;
import serpro.ppgd.itr.gui.PainelDeclaracaoIf;
import serpro.ppgd.negocio.util.ProcessosAssincronos;

/**
 * Action standard para quando não é necessário fazer nada de especial ao pressionar um botão,
 * mas apenas mudar o painel mostrado no frame principal.
 */
public class MudarPainelAction extends ActionAb {

    private static final long serialVersionUID = 1L;
    private String commandAction;
    /**
     * Optional tab to select after the panel is shown; left null by the no-argument and
     * one-argument constructors.
     */
    private String nomeAba;
    static {
        PainelCacher.getInstancia().setFazCacheAoObter(true);
        PainelCacher.getInstancia().fazCacheDe(PainelContainer.class.getName());
        ProcessosAssincronos.getInstancia().inicia();
    }

    public MudarPainelAction() {
    }

    public MudarPainelAction(String pCommandAction) {
        commandAction = pCommandAction;
    }

    public MudarPainelAction(String pCommandAction, String pNomeAba) {
        commandAction = pCommandAction;
        nomeAba = pNomeAba;
    }

    /**
     * Aciona o painel do comando e, se informada, a aba correspondente.
     */
    public void executarAcao(ActionEvent pEvento) {
        try {
            // The second test compares commandAction with a fully qualified class name, so it only
            // helps when commandAction holds one; any exception from either test ends in the catch
            // below.
            if (ControladorGui.acionarPainel(this.commandAction) ||
                ControladorGui.getPainelAtualmenteExibido().getClass().getName().equals(this.commandAction)) {
                // A null or blank tab name skips tab selection, and the panel change still counts
                // as done.
                if (nomeAba != null && !nomeAba.trim().isEmpty()) {
                    PainelDeclaracaoIf lPainel = ControladorGui.getPainelAtualmenteExibido();
                    if (lPainel != null){
                        lPainel.acionarAba(nomeAba, true);
                    }
                }
                // Recorded as last accessed item only when the panel was activated or was already
                // on screen.
                ControladorGui.getJanelaPrincipal().setLastAccessedItem(this.commandAction);
            }
        } catch (Exception pEx) {
            // Every failure, including from tab selection, goes to the shared GUI handler instead
            // of reaching the caller.
            ControladorGui.tratarException(pEx);
        }

    }

    public String getCommandAction() {
        return commandAction;
    }

    public void setCommandAction(String commnadAction) {
        this.commandAction = commnadAction;
    }
}
