/*
 * Restores one or more backup files chosen by the user. executarAcao shows a multi-select chooser
 * at the default saved-files folder and, on approval, runs a TarefaMonitorada under a
 * PainelBarraProgresso that walks the files in order. For each file the NIRF is read, the user is
 * asked before an existing declaration is overwritten, ITRFacade.restaurarDeclaracao is called
 * with true as its third argument, and the restored declaration is then released from memory.
 * qtdRestauradas counts successes and decides whether the final info message appears.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

import serpro.ppgd.gui.UtilitariosGUI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelBarraProgresso;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.repositorio.RepositorioException;

/**
 * Action para recuperar uma cópia de segurança.
 */
public class RestaurarCopiaSegurancaAction extends ActionAb {

    /**
     * Reset to 0 at the start of each task, so it only counts files restored by that run.
     */
    private int qtdRestauradas = 0;
    private PainelBarraProgresso barraProgresso = null;

    public boolean isFecharDeclaracaoExigido() {
        return true;
    }

    protected String getChaveMensagemConfirmaFecharDeclaracao() {
        return "111126";
    }

    public void executarAcao(ActionEvent e) {
        final JFileChooser fc = UtilitariosGUI.setFileChooserProperties("Restaurar Cópia de Segurança", "Procurar em:", "Restaurar", "Restaura cópia de segurança");
        fc.setApproveButtonMnemonic('R');
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileFilter(ITRFacade.obterNovoFileChooserFilterArquivoCopiaSeguranca());
        fc.setMultiSelectionEnabled(true);
        fc.setCurrentDirectory(ITRFacade.obterPastaPadraoGravadas());

        // The chooser is shown directly on the calling thread with the main window as parent; only
        // an approved choice starts the task.
        int ret = fc.showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), null);
        if (ret == JFileChooser.APPROVE_OPTION) {
            final File[] selectedFiles = fc.getSelectedFiles();
            TarefaMonitorada tarefa = new TarefaMonitorada() {
                    public Object doInBackGround() {
                        // Progress runs from 0 to the file count; with four files the note goes "1
                        // de 4" through "4 de 4".
                        setMax(selectedFiles.length);
                        setProgress(0);
                        int progresso = 0;
                        qtdRestauradas = 0;
                        for (int i = 0; i < selectedFiles.length; i++) {
                            // Cancelling stops before the next file; earlier restores stay and the
                            // closing steps still run.
                            if (cancelado()) {
                                break;
                            }
                            progresso = i + 1;
                            setNota(progresso + " de " + selectedFiles.length);
                            setProgress(progresso);
                            boolean sobrescrever = false;
                            String nirf = ITRFacade.obterNirfArquivoCopiaSeguranca(selectedFiles[i]);
                            // A null NIRF shows error 800295 only when the file is missing from
                            // disk; an existing file without a readable NIRF is skipped silently.
                            if (nirf == null) {
                                if (!selectedFiles[i].exists()) {
                                    GuiUtil.mostrarErro("800295");
                                }
                            } else {
                                // Pergunta se substitui a declaração quando já existir
                                if (ITRFacade.existeDeclaracao(nirf)) {
                                    // Reply 0 overwrites, 1 skips this file, and any other value
                                    // stops the loop.
                                    int ret = GuiUtil.confirmaPaginado(MensagemUtil.getMensagem("110350", new String[]{UtilitariosString.formataNIRF(nirf)}), "Restaurar", i + 1, selectedFiles.length, 1, 3);
                                    if (ret != 0) {
                                        if (ret == 1) {
                                            continue;
                                        }
                                        break;
                                    }
                                    sobrescrever = true;
                                }
                                try {
                                    ITRFacade.restaurarDeclaracao(selectedFiles[i], sobrescrever, true);
                                    // Counted only when restaurarDeclaracao returns without
                                    // throwing.
                                    qtdRestauradas++;
                                } catch(RepositorioException e) {
                                    // A mensagem da exceção vem formatada para o usuário
                                    int ret = GuiUtil.confirmaPaginado(e.getMessage(), "Declaração", i + 1, selectedFiles.length, 2, 1);
                                    // In both error dialogs a reply of 0 goes on with the next
                                    // file and any other reply stops the loop.
                                    if (ret != 0) {
                                        break;
                                    }
                                } catch (Exception e) {
                                    int ret = GuiUtil.confirmaPaginado("Ocorreu um erro durante a restauração", "Declaração", i + 1, selectedFiles.length, 2, 0);
                                    if (ret != 0) {
                                        break;
                                    }
                                }
                                // Desaloca a declaração restaurada para poder pegar a próxima
                                ITRFacade.setDeclaracaoEmMemoria(null);
                                // Runs for every file with a NIRF once the try finishes, whether
                                // the restore worked or failed and the user chose to go on; a skip
                                // or stop from a dialog jumps past it.
                                ITRFacade.limparRepositorioXML();
                            }
                        }
                        // Reached once the loop ends by cancel, break or the last file, and before
                        // the summary message.
                        super.fechar();
                        // Message 110330 appears only when at least one file was restored.
                        if (qtdRestauradas > 0) {
                            GuiUtil.mostrarInfo("110330");
                        }
                        // The count is refreshed even when nothing was restored.
                        ControladorGui.atualizarNumeroDeclaracoes();
                        return null;
                    }
            };
            // The field refers to the progress panel only until exibir returns.
            barraProgresso = new PainelBarraProgresso("Restaurando Cópias", tarefa);
            barraProgresso.exibir();
            barraProgresso = null;
        }
    }
}
