/*
 * Shows the open declaration's Condomino records in a sortable table with a toolbar, plus a
 * total-count field bound to the declaration. The constructor builds the layout, binds the field,
 * sizes the columns, sends table selection events to the toolbar and reads the row limit. Toolbar
 * clicks open a detail panel for a new or selected record, or delete the selected record after
 * confirmation. After each delete, and each time the panel is shown, the New button is enabled or
 * disabled by comparing the row count with the limit. Because the table can be sorted, view rows
 * are converted to model indices before the collection is indexed.
 */
package serpro.ppgd.itr.gui.demaiscondominos;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.demaiscondominos.DemaisCondominos;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.ITRTableAb;
import serpro.ppgd.itr.gui.ITRTableModelAb;
import serpro.ppgd.itr.gui.JITRToolbar;
import serpro.ppgd.itr.gui.PainelPrincipalAb;
import serpro.ppgd.itr.gui.TableLista;
import serpro.ppgd.itr.gui.TableListaModel;
import serpro.ppgd.itr.gui.TableListaSumario;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.ITRTableDecorator;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;

public class PainelCondominosLista extends PainelPrincipalAb {

	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Demais Condôminos</html>";
	public static final String HELP_ID = "Preenchimento das Fichas/Demais Condôminos";
	/**
	 * Static, so it is shared by every instance, and each constructor overwrites it with its own
	 * read.
	 */
	private static int QUANTIDADE_MAXIMA_REGISTROS;
	private JEditValor edtTotalCondominos;
	private JITRToolbar irpfToolbar;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2, jPanel3;
	private JScrollPane jScrollPane1;
	private JLabel lblMunicipio;
	private TableLista tableLista;

	public PainelCondominosLista() {
		// Must run first: it creates tableLista, the toolbar and the total field that the
		// following steps use.
		initComponents();
		associarInformacao();
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		ITRTableDecorator.decorate(getTabela(), this);
		getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
		try {
			// Integer.valueOf throws NumberFormatException on non-numeric or null text; for
			// example a message of "abc" leaves the limit at 10.
			QUANTIDADE_MAXIMA_REGISTROS = Integer.valueOf(MensagemUtil.getMensagem("quantidade.demais.condominos"));
		} catch (NumberFormatException ex) {
			QUANTIDADE_MAXIMA_REGISTROS = 10;
		}
	}

	@Override
	public void preFecharDeclaracao() {
		// do nothing.
	}

	private void associarInformacao() {
		// Requires a declaration to be open when the panel is constructed; the field is bound to
		// that declaration's total, not to a copy.
		DemaisCondominos condominos = ControladorGui.getDeclaracaoAberta().getDemaisCondominos();
		edtTotalCondominos.setInformacao(condominos.getTotalCondominos());
	}

