/*
 * Shows the open declaration's full-area acquisitions in a sortable table and lets the user open,
 * add or delete them. The table model wraps the AquisicaoTotal collection of the declaration held
 * by ControladorGui. Open and new hand off to the detail panel, while delete removes the record
 * from the collection's list directly. View rows are converted to model order before that list is
 * indexed. The Novo button is enabled or disabled against a maximum read in the constructor, and
 * that check runs before display and after each deletion.
 */
package serpro.ppgd.itr.gui.aquisicaoalienacao;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.itr.aquisicaoalienacao.AquisicaoTotal;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.ITRTableAb;
import serpro.ppgd.itr.gui.ITRTableModelAb;
import serpro.ppgd.itr.gui.PainelAbaIf;
import serpro.ppgd.itr.gui.PainelDeclaracaoIf;
import serpro.ppgd.itr.gui.PainelListaAb;
import serpro.ppgd.itr.gui.TableLista;
import serpro.ppgd.itr.gui.TableListaModel;
import serpro.ppgd.itr.gui.TableListaSumario;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;

public class PainelAbaAquisicaoTotalLista extends PainelListaAb implements PainelAbaIf {

	public static String NOME_ABA = "Aquisição de Área Total";
	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Aquisição Total</html>";

	public final static String HELP_ID = "Preenchimento_do_Diac_Aquisicao_Total";
	private PainelDeclaracaoIf painelPai;

	/**
	 * Static, so each construction reassigns the one limit shared by all instances.
	 */
	private static int QUANTIDADE_MAXIMA_REGISTROS;

	public PainelAbaAquisicaoTotalLista(PainelDeclaracaoIf painelPai) {

		this.painelPai = painelPai;

		// The limit comes from this message key; a value that is not a valid integer falls back to
		// 12.
		try {
			QUANTIDADE_MAXIMA_REGISTROS = Integer.valueOf(MensagemUtil
					.getMensagem("quantidade.aquisicao.total"));
		} catch (NumberFormatException ex) {
			QUANTIDADE_MAXIMA_REGISTROS = 12;
		}

	}

	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelAquisicaoTotalDetalhe.class.getName();
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	protected TableListaModel getTableModel() {
		// Builds a new model on each call over the collection of the currently open declaration,
		// so it follows whichever declaration is open at that moment.
		return new TableModelAquisicaoTotal(ControladorGui
				.getDeclaracaoAberta().getAquisicaoAlienacao()
				.getAquisicaoTotal());
	}

