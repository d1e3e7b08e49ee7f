package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.IdImovel;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;
import serpro.ppgd.itr.gui.ListaDeclaracaoTableModel;
import serpro.ppgd.itr.gui.PainelBarraProgresso;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.TarefaMonitorada;
import serpro.ppgd.itr.impressao.RelatorioMultiploXMLITR;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Painel que lista as declarações do repositório (CIB, nome, original/retificadora, situação) e abre a escolhida.<br>
 * É também a base dos painéis que escolhem declarações numa lista (excluir, imprimir, gravar cópias, notificação):
 * seletor de pasta e tipo de impressão opcionais, "Selecionar Todas", confirmação, Cancelar e Ajuda.
 * {@link #getRetorno()} vale 1 quando a escolha foi confirmada; a ação da confirmação fica em {@link #acaoOk()}.
 */
public class PainelAbrirDeclaracao extends JPanel {

	public static final String TIPO_IMPRESSAO_VISUALIZAR = "visualizar";
	public static final String TIPO_IMPRESSAO_PDF = "pdf";
	public static final String TIPO_IMPRESSAO_IMPRIMIR = "imprimir";
	/** Cor de fundo dos diálogos. */
	static final Color COR_FUNDO = new Color(240, 245, 240);
	/** Cor dos textos de orientação. */
	static final Color COR_TITULO = new Color(30, 105, 140);

	private final PainelListaDeclaracao pnlListaDec = new PainelListaDeclaracao();
	private final PainelLocalizadorPasta pnlLocalizadorPasta = new PainelLocalizadorPasta();
	private final JEditLogico edtTipoImpressao = new JEditLogico();
	private final JButton btnTodas = botao("Selecionar Todas", 'S', e -> getTabela().selectAll());
	private final JButton btnOk;
	private int retorno = 0;

	public PainelAbrirDeclaracao() {
		this("Selecione a declaração a ser aberta:", "Abrir", 'b', "Menu_Declaracao_Abrir_Declaracao", null, false, false);
		setModelo(new ListaDecRepositorioTableModel(ITRFacade.getListaIdDeclaracoes()));
	}

	/**
	 * @param pTextoLista orientação acima da lista
	 * @param pTextoOk texto do botão de confirmação
	 * @param pMnemonico mnemônico do botão de confirmação
	 * @param pHelpId tópico da ajuda
	 * @param pTextoPasta orientação acima do seletor de pasta; null: sem seletor
	 * @param pMultipla permite escolher várias declarações
	 * @param pImpressao exibe o tipo de impressão (visualizar, gerar PDF, imprimir)
	 */
	protected PainelAbrirDeclaracao(String pTextoLista, String pTextoOk, char pMnemonico, String pHelpId, String pTextoPasta,
			boolean pMultipla, boolean pImpressao) {
		super(new BorderLayout(0, 6));
		setBackground(COR_FUNDO);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel lTopo = painel(new BorderLayout(0, 6));
		if (pTextoPasta != null) {
			lTopo.add(rotulo(pTextoPasta), BorderLayout.NORTH);
			lTopo.add(pnlLocalizadorPasta, BorderLayout.CENTER);
		}
		lTopo.add(rotulo(pTextoLista), BorderLayout.SOUTH);
		add(lTopo, BorderLayout.NORTH);
		pnlListaDec.setPreferredSize(new Dimension(760, 300));
		add(pnlListaDec, BorderLayout.CENTER);

		JPanel lBaixo = painel(new BorderLayout(0, 6));
		if (pImpressao) {
			Logico lTipo = new Logico();
			lTipo.addOpcao(TIPO_IMPRESSAO_VISUALIZAR, "Visualizar Impressão     ");
			lTipo.addOpcao(TIPO_IMPRESSAO_PDF, "Gerar PDF     ");
			lTipo.addOpcao(TIPO_IMPRESSAO_IMPRIMIR, "Imprimir     ");
			lTipo.setConteudo(TIPO_IMPRESSAO_VISUALIZAR);
			edtTipoImpressao.setOrientacaoTexto(2);
			edtTipoImpressao.setInformacao(lTipo);
			edtTipoImpressao.setFont(edtTipoImpressao.getFont().deriveFont(Font.BOLD));
			edtTipoImpressao.setForeground(new Color(0, 0, 128));
			lBaixo.add(edtTipoImpressao, BorderLayout.NORTH);
		}
		btnOk = botao(pTextoOk, pMnemonico, e -> confirmar());
		btnOk.setEnabled(false);
		JButton lBtnAjuda = botao("Ajuda", 'A', null);
		lBaixo.add(barraBotoes(pMultipla ? btnTodas : null, btnOk, botao("Cancelar", 'C', e -> fecharDialogo(this)), lBtnAjuda),
				BorderLayout.SOUTH);
		add(lBaixo, BorderLayout.SOUTH);
		ajuda(this, lBtnAjuda, pHelpId);

		JTable lTabela = getTabela();
		lTabela.setSelectionMode(pMultipla ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		lTabela.getSelectionModel().addListSelectionListener(e -> {
			int lQtd = lTabela.getSelectedRowCount();
			btnOk.setEnabled(lQtd > 0);
			if (pImpressao && lQtd > 0) {
				// várias declarações: só a impressão direta
				Informacao lTipo = edtTipoImpressao.getInformacao();
				if (lQtd > 1) {
					lTipo.setConteudo(TIPO_IMPRESSAO_IMPRIMIR);
				}
				lTipo.setHabilitado(lQtd == 1);
			}
		});
		lTabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && lTabela.isEnabled()) {
					confirmar();
				}
			}
		});
	}

	/** Põe o model na lista, ordenada pelo CIB, e seleciona a primeira declaração. */
	protected void setModelo(ListaDeclaracaoTableModel pModelo) {
		JTable lTabela = getTabela();
		lTabela.setModel(pModelo);
		TableRowSorter<ListaDeclaracaoTableModel> lSorter = new TableRowSorter<>(pModelo);
		lSorter.setComparator(0, Comparator.comparing(IdImovel::getNirf));
		lSorter.setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
		lTabela.setRowSorter(lSorter);
		if (lTabela.getRowCount() > 0) {
			lTabela.setRowSelectionInterval(0, 0);
		}
		btnTodas.setEnabled(lTabela.getRowCount() > 0);
	}

	/** Seleciona a declaração informada (lista do repositório). */
	protected void selecionar(IdentificadorDeclaracao pId) {
		int lIndice = getIds().indexOf(pId);
		if (lIndice >= 0) {
			int lLinha = getTabela().convertRowIndexToView(lIndice);
			getTabela().setRowSelectionInterval(lLinha, lLinha);
		}
	}

	private void confirmar() {
		if (getTabela().getSelectedRowCount() > 0) {
			retorno = 1;
			fecharDialogo(this);
			acaoOk();
		}
	}

	/** Ação executada depois de confirmada a escolha e fechado o diálogo: abre a declaração escolhida. */
	protected void acaoOk() {
		try {
			ControladorGui.abrirDeclaracao((IdentificadorDeclaracao) getIds().get(getIndicesSelecionados()[0]), true);
		} catch (HashInvalidoException e) {
			ControladorGui.tratarException(e);
		}
	}

	/** Relatório da declaração da linha (do model) informada, para {@link #imprimir(String)}. */
	protected RelatorioMultiploXMLITR obterRelatorio(int pIndiceModelo) throws Exception {
		return null;
	}

	/** Imprime, numa tarefa com barra de progresso, o relatório de cada declaração escolhida conforme o tipo de impressão. */
	protected void imprimir(String pTitulo) {
		int[] lIndices = getIndicesSelecionados();
		String lTipo = edtTipoImpressao.getInformacao().asString();
		TarefaMonitorada lTarefa = new TarefaMonitorada() {
			@Override
			public Object doInBackGround() {
				setMax(lIndices.length);
				setProgress(0);
				for (int i = 0; i < lIndices.length && !cancelado(); i++) {
					setNota((i + 1) + " de " + lIndices.length);
					setProgress(i + 1);
					try {
						RelatorioMultiploXMLITR lRelatorio = obterRelatorio(lIndices[i]);
						if (TIPO_IMPRESSAO_VISUALIZAR.equals(lTipo)) {
							lRelatorio.visualizar();
						} else if (TIPO_IMPRESSAO_PDF.equals(lTipo)) {
							lRelatorio.gerarPDF();
						} else {
							lRelatorio.imprimir();
						}
					} catch (Exception e) {
						e.printStackTrace();
						String lMsg = e.getMessage() == null ? e.toString() : e.getMessage();
						// tipo 2 (erro), botões Continuar/Cancelar; 2 = Cancelar
						if (GuiUtil.confirmaPaginado(lMsg, pTitulo, i + 1, lIndices.length, 2, 0) == 2) {
							break;
						}
					}
				}
				fechar();
				return null;
			}
		};
		if (ITRFacade.getDeclaracaoAberta() == null) {
			ITRFacade.limparRepositorioXML();
			ITRFacade.setDeclaracaoEmMemoria(null);
		}
		new PainelBarraProgresso(pTitulo, lTarefa).exibir();
	}

	/** Índices, no model, das linhas selecionadas. */
	protected int[] getIndicesSelecionados() {
		int[] lLinhas = getTabela().getSelectedRows();
		for (int i = 0; i < lLinhas.length; i++) {
			lLinhas[i] = getTabela().convertRowIndexToModel(lLinhas[i]);
		}
		return lLinhas;
	}

	/** Identificadores da lista do repositório. */
	protected List<?> getIds() {
		return ((ListaDecRepositorioTableModel) getTabela().getModel()).getIds();
	}

	protected JTable getTabela() {
		return pnlListaDec.getTblDeclaracao();
	}

	protected JButton getBtnTodas() {
		return btnTodas;
	}

	public PainelListaDeclaracao getPnlListaDec() {
		return pnlListaDec;
	}

	public PainelLocalizadorPasta getPnlLocalizadorPasta() {
		return pnlLocalizadorPasta;
	}

	/** @return 1 se a escolha foi confirmada, 0 se cancelada. */
	public int getRetorno() {
		return retorno;
	}

	// ------------------------------------------------ utilitários dos diálogos deste pacote

	/** Fecha o diálogo que contém o painel (o chamador lê o retorno depois). */
	static void fecharDialogo(Component pPainel) {
		((JDialog) SwingUtilities.getRoot(pPainel)).dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(pPainel),
				WindowEvent.WINDOW_CLOSING));
	}

	static JButton botao(String pTexto, char pMnemonico, ActionListener pAcao) {
		JButton lBotao = new JButton(pTexto);
		lBotao.setMnemonic(pMnemonico);
		if (pAcao != null) {
			lBotao.addActionListener(pAcao);
		}
		return lBotao;
	}

	static JLabel rotulo(String pTexto) {
		JLabel lRotulo = new JLabel(pTexto);
		lRotulo.setFont(FontesUtil.FONTE_NORMAL);
		lRotulo.setForeground(COR_TITULO);
		return lRotulo;
	}

	static JPanel painel(LayoutManager pLayout) {
		JPanel lPainel = new JPanel(pLayout);
		lPainel.setOpaque(false);
		return lPainel;
	}

	/** Barra com o primeiro botão à esquerda (se houver) e os demais à direita. */
	static JPanel barraBotoes(JButton pEsquerda, JButton... pDireita) {
		JPanel lBarra = painel(new BorderLayout());
		if (pEsquerda != null) {
			lBarra.add(pEsquerda, BorderLayout.WEST);
		}
		JPanel lDireita = painel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		for (JButton lBotao : pDireita) {
			lDireita.add(lBotao);
		}
		lBarra.add(lDireita, BorderLayout.EAST);
		return lBarra;
	}

	/** Associa o tópico da ajuda ao painel (F1) e ao botão Ajuda. */
	static void ajuda(JComponent pPainel, JButton pBtnAjuda, String pHelpId) {
		PlataformaITRPGD lPlataforma = (PlataformaITRPGD) PlataformaPPGD.getPlataforma();
		lPlataforma.getHelpPDF().setHelpID(pPainel, pHelpId);
		lPlataforma.getHelpPDF().setHelpID(pBtnAjuda, pHelpId);
	}
}