	private void initComponents() {
		this.jPanel2 = new JPanel();
		this.jPanel1 = new JPanel();
		this.jScrollPane1 = new JScrollPane();
		// The table is created with the model from getTableModel, sorted on column 0, with only
		// columns 0 and 1 sortable.
		this.tableLista = this.instanciarTabela(this.getTableModel(), this.getColunaOrdenacao(), this.getColunasOrdenaveis());
		this.irpfToolbar = new JITRToolbar();
		this.jPanel3 = new JPanel();
		this.lblMunicipio = new JLabel();
		this.edtTotalCondominos = new JEditValor();
		this.jLabel1 = new JLabel();

		this.setBackground(new Color(240, 245, 240));

		this.jPanel2.setBackground(new Color(255, 255, 255));
		this.jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		this.jPanel1.setBackground(new Color(255, 255, 255));
		this.jPanel1.setBorder(BorderFactory.createEtchedBorder());

		this.jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(195, 195, 195)));
		this.jScrollPane1.setViewportBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.jScrollPane1.setViewportView(this.tableLista);

		// Registers this panel as the toolbar listener, which is how the onBtn...Click overrides
		// below get called.
		this.irpfToolbar.addToolBarListener(this);

		// The scroll pane fills the width, and the zero-to-maximum gap pushes the toolbar to the
		// trailing edge beneath it.
		GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
								.add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 644, Short.MAX_VALUE)
								.add(jPanel1Layout.createSequentialGroup()
										.add(0, 0, Short.MAX_VALUE)
										.add(this.irpfToolbar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup().addContainerGap()
						.add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.irpfToolbar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		this.jPanel3.setBackground(new Color(233, 248, 233));
		this.jPanel3.setBorder(BorderFactory.createEtchedBorder());

		this.lblMunicipio.setFont(FontesUtil.FONTE_NORMAL);
		this.lblMunicipio.setForeground(new Color(89, 89, 89));
		this.lblMunicipio.setText("<html>Total de condôminos (inclusive o declarante)</html>");
		this.lblMunicipio.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

		// The label (322 px) and the total field (74 px) sit side by side on a shared baseline.
		GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
		this.jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.add(this.lblMunicipio, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.edtTotalCondominos, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
								.add(this.lblMunicipio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.add(this.edtTotalCondominos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The table panel takes the extra height, and the total panel keeps its preferred height
		// with a fixed 18 px gap below it.
		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
								.add(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
				jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.add(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)));

		this.jLabel1.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		this.jLabel1.setForeground(new Color(30, 105, 140));
		this.jLabel1.setText("Dados dos Demais Condôminos");

		// The title label sits above the white content panel, which stretches in both directions.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup().addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(layout.createSequentialGroup().add(this.jLabel1).add(0, 0, Short.MAX_VALUE)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup()
						.addContainerGap()
						.add(this.jLabel1)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));
	}

	@Override
	public ITRTableAb getTabela() {
		return this.tableLista;
	}

	protected void configurarTamanhoColunas() {
		// Preferred widths act as proportions (5:50:200:50), so the name column gets about two
		// thirds of the spare width. Indices 0 to 3 match the four columns of
		// TableModelCondominos.
		TableColumnModel tcm = this.getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(5);
		tcm.getColumn(1).setPreferredWidth(50);
		tcm.getColumn(2).setPreferredWidth(200);
		tcm.getColumn(3).setPreferredWidth(50);
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista novaTabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Plain-text headers for accessibility, in the same order as the model's HTML column
		// names.
		novaTabela.accessibleColumnHeader = new String[] {"Item", "CPF ou CNPJ", "Nome da Pessoa Física ou Nome empresarial", "Percentual" };
		return novaTabela;
	}

	protected String getClassePainelNavegacao() {
		return PainelCondominoDetalhe.class.getName();
	}

	protected String getButtonHelpID() {
		return HELP_ID;
	}

	protected TableListaModel getTableModel() {
		// A new model over the open declaration's collection on each call; here it is called only
		// from initComponents.
		return new TableModelCondominos(ControladorGui.getDeclaracaoAberta().getDemaisCondominos());
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Only the item column and the document column sort; the name and percentage columns do
		// not.
		return new Integer[] { 0, 1 };
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public void preExibir() {
		((Colecao) ((ITRTableModelAb) getTabela().getModel()).getObjetoNegocio()).excluirRegistrosEmBranco();
		((ITRTableModelAb) getTabela().getModel()).refresh();
		if (getTabela().getModel().getRowCount() > 0) {
			// Preselects the first row when there is one, so Open and Delete have a target.
			getTabela().selecionaCelula(1, 0);
		}
		atualizarVisualizacao();
		// The message button of the total field is hidden again every time the panel is shown.
		edtTotalCondominos.getButtonMensagem().setVisible(false);
	}

	private void atualizarVisualizacao() {
		// Exact equality: with a limit of 10, 10 rows disable New and 9 rows enable it.
		if (getTabela().getRowCount() == QUANTIDADE_MAXIMA_REGISTROS) {
			this.getIrpfToolbar().getBtnNovo().setEnabled(false);
		} else {
			this.getIrpfToolbar().getBtnNovo().setEnabled(true);
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		return getTabela();
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		TableModelCondominos lModel = (TableModelCondominos) getTabela().getModel();
		ControladorGui.acionarPainel(new PainelCondominoDetalhe());
		// Rebuilds the rows from the collection after the detail panel is activated, so a record
		// added there can appear.
		lModel.refresh();
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		if (getTabela().getSelectedRow() >= 0) {
			int nLinha = getTabela().getSelectedRow();
			// Sorting reorders view rows, so the view index is converted first. For example, with
			// a descending sort, view row 0 can be model index 3.
			int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			ITRTableModelAb model = (ITRTableModelAb) getTabela().getModel();
			DemaisCondominos colCondominos = (DemaisCondominos) model.getObjetoNegocio();
			Condomino condomino = (Condomino) colCondominos.itens().get(indiceVetor);
			ControladorGui.acionarPainel(new PainelCondominoDetalhe(condomino));
		} else {
			// Shown when no row is selected.
			GuiUtil.mostrarAviso("111138");
		}
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		ITRTableAb tabela = this.getTabela();
		boolean temSumario = tabela instanceof TableListaSumario;
		// For a TableListaSumario the last row is excluded, so selecting it shows the warning
		// instead of deleting it.
		if (tabela.getSelectedRow() >= 0 && (!temSumario || (tabela.getSelectedRow() < tabela.getRowCount() - 1))) {
			int linhaTabela = tabela.getSelectedRow();
			int indiceVetor = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
			TableListaModel model = (TableListaModel) tabela.getModel();
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			// If the user declines, nothing is removed and the selection is kept.
			if (GuiUtil.mostrarConfirma("111136", new String[] { "condômino" })) {
				// Removes the item by model index straight from the collection, then recomputes
				// whether New is allowed.
				colecao.itens().remove(indiceVetor);
				atualizarVisualizacao();
				getDefaultFocus().requestFocusInWindow();
				if (this.getTabela().getModel().getRowCount() > 0) {
					// If the removed row was the last one, its index now equals the row count, so
					// the previous row is selected. With 3 rows, deleting row 2 selects row 1,
					// while deleting row 0 selects row 0, which was formerly row 1.
					if (linhaTabela == this.getTabela().getModel().getRowCount()) {
						this.getTabela().selecionaCelula(1, linhaTabela - 1);
					} else {
						this.getTabela().selecionaCelula(1, linhaTabela);
					}
				}
			}
		} else {
			GuiUtil.mostrarAviso("111138");
		}
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/ITR40x40/demais_condominos3.png");
	}

	public JITRToolbar getIrpfToolbar() {
		return this.irpfToolbar;
	}

	@Override
	public String getMensagemTela() {
		// Message text for an exceeded number of records. isTelaComMensagem returning true marks
		// this panel as one that has such a message.
		return MensagemUtil.getMensagem("quantidade_condominos_excedida");
	}

	@Override
	public boolean isTelaComMensagem() {
		return true;
	}

	@Override
	public String getHelpID() {
		return getButtonHelpID();
	}
}
