/*
 * Lists the declarations known to ITRFacade in a sortable table, and when the user confirms,
 * writes each selected one to a chosen folder for delivery and can transmit it through Receitanet.
 * The outer panel builds the folder picker, the table and the buttons. Its Gravar handler closes
 * the hosting dialog and then drives one GravarDeclaracaoAction through every selected row. For
 * each row the action checks pendencies, then writes the file, then offers transmission. Each step
 * returns one of the RETORNO_ codes, and the caller compares that code to choose the next step.
 * Between steps the action keeps the last written file and a shared Receitanet client, and
 * transmission sends that kept file.
 */
package serpro.ppgd.itr.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.IdImovel;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;
import serpro.ppgd.itr.gui.TableSorter;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.txt.UtilitariosTXT;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;
import serpro.receitanet.ControleReceitanet;
import serpro.receitanet.Receitanet;

/**
 * Painel usado para gravar uma declaração para entrega a SRF
 */
public class PainelGravarDeclaracao extends JPanel {
    /**
     * Help topic key that the no-argument constructor registers for this panel and its Ajuda
     * button; the constructor taking an identifier replaces it with another topic.
     */
    public static final String HELP_ID = "Gravar uma Cópia de Segurança";

    private javax.swing.JButton btnAjuda;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private javax.swing.JButton btnTodas;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    /**
     * Holds the declaration table; its model is a TableSorter wrapping
     * ListaDecRepositorioTableModel, so row numbers read from the table are view indices that must
     * be converted before indexing the identifier list.
     */
    private PainelListaDeclaracao pnlListaDec;
    /**
     * Supplies the destination folder, which the Gravar handler reads for every write and transmit
     * confirmation.
     */
    private PainelLocalizadorPasta pnlLocalizadorPasta;

