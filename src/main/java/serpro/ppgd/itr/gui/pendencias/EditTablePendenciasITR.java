/*
 * Shows a declaration's pendencies in a two-column table (an icon for the type, and the field
 * text) and sends a click on a row to the screen that holds the pendency. Mouse listeners record
 * the hovered cell in static fields; the cell renderer reads those fields to underline the hovered
 * text and sizes each row to fit its wrapped HTML. A click stores the selected pendency and, only
 * while a declaration is open, runs selecionaPendencia, which resets the system state. The
 * navigation in selecionarNodoArvore sets that state to 1, opens the panel, tab and list item, and
 * converts 1-based item numbers through the row sorter.
 */
package serpro.ppgd.itr.gui.pendencias;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.gui.pendencia.TablePendencia;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.ITRTableAb;
import serpro.ppgd.itr.gui.PainelComAbasAb;
import serpro.ppgd.itr.gui.PainelDeclaracaoIf;
import serpro.ppgd.itr.gui.PainelListaAb;
import serpro.ppgd.itr.gui.demaiscondominos.PainelCondominosLista;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Tabela utilizada para apresentar os erros existentes na declaração
 */
public class EditTablePendenciasITR extends TablePendencia {

	/**
	 * Hovered cell, or -1 when the pointer leaves the table; being static, the value is shared by
	 * every instance of this table.
	 */
	private static int mouseRow = 0;
	private static int mouseColumn = 0;
	private Pendencia pendenciaSelecionada;

