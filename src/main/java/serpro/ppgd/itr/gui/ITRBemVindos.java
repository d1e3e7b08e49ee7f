package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;

import serpro.ppgd.app.acoes.NovaDeclaracaoAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.listener.DeclaracaoListener;
import serpro.ppgd.itr.gui.listener.ToolBarListener;
import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Painel de boas-vindas: lista das declarações acessadas por último, com os botões Novo, Editar e Excluir.
 */
public class ITRBemVindos extends PainelDeclaracaoAb implements DeclaracaoListener, ToolBarListener {

	private static final long serialVersionUID = 1L;

	private static final Color AZUL = new Color(30, 105, 140);

	private List<IdentificadorDeclaracao> ids = new ArrayList<IdentificadorDeclaracao>();

	private final ListaDeclaracaoTableModel modelo = new ListaDeclaracaoTableModel() {
		private static final long serialVersionUID = 1L;

		public IdImovel novoIdImovel(int pIndice) {
			return ITRFacade.obterIdImovelRepositorio(ids.get(pIndice));
		}
	};

	private final ListaDecITRTable tabela = new ListaDecITRTable() {
		private static final long serialVersionUID = 1L;

		/** Situação da declaração sob o mouse, em dica própria. */
		public JToolTip createToolTip() {
			int lLinha = getLinhaDica();
			if (lLinha < 0) {
				return super.createToolTip();
			}
			IdImovel lId = (IdImovel) getModel().getValueAt(lLinha, 0);
			int lOrigRetif = lId.isRetificadora() == null ? PainelBemVindoToolTip.DEC_SEM_ESTADO
					: lId.isRetificadora() ? PainelBemVindoToolTip.DEC_RETIFICADORA : PainelBemVindoToolTip.DEC_ORIGINAL;
			int lEstado = lId.getStatus() == IdImovel.STATUS_GRAVADA ? PainelBemVindoToolTip.DEC_GRAVADA
					: lId.getStatus() == IdImovel.STATUS_TRANSMITIDA ? PainelBemVindoToolTip.DEC_TRANSMITIDA : PainelBemVindoToolTip.DEC_SEM_ESTADO;
			JToolTip lDica = new PainelBemVindoToolTip(lOrigRetif, lEstado, UtilitariosString.retiraMascara(lId.getNiContribuinte())) {
				private static final long serialVersionUID = 1L;

				// Tamanho dado pelo leiaute (não pelo texto) e texto da dica não desenhado
				public Dimension getPreferredSize() {
					return getLayout().preferredLayoutSize(this);
				}

				public void setTipText(String pTexto) {
				}
			};
			lDica.setComponent(this);
			return lDica;
		}

		public String getToolTipText(MouseEvent pEvento) {
			linhaDica = rowAtPoint(pEvento.getPoint());
			return linhaDica < 0 ? null : "linha " + linhaDica;
		}
	};

	private int linhaDica = -1;

	private final JITRToolbar toolbar = new JITRToolbar();

	public ITRBemVindos() {
		setLayout(new BorderLayout(0, 10));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JLabel lTexto = new JLabel("<html>Bem-vindo ao Programa Gerador da Declaração do ITR " + AplicacaoPropertiesUtil.getExercicio()
				+ ".<br><br>Para começar, crie uma nova declaração ou selecione uma das declarações abaixo e clique em Editar.</html>");
		lTexto.setFont(FontesUtil.FONTE_NORMAL);
		lTexto.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		add(lTexto, BorderLayout.NORTH);

		tabela.setModel(modelo);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.getSelectionModel().addListSelectionListener(toolbar);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(120);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(220);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(130);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(220);
		tabela.getColumnModel().getColumn(4).setPreferredWidth(110);
		tabela.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent pEvento) {
				if (pEvento.getClickCount() == 2 && tabela.getSelectedRow() >= 0) {
					onBtnAbrirClick(null);
				}
			}
		});

		JLabel lTitulo = new JLabel("Declarações acessadas recentemente");
		lTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lTitulo.setForeground(AZUL);
		JScrollPane lScroll = new JScrollPane(tabela);
		lScroll.getViewport().setBackground(Color.WHITE);
		lScroll.setPreferredSize(new Dimension(600, 290));
		JPanel lLista = new JPanel(new BorderLayout(0, 4));
		lLista.setOpaque(false);
		lLista.add(lTitulo, BorderLayout.NORTH);
		lLista.add(lScroll, BorderLayout.CENTER);
		lLista.add(toolbar, BorderLayout.SOUTH);
		add(lLista, BorderLayout.CENTER);

		toolbar.addToolBarListener(this);
		atualizarLista();
	}

	private int getLinhaDica() {
		return linhaDica < modelo.getRowCount() ? linhaDica : -1;
	}

	/** Relê a lista de declarações recentes e seleciona a primeira. */
	public void atualizarLista() {
		ids = ITRFacade.getListaDeclaracoesRecentes();
		modelo.setImoveis(new IdImovel[ids.size()]);
		if (!ids.isEmpty()) {
			tabela.setRowSelectionInterval(0, 0);
		}
	}

	private IdentificadorDeclaracao getSelecionada() {
		int lLinha = tabela.getSelectedRow();
		return lLinha < 0 ? null : ids.get(tabela.convertRowIndexToModel(lLinha));
	}

	public void onBtnNovoClick(ActionEvent pEvento) {
		new NovaDeclaracaoAction().actionPerformed(pEvento);
	}

	public void onBtnAbrirClick(ActionEvent pEvento) {
		IdentificadorDeclaracao lId = getSelecionada();
		if (lId != null) {
			try {
				ControladorGui.abrirDeclaracao(lId, true);
			} catch (Exception e) {
				ControladorGui.tratarException(e);
			}
		}
	}

	public void onBtnExcluirClick(ActionEvent pEvento) {
		IdentificadorDeclaracao lId = getSelecionada();
		if (lId != null && JOptionPane.showOptionDialog(this, "<html><b><font color='#000080'>Imóvel Rural CIB:</font></b> "
				+ ITRUtil.formatarIdentificacaoImovel(lId.getNirf().naoFormatado()) + "<br><b><font color='#000080'>Nome do Imóvel:</font></b> "
				+ lId.getNomeImovel().getConteudoFormatado() + "<br><br>Deseja excluir esta Declaração?</html>", "Excluir Declaração",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[] { "Sim", "Não" }, null) == 0) {
			try {
				ControladorGui.excluirDeclaracao(lId);
			} catch (Exception e) {
				ControladorGui.tratarException(e);
			}
		}
	}

	public ImageIcon getImagemTitulo() {
		return new ImageIcon();
	}

	public String getTituloPainel() {
		return "Bem-vindo ao ITR " + AplicacaoPropertiesUtil.getExercicio();
	}

	public JComponent getDefaultFocus() {
		return ids.isEmpty() ? toolbar.getBtnNovo() : tabela;
	}

	public void preExibir() {
		atualizarLista();
	}

	public void declaracaoAberta() {
	}

	public boolean declaracaoVaiFechar() {
		return true;
	}

	public void declaracaoFechado() {
	}

	public void declaracaoSalva() {
	}

	public void mudouNumerodeclaracoes() {
		atualizarLista();
	}
}
