/*
 * Restores declaration files saved for delivery, together with any matching receipt, and copies
 * them into the application's folders. executarAcao shows a multi-select, files-only chooser and,
 * on approval, runs a TarefaMonitorada under a PainelBarraProgresso that walks the files in order.
 * For each file the NIRF is read, overwriting is confirmed, the REC file found by UtilitariosTXT
 * is kept only if controleSRFBate matches it to the dec, ITRFacade.restaurarDeclaracao runs with
 * false as third argument, and copiaDecRec copies the files. After each file with a NIRF the
 * repository and in-memory declaration are released so the next file starts fresh.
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
import serpro.ppgd.itr.txt.UtilitariosTXT;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.repositorio.RepositorioException;

/**
 * Action para recuperar uma declaração para entrega à RFB.
 */
public class RestaurarDeclaracaoGravadaAction extends ActionAb {

    /**
     * Reset to 0 at the start of each task; decides whether message 110330 appears.
     */
    private int qtdRestauradas = 0;
    private PainelBarraProgresso barraProgresso = null;

    public boolean isFecharDeclaracaoExigido() {
        return true;
    }

    protected String getChaveMensagemConfirmaFecharDeclaracao() {
        return "111127";
    }

    public void executarAcao(ActionEvent e) {
        final JFileChooser fc = UtilitariosGUI.setFileChooserProperties("Restaurar Declaração Gravada para Entrega à RFB", "Procurar em:", "Restaurar", "Restaura Gravada");
        fc.setApproveButtonMnemonic('R');
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileFilter(ITRFacade.obterNovoFileChooserFilterArquivoDec());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(true);
        fc.setCurrentDirectory(ITRFacade.obterPastaPadraoGravadas());

        int ret = fc.showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), null);
        if (ret == JFileChooser.APPROVE_OPTION) {
            final File[] selectedFiles = fc.getSelectedFiles();
            TarefaMonitorada tarefa = new TarefaMonitorada() {
                    public Object doInBackGround() {
                        int progresso = 0;
                        // Progress runs from 0 to the file count; with two files the note reads "1
                        // de 2" then "2 de 2".
                        setMax(selectedFiles.length);
                        setProgress(progresso);
                        qtdRestauradas = 0;
                        for (int i = 0; i < selectedFiles.length; i++) {
                            // Cancelling stops before the next file; earlier restores and copies
                            // stay in place.
                            if (cancelado()) {
                                break;
                            }
                            progresso = i + 1;
                            setNota(progresso + " de " + selectedFiles.length);
                            setProgress(progresso);
                            File fileRec = null;
                            boolean sobrescrever = false;
                            String nirf = ITRFacade.obterNirfArquivoDeclaracao(selectedFiles[i]);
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
                                    // Looked up inside the try, so a failure here is handled by
                                    // the catches below, like a failed restore.
                                    fileRec = UtilitariosTXT.getRECCorrespondente(selectedFiles[i]);
                                    // Testa se os arquivos de dec e rec são correspondentes
                                    if (fileRec != null && !UtilitariosTXT.controleSRFBate(selectedFiles[i], fileRec)) {
                                        // A REC that fails the control check against the dec is
                                        // treated as absent, so copiaDecRec copies only the dec
                                        // and removes any REC paired with it in the saved folder.
                                        fileRec = null;
                                    }

                                    ITRFacade.restaurarDeclaracao(selectedFiles[i], sobrescrever, false);
                                    // Runs only after the restore succeeds; if copying throws, the
                                    // generic catch deletes the declaration under this NIRF and
                                    // the file is not counted.
                                    copiaDecRec(selectedFiles[i], fileRec);
                                    qtdRestauradas++;
                                } catch(RepositorioException e) {
                                    // A mensagem da exceção vem formatada para o usuário
                                    int ret = GuiUtil.confirmaPaginado(e.getMessage(), "Declaração", i + 1, selectedFiles.length, 2, 1);
                                    // A repository error leaves the stored declaration untouched;
                                    // reply 0 goes on and any other reply stops the loop.
                                    if (ret != 0) {
                                        break;
                                    }
                                } catch (Exception e) {
                                    // Remove a declaração que possa ter ficado registrada após a falha
                                    if (ITRFacade.existeDeclaracao(nirf)) {
                                        // Deletes whatever declaration is stored under this NIRF
                                        // when a non-repository exception occurs, whether this
                                        // attempt created it or it existed before and overwrite
                                        // was chosen.
                                        ITRFacade.excluirDeclaracao(nirf);
                                    }

                                    // Reply 0 goes on with the next file; any other reply stops
                                    // the loop.
                                    int ret = GuiUtil.confirmaPaginado("Ocorreu um erro durante a restauração", "Declaração", i + 1, selectedFiles.length, 2, 0);
                                    if (ret != 0) {
                                        break;
                                    }
                                }
                                // Runs for every file with a NIRF once the try finishes, success
                                // or error with continue; a skip or stop from the overwrite dialog
                                // jumps past it.
                                ITRFacade.limparRepositorioXML();
                                // Desaloca a declaração restaurada para poder pegar a próxima
                                ITRFacade.setDeclaracaoEmMemoria(null);
                            }
                        }
                        // Reached once the loop ends by cancel, break or the last file, and before
                        // the summary message.
                        super.fechar();
                        if (qtdRestauradas > 0) {
                            GuiUtil.mostrarInfo("110330");
                        }
                        // The count is refreshed even when nothing was restored.
                        ControladorGui.atualizarNumeroDeclaracoes();
                        return null;
                    }
            };
            // The field refers to the progress panel only until exibir returns.
            barraProgresso = new PainelBarraProgresso("Restaurando Declarações", tarefa);
            barraProgresso.exibir();
            barraProgresso = null;
        }
    }

    /**
     * Always copies the dec into the saved-files folder; with a matching REC it also copies the
     * REC there and copies both into the transmitted-files folder. Without one, any REC that
     * getRECCorrespondente finds next to the copied dec in the saved folder is deleted, so the new
     * dec is not left beside a receipt that did not come with it.
     */
    private void copiaDecRec(File dec, File fileRec) {
        UtilitariosArquivo.copiaArquivo(dec.toString(), FabricaUtilitarios.getPathCompletoDirGravadas());
        if (fileRec != null) {
            UtilitariosArquivo.copiaArquivo(fileRec.toString(), FabricaUtilitarios.getPathCompletoDirGravadas());
            UtilitariosArquivo.copiaArquivo(dec.toString(), FabricaUtilitarios.getPathCompletoDirTransmitidas());
            UtilitariosArquivo.copiaArquivo(fileRec.toString(), FabricaUtilitarios.getPathCompletoDirTransmitidas());
        } else {
            File fileRecDest = UtilitariosTXT.getRECCorrespondente(new File(FabricaUtilitarios.getPathCompletoDirGravadas() + File.separator + dec.getName()));
            if (fileRecDest != null) {
                fileRecDest.delete();
            }
        }
    }
}
