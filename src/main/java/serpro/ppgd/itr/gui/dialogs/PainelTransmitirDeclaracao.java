/*
 * Shows a Swing panel where the user picks a folder, sees the declaration files in that folder in
 * a sortable table, and sends the selected rows one by one through a Receitanet client. An
 * observer on the folder field reloads the table model whenever the path changes. The table
 * selection turns the Transmit button on or off, and a double-click does the same as pressing it.
 * Transmitting closes the host dialog and loops over the selected rows, handing each file to a
 * TransmitirAction. On success that action copies the file and its matching REC file into the
 * default folders. Declining a failure prompt ends the loop.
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
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.IdImovel;
import serpro.ppgd.itr.gui.ListaDecGravadaTableModel;
import serpro.ppgd.itr.gui.TableSorter;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.txt.UtilitariosTXT;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.receitanet.ControleReceitanet;
import serpro.receitanet.Receitanet;

/**
 * The panel must sit inside a JDialog root, because the Transmit and Cancel handlers cast
 * SwingUtilities.getRoot(this) to JDialog before sending it a closing event.
 */
public class PainelTransmitirDeclaracao extends JPanel {

    /** Creates new form PainelTransmitirDeclaracao */
    public PainelTransmitirDeclaracao() {
        // Must run first, because every later statement uses components that initComponents
        // creates and that are still null before it.
        initComponents();
        PlataformaPPGD.getPlataforma().setHelpID(this, "Menu_Declaracao_Transmitir_pela_Internet");
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, "Menu_Declaracao_Transmitir_pela_Internet");
        pnlLocalizadorPasta.setTitulo("Selecionar pasta para transmissão de declaração ITR " + ConstantesGlobais.EXERCICIO);
        // Whenever the folder path text changes, the model is refilled with the filtered file list
        // of the new folder. The model is reached by unwrapping the TableSorter, so the cast only
        // holds once the sorter installed below is the table's model.
        pnlLocalizadorPasta.getTextoPasta().addObservador(
                new Observador() {

                    public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                        ListaDecGravadaTableModel model = (ListaDecGravadaTableModel) ((TableSorter) pnlListaDec.getTblDeclaracao().getModel()).getTableModel();
                        // File.listFiles returns null when the path is not a readable directory,
                        // and that null is passed to the model as is.
                        model.setDecFiles(
                                pnlLocalizadorPasta.getPasta().listFiles(ITRFacade.obterNovoFileFilterArquivoDec()));
                    }
                });
        // The first listing uses whatever folder the locator panel holds when it is created,
        // before the user changes anything.
        File origem = pnlLocalizadorPasta.getPasta();
        File[] arqDecs = origem.listFiles(ITRFacade.obterNovoFileFilterArquivoDec());

        ListaDecGravadaTableModel tbModel = new ListaDecGravadaTableModel(arqDecs);
        TableSorter sorter = new TableSorter(tbModel, pnlListaDec.getTblDeclaracao().getTableHeader());
        // Columns of class String are ordered with the sorter's lexical comparator.
        sorter.setColumnComparator(String.class, TableSorter.LEXICAL_COMPARATOR);
        // IdImovel cells are ordered by comparing their NIRF values, so sorting that column
        // follows NIRF order rather than the cell's default ordering.
        sorter.setColumnComparator(IdImovel.class, new Comparator() {

            public int compare(Object o1, Object o2) {
                return ((IdImovel) o1).getNirf().compareTo(((IdImovel) o2).getNirf());
            }
        });
        // From here on the table's model is the sorter. View row numbers must go through
        // modelIndex before they can index getDecFiles, because sorting reorders the rows.
        pnlListaDec.getTblDeclaracao().setModel(sorter);
        pnlListaDec.getTblDeclaracao().getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    // Transmit stays enabled exactly while at least one row is selected. This
                    // listener also handles the automatic first-row selection made at the end of
                    // the constructor.
                    public void valueChanged(ListSelectionEvent e) {
                        if (pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
                            btnOk.setEnabled(true);
                        } else {
                            btnOk.setEnabled(false);
                        }
                    }
                });
        pnlListaDec.getTblDeclaracao().addMouseListener(
                new MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        // A double-click on a row acts like pressing Transmit. The null event is
                        // fine because btnOkActionPerformed never reads its argument.
                        if (e.getClickCount() == 2) {
                            if (pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
                                btnOkActionPerformed(null);
                            }
                        }
                    }
                });
        // Preselecting the first row fires the selection listener, so Transmit is enabled from the
        // start whenever the folder holds at least one file.
        if (pnlListaDec.getTblDeclaracao().getRowCount() > 0) {
            pnlListaDec.getTblDeclaracao().setRowSelectionInterval(0, 0);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        chkCertificado = new JCheckBox();

        // The panel and its three sub-panels share the same light green background, so nested
        // panels do not show as separate blocks.
        setBackground(new Color(240, 245, 240));

        jPanel1.setBackground(new Color(240, 245, 240));

        btnOk.setMnemonic('T');
        btnOk.setText("Transmitir");
        // Starts disabled and is only turned on by the table's selection listener.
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
        btnTodas.setText("Selecionar Todas");
        btnTodas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnTodasActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The related gap prefers 325 pixels but can grow without limit. This keeps Select All on
        // the left and pushes Transmit, Cancel and Help to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(btnTodas)
                .addPreferredGap(LayoutStyle.RELATED, 325, Short.MAX_VALUE)
                .add(btnOk)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAjuda)
                .addContainerGap())
        );

        // Transmit, Cancel and Help share one width. Select All is left out here but joins the
        // height link below.
        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk}, GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnCancelar)
                    .add(btnAjuda)
                    .add(btnTodas)
                    .add(btnOk))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk, btnTodas}, GroupLayout.VERTICAL);

        jPanel2.setBackground(new Color(240, 245, 240));

        jLabel1.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel1.setForeground(new Color(30, 105, 140));
        jLabel1.setText("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addContainerGap(250, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel1)
        );

        jPanel3.setBackground(new Color(240, 245, 240));

        jLabel2.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel2.setForeground(new Color(30, 105, 140));
        jLabel2.setText("Selecione a pasta contendo declarações gravadas para transmissão:");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel2)
                .addContainerGap(362, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel2)
        );

        chkCertificado.setBackground(new Color(240, 245, 240));
        chkCertificado.setFont(new Font("Arial", 0, 11)); // NOI18N
        chkCertificado.setForeground(new Color(30, 105, 140));
        chkCertificado.setText("Transmitir Utilizando Certificação Digital");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Stacks, from top to bottom, the folder label, the folder chooser, the list label, the
        // declaration table, the certificate checkbox and the button row. The checkbox is indented
        // by a fixed 10 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(chkCertificado))
                    .add(GroupLayout.TRAILING, jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pnlLocalizadorPasta, GroupLayout.DEFAULT_SIZE, 628, Short.MAX_VALUE)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pnlListaDec, GroupLayout.DEFAULT_SIZE, 628, Short.MAX_VALUE)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The table gets a fixed preferred height of 282. Only the trailing gap of at least 20
        // grows when the panel is taller than needed.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlLocalizadorPasta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlListaDec, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkCertificado)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(20, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Called by the button and by the double-click handler.
     */
    private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        // Re-checks the selection so that nothing runs on an empty table. The host dialog is
        // closed before the batch starts, and the table is still read afterwards inside the task.
        if (pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
            ((JDialog) SwingUtilities.getRoot(this)).dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
            ProcessoSwing.executa(
                    new Tarefa() {

                        public Object run() {
                            // These are view row numbers, in the order the sorted table currently
                            // shows them.
                            int[] selecteds = pnlListaDec.getTblDeclaracao().getSelectedRows();
                            ListaDecGravadaTableModel model = (ListaDecGravadaTableModel) ((TableSorter) pnlListaDec.getTblDeclaracao().getModel()).getTableModel();
                            // One action object serves the whole batch, so its success count adds
                            // up across all files. i + 1 and selecteds.length become the "k of n"
                            // shown in each message; for example, three selected rows are sent as
                            // 1 of 3, 2 of 3 and 3 of 3.
                            TransmitirAction acao = new TransmitirAction();
                            for (int i = 0; i < selecteds.length; i++) {
                                // Maps the view row to the model row. If sorting has put model row
                                // 2 at view row 0, the file at index 2 of getDecFiles is the one
                                // sent.
                                int index = ((TableSorter) pnlListaDec.getTblDeclaracao().getModel()).modelIndex(selecteds[i]);
                                File arqDec = model.getDecFiles()[index];
                                int transmitir = acao.transmitir(arqDec, chkCertificado.isSelected(), i + 1, selecteds.length);
                                // A cancel result stops the loop, and the remaining selected files
                                // are not sent. The same code is returned when the Receitanet
                                // client cannot be created.
                                if (transmitir == acao.RETORNO_CANCELAR) {
                                    break;
                                }
                            }
                            return null;
                        }
                    });
            // After the executa call returns, and only when no declaration is open, the XML
            // repository and the in-memory declaration are cleared.
            if (ITRFacade.getDeclaracaoAberta() == null) {
                ITRFacade.limparRepositorioXML();
                ITRFacade.setDeclaracaoEmMemoria(null);
            }
        }
    }//GEN-LAST:event_btnOkActionPerformed

    /**
     * Sends a window-closing event instead of hiding the dialog directly, so the dialog's own
     * closing handling runs.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        ((JDialog) SwingUtilities.getRoot(this)).dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnAjudaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAjudaActionPerformed
    }//GEN-LAST:event_btnAjudaActionPerformed

    private void btnTodasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTodasActionPerformed
        // selectAll fires the selection listener, which enables Transmit if the table has rows.
        pnlListaDec.getTblDeclaracao().selectAll();
    }//GEN-LAST:event_btnTodasActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnOk;
    private JButton btnTodas;
    private JCheckBox chkCertificado;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    /**
     * Holds the declaration table. Its model is a TableSorter wrapping a
     * ListaDecGravadaTableModel, and the handlers depend on that nesting.
     */
    private PainelListaDeclaracao pnlListaDec;
    private PainelLocalizadorPasta pnlLocalizadorPasta;
    // End of variables declaration//GEN-END:variables

    private static class TransmitirAction {

        /**
         * Counts successful sends for this action instance only. It is exposed through
         * getQtdTransmitidas.
         */
        private int qtdTransmitidas = 0;
        /**
         * These are instance constants, read through the action object. The caller stops on 3 and
         * goes on for any other value.
         */
        public final int RETORNO_PROXIMA = 0;
        public final int RETORNO_CANCELAR = 3;
        /**
         * Static, so a single client is created lazily and then shared by every TransmitirAction
         * for the rest of the run.
         */
        private static Receitanet receitaNet = null;

        /**
         * Sends one file and returns RETORNO_PROXIMA to go on or RETORNO_CANCELAR to stop the
         * batch. indice and total are used only to page the result messages.
         */
        public int transmitir(final File dec, final boolean certificado, final int indice, final int total) {
            // If the client cannot be built, getReceitaNet has already shown an error, and the
            // whole batch stops.
            if (getReceitaNet() == null) {
                return RETORNO_CANCELAR;
            }
            Integer ret = (Integer) ProcessoSwing.executa(
                    new Tarefa() {

                        public Object run() {
                            StringBuffer msgBuffer = null;
                            // Starts at 0 and is overwritten by the client's return code or by 1
                            // after an exception.
                            int ret = 0;
                            try {
                                msgBuffer = new StringBuffer();
                                // The main window is passed as parent, along with the certificate
                                // choice. The client writes its reply text into msgBuffer, which
                                // is then rebuilt by MensagemUtil before it is shown.
                                ret = getReceitaNet().enviarDeclaracao(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), dec, certificado, msgBuffer);
                                msgBuffer = MensagemUtil.tratarMsgRetornoReceitanet(msgBuffer);
                            } catch (Exception e) {
                                // Any exception during the send counts as failure code 1, and the
                                // exception message becomes the text shown.
                                ret = 1;
                                msgBuffer = new StringBuffer(e.getMessage());
                            }
                            // 0 and 2 are treated as a completed transmission
                            if (ret != 0 && ret != 2) {
                                // On failure the user sees a paged confirmation, and only an
                                // answer of 2 stops the batch. For example, if item 2 of 5 fails
                                // and the user answers 2, items 3 to 5 are skipped. Any other
                                // answer moves on to the next file.
                                if (GuiUtil.confirmaPaginado(msgBuffer.toString(), "Declaração", indice, total, 2, 0) == 2) {
                                    return new Integer(RETORNO_CANCELAR);
                                }
                            } else {
                                GuiUtil.informaPaginado(msgBuffer.toString(), "Declaração", indice, total, 1);
                                // A success is counted even when no REC file is found and no
                                // copies are made.
                                qtdTransmitidas++;
                                // Looks up the REC file that belongs to this declaration. When it
                                // is null, both copy steps below are skipped.
                                File fileRec = UtilitariosTXT.getRECCorrespondente(dec);
                                // When the file came from a folder other than the default
                                // saved-declarations folder, the declaration and its REC file are
                                // first copied there.
                                if (!dec.getParentFile().equals(ITRFacade.obterPastaPadraoGravadas()) && fileRec != null) {
                                    UtilitariosArquivo.copiaArquivo(dec.toString(), ITRFacade.obterPastaPadraoGravadas().getAbsolutePath());
                                    UtilitariosArquivo.copiaArquivo(fileRec.toString(), ITRFacade.obterPastaPadraoGravadas().getAbsolutePath());
                                }
                                // The declaration and its REC file are always copied to the
                                // default transmitted folder whenever the REC file exists.
                                if (fileRec != null) {
                                    UtilitariosArquivo.copiaArquivo(dec.toString(), ITRFacade.obterPastaPadraoTransmitidas().getAbsolutePath());
                                    UtilitariosArquivo.copiaArquivo(fileRec.toString(), ITRFacade.obterPastaPadraoTransmitidas().getAbsolutePath());
                                }
                            }
                            // Reached after a success and after a failure the user chose not to
                            // stop on, so the caller moves on to the next file.
                            return new Integer(RETORNO_PROXIMA);
                        }
                    });
            return ret.intValue();
        }

        /**
         * Builds the client on first use. If the constructor throws, error 110145 is shown and
         * null is returned. The field stays null in that case, so the next call tries to build it
         * again.
         */
        public Receitanet getReceitaNet() {
            try {
                if (receitaNet == null) {
                    receitaNet = new ControleReceitanet();
                }
            } catch (Exception e) {
                GuiUtil.mostrarErro("110145");
                return null;
            }
            return receitaNet;
        }

        /**
         * Number of files this instance has sent with a return code of 0 or 2.
         */
        public int getQtdTransmitidas() {
            return qtdTransmitidas;
        }
    }
}
