/*
 * Deletes declarations chosen in a modal dialog. Like the delivery action, it records the open
 * declaration's id before ActionAb closes it and hands the id to the panel. If the panel returns
 * 1, a monitored background task goes through the selected rows. For each row it asks for
 * confirmation, deletes it and frees that id's information. It stops at the first error or at
 * Cancelar. Afterwards it clears the XML repository when no declaration is open and refreshes the
 * declaration count.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;
import serpro.ppgd.itr.gui.PainelBarraProgresso;
import serpro.ppgd.itr.gui.dialogs.PainelExcluirDeclaracao;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.itr.util.ITRUtil;

/**
 * Ação para excluir declarações
 */
public class ExcluirDeclaracaoAction extends ActionAb {

    /**
     * Kept as a field because the background task reads this panel's table selection after the
     * dialog has closed.
     */
    private PainelExcluirDeclaracao painelExlcuir = null;
    private PainelBarraProgresso barraProgresso = null;
    private IdentificadorDeclaracao idDec = null;

    /**
     * Builds the question for one declaration and returns the label of the button chosen.
     */
    private class ConfirmarExclusao {

        private static final String OPCAO_SIM = "Sim";
        private static final String OPCAO_NAO = "Não";
        private static final String OPCAO_TODAS = "Sim para Todas";
        private static final String OPCAO_CANCELAR = "Cancelar";
        private String[] opcoes = null;

        public String confirmar(String nirf, String nomeImovel, int indice, int total) {
            StringBuffer titulo = new StringBuffer("Excluir Declaração");
            // With 5 rows the second prompt is titled "Excluir Declaração - Declaração 2 de 5"; a
            // single row gets the plain title.
            if (total > 1) {
                titulo.append(" - Declaração ");
                titulo.append(indice);
                titulo.append(" de ");
                titulo.append(total);
            }

            // "Sim para Todas" and "Cancelar" are offered only while rows remain; on row 3 of 3
            // only Sim and Não appear.
            if (indice < total) {
                opcoes = new String[] { OPCAO_SIM, OPCAO_NAO, OPCAO_TODAS, OPCAO_CANCELAR };
            } else {
                opcoes = new String[] { OPCAO_SIM, OPCAO_NAO };
            }

            JLabel mensagem = new JLabel("<html><body>" + "<b><font color='#000080'>Imóvel Rural CIB:</font></b> " + nirf + "<br>" + "<b><font color='#000080'>Nome do Imóvel:</font></b> " + nomeImovel + "<br><br>"
                    + "Deseja excluir esta Declaração?" + "</body></html>");
            int ret = JOptionPane.showOptionDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), mensagem, titulo.toString(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    opcoes, null);

