/*
 * Imports one or more previous-exercise declaration files chosen by the user. executarAcao sets up
 * a multi-select, files-only chooser, shows it through ProcessoSwing and, on approval, runs a
 * TarefaMonitorada under a PainelBarraProgresso that walks the files in order. For each file the
 * NIRF is read, the user is asked before an existing declaration is overwritten, and the file goes
 * to ITRFacade.recuperarDeclaracaoExercicioAnterior. The folder last used is kept in a static
 * field shared by every instance, while the import count belongs to each instance.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.UtilitariosGUI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelBarraProgresso;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.repositorio.RepositorioException;

/**
 * Action para recuperar (importar) declarações do exercício anterior.
 */
public class RecuperarExercicioAnteriorAction extends ActionAb {

    /**
     * Static, so it is shared by all instances and kept between runs; null makes the chooser open
     * at its own default folder.
     */
    private static File dirInicial = null;
    /**
     * Written from inside the background task and read after the loop to decide on the summary
     * message.
     */
    private int qtdRecuperadas = 0;
    private PainelBarraProgresso barraProgresso = null;
    public boolean isFecharDeclaracaoExigido() {
        return true;
    }

    protected String getChaveMensagemConfirmaFecharDeclaracao() {
        return "111125";
    }

    public void executarAcao(ActionEvent e) {
        final JFileChooser fc = UtilitariosGUI.setFileChooserProperties("Importar Dados da Declaração de " + ConstantesGlobais.EXERCICIO_ANTERIOR, "Procurar em:", "Importar", "Importar Dados da Declaração de " + ConstantesGlobais.EXERCICIO_ANTERIOR);

        fc.setApproveButtonMnemonic('R');
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileFilter(ITRFacade.obterNovoFileChooserFilterArquivoExercicioAnterior());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(true);
        if (dirInicial == null) {
            dirInicial = ITRFacade.obterPastaPadraoGravadasExercicioAnterior();
            // A default folder that does not exist on disk is dropped, so the chooser falls back
            // to its own default rather than a missing path.
            if (!dirInicial.exists()) {
                dirInicial = null;
            }
        }
        fc.setCurrentDirectory(dirInicial);

        // The chooser is shown inside a Tarefa run by ProcessoSwing, and its int result comes back
        // boxed as an Integer.
        Integer ret = (Integer)ProcessoSwing.executa(new Tarefa() {
                    public Object run() {
                        int ret = fc.showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), null);
                        return new Integer(ret);
                    }
                });

        if (ret.intValue() == JFileChooser.APPROVE_OPTION) {
            // Only an approved choice updates the remembered folder, so cancelling keeps the
            // previous one for next time.
            dirInicial = fc.getCurrentDirectory();
            // Reset before each run so getQtdRecuperadas reports only the files imported by this
            // run.
            qtdRecuperadas = 0;
            final File[] selectedFiles = fc.getSelectedFiles();
            TarefaMonitorada tarefa = new TarefaMonitorada() {
                    public Object doInBackGround() {
                        // Progress runs from 0 up to the file count; with three files the note
                        // reads "1 de 3", "2 de 3", "3 de 3".
                        setMax(selectedFiles.length);
                        setProgress(0);
                        for (int i = 0; i < selectedFiles.length; i++) {
                            // Cancelling stops before the next file; files already imported stay,
                            // and the closing steps after the loop still run.
                            if (cancelado()) {
                                break;
                            }
                            int progresso = i + 1;
                            setNota(progresso + " de " + selectedFiles.length);
                            setProgress(progresso);
                            boolean sobrescrever = false;
                            String nirf = ITRFacade.obterNirfArquivoExercicioAnterior(selectedFiles[i]);
                            // A file whose NIRF comes back null is skipped without any message.
                            if (nirf != null) {
                                if (ITRFacade.existeDeclaracao(nirf)) {
                                    // Reply 0 keeps going and overwrites, 1 skips only this file,
                                    // and any other value stops the whole loop.
                                    int ret = GuiUtil.confirmaPaginado(MensagemUtil.getMensagem("110350", new String[]{UtilitariosString.formataNIRF(nirf)}), "Importar", i + 1, selectedFiles.length, 1, 3);
                                    if (ret != 0) {
                                        if (ret == 1) {
                                            continue;
                                        }
                                        break;
                                    }
                                    sobrescrever = true;
                                }
                                try {
                                    ITRFacade.recuperarDeclaracaoExercicioAnterior(selectedFiles[i], sobrescrever);
                                    // Cleared after every successful import, before the count goes
                                    // up.
                                    ITRFacade.limparRepositorioXML();
                                    qtdRecuperadas++;
                                } catch(RepositorioException e) {
                                    // A mensagem da exceção vem formatada para o usuário
                                    int ret = GuiUtil.confirmaPaginado(e.getMessage(), "Importar", i + 1, selectedFiles.length, 2, 1);
                                    // In each of the three error dialogs a reply of 0 moves on to
                                    // the next file and any other reply stops the loop; the failed
                                    // file is not counted.
                                    if (ret != 0) {
                                        break;
                                    }
                                } catch (GeracaoTxtException e) {
                                    int ret = GuiUtil.confirmaPaginado(e.getMessage(), "importar", i + 1, selectedFiles.length, 2, 1);
                                    if (ret != 0) {
                                        break;
                                    }
                                } catch (Exception e) {
                                    // Exceptions not caught above get a fixed message instead of
                                    // the exception text.
                                    int ret = GuiUtil.confirmaPaginado("Ocorreu um erro durante a restauração", "Importar", i + 1, selectedFiles.length, 2, 0);
                                    if (ret != 0) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Reached once the loop ends by cancel, break or the last file, and before
                        // the summary message.
                        super.fechar();
                        // The summary appears only if at least one file was imported, with the
                        // previous exercise as its argument.
                        if (qtdRecuperadas > 0) {
                            GuiUtil.mostrarInfo("800105", new String[]{ConstantesGlobais.EXERCICIO_ANTERIOR});
                        }
                        // With no declaration open, the repository and in-memory declaration left
                        // behind by the imports are released.
                        if (ITRFacade.getDeclaracaoAberta() == null) {
                            // desaloca o objeto RepositorioDadosXML caso fique aberto apenas o repositorio.
                            ITRFacade.limparRepositorioXML();
                            ITRFacade.setDeclaracaoEmMemoria(null); // Se não tem nenhuma aberta, não manter a variável cheia
                        }
                        // The GUI declaration count is refreshed even when nothing was imported.
                        ControladorGui.atualizarNumeroDeclaracoes();
                        return null;
                    }
            };
            // The field holds the progress panel only until exibir returns, then is set back to
            // null.
            barraProgresso = new PainelBarraProgresso("Importando Declarações", tarefa);
            barraProgresso.exibir();
            barraProgresso = null;
        }
    }

    /**
     * Count from the latest approved run; 0 before any run.
     */
    public int getQtdRecuperadas() {
        return qtdRecuperadas;
    }

    public void setQtdRecuperadas(int qtdRecuperadas) {
        this.qtdRecuperadas = qtdRecuperadas;
    }

}