	@Override
	protected void configurarTamanhoColunas() {
		// modelo e colunas da tabela
		TableColumnModel tcm = getTabela().getColumnModel();

		// Column 0 holds the item number, so it is given a much narrower preferred width than the
		// four data columns.
		tcm.getColumn(0).setPreferredWidth(5);
		tcm.getColumn(1).setPreferredWidth(50);
		tcm.getColumn(2).setPreferredWidth(50);
		tcm.getColumn(3).setPreferredWidth(50);
		tcm.getColumn(4).setPreferredWidth(50);

	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model,
			int colunaOrdenacao, Integer[] colunasOrdenaveis) {

		TableLista tableLista = new TableLista(model, colunaOrdenacao,
				colunasOrdenaveis);

		// Accessible header names, one per column, in the same order as the widths set above.
		tableLista.accessibleColumnHeader = new String[] { "Item",
				"CPF/CNPJ do alienante", "Data", "Nirf",
				"Área adquirida (em hectares)" };

		return tableLista;
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {

		if (getTabela().getSelectedRow() >= 0) {

			int nLinha = getTabela().getSelectedRow();

			// The selected row is a view index, which differs from the list position once the
			// table is sorted. Converting it picks the right record; for example, with three
			// records sorted descending, view row 0 maps to model index 2.
			int indiceVetor = ((TableRowSorter) getTabela().getRowSorter())
					.convertRowIndexToModel(nLinha);

			ITRTableModelAb model = (ITRTableModelAb) getTabela().getModel();

			AquisicaoTotal aquisicoes = (AquisicaoTotal) model
					.getObjetoNegocio();

			InformacaoAquisicao alimentando = (InformacaoAquisicao) aquisicoes
					.recuperarLista().get(indiceVetor);
			ControladorGui.acionarPainel(new PainelAquisicaoTotalDetalhe(
					alimentando));

		} else {
			// With no row selected, the warning for this message code is shown instead of opening
			// anything.
			GuiUtil.mostrarAviso("111138");
		}

	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {

		ITRTableAb tabela = getTabela();

		boolean temSumario = tabela instanceof TableListaSumario;
		// When the table carries a summary row, that row is last and cannot be deleted. With 4
		// rows, selecting row 3 falls through to the warning.
		if (tabela.getSelectedRow() >= 0
				&& (!temSumario || (tabela.getSelectedRow() < (tabela
						.getRowCount() - 1)))) {

			int linhaTabela = tabela.getSelectedRow();

			int indiceVetor = ((TableRowSorter) tabela.getRowSorter())
					.convertRowIndexToModel(linhaTabela);

			TableListaModel model = (TableListaModel) tabela.getModel();

			Colecao colecao = (Colecao) model.getObjetoNegocio();

			// The record is removed only if the user confirms; the argument supplies the item name
			// for the confirmation text.
			if (GuiUtil.mostrarConfirma("111137",
					new String[] { "aquisição" })) {
				colecao.recuperarLista().remove(indiceVetor);
				// Re-evaluates the Novo button, since a deletion can bring the count below the
				// maximum.
				atualizarVisualizacao();
				getDefaultFocus().requestFocusInWindow();
				if (getTabela().getModel().getRowCount() > 0) {
					// After removal the same index points to the following record. If the deleted
					// row was the last one, that index equals the new count and the previous row
					// is selected instead. For example, with 3 rows, deleting row 2 leaves a count
					// of 2, so row 1 is selected.
					if (linhaTabela == getTabela().getModel().getRowCount()) {
						getTabela().selecionaCelula(1, linhaTabela - 1);
					} else {
						getTabela().selecionaCelula(1, linhaTabela);
					}
				}
			}

		} else {
			GuiUtil.mostrarAviso("111138");
		}

	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		// At 12 rows a warning is shown and no detail panel opens.
		if (getTabela().getRowCount() == 12) {
			GuiUtil.mostrarAviso("quantidade_aquisicao_total_excedida");
		} else {
			TableModelAquisicaoTotal lModel = (TableModelAquisicaoTotal) getTabela()
					.getModel();

			ControladorGui.acionarPainel(new PainelAquisicaoTotalDetalhe());

			// Refreshes the model after switching to the detail panel, so the table matches the
			// collection when it is shown again.
			lModel.refresh();
		}

	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/ITR40x40/aquisicao_alienacao.png");
	}

	@Override
	public boolean isTelaComMensagem() {
		return true;
	}

	@Override
	public String getMensagemTela() {
		// Joins two bundle messages into one HTML string, with a line break between them.
		String msg = "<html>"
				+ MensagemUtil.getMensagem("quantidade_aquisicao_total_excedida")
				+ "<br>"
				+ MensagemUtil.getMensagem("aquisicao_total_aviso") + "</html>";

		return msg;
	}

	@Override
	public void aposCriarAbas() {

	}

	@Override
	public String getNomeAba() {

		return NOME_ABA;
	}

	public PainelDeclaracaoIf getPainelPai() {
		return painelPai;
	}

	public void preExibir() {
		// Runs the parent's preparation first, then sets the Novo button from the current row
		// count.
		super.preExibir();
		atualizarVisualizacao();
	}

	private void atualizarVisualizacao() {
		// Equality check, so Novo is disabled only when the count equals the limit exactly.
		if (getTabela().getRowCount() == QUANTIDADE_MAXIMA_REGISTROS) {
			getIrpfToolbar().getBtnNovo().setEnabled(false);
		} else {
			getIrpfToolbar().getBtnNovo().setEnabled(true);
		}
	}

}
