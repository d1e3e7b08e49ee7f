/*
 * Swing panel in which the user picks a folder of transmitted declaration files, selects one or
 * more of them in a sorted table and chooses to preview, export to PDF or print the Darf de Multa
 * for each one. The constructor links three parts: the folder locator reloads the table model
 * whenever its folder text changes, table selection enables Ok and locks the print type, and Ok
 * starts the work. Ok and Cancel both close the enclosing window by dispatching WINDOW_CLOSING to
 * the root, so the root is cast to JDialog and must be one. Ok then runs a monitored background
 * task that walks the selected rows, maps each view row to its file and calls ITRFacade once per
 * file.
 */
package serpro.ppgd.itr.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.IdImovel;
import serpro.ppgd.itr.gui.ListaDecGravadaTableModel;
import serpro.ppgd.itr.gui.PainelBarraProgresso;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.repositorio.RepositorioException;

public class PainelImprimirDarfMulta extends JPanel {
    
    /**
     * Option keys for the Logico behind edtTipoImpressao; the background task compares
     * getConteudoFormatado() against these three strings to choose the action.
     */
    public static final String TIPO_IMPRESSAO_VISUALIZAR = "visualizar";
    
    public static final String TIPO_IMPRESSAO_PDF = "pdf";

    public static final String TIPO_IMPRESSAO_IMPRIMIR = "imprimir";

    /**
     * Help ID registered for both this panel and the help button in the constructor.
     */
    public static final String HELP_ID = "Imprimir Darf de Multa por Atraso na Entrega";

    /**
     * Sorts the declaration table by column 3 ascending by default, and compares column 0 by the
     * getNirf() value of its IdImovel cells.
     */
    private TableRowSorter<ListaDecGravadaTableModel> sorter;

    private PainelBarraProgresso barraProgresso;
    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnOk;
    private JButton btnTodas;
    private JEditLogico edtTipoImpressao;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private PainelListaDeclaracao painelListaDeclaracao1;
    /**
     * Table panel whose table shows the filtered files of the folder chosen in
     * pnlLocalizadorPasta.
     */
    private PainelListaDeclaracao pnlListaDec;
    private PainelLocalizadorPasta pnlLocalizadorPasta;
    
    /** Creates new form PainelImprimirDarfMulta */
    public PainelImprimirDarfMulta() {
	    initComponents();
        
        PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
        ((PlataformaITRPGD)plataforma).getHelpPDF().setHelpID(this, HELP_ID);
        ((PlataformaITRPGD)plataforma).getHelpPDF().setHelpID(btnAjuda, HELP_ID);
       
    	pnlLocalizadorPasta.setTitulo("Imprimir Darf de Multa");
    	pnlLocalizadorPasta.setBtnSelecionarTooltip("Selecionar o Darf de Multa para a Impressão");
    	// Starting folder, read a few lines below to fill the table for the first time.
    	pnlLocalizadorPasta.setPasta(ITRFacade.obterPastaPadraoTransmitidas());
    	
    	// Three print modes, with Visualizar preselected; while several rows are selected, the
    	// selection listener forces Imprimir.
    	Logico tipoImpressao = new Logico();
        tipoImpressao.addOpcao(TIPO_IMPRESSAO_VISUALIZAR, "Visualizar Impressão     ");
        tipoImpressao.addOpcao(TIPO_IMPRESSAO_PDF,        "Gerar PDF     ");
        tipoImpressao.addOpcao(TIPO_IMPRESSAO_IMPRIMIR,   "Imprimir     ");
        
        tipoImpressao.setConteudo(TIPO_IMPRESSAO_VISUALIZAR);
        
        edtTipoImpressao.setInformacao(tipoImpressao);
        edtTipoImpressao.setFont(edtTipoImpressao.getFont().deriveFont(Font.BOLD));
        edtTipoImpressao.setForeground(new Color(0, 0, 128));
    	
    	// On every change of the folder text, the file list in the current table model is
    	// replaced. getModel() returns the same ListaDecGravadaTableModel that was installed
    	// below, so the sorter keeps working on the new rows.
    	pnlLocalizadorPasta.getTextoPasta().addObservador(new Observador() {
    		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
    			ListaDecGravadaTableModel model = (ListaDecGravadaTableModel)pnlListaDec.getTblDeclaracao().getModel();
                model.setDecFiles(pnlLocalizadorPasta.getPasta().listFiles(ITRFacade.obterNovoFileFilterArquivoDecTransmitidaMaed()));
    		}
    	});
            