	/**
	 * Construtor. Cria a tabela de pendencias com o TableModel para a mesma.
	 */
	public EditTablePendenciasITR() {

		// Column 0 is 15 wide and column 1 is 430 wide, with a minimum of one row and an empty
		// pendency list to start.
		super(new TableModelPendenciaITR(new String[] { "Tipo", "Campo" }, 1, new int[] { 15, 430 },
				new ArrayList<>()));
		configuraLayout();
		pendenciaSelecionada = null;
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				Pendencia pendencia;
				TableModelPendencia model = (TableModelPendencia) getModel();
				int selRow = getSelectedRow();
				// A click outside any row gives -1 and is ignored, so the stored selection stays
				// as it was.
				if (selRow > -1) {
					pendencia = model.getPendenciaAt(selRow);
					// The pendency is recorded even when no declaration is open, but navigation
					// only happens while one is open.
					if (ControladorGui.isDeclaracaoAberta()) {
						selecionaPendencia(pendencia);
					}
					setPendenciaSelecionada(pendencia);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// Clearing to -1 removes the underline, since the renderer's hover test requires
				// both values to be above -1.
				mouseRow = -1;
				mouseColumn = -1;
			}
		});

		addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				int lin = rowAtPoint(new Point(e.getX(), e.getY()));
				int col = columnAtPoint(new Point(e.getX(), e.getY()));
				// Repaints only when the pointer enters a different cell, not on every pixel of
				// movement.
				if (lin != mouseRow || col != mouseColumn) {
					mouseRow = lin;
					mouseColumn = col;
					repaint();
				}
			}
		});

		// The model reports ImageIcon for column 0 and LinhaPendencia for column 1, so these two
		// registrations cover both columns.
		setDefaultRenderer(ImageIcon.class, new LabelPendenciaCellRenderer());
		setDefaultRenderer(LinhaPendencia.class, new LabelPendenciaCellRenderer());
	}

	private class LabelPendenciaCellRenderer extends DefaultTableCellRenderer {

		private final Color COR_BG_TITULO_FICHA = new Color(205, 224, 239);
		private final Color COR_BG_LINHA_ALTERNADA = new Color(234, 242, 251);

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (value instanceof LinhaPendencia) {
				LinhaPendencia linhaPendencia = (LinhaPendencia) value;
				// Severity 0 marks a form-title row; the model returns no icon for it, so its type
				// cell is null.
				if (linhaPendencia.getSeveridade() == 0) {
					// Título de ficha: texto em negrito com cor de fundo própria
					String texto = linhaPendencia.getCampo();

					// Embedded line breaks and HTML wrapper tags become spaces so the text fits
					// inside the single html/b wrapper added below.
					texto = texto.replaceAll("(?i)<BR>", " ");
					texto = texto.replaceAll("\n", " ");
					texto = texto.replaceAll("(?i)<HTML>", " ");
					texto = texto.replaceAll("(?i)</HTML>", " ");

					c.setText("<html><b>" + texto + "</b></html>");
					c.setForeground(Color.BLACK);
					c.setBackground(COR_BG_TITULO_FICHA);
				} else {
					String texto = linhaPendencia.getCampo();

					texto = texto.replaceAll("(?i)<BR>", " ");
					texto = texto.replaceAll("\n", " ");
					texto = texto.replaceAll("(?i)<HTML>", " ");
					texto = texto.replaceAll("(?i)</HTML>", " ");

					c.setBackground(row % 2 == 0 ? COR_BG_LINHA_ALTERNADA : Color.WHITE);
					// Underlines in blue only the exact cell under the pointer.
					if (mouseColumn > -1 && mouseColumn == column && mouseRow > -1 && mouseRow == row) {
						c.setText("<html><u>"
								+ UtilitariosString.insereQuebraDeLinha(texto, 107, "<br>") + "</u></html>");
						c.setForeground(Color.BLUE);
					} else {
						c.setText("<html>"
								+ UtilitariosString.insereQuebraDeLinha(texto, 107, "<br>") + "</html>");
						c.setForeground(Color.BLACK);
					}
				}
				// Ajusta a altura da linha ao texto renderizado
				if (getRowHeight(row) != c.getPreferredSize().height + 30) {
					// Row height is the label's preferred height plus 30; it is set only when it
					// differs, because setRowHeight revalidates and repaints the table, which
					// would render again.
					setRowHeight(row, c.getPreferredSize().height + 30);
				}
			} else {
				c.setHorizontalAlignment(SwingConstants.CENTER);
				if (value == null) {
					// A null type cell belongs to a title row, so it gets the title background and
					// matches the text cell beside it.
					c.setBackground(COR_BG_TITULO_FICHA);
				} else {
					c.setBackground(row % 2 == 0 ? COR_BG_LINHA_ALTERNADA : Color.WHITE);
				}
				// Gives screen readers a name taken from the icon description, such as "Erro" when
				// the description contains "erro".
				if (value != null && value instanceof ImageIcon && ((ImageIcon) value).getDescription() != null) {
					if (((ImageIcon) value).getDescription().toLowerCase().contains("atencao")) {
						c.getAccessibleContext().setAccessibleName("Atenção");
					} else if (((ImageIcon) value).getDescription().toLowerCase().contains("erro")) {
						c.getAccessibleContext().setAccessibleName("Erro");
					}
				}
			}

			// super.getTableCellRendererComponent returns this renderer, so c and this are the
			// same label.
			return this;
		}

		@Override
		public void setValue(Object value) {
			if (value instanceof Icon) {
				setIcon((Icon) value);
			} else {
				// The icon is cleared because the renderer is reused for every cell; otherwise an
				// earlier icon would remain on text cells.
				setIcon(null);
				super.setValue(value);
			}
		}
	}

	/**
	 * Construtor. Cria a tabela a partir de um model de tabelas.
	 *
	 * @param pTableModel
	 *            TableModel para montar a tabela de erros.
	 */
	public EditTablePendenciasITR(final TableModelPendencia pTableModel) {
		// Unlike the no-argument constructor, this one adds no layout, mouse listeners or
		// renderers.
		super(pTableModel);
	}

	protected void abrirDeclaracao(ObjetoNegocio declaracao) {
	}

	/**
	 * Recebe a declaração (ITR) atualmente aberta
	 *
	 * @return declaração aberta atualmente
	 */
	protected ObjetoNegocio obterDeclaracaoAberta() {
		return ITRFacade.getInstancia().getDeclaracao();
	}

	/**
	 * Aciona o painel da pendência e, quando houver, a aba e o item da lista
	 * correspondentes.
	 */
	protected void selecionarNodoArvore(String classe, Pendencia pendencia) {
		// Sets state 1 before opening the panel; selecionaPendencia sets it back to 0.
		ITRUtil.setEstadoSistema(1);
		ControladorGui.acionarPainel(classe);
		ControladorGui.getJanelaPrincipal().setLastAccessedItem(classe);
		if (pendencia.getNomeAba() != null) {
			PainelDeclaracaoIf panel = ControladorGui.getPainelAtualmenteExibido();
			if (panel instanceof PainelComAbasAb) {
				((PainelComAbasAb) panel).acionarAba(pendencia.getNomeAba(), true);
				// A list item is opened only when the tab just selected is a list panel and the
				// pendency carries an item number.
				if (pendencia.getNumItem() > -1
						&& ((PainelComAbasAb) panel).getTabbedPane()
								.getSelectedComponent() instanceof PainelListaAb) {
					tratarTelaLista(pendencia,
							(PainelListaAb) ((PainelComAbasAb) panel).getTabbedPane().getSelectedComponent());
				}
			}
		} else if (pendencia.getNumItem() > -1) {
			PainelDeclaracaoIf panel = ControladorGui.getPainelAtualmenteExibido();
			if (panel instanceof PainelListaAb) {
				tratarTelaLista(pendencia, panel);
			} else if (panel instanceof PainelCondominosLista) {
				tratarTelaDemaisCondominos(pendencia, panel);
			}
		}
	}

	private void tratarTelaDemaisCondominos(Pendencia pendencia, PainelDeclaracaoIf panel) {
		ITRTableAb tabela = ((PainelCondominosLista) panel).getTabela();
		// Item numbers start at 1, so item 3 is model row 2, which is then converted to its
		// position in the current sort order.
		int indiceModel = pendencia.getNumItem() - 1;
		int indiceTabela = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indiceModel);

		// Selects the row before calling onBtnAbrirClick, which then acts on that selection; the
		// null event is passed because no real button was clicked.
		tabela.setRowSelectionInterval(indiceTabela, indiceTabela);
		((PainelCondominosLista) panel).onBtnAbrirClick(null);
	}

	private void tratarTelaLista(Pendencia pendencia, PainelDeclaracaoIf panel) {
		ITRTableAb tabela = ((PainelListaAb) panel).getTabela();
		int indiceModel = pendencia.getNumItem() - 1;
		int indiceTabela = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(indiceModel);

		tabela.setRowSelectionInterval(indiceTabela, indiceTabela);
		((PainelListaAb) panel).onBtnAbrirClick(null);
	}

	@Override
	public void selecionaPendencia(Pendencia pendencia) {
		super.selecionaPendencia(pendencia);
		// Runs after the superclass handling returns, so state 0 is restored once selection and
		// navigation are done.
		ITRUtil.setEstadoSistema(0);
	}

	/**
	 * Retorna a pendência atualmente selecionada na tela
	 * @return o valor de pendenciaSelecionada
	 */
	public Pendencia getPendenciaSelecionada() {
		return pendenciaSelecionada;
	}

	/**
	 * @param pendenciaSelecionada o pendenciaSelecionada para atualizar
	 */
	protected void setPendenciaSelecionada(Pendencia pendenciaSelecionada) {
		this.pendenciaSelecionada = pendenciaSelecionada;
	}

}
