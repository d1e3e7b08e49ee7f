package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.itr.gui.util.ITRTableDecorator;
import serpro.ppgd.negocio.Colecao;

/**
 * Aba de lista (tabela ordenável + barra Novo/Abrir/Excluir) montada a partir dos ganchos das subclasses.
 * Os ganchos são chamados no construtor, antes da inicialização dos campos das subclasses.
 */
public abstract class PainelListaAb extends PainelPrincipalAb {

	private static final long serialVersionUID = 1L;

	private TableLista tabela;

	private JITRToolbar irpfToolbar;

	/** ID de ajuda da aba. */
	protected abstract String getButtonHelpID();

	/** Nome da classe do painel de detalhe (acionado por "Novo"). */
	protected abstract String getClassePainelNavegacao();

	protected abstract int getColunaOrdenacao();

	protected abstract Integer[] getColunasOrdenaveis();

	protected abstract TableListaModel getTableModel();

	protected abstract void configurarTamanhoColunas();

	protected abstract TableLista instanciarTabela(TableListaModel pModel, int pColunaOrdenacao, Integer[] pColunasOrdenaveis);

	public PainelListaAb() {
		tabela = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		irpfToolbar = new JITRToolbar();

		JScrollPane lScroll = new JScrollPane(tabela);
		lScroll.setBorder(BorderFactory.createLineBorder(new Color(195, 195, 195)));
		lScroll.setViewportBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		JPanel lBarra = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		lBarra.setOpaque(false);
		lBarra.add(irpfToolbar);
		JPanel lLista = new JPanel(new BorderLayout(0, 6));
		lLista.setBackground(Color.WHITE);
		lLista.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		lLista.add(lScroll, BorderLayout.CENTER);
		lLista.add(lBarra, BorderLayout.SOUTH);

		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new BorderLayout());
		add(lLista, BorderLayout.CENTER);

		irpfToolbar.addToolBarListener(this);
		tabela.getSelectionModel().addListSelectionListener(irpfToolbar);
		ITRTableDecorator.decorate(tabela, this);
		tabela.setRowHeight(30);
		configurarTamanhoColunas();
	}

	@Override
	public ITRTableAb getTabela() {
		return tabela;
	}

	public JITRToolbar getIrpfToolbar() {
		return irpfToolbar;
	}

	@Override
	public String getHelpID() {
		return getButtonHelpID();
	}

	@Override
	public JComponent getDefaultFocus() {
		return tabela;
	}

	/** Remove os registros em branco, atualiza o modelo e seleciona a primeira linha. */
	@Override
	public void preExibir() {
		ITRTableModelAb lModel = (ITRTableModelAb) tabela.getModel();
		if (lModel.getObjetoNegocio() instanceof Colecao) {
			((Colecao<?>) lModel.getObjetoNegocio()).excluirRegistrosEmBranco();
		}
		lModel.refresh();
		if (tabela.getRowCount() > 0) {
			tabela.selecionaCelula(1, 0);
		}
	}

	/** Aciona o painel de detalhe para um novo item. */
	public void onBtnNovoClick(ActionEvent e) {
		ControladorGui.acionarPainel(getClassePainelNavegacao());
	}
}