        File origem = pnlLocalizadorPasta.getPasta();
        // Files are listed with the same filter the folder observer uses, so the first load and
        // later reloads show the same kind of file.
        File[] arqDecs = origem.listFiles(ITRFacade.obterNovoFileFilterArquivoDecTransmitidaMaed());
        ListaDecGravadaTableModel tbModel = new ListaDecGravadaTableModel(arqDecs);
        sorter = new TableRowSorter<ListaDecGravadaTableModel>(tbModel);
        // Raw comparator: column 0 values are cast to IdImovel, so that column must hold IdImovel
        // cells or sorting on it throws ClassCastException.
        sorter.setComparator(0, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((IdImovel)o1).getNirf().compareTo(((IdImovel)o2).getNirf());
            }
            
        });
        // A single default sort key, column 3 ascending; setSortKeys replaces any keys already
        // set.
        RowSorter.SortKey sk = new RowSorter.SortKey(3, SortOrder.ASCENDING); 
        List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
        keys.add(sk);
        sorter.setSortKeys(keys);
        // sorter.getModel() is tbModel itself; setRowSorter comes after setModel so that this
        // sorter, and not one a model change might create, governs the view order.
        pnlListaDec.getTblDeclaracao().setModel(sorter.getModel());
   		pnlListaDec.getTblDeclaracao().setRowSorter(sorter);

   		// Selection drives the Ok button and the print type. Example: 3 rows selected turns Ok on,
   		// sets Imprimir and disables the selector; 1 row turns Ok on and re-enables the selector
   		// but keeps its current value; 0 rows only turns Ok off, and the selector keeps the
   		// enabled state it had.
   		pnlListaDec.getTblDeclaracao().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
   			public void valueChanged(ListSelectionEvent e) {
                int rowCount = pnlListaDec.getTblDeclaracao().getSelectedRowCount();
   				if (rowCount > 0) {
   					btnOk.setEnabled(true);
                    if (rowCount > 1) {
                        edtTipoImpressao.getInformacao().setConteudo(TIPO_IMPRESSAO_IMPRIMIR);
                        edtTipoImpressao.getInformacao().setHabilitado(false);
                    } else {
                        edtTipoImpressao.getInformacao().setHabilitado(true);
                    }
   				} else {
   					btnOk.setEnabled(false);
   				}
   			}
   		});
   		
   		// A double-click acts like Ok, but only while a row is selected. The null event is fine
   		// because btnOkActionPerformed never reads it.
   		pnlListaDec.getTblDeclaracao().addMouseListener(new MouseAdapter() {
   			public void mouseClicked(MouseEvent e) {
   				if (e.getClickCount() == 2 && pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
   					btnOkActionPerformed(null);
   				}
   			}
   		});
   		
   		// Preselecting the first view row fires the selection listener, so Ok starts enabled
   		// whenever the folder has at least one matching file. Select All is enabled only when the
   		// table has rows at this point.
   		if (pnlListaDec.getTblDeclaracao().getRowCount() > 0) {
   			pnlListaDec.getTblDeclaracao().setRowSelectionInterval(0, 0);
   			btnTodas.setEnabled(true);
   		} else {
   			btnTodas.setEnabled(false);
   		}
   		
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        painelListaDeclaracao1 = new PainelListaDeclaracao();
        jPanel1 = new JPanel();
        btnTodas = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        btnOk = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        pnlListaDec = new PainelListaDeclaracao();
        jPanel3 = new JPanel();
        edtTipoImpressao = new JEditLogico();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        pnlLocalizadorPasta = new PainelLocalizadorPasta();

        setBackground(new Color(240, 245, 240));
        setForeground(new Color(255, 255, 255));
        jPanel1.setBackground(new Color(240, 245, 240));
        jPanel1.setForeground(new Color(255, 255, 255));
        btnTodas.setMnemonic('S');
        btnTodas.setText("Selecionar Todas");
        btnTodas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTodasActionPerformed(evt);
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
        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // Starts disabled; only the table selection listener turns it on.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(btnTodas)
                .addPreferredGap(LayoutStyle.RELATED, 432, Short.MAX_VALUE)
                .add(btnOk)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAjuda)
                .addContainerGap())
        );
        // Gives Ok, Cancel and Help the same width; the vertical link below also includes Select
        // All, so all four buttons share one height.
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
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk, btnTodas}, GroupLayout.VERTICAL);
        jPanel2.setBackground(new Color(240, 245, 240));
        jPanel2.setForeground(new Color(255, 255, 255));
        jLabel1.setFont(FontesUtil.FONTE_NORMAL);
        jLabel1.setForeground(new Color(30, 105, 140));
        jLabel1.setText("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":");
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addContainerGap(283, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel1, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
        );
        jPanel3.setBackground(new Color(240, 245, 240));
        jPanel3.setForeground(new Color(255, 255, 255));
        edtTipoImpressao.setOrientacaoTexto(2);
        edtTipoImpressao.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(edtTipoImpressao, GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(0, 0, 0)
                .add(edtTipoImpressao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        jPanel4.setBackground(new Color(240, 245, 240));
        jPanel4.setForeground(new Color(255, 255, 255));
        jLabel2.setFont(FontesUtil.FONTE_NORMAL);
        jLabel2.setForeground(new Color(30, 105, 140));
        jLabel2.setText("Selecione a pasta contendo declarações transmitidas para impressão do Darf de Multa:");
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel2)
                .addContainerGap(316, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel2)
        );
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pnlListaDec, GroupLayout.DEFAULT_SIZE, 868, Short.MAX_VALUE)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(pnlLocalizadorPasta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlLocalizadorPasta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlListaDec, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes the dialog by posting WINDOW_CLOSING to the root, so the window's own close handling
     * runs; the root must be a JDialog or the cast throws.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed

    	((JDialog)SwingUtilities.getRoot(this)).dispatchEvent(new WindowEvent((Window)SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
        
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
	    // This check is needed because the double-click path calls the handler directly. The
	    // dialog is closed before the task is built, and the task reads the table selection later.
	    if (pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {

		    ((JDialog)SwingUtilities.getRoot(this)).dispatchEvent(new WindowEvent((Window)SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
    		
		    // Background job: progress runs from 0 up to the number of selected rows, and the loop
		    // ends early on cancel or on an error.
		    TarefaMonitorada tarefa = new TarefaMonitorada() {
    			
		    	public Object doInBackGround() {
    				
                    // These are view indexes read when the task runs, in the table's sorted order.
                    int[] selecteds = pnlListaDec.getTblDeclaracao().getSelectedRows();
                    ListaDecGravadaTableModel model = (ListaDecGravadaTableModel)pnlListaDec.getTblDeclaracao().getModel();
                    // Example with 3 rows selected: the maximum is 3, and the note shows "1 de 3",
                    // "2 de 3" and "3 de 3" as each file starts.
                    setMax(selecteds.length);
                    setProgress(0);
                    int progresso = 0;
                    // cancelado() is checked before each file, so a cancel takes effect between
                    // files and not in the middle of one.
                    for (int i = 0; i < selecteds.length && ! cancelado(); i++) {
                    	progresso = i + 1;
                    	setNota(progresso + " de " + selecteds.length);
                        setProgress(progresso);
                        // The sorter reorders rows, so each view index is mapped to the model
                        // index before it is used as an index into getDecFiles().
                        int index = pnlListaDec.getTblDeclaracao().convertRowIndexToModel(selecteds[i]);
                        File arqDec = model.getDecFiles()[index];
                        try {
                            // The mode is read again on each pass. A value that matches none of
                            // the three constants skips the file without any action.
                            if (edtTipoImpressao.getInformacao().getConteudoFormatado().equals(TIPO_IMPRESSAO_VISUALIZAR)) {
                                ITRFacade.imprimirDarfMulta(arqDec).visualizar();
                            } else if (edtTipoImpressao.getInformacao().getConteudoFormatado().equals(TIPO_IMPRESSAO_PDF)) {
                                ITRFacade.imprimirDarfMulta(arqDec).gerarPDF();
                            } else if (edtTipoImpressao.getInformacao().getConteudoFormatado().equals(TIPO_IMPRESSAO_IMPRIMIR)) {
                                ITRFacade.imprimirDarfMulta(arqDec).imprimir();
                            }
    					} catch (RepositorioException e) {
    						// A repository failure shows a paged error for position i+1 of the
    						// total. Choosing Cancel stops the loop, while OK moves on to the next
    						// file.
    						int ret = GuiUtil.confirmaPaginado(e.getMessage(), "Imprimir Recibo", i + 1, selecteds.length, 
    		                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
    						if (ret == JOptionPane.CANCEL_OPTION) {
    							break;
    						}
    					} catch (Exception e) {
							// Any other exception ends the loop without showing a message.
							break;
						} 
                    }
                    // fechar() runs however the loop ended, whether it finished, was cancelled or
                    // stopped on an error.
                    fechar();
                    return null;
                }

    		};
    		
		    // When no declaration is open, the XML repository and the in-memory declaration are
		    // cleared before the task is shown and started.
		    if (ITRFacade.getDeclaracaoAberta() == null) {
		    	ITRFacade.limparRepositorioXML();
		    	ITRFacade.setDeclaracaoEmMemoria(null);
		    }
    		
		    // exibir() presents the progress panel for the task; the field is cleared once
		    // exibir() returns.
		    barraProgresso = new PainelBarraProgresso("Imprimindo Darf de Multa", tarefa);
    		barraProgresso.exibir();
            barraProgresso = null;
    	}
    }//GEN-LAST:event_btnOkActionPerformed

    private void btnTodasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTodasActionPerformed
    	
    	// selectAll fires the selection listener, so with more than one row the print type is
    	// forced to Imprimir and locked.
    	pnlListaDec.getTblDeclaracao().selectAll();
    	
    }//GEN-LAST:event_btnTodasActionPerformed

}