            // -1 means the dialog was closed without a choice and counts as Cancelar. Any other
            // value is the index of the button in opcoes.
            if (ret == -1) {
                return OPCAO_CANCELAR;
            } else {
                return opcoes[ret];
            }
        }
    }

    public ExcluirDeclaracaoAction() {
        super();
    }

    @Override
    public boolean isFecharDeclaracaoExigido() {
        // Guarda a declaração aberta antes de ela ser fechada
        if (ControladorGui.isDeclaracaoAberta()) {
            // Same reason as in the delivery action: the id must be read before ActionAb closes
            // the declaration.
            idDec = ControladorGui.getDeclaracaoAberta().getIdentificadorDeclaracao();
        } else {
            idDec = null;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see serpro.ppgd.app.acoes.ActionAb#getChaveMensagemConfirmaFecharDeclaracao()
     */
    @Override
    protected String getChaveMensagemConfirmaFecharDeclaracao() {
        return "111122";
    }

    /*
     * (non-Javadoc)
     *
     * @see serpro.ppgd.app.acoes.ActionAb#executarAcao(java.awt.event.ActionEvent)
     */
    @Override
    public void executarAcao(ActionEvent e) {
        if (idDec != null) {
            painelExlcuir = new PainelExcluirDeclaracao(idDec);
        } else {
            painelExlcuir = new PainelExcluirDeclaracao();
        }

        GuiUtil.exibeDialog(painelExlcuir, true, "Excluir Declaração", false);

        // Any value other than 1 leaves all declarations untouched.
        if (painelExlcuir.getRetorno() == 1) {

            // cria e exibe a tarefa para processar a exclusão
            TarefaMonitorada tarefa = new TarefaMonitorada() {
                @Override
                public Object doInBackGround() {

                    // These are view indexes of the rows selected when the task runs.
                    int[] selecteds = painelExlcuir.getPnlListaDec().getTblDeclaracao().getSelectedRows();
                    ListaDecRepositorioTableModel model = (ListaDecRepositorioTableModel) painelExlcuir.getPnlListaDec().getTblDeclaracao().getModel();
                    ConfirmarExclusao confirmar = new ConfirmarExclusao();
                    String opcao = "";
                    int progresso = 0;

                    // The progress range is the number of selected rows; with none selected the
                    // loop is skipped and only the final cleanup runs.
                    setMax(selecteds.length);
                    setProgress(progresso);

                    int qtdExcluidas = 0;

                    // The loop also stops when the monitored task is cancelled.
                    for (int i = 0; (i < selecteds.length && !cancelado()); i++) {
                        progresso = i + 1;
                        setNota(progresso + " de " + selecteds.length);
                        setProgress(progresso);
                        // The table can be sorted, so view row 0 may be model row 3; the id must
                        // be looked up by model index.
                        int index = painelExlcuir.getPnlListaDec().getTblDeclaracao().convertRowIndexToModel(selecteds[i]);
                        IdentificadorDeclaracao id = (IdentificadorDeclaracao) model.getIds().get(index);

                        // Once "Sim para Todas" is chosen, opcao keeps that value and the
                        // remaining rows are deleted without asking.
                        if (!opcao.equals(ConfirmarExclusao.OPCAO_TODAS)) {
                            opcao = confirmar.confirmar(ITRUtil.formatarIdentificacaoImovel(id.getNirf().naoFormatado()), id.getNomeImovel().getConteudoFormatado(), i + 1, selecteds.length);
                        }

                        // For Não nothing is deleted; the id is freed below and the next row
                        // follows.
                        if (opcao.equals(ConfirmarExclusao.OPCAO_SIM) || opcao.equals(ConfirmarExclusao.OPCAO_TODAS)) {
                            try {
                                // exclui a declaração
                                ControladorGui.excluirDeclaracao(id);
                                qtdExcluidas++;
                            } catch (Exception e) {
                                id.liberarInformacoes();
                                ControladorGui.tratarException(e);
                                // não segue excluindo as proximas para evitar novos erros em cascata
                                break;
                            }
                        } else if (opcao.equals(ConfirmarExclusao.OPCAO_CANCELAR)) {
                            // Declarations deleted before Cancelar stay deleted.
                            id.liberarInformacoes();
                            break;
                        }

                        // The error and cancel paths free the id themselves because break skips
                        // this line.
                        id.liberarInformacoes();
                    }

                    fechar();

                    // Caso nao tenha nenhuma declaração aberta, limpa o repositório XML
                    if (ITRFacade.getDeclaracaoAberta() == null) {
                        // Reached after every loop exit, including the error and cancel breaks, so
                        // this cleanup and the count refresh run even when nothing was deleted.
                        ITRFacade.limparRepositorioXML();
                        ITRFacade.setDeclaracaoEmMemoria(null);
                    }

                    // Atualiza o número de declarações exibido
                    ControladorGui.atualizarNumeroDeclaracoes();
                    return null;
                }
            };
            barraProgresso = new PainelBarraProgresso("Excluindo Declarações", tarefa);
            barraProgresso.exibir();
            // The field holds the progress panel only while exibir runs.
            barraProgresso = null;
        }
    }
}