    /**
     * Builds the components and registers help. It then installs a sorted model over all
     * declaration identifiers from ITRFacade and wires selection and double-click handling, so
     * Gravar is usable only while at least one row is selected.
     */
    public PainelGravarDeclaracao() {
        initComponents();
        PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
        ((PlataformaITRPGD) plataforma).getHelpPDF().setHelpID(this, HELP_ID);
        ((PlataformaITRPGD) plataforma).getHelpPDF().setHelpID(btnAjuda, HELP_ID);
        pnlLocalizadorPasta.setTitulo("Selecionar pasta para gravação de declaração ITR "+ConstantesGlobais.EXERCICIO);

        /// Cria o TableModel
        TableSorter sorter = new TableSorter(new ListaDecRepositorioTableModel(ITRFacade.getListaIdDeclaracoes()), pnlListaDec.getTblDeclaracao().getTableHeader());
        // Plain string columns sort lexically; columns holding IdImovel sort by comparing their
        // getNirf() values, so two rows with the same NIRF compare as equal.
        sorter.setColumnComparator(String.class, TableSorter.LEXICAL_COMPARATOR);
        sorter.setColumnComparator(IdImovel.class, new Comparator() {
            public int compare(Object o1, Object o2){
                return((IdImovel)o1).getNirf().compareTo(((IdImovel)o2).getNirf());
            }
        });
        pnlListaDec.getTblDeclaracao().setModel(sorter);
        // Keeps btnOk in step with the selection: enabled with one or more selected rows, disabled
        // as soon as the selection becomes empty.
        pnlListaDec.getTblDeclaracao().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if(pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                }else{
                    btnOk.setEnabled(false);
                }
            }
        });

        // A double click with a selection runs the same path as the Gravar button; the event is
        // passed as null, which btnOkActionPerformed never reads.
        pnlListaDec.getTblDeclaracao().addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {
                if(e.getClickCount() == 2 && pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });

        // Preselects the first visible row, so the listener above enables Gravar from the start;
        // with an empty list nothing is selected and Gravar stays disabled.
        if(pnlListaDec.getTblDeclaracao().getRowCount() > 0) pnlListaDec.getTblDeclaracao().setRowSelectionInterval(0, 0);
    }

    /**
     * Opens the panel with one given declaration preselected and a different help topic. The
     * identifier is found in the model's unsorted list, and that model index is mapped to the row
     * where the sorter shows it; for example, model index 4 may appear at view row 0 after sorting
     * by NIRF. This replaces the first-row selection made by this().
     */
    public PainelGravarDeclaracao(IdentificadorDeclaracao idDec) {
        this();
        PlataformaPPGD.getPlataforma().setHelpID(this, "Gravar_Disquete_para_Entrega_a_SRF");
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, "Gravar_Disquete_para_Entrega_a_SRF");
        ListaDecRepositorioTableModel model = (ListaDecRepositorioTableModel) ((TableSorter) pnlListaDec.getTblDeclaracao().getModel()).getTableModel();
        int index = model.getIds().indexOf(idDec);
        int selected = ((TableSorter) pnlListaDec.getTblDeclaracao().getModel()).getViewIndex(index);
        pnlListaDec.getTblDeclaracao().setRowSelectionInterval(selected, selected);
    }

    /**
     * Creates the buttons, labels and nested panels and stacks them with the swing-layout
     * GroupLayout: the folder label, the folder picker, the instruction label, the table and the
     * button row.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        btnTodas = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        pnlListaDec = new PainelListaDeclaracao();
        pnlLocalizadorPasta = new PainelLocalizadorPasta();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();

        setBackground(new Color(240, 245, 240));
        jPanel1.setBackground(new Color(240, 245, 240));
        jPanel1.setForeground(new Color(255, 255, 255));
        btnOk.setMnemonic('G');
        btnOk.setText("<html><body><u>G</u>ravar</body></html>");
        // Starts disabled; the selection listener installed in the constructor turns it on.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");
        btnAjuda.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAjudaActionPerformed(evt);
            }
        });

        btnTodas.setMnemonic('S');
        btnTodas.setText("Selecionar todas");
        btnTodas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnTodasActionPerformed(evt);
            }
        });
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // In these layout calls, 1 selects leading alignment, 0 selects a related gap, -1 and -2
        // are the default and preferred size markers, and 32767 lets a gap or component stretch.
        // The wide stretching gap pushes Gravar, Cancelar and Ajuda to the right, away from
        // Selecionar todas.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(1).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(btnTodas).addPreferredGap(0, 440, 32767).add(btnOk, -2, -1, -2).addPreferredGap(0).add(btnCancelar).addPreferredGap(0).add(btnAjuda).addContainerGap()));
        // Gives the three right-hand buttons one width; the later call on axis 2 gives all four
        // buttons one height.
        jPanel1Layout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk}, 1);
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(1).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(3).add(btnCancelar).add(btnAjuda).add(btnTodas).add(btnOk, -2, -1, -2)).addContainerGap(-1, 32767)));
        jPanel1Layout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk, btnTodas}, 2);
        jPanel2.setBackground(new Color(240, 245, 240));
        jPanel2.setForeground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Arial", 0, 11));
        jLabel1.setForeground(new Color(30, 105, 140));
        jLabel1.setText("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":");
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(1).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jLabel1).addContainerGap(339, 32767)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(1).add(jLabel1));
        jPanel3.setBackground(new Color(240, 245, 240));
        jLabel2.setFont(new Font("Arial", 0, 11));
        jLabel2.setForeground(new Color(30, 105, 140));
        jLabel2.setText("Selecione a pasta onde será feita a gravação:");
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(1).add(jPanel3Layout.createSequentialGroup().addContainerGap().add(jLabel2).addContainerGap(564, 32767)));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(1).add(jLabel2));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(1).add(GroupLayout.TRAILING, jPanel3, -1, -1, 32767).add(pnlLocalizadorPasta, -1, 717, 32767).add(jPanel2, -1, -1, 32767).add(pnlListaDec, -1, 717, 32767).add(GroupLayout.TRAILING, jPanel1, -1, -1, 32767)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(jPanel3, -2, -1, -2).addPreferredGap(0).add(pnlLocalizadorPasta, -2, -1, -2).addPreferredGap(0).add(jPanel2, -2, -1, -2).addPreferredGap(0).add(pnlListaDec, -2, 282, -2).addPreferredGap(0).add(jPanel1, -2, -1, -2).addContainerGap(20, 32767)));
    }

    /**
     * Runs only when rows are selected. The hosting window is closed first, so the panel must sit
     * inside a JDialog or the cast fails. The table stays readable afterwards because the
     * component itself still exists. Each selected row is then processed in view order by one
     * shared GravarDeclaracaoAction.
     */
    private void btnOkActionPerformed(ActionEvent evt) {
        if (pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
            JDialog dialog = (JDialog) SwingUtilities.getRoot(this);
            dialog.dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));

            // Selected rows are view indices of the sorted table; modelIndex below turns each one
            // into the position in the model's identifier list.
            int[] selecteds = pnlListaDec.getTblDeclaracao().getSelectedRows();
            ListaDecRepositorioTableModel model = (ListaDecRepositorioTableModel) ((TableSorter) pnlListaDec.getTblDeclaracao().getModel()).getTableModel();
            GravarDeclaracaoAction acao = new GravarDeclaracaoAction();
            int ret = 0;
            for (int i = 0; i < selecteds.length; i++) {
                int index = ((TableSorter) pnlListaDec.getTblDeclaracao().getModel()).modelIndex(selecteds[i]);
                IdentificadorDeclaracao id = (IdentificadorDeclaracao) model.getIds().get(index);
                // i + 1 and the count let every prompt show a position such as 2 of 5.
                ret = acao.verificarPendencias(id, i + 1, selecteds.length); // passa o i+1 como índice da declaração atual
                // Only RETORNO_GRAVAR goes on to writing. RETORNO_PROXIMA from the pendency step
                // falls through to the next row, and RETORNO_CANCELAR stops the whole batch.
                if (ret == GravarDeclaracaoAction.RETORNO_GRAVAR) {
                    ret = acao.gravar(pnlLocalizadorPasta.getPasta(), id, i + 1, selecteds.length);
                    if (ret == GravarDeclaracaoAction.RETORNO_CANCELAR) {
                        // Every exit from the loop body, including both breaks, releases the
                        // current declaration's loaded information, so a stopped batch leaves
                        // nothing held for that row.
                        id.liberarInformacoes();
                        break; // sai do for
                    } else if (ret == GravarDeclaracaoAction.RETORNO_TRANSMITIR) {
                        // The result is RETORNO_TRANSMITIR or RETORNO_TRANSMITIR_COM_CERTIFICADO
                        // for the two transmit choices, or RETORNO_CANCELAR to stop the batch.
                        // Otherwise it is RETORNO_PROXIMA, which falls through to the next row.
                        ret = acao.confirmarTransmitir(id, pnlLocalizadorPasta.getPasta(), i + 1, selecteds.length);
                        if (ret == GravarDeclaracaoAction.RETORNO_TRANSMITIR) {
                            ret = acao.transmitir(false, i + 1, selecteds.length);
                        } else if (ret == GravarDeclaracaoAction.RETORNO_TRANSMITIR_COM_CERTIFICADO) {
                            ret = acao.transmitir(true, i + 1, selecteds.length);
                        } else if (ret == GravarDeclaracaoAction.RETORNO_CANCELAR) {
                            // nao transmitiu
                            id.liberarInformacoes();
                            break;
                        }
                    }
                } else if (ret == GravarDeclaracaoAction.RETORNO_CANCELAR) {
                    id.liberarInformacoes();
                    break;
                }
                // Normal end of a row, whether it was written, skipped or transmitted.
                id.liberarInformacoes();
            }

            // After the batch, the XML repository and the in-memory declaration are cleared only
            // when no declaration is open in the editor, so an open declaration keeps its data.
            if (ITRFacade.getDeclaracaoAberta() == null) {
                ITRFacade.limparRepositorioXML();
                ITRFacade.setDeclaracaoEmMemoria(null);
            }
        }
    }

    /**
     * Closes the hosting JDialog by sending it a window-closing event, so the dialog's own close
     * handling runs as it would for its close box.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        JDialog dialog = (JDialog) SwingUtilities.getRoot(this);
        dialog.dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
    }

    private void btnAjudaActionPerformed(ActionEvent evt) {
    }

    /**
     * Selecting every row fires the selection listener, which enables Gravar whenever the list is
     * not empty.
     */
    private void btnTodasActionPerformed(ActionEvent evt) {
        pnlListaDec.getTblDeclaracao().selectAll();
    }

    /**
     * Classe estática interna que executa a ação de gravar a declaração para
     * entrega a SRF.
     * <p>
     * Por ter que gerenciar a exibição de caixas de diálogos de confirmação,
     * aviso de erro e a opção de transmitir arquivos através do Receitanet, existe
     * a necessidade de, em determinados momentos, retornar um valor que fará com
     * que uma variável que exerce o controle de qual a próxima ação a ser executada,
     * possua o código de operação execução e, a partir daí, execute a seguinte
     * através do tratamento via switch..case.
     * <p>
     * Estes são os valores de retorno possíveis:
     * <p>
     * <li>RETORNO_PROXIMA ~ sinaliza que a próxima declaração selecionada para
     * ser gravada deve ser considerada.
     * <li>RETORNO_EXIBIR_PENDENCIAS ~ sinaliza que a interface solicitou ao
     * usuário a exibição da relação de pendências da declaração de ID.
     * <li>RETORNO_GRAVAR ~ indica que a interface foi desativada e é necessário
     * apenas que a declaração faça a gravação da declaração em seguida.
     * <li>RETORNO_CANCELAR ~ indica que a interface foi desativada e nada mais
     * deverá ser processado para a declaração em questão.
     * <li>RETORNO_CONFIRMAR_TRANSMITIR ~ indica que a interface solicitou ao
     * usuário uma confirmação para transmitir a declaração e, em seguida, necessário,
     * transmitir os arquivos da declaração.
     * <li>RETORNO_VERIFICAR_PENDENCIAS ~ indica que a interface solicitou uma
     * nova análise das pendências identificadas em uma declaração.
     */
    private static class GravarDeclaracaoAction {

        /**
         * Counts files written by gravar on this action; it grows only after a successful write.
         */
        private int qtdGravadas = 0;

        /**
         * Codes returned by each step, which the caller compares to choose the next step; values
         * are not all distinct, so comparing against one name can match another with the same
         * number.
         */
        public static final int RETORNO_PROXIMA = 0;

        public static final int RETORNO_EXIBIR_PENDENCIAS = 1;

        public static final int RETORNO_GRAVAR = 2;

        public static final int RETORNO_CANCELAR = 3;

        public static final int RETORNO_CONFIRMAR_TRANSMITIR = 5;

        public static final int RETORNO_TRANSMITIR = 5;

        public static final int RETORNO_TRANSMITIR_COM_CERTIFICADO = 6;

        public static final int RETORNO_VERIFICAR_PENDENCIAS = 7;

        /**
         * One Receitanet client shared by all instances of the action, created on first use in
         * getReceitaNet.
         */
        private static Receitanet receitaNet = null;

        /**
         * File produced by the most recent successful gravar; transmitir sends this file, and it
         * returns RETORNO_PROXIMA while the field is still null.
         */
        private File lastFileDec = null;

        /**
         * Recognises a file already marked as transmitted; gravar uses it to pick the stronger
         * overwrite warning.
         */
        private FileFilter fileFilterDecTransmitida = ITRFacade.obterNovoFileFilterArquivoDecTransmitida();

        /**
         * Writes the declaration into destino under the file name ITRFacade derives from id. A
         * successful write records the file, increments qtdGravadas and returns
         * RETORNO_CONFIRMAR_TRANSMITIR. Any failure is shown and returns RETORNO_PROXIMA, so that
         * declaration is skipped and the batch continues.
         */
        public int gravar(File destino, IdentificadorDeclaracao id, int indice, int total) {
            File fileDec = new File(destino.getPath() + File.separator + ITRFacade.obterNomeArquivoDec(id));
            // Only an existing regular file triggers the overwrite prompt: answer 1 skips this
            // declaration, answer 2 stops the batch, and any other answer goes on to overwrite.
            if (fileDec.exists() && fileDec.isFile()) {
                String nirf = id.getNirf().asString();

                String msg = null;
                if (fileFilterDecTransmitida.accept(fileDec)) {
                    msg = MensagemUtil.getMensagem("900079", new String[]{UtilitariosString.formataNIRF(nirf)}) + "\n \n" + MensagemUtil.getMensagem("900080") + "\n \n" + MensagemUtil.getMensagem("900081");
                } else {
                    msg = MensagemUtil.getMensagem("800015", new String[]{UtilitariosString.formataNIRF(nirf)});

                }

                int ret = GuiUtil.confirmaPaginado(msg, "Declaração", indice, total, 1, 3);
                if (ret == 1) {
                    return RETORNO_PROXIMA;
                } else if (ret == 2) {
                    return RETORNO_CANCELAR;
                }
            }

            try {
                // gravarParaEntrega is keyed by the NIRF string and returns the file it wrote,
                // which is kept for a following transmission.
                lastFileDec = ITRFacade.gravarParaEntrega(destino, id.getNirf().asString());
                qtdGravadas++;
                return RETORNO_CONFIRMAR_TRANSMITIR;
            } catch (GeracaoTxtException e) {
                // Text-generation errors show their own message; any other exception shows a
                // generic message naming the formatted NIRF.
                GuiUtil.confirmaPaginado(e.getMessage(), "Declaração", indice, total, 2, 0);
            } catch (Exception e) {
                String nirf = id.getNirf().asString();
                GuiUtil.confirmaPaginado(
                        MensagemUtil.getMensagem("110270", new String[]{UtilitariosString.formataNIRF(nirf)}),
                        "Declaração",
                        indice,
                        total,
                        2,
                        0);
            }
            return RETORNO_PROXIMA;
        }

        /**
         * Creates the shared client lazily. If construction throws, an error is shown and null is
         * returned. The next call tries again because the field is still null.
         */
        public Receitanet getReceitaNet() {
            try {
                if (receitaNet == null) {
                    receitaNet = new ControleReceitanet();
                }
                return receitaNet;
            } catch (Exception e) {
                GuiUtil.mostrarErro("110145");
            }
            return null;
        }

        /**
         * Sends lastFileDec through Receitanet inside ProcessoSwing.executa and unwraps the
         * Integer that the task returns. Without a client it returns RETORNO_CANCELAR, which stops
         * the batch; without a written file it returns RETORNO_PROXIMA, which skips the
         * declaration.
         */
        public int transmitir(final boolean certificado, final int indice, final int total) {
            if (getReceitaNet() == null) {
                return RETORNO_CANCELAR;
            }
            if (lastFileDec == null) {
                return RETORNO_PROXIMA;
            }
            Integer ret = (Integer) ProcessoSwing.executa(new Tarefa() {
                public Object run() {
                    File dec = lastFileDec;
                    StringBuffer msgBuffer = new StringBuffer();
                    int ret = 0;
                    try {
                        // Codes 0 and 2 from enviarDeclaracao count as success. An exception
                        // becomes code 1 carrying its message, so it follows the failure path.
                        ret = getReceitaNet().enviarDeclaracao(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), dec, certificado, msgBuffer);
                    } catch (Exception e) {
                        ret = 1;
                        msgBuffer = new StringBuffer(e.getMessage());
                    }
                    if (ret == 0 || ret == 2) {
                        // copia o DEC e o REC para as pastas padrão de
                        // declarações gravadas e transmitidas
                        GuiUtil.informaPaginado(msgBuffer.toString(), "Declaração", indice, total, 1);

                        // On success, the DEC file and its matching REC file are copied only when
                        // a REC file exists. They go to the default written folder only when the
                        // DEC was saved somewhere else, and to the default transmitted folder in
                        // every case.
                        File fileRec = UtilitariosTXT.getRECCorrespondente(dec);
                        if (!dec.getParentFile().equals(ITRFacade.obterPastaPadraoGravadas()) && fileRec != null) {
                            UtilitariosArquivo.copiaArquivo(dec.toString(), ITRFacade.obterPastaPadraoGravadas().getAbsolutePath());
                            UtilitariosArquivo.copiaArquivo(fileRec.toString(), ITRFacade.obterPastaPadraoGravadas().getAbsolutePath());
                        }
                        if (fileRec != null) {
                            UtilitariosArquivo.copiaArquivo(dec.toString(), ITRFacade.obterPastaPadraoTransmitidas().getAbsolutePath());
                            UtilitariosArquivo.copiaArquivo(fileRec.toString(), ITRFacade.obterPastaPadraoTransmitidas().getAbsolutePath());
                        }
                    } else {
                        // On failure the message is shown; answer 2 stops the batch, and any other
                        // answer moves on to the next declaration.
                        if (GuiUtil.confirmaPaginado(msgBuffer.toString(), "Declaração", indice, total, 2, 0) == 2) {
                            return new Integer(RETORNO_CANCELAR);
                        }
                    }
                    return new Integer(RETORNO_PROXIMA);
                }
            });
            return ret.intValue();
        }

        /**
         * Counts severity-2 pendencies as warnings and severity 3 or 5 as errors, then asks the
         * user. With errors, the error confirmation is shown; with only warnings, the write
         * confirmation; with neither, the result stays RETORNO_GRAVAR and no dialog appears. For
         * example, two severity-2 items and no errors lead to confirmarGravar. If loading the
         * pendencies throws, an error naming the NIRF is shown and the declaration is skipped.
         */
        public int verificarPendencias(IdentificadorDeclaracao id, int indice, int total) {
            List pendencias = null;
            int qtdAvisos = 0;
            int qtdErros = 0;
            try {
                pendencias = ITRFacade.verificarPendencias(id.getNirf().asString());
                for (Iterator it = pendencias.iterator(); it.hasNext();) {
                    Pendencia pendencia = (Pendencia) it.next();
                    if (pendencia.getSeveridade() == 2) {
                        qtdAvisos++;
                    }

                    if (pendencia.getSeveridade() == 3 || pendencia.getSeveridade() == 5) {
                        qtdErros++;
                    }
                }

                int retorno = RETORNO_GRAVAR;
                // When a step asks for the pendency list, it is shown. Its
                // RETORNO_VERIFICAR_PENDENCIAS answer repeats the confirmation, and the repeat
                // reuses the counts taken in the first pass.
                do {
                    if (qtdErros > 0) {
                        retorno = confirmarExibirPendencias(id, indice, total);
                    } else {
                        if (qtdAvisos > 0) {
                            retorno = confirmarGravar(id, indice, total);
                        }
                    }
                    if (retorno == RETORNO_EXIBIR_PENDENCIAS) {
                        retorno = exibirPendencias(id);
                    }
                } while (retorno == RETORNO_VERIFICAR_PENDENCIAS);
                return retorno;
            } catch (Exception e) {
                GuiUtil.mostrarErro("110270", new String[]{id.getNirf().getConteudoFormatado()});
            }
            return RETORNO_PROXIMA;
        }

        /**
         * Loads the declaration from the repository and shows its pendency list in a modal dialog
         * only when the declaration was found. Answer 1 asks the caller to confirm again. Answer 2
         * opens the declaration in the editor and selects the chosen pendency, and answer 3 prints
         * the list. Every answer except 1 returns RETORNO_CANCELAR, so opening or printing stops
         * the batch.
         */
        public int exibirPendencias(IdentificadorDeclaracao id) throws RepositorioXMLException, HashInvalidoException {
            DeclaracaoITR dec = ITRFacade.obterDeclaracaoRepositorio(id.getNirf().naoFormatado());
            PainelVerificarPendenciasPopup painel = new PainelVerificarPendenciasPopup(FabricaUtilitarios.verificarPendencias(dec));
            painel.preExibir();
            if (dec != null) {
                GuiUtil.exibeDialog(painel, true, "Relação de Pendências", false);
            }
            switch (painel.getRetorno()) {
                case 1:
                    return RETORNO_VERIFICAR_PENDENCIAS;
                case 2:
                    ControladorGui.abrirDeclaracao(dec.getIdentificadorDeclaracao(), false);
                    painel.selecionaPendencia();
                    break;
                case 3:
                    painel.imprimirPendencias(dec.getIdentificadorDeclaracao());
            }
            return RETORNO_CANCELAR;
        }

        /**
         * Asks about a declaration with errors: answer 2 leads to the pendency list, 3 stops the
         * batch, and anything else skips the declaration; no answer here leads straight to
         * writing.
         */
        public int confirmarExibirPendencias(IdentificadorDeclaracao id, int indice, int total) {
            PainelConfirmarExibirPendencias painel = new PainelConfirmarExibirPendencias //
            (id.getNirf().getConteudoFormatado(), id.getNomeImovel().getConteudoFormatado(), indice,
                    total,
                    UtilitariosString.insereQuebraDeLinha(MensagemUtil.getMensagem("110120"), 60, "<br>"));
            GuiUtil.exibeDialog(painel, true, "Gravar Declaração para Entrega à RFB", false);
            switch (painel.getRetorno()) {
                case 2:
                    return RETORNO_EXIBIR_PENDENCIAS;
                case 3:
                    return RETORNO_CANCELAR;
            }
            return RETORNO_PROXIMA;
        }

        /**
         * Counterpart for warnings only: answer 1 writes anyway, 2 shows the pendency list, 3
         * stops the batch, and anything else skips the declaration.
         */
        public int confirmarGravar(IdentificadorDeclaracao id, int indice, int total) {
            PainelConfirmarGravar painelConfirmarGravar = new PainelConfirmarGravar //
            (id.getNirf().getConteudoFormatado(), id.getNomeImovel().getConteudoFormatado(), indice, total,
                    UtilitariosString.insereQuebraDeLinha(MensagemUtil.getMensagem("110125"), 80, "<br>"));
            GuiUtil.exibeDialog(painelConfirmarGravar, true, "Gravar Declaração para Entrega à RFB", false);

            switch (painelConfirmarGravar.getRetorno()) {
                case 1:
                    return RETORNO_GRAVAR;
                case 2:
                    return RETORNO_EXIBIR_PENDENCIAS;
                case 3:
                    return RETORNO_CANCELAR;
            }
            return RETORNO_PROXIMA;
        }

        /**
         * Offers to transmit the file just written; the message shows the folder shortened by
         * ITRUtil.compactarPathString. Answer 4 transmits, with a certificate when the panel's
         * option is set. Answer 3 stops the batch, and anything else leaves the file written and
         * moves on.
         */
        public int confirmarTransmitir(IdentificadorDeclaracao id, File destino, int indice, int total) {
            PainelConfirmarTransmitir painel = new PainelConfirmarTransmitir(id.getNirf().getConteudoFormatado(), id.getNomeImovel().getConteudoFormatado(), indice, total, MensagemUtil.getMensagem("110105") + "<br>" + ITRUtil.compactarPathString(destino, 77, 37));
            GuiUtil.exibeDialog(painel, true, "Transmitir via Internet", false);

            switch (painel.getRetorno()) {
                case 3:
                    return RETORNO_CANCELAR;
                case 4:
                    if (painel.isCertificado()) {
                        return RETORNO_TRANSMITIR_COM_CERTIFICADO;
                    } else {
                        return RETORNO_TRANSMITIR;
                    }
            }
            return RETORNO_PROXIMA;
        }

        /**
         * Read-only view of qtdGravadas for code that holds the action.
         */
        public int getQtdGravadas() {
            return qtdGravadas;
        }

        /**
         * @return o lastFileDec
         */
        public File getLastFileDec() {
            return lastFileDec;
        }
    }
}
