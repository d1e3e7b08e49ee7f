/*
 * A Swing panel, shown inside a JDialog, that lists the repository's declarations in a sortable
 * table and prints DARF slips for the rows the user selects. The constructor builds the table's
 * sorter and model from the repository id collection. It also adds a selection listener and a
 * double-click listener that enable Ok and lock the output mode to "imprimir" when several rows
 * are selected. Ok closes the enclosing dialog with a WINDOW_CLOSING event, then runs a monitored
 * background task that loads each selected declaration, reports those it cannot print, asks for
 * quotas when there are several, and prints, previews or writes a PDF according to the chosen
 * mode. The task reads the table selection only after the dialog has been closed, so the panel's
 * table must keep its selection until the task has run.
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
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
import serpro.ppgd.itr.ColecaoIdDeclaracao;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.IdImovel;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;
import serpro.ppgd.itr.gui.ListaDeclaracaoTableModel;
import serpro.ppgd.itr.gui.PainelBarraProgresso;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.TabelaMensagens;

public class PainelImprimirDarf extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Title used for every informational message shown while the print task runs.
	 */
	private static final String TITULO_IMPRIMIR = "Imprimir";

	/**
	 * These three values are the option keys of the Logico shown in edtTipoImpressao; the print
	 * task compares the chooser's formatted content against them to pick the output.
	 */
	public static final String TIPO_IMPRESSAO_VISUALIZAR = "visualizar";

	public static final String TIPO_IMPRESSAO_PDF = "pdf";

	public static final String TIPO_IMPRESSAO_IMPRIMIR = "imprimir";

	/**
	 * Registered in the constructor both for the panel and for the Ajuda button.
	 */
	public static final String HELP_ID = "Imprimir Darf de Imposto";

	/**
	 * Its model is also the table's model, so any view row index must go through
	 * convertRowIndexToModel before it is used with model.getIds().
	 */
	private TableRowSorter<ListaDeclaracaoTableModel> sorter;

	/**
	 * Set only while the progress bar is being shown, and reset to null after exibir returns.
	 */
	private PainelBarraProgresso barraProgresso;

	private JButton btnAjuda;

	private JButton btnCancelar;

	private JButton btnOk;

	private JButton btnTodas;

	private JEditLogico edtTipoImpressao;

	private JLabel jLabel1;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JPanel jPanel3;

	@SuppressWarnings("unused")
	private PainelListaDeclaracao painelListaDeclaracao1;

	/**
	 * Wraps the declaration table that the selection listener, the sorter, Selecionar Todas and
	 * the print task all read.
	 */
	private PainelListaDeclaracao pnlListaDec;

	/** Creates new form PainelImprimirDarf */
	public PainelImprimirDarf() {
		// Must run first, because the rest of the constructor uses the buttons, edtTipoImpressao
		// and pnlListaDec that it creates.
		initComponents();
		PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
		((PlataformaITRPGD) plataforma).getHelpPDF().setHelpID(this, HELP_ID);
		((PlataformaITRPGD) plataforma).getHelpPDF().setHelpID(btnAjuda, HELP_ID);

		// The chooser starts on "visualizar", so a single selected declaration is previewed unless
		// the user picks another mode.
		Logico tipoImpressao = new Logico();
		tipoImpressao.addOpcao(TIPO_IMPRESSAO_VISUALIZAR, "Visualizar Impressão     ");// 1
		tipoImpressao.addOpcao(TIPO_IMPRESSAO_PDF, "Gerar PDF     ");// 2
		tipoImpressao.addOpcao(TIPO_IMPRESSAO_IMPRIMIR, "Imprimir     ");// 3
		tipoImpressao.setConteudo(TIPO_IMPRESSAO_VISUALIZAR);
		edtTipoImpressao.setInformacao((Informacao) tipoImpressao);
		edtTipoImpressao.setFont(edtTipoImpressao.getFont().deriveFont(Font.BOLD));
		edtTipoImpressao.setForeground(new Color(0, 0, 128));

		ColecaoIdDeclaracao arqDecsXml = ITRFacade.getListaIdDeclaracoes();
		this.sorter = new TableRowSorter<ListaDeclaracaoTableModel>(new ListaDecRepositorioTableModel(arqDecsXml));
		// Column 0 holds IdImovel values, so rows are ordered by comparing their NIRF.
		this.sorter.setComparator(0, new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				return ((IdImovel) o1).getNirf().compareTo(((IdImovel) o2).getNirf());
			}
		});

		// The initial order is ascending on column 3; column 0's comparator applies only when the
		// user sorts by that column.
		RowSorter.SortKey sk = new RowSorter.SortKey(3, SortOrder.ASCENDING);
		List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
		keys.add(sk);
		this.sorter.setSortKeys(keys);
		// The sorter's model becomes the table model, which is why later code can cast getModel()
		// to ListaDecRepositorioTableModel.
		this.pnlListaDec.getTblDeclaracao().setModel(this.sorter.getModel());
		this.pnlListaDec.getTblDeclaracao().setRowSorter(sorter);

		// With no rows selected, Ok is disabled. With one row, Ok and the chooser are enabled.
		// With two or more rows, the mode is forced to "imprimir" and the chooser is disabled, so
		// preview and PDF cannot be picked for a batch. When the selection goes from 3 rows back
		// to 1, the chooser is enabled again but still holds "imprimir".
		this.pnlListaDec.getTblDeclaracao().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				int rowCount = pnlListaDec.getTblDeclaracao().getSelectedRowCount();
				if (rowCount > 0) {
					PainelImprimirDarf.this.btnOk.setEnabled(true);
					if (rowCount > 1) {
						edtTipoImpressao.getInformacao().setConteudo(TIPO_IMPRESSAO_IMPRIMIR);
						// habilita desabilita
						edtTipoImpressao.getInformacao().setHabilitado(false);
					} else {
						edtTipoImpressao.getInformacao().setHabilitado(true);
					}
				} else {
					PainelImprimirDarf.this.btnOk.setEnabled(false);
				}
			}
		});

		// A double-click on a table that has a selection acts like pressing Ok; a null event is
		// passed because btnOkActionPerformed never reads it.
		this.pnlListaDec.getTblDeclaracao().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if ((e.getClickCount() == 2) && (pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0)) {
					btnOkActionPerformed(null);
				}
			}
		});

		// If the list is not empty, the first view row is preselected; this fires the selection
		// listener, which enables Ok. Selecionar Todas is only enabled when there is at least one
		// row.
		if (this.pnlListaDec.getTblDeclaracao().getRowCount() > 0) {
			this.pnlListaDec.getTblDeclaracao().setRowSelectionInterval(0, 0);
			this.btnTodas.setEnabled(true);
		} else {
			this.btnTodas.setEnabled(false);
		}
	}

	/**
	 * The id's position from getIds().indexOf is a model index, so it is converted to a view row
	 * before being selected. Passing false for tabelaSelecionavel disables the table, which keeps
	 * that single preselection.
	 */
	public PainelImprimirDarf(IdentificadorDeclaracao idDec, boolean tabelaSelecionavel) {
		this();
		ListaDecRepositorioTableModel model = (ListaDecRepositorioTableModel) this.pnlListaDec.getTblDeclaracao().getModel();
		int index = model.getIds().indexOf(idDec);
		int selected = this.pnlListaDec.getTblDeclaracao().convertRowIndexToView(index);
		this.pnlListaDec.getTblDeclaracao().setRowSelectionInterval(selected, selected);
		this.pnlListaDec.getTblDeclaracao().setEnabled(tabelaSelecionavel);
	}

	/**
	 * NAO EDITE ESTE CODIGO!!!! Este metodo foi gerado pelo Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	// //GEN-BEGIN:initComponents
	private void initComponents() {
		this.painelListaDeclaracao1 = new PainelListaDeclaracao();
		this.jPanel1 = new JPanel();
		this.btnTodas = new JButton();
		this.btnCancelar = new JButton();
		this.btnAjuda = new JButton();
		this.btnOk = new JButton();
		this.jPanel2 = new JPanel();
		this.jLabel1 = new JLabel();
		this.pnlListaDec = new PainelListaDeclaracao();
		this.jPanel3 = new JPanel();
		this.edtTipoImpressao = new JEditLogico();

		setBackground(new Color(240, 245, 240));
		this.jPanel1.setBackground(new Color(240, 245, 240));
		this.jPanel1.setForeground(new Color(255, 255, 255));

		this.btnTodas.setMnemonic('S');
		this.btnTodas.setText("Selecionar Todas");
		this.btnTodas.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnTodasActionPerformed(evt);
			}
		});

		this.btnCancelar.setMnemonic('C');
		this.btnCancelar.setText("Cancelar");
		this.btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		this.btnAjuda.setMnemonic('A');
		this.btnAjuda.setText("Ajuda");

		this.btnOk.setMnemonic('O');
		this.btnOk.setText("Ok");
		this.btnOk.setEnabled(false);
		this.btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		// Selecionar Todas sits on the left; Ok, Cancelar and Ajuda sit on the right. A gap that
		// can grow to fill the width keeps them apart.
		GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING,
						jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(this.btnTodas)
						.addPreferredGap(
								LayoutStyle.RELATED,
								432,
								Short.MAX_VALUE)
								.add(this.btnOk)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(this.btnCancelar)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(this.btnAjuda)
								.addContainerGap()));
		// Ok, Cancelar and Ajuda share one width, while all four buttons share one height, as set
		// further down.
		jPanel1Layout.linkSize(new Component[] {
				this.btnAjuda, this.btnCancelar,
		this.btnOk }, GroupLayout.HORIZONTAL);

		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(jPanel1Layout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(this.btnCancelar)
								.add(this.btnAjuda)
								.add(this.btnTodas)
								.add(this.btnOk))
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		jPanel1Layout.linkSize(new Component[] {
				this.btnAjuda, this.btnCancelar,
						this.btnOk, this.btnTodas }, GroupLayout.VERTICAL);

		this.jPanel2.setBackground(new Color(240, 245, 240));
		this.jLabel1.setFont(FontesUtil.FONTE_NORMAL);
		this.jLabel1.setForeground(new Color(30, 105, 140));
		this.jLabel1.setText("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":");

		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(this.jLabel1)
						.addContainerGap(283, Short.MAX_VALUE)));
		jPanel2Layout.setVerticalGroup(jPanel2Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(this.jLabel1,
						GroupLayout.DEFAULT_SIZE, 19,
						Short.MAX_VALUE));

		this.jPanel3.setBackground(new Color(240, 245, 240));
		this.jPanel3.setForeground(new Color(255, 255, 255));
		this.edtTipoImpressao.setOrientacaoTexto(2);
		this.edtTipoImpressao.setCursor(new Cursor(0));

		GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
		this.jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel3Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(this.edtTipoImpressao,
								GroupLayout.DEFAULT_SIZE, 844,
								Short.MAX_VALUE).addContainerGap()));
		jPanel3Layout.setVerticalGroup(jPanel3Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel3Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(this.edtTipoImpressao,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));

		// From top to bottom: the instruction label, the table at a fixed 307 px height, the mode
		// chooser at 42 px, then the button bar.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(this.jPanel3,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
										.add(this.pnlListaDec,
												GroupLayout.DEFAULT_SIZE, 868,
												Short.MAX_VALUE)
										.add(this.jPanel2,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(this.jPanel1,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
										.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(this.jPanel2, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(this.pnlListaDec, GroupLayout.PREFERRED_SIZE, 307,
										GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(this.jPanel3, GroupLayout.PREFERRED_SIZE,
												42, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(this.jPanel1,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
														.addContainerGap(18,
																Short.MAX_VALUE)));
	}

	// </editor-fold>
	// //GEN-END:initComponents

	private void btnCancelarActionPerformed(ActionEvent evt) {
		// The close goes through a WINDOW_CLOSING event, so the dialog's own close handling runs;
		// the root component must be a JDialog for the cast to work.
		JDialog parent = (JDialog) SwingUtilities.getRoot(this);
		parent.dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this),
				WindowEvent.WINDOW_CLOSING));
	}

	private void btnOkActionPerformed(ActionEvent evt) {

		// Checked again here because the double-click path also calls this method.
		if (this.pnlListaDec.getTblDeclaracao().getSelectedRowCount() > 0) {
			// The dialog is closed before the task is built. The task reads the selection from
			// this panel's table later, not from a copy taken now.
			JDialog parent = (JDialog) SwingUtilities.getRoot(this);
			parent.dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this),
					WindowEvent.WINDOW_CLOSING));

			TarefaMonitorada tarefa = new TarefaMonitorada() {
				@Override
				public Object doInBackGround() {
					int[] selecteds = PainelImprimirDarf.this.pnlListaDec.getTblDeclaracao().getSelectedRows();
					ListaDecRepositorioTableModel model = (ListaDecRepositorioTableModel) PainelImprimirDarf.this.pnlListaDec
							.getTblDeclaracao().getModel();
					// Progress counts declarations: with 3 rows selected, the note reads "1 de 3",
					// "2 de 3", then "3 de 3". The loop stops early as soon as cancelado() returns
					// true.
					this.setMax(selecteds.length);
					this.setProgress(0);
					int progresso = 0;
					for (int i = 0; i < selecteds.length && !cancelado(); i++) {
						progresso = i + 1;
						this.setNota(progresso + " de " + selecteds.length);
						this.setProgress(progresso);
						// getSelectedRows returns view rows, which are converted to model indexes
						// before the id is looked up.
						int index = PainelImprimirDarf.this.pnlListaDec.getTblDeclaracao().convertRowIndexToModel(selecteds[i]);
						IdentificadorDeclaracao id = (IdentificadorDeclaracao) model.getIds().get(index);
						try {
							DeclaracaoITR dec = ITRFacade.obterDeclaracaoRepositorio(id.getNirf().asString());
							// An exempt declaration (isento equal to SIM) gets message 800185 and
							// no DARF.
							boolean imune = dec.getImovel().getIsento().getConteudoFormatado().equals(Logico.SIM);
							String cibFormatado = ITRUtil.formatarIdentificacaoImovel(id.getNirf().naoFormatado());
							if (imune) {
								GuiUtil.informa(TabelaMensagens.getTabelaMensagens().msg("800185", new String[] { cibFormatado }),
										TITULO_IMPRIMIR,
										1);
							} else {
								// validar is called before isValido is read. An invalid NI and an
								// empty total value both produce message 110340 and skip the
								// declaration.
								dec.getContribuinte().getNi().validar();
								if (!dec.getContribuinte().getNi().isValido()) {
									GuiUtil.informa(TabelaMensagens.getTabelaMensagens().msg("110340", new String[] { cibFormatado }),
											TITULO_IMPRIMIR,
											1);
								} else if (dec.getCalculoImposto().getValorTotalImovel().isVazio()) {
									GuiUtil.informa(TabelaMensagens.getTabelaMensagens().msg("110340", new String[] { cibFormatado }),
											TITULO_IMPRIMIR,
											1);
								} else {
									// With more than one quota, the user picks quotas in
									// PainelImprimirDarfQuota; for example, qtdCotas 3 opens that
									// dialog. Otherwise the single entry {0} is used. An empty
									// array from the picker skips the declaration.
									int qdtQuotas = dec.getCalculoImposto().getQtdCotas().getConteudo().intValue();
									Integer[] quotas = null;
									if (qdtQuotas > 1) {
										PainelImprimirDarfQuota painelQuotas = new PainelImprimirDarfQuota(qdtQuotas);
										GuiUtil.exibeDialog(painelQuotas, true, "Imprimir Darf - CIB: " + cibFormatado, false);
										quotas = painelQuotas.getQuotas();
									} else {
										quotas = new Integer[] { new Integer(0) };
									}
									if (quotas.length > 0) {
										// The mode is read from the chooser for each declaration;
										// content matching none of the three keys produces no
										// output.
										if (edtTipoImpressao.getInformacao().getConteudoFormatado().equals(TIPO_IMPRESSAO_IMPRIMIR)) {
											ITRFacade.imprimirDarfDecPreenchimento(dec, quotas).imprimir();
										} else if (edtTipoImpressao.getInformacao().getConteudoFormatado()
												.equals(TIPO_IMPRESSAO_VISUALIZAR)) {
											ITRFacade.imprimirDarfDecPreenchimento(dec, quotas).visualizar();
										} else if (edtTipoImpressao.getInformacao().getConteudoFormatado().equals(TIPO_IMPRESSAO_PDF)) {
											ITRFacade.imprimirDarfDecPreenchimento(dec, quotas).gerarPDF();
										}
									}
								}
							}
						} catch (Exception e) {
							// Any exception ends the whole loop, so the remaining selected
							// declarations are not processed, but fechar below still runs.
							break;
						}
					}
					fechar();
					return null;
				}
			};
			// Runs before the progress bar starts the task. When no declaration is open, the XML
			// repository and the in-memory declaration are cleared.
			if (ITRFacade.getDeclaracaoAberta() == null) {
				ITRFacade.limparRepositorioXML();
				ITRFacade.setDeclaracaoEmMemoria(null);
			}
			// exibir shows the progress bar for the task, and the field is cleared as soon as it
			// returns.
			this.barraProgresso = new PainelBarraProgresso("Imprimindo Darf de Imposto", tarefa);
			this.barraProgresso.exibir();
			this.barraProgresso = null;
		}

	}

	private void btnTodasActionPerformed(ActionEvent evt) {
		// Selecting every row fires the selection listener; with two or more rows, this locks the
		// mode to "imprimir".
		this.pnlListaDec.getTblDeclaracao().selectAll();
	}
}
