package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import serpro.ppgd.app.acoes.AbrirDeclaracaoAction;
import serpro.ppgd.app.acoes.AbrirNavegadorAction;
import serpro.ppgd.app.acoes.AjudaAction;
import serpro.ppgd.app.acoes.ConversorMedidasAction;
import serpro.ppgd.app.acoes.EntregarDeclaracaoAction;
import serpro.ppgd.app.acoes.ExcluirDeclaracaoAction;
import serpro.ppgd.app.acoes.FecharDeclaracaoAction;
import serpro.ppgd.app.acoes.GravarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.GravarDeclaracaoAction;
import serpro.ppgd.app.acoes.ImprimirDarfAction;
import serpro.ppgd.app.acoes.ImprimirDarfMultaAction;
import serpro.ppgd.app.acoes.ImprimirDeclaracaoAction;
import serpro.ppgd.app.acoes.ImprimirNotificacaoAction;
import serpro.ppgd.app.acoes.ImprimirReciboAction;
import serpro.ppgd.app.acoes.NovaDeclaracaoAction;
import serpro.ppgd.app.acoes.NovidadesAction;
import serpro.ppgd.app.acoes.RecuperarExercicioAnteriorAction;
import serpro.ppgd.app.acoes.RestaurarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.RestaurarDeclaracaoGravadaAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.app.acoes.SobreAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.infraestrutura.JanelaPrincipalPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.componente.JTaskAction;
import serpro.ppgd.itr.gui.dialogs.PainelTransmitirDeclaracao;
import serpro.ppgd.itr.gui.dialogs.PainelVerificarPendencias;
import serpro.ppgd.itr.gui.listener.DeclaracaoListener;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Janela principal do PGD ITR: menus, navegação lateral pelas fichas e área de trabalho.
 */
public class JanelaPrincipalITR extends JanelaPrincipalPPGD implements DeclaracaoListener {

	private static final long serialVersionUID = 1L;

	private static final String PAINEL_PENDENCIAS = PainelVerificarPendencias.class.getName();

	/** Itens de navegação por classe do painel acionado. */
	private final Map<String, JTaskAction> itens = new LinkedHashMap<String, JTaskAction>();

	private final JPanel areaTrabalho = new JPanel(new BorderLayout());
	private final JPanel barraLateral = new JPanel(new BorderLayout());
	private final JCheckBoxMenuItem mnuAvisosComplementares = new JCheckBoxMenuItem("Exibir Avisos Complementares", true);
	private JMenuItem mnuFechar;
	private JMenuItem mnuPendencias;

	private boolean fichaAtividadePecuaria, fichaAtividadeExtrativa;

	public JanelaPrincipalITR() {
		setTitle(AplicacaoPropertiesUtil.getTituloVersao());
		setJMenuBar(criaMenus());
		criaBarraLateral();
		getContentPane().add(barraLateral, BorderLayout.WEST);
		getContentPane().add(areaTrabalho, BorderLayout.CENTER);
		setMinimumSize(new Dimension(800, 600));
		ControladorGui.addDeclaracaoListener(this);
		declaracaoFechado();
		// Atualiza a habilitação das fichas a cada troca de foco (campos editados)
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				atualizaFichas();
			}
		});
		// Sair pelo fechamento da janela (PlataformaITRPGD) também grava o campo em edição
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				gravaCampoEmEdicao();
			}
		});
	}

	/** Grava na declaração, com a validação de costume, o texto do campo em edição (que não perdeu o foco). */
	private static void gravaCampoEmEdicao() {
		Object lCampo = SwingUtilities.getAncestorOfClass(JEditMascara.class, KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner());
		if (lCampo != null) {
			((JEditMascara) lCampo).focusLost(null);
		}
	}

	/** Chamado pelas ações antes de fechar a declaração: o campo em edição é gravado antes. */
	@Override
	public void transferFocus() {
		gravaCampoEmEdicao();
		super.transferFocus();
	}

	@Override
	protected Container getAreaTrabalho() {
		return areaTrabalho;
	}

	private JMenuBar criaMenus() {
		JMenuBar lBarra = new JMenuBar();

		JMenu lMenu = menu(lBarra, "Declaração", KeyEvent.VK_D);
		item(lMenu, "Nova", KeyEvent.VK_N, new NovaDeclaracaoAction());
		item(lMenu, "Abrir", KeyEvent.VK_A, new AbrirDeclaracaoAction());
		mnuFechar = item(lMenu, "Fechar", KeyEvent.VK_F, new FecharDeclaracaoAction());
		item(lMenu, "Excluir", KeyEvent.VK_E, new ExcluirDeclaracaoAction());
		lMenu.addSeparator();
		item(lMenu, "Importar Declaração do Exercício Anterior", KeyEvent.VK_I, new RecuperarExercicioAnteriorAction());
		lMenu.addSeparator();
		item(lMenu, "Gravar para Entregar", KeyEvent.VK_G, new GravarDeclaracaoAction());
		item(lMenu, "Entregar Declaração", KeyEvent.VK_T, new EntregarDeclaracaoAction());
		item(lMenu, "Transmitir Declaração Gravada", KeyEvent.VK_D, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				GuiUtil.exibeDialog(new PainelTransmitirDeclaracao(), true, ConstantesGlobaisITR.TITULO_DIALOG_TRANSMISSAO, false);
				ControladorGui.atualizarListaPainelAtual();
			}
		});
		item(lMenu, "Restaurar Declaração Gravada", KeyEvent.VK_R, new RestaurarDeclaracaoGravadaAction());
		lMenu.addSeparator();
		JMenu lCopia = new JMenu("Cópia de Segurança");
		lCopia.setMnemonic(KeyEvent.VK_C);
		lMenu.add(lCopia);
		item(lCopia, "Gravar", KeyEvent.VK_G, new GravarCopiaSegurancaAction());
		item(lCopia, "Restaurar", KeyEvent.VK_R, new RestaurarCopiaSegurancaAction());
		lMenu.addSeparator();
		item(lMenu, "Sair", KeyEvent.VK_S, new SairAction());

		lMenu = menu(lBarra, "Imprimir", KeyEvent.VK_I);
		item(lMenu, "Declaração", KeyEvent.VK_D, new ImprimirDeclaracaoAction());
		item(lMenu, "DARF", KeyEvent.VK_A, new ImprimirDarfAction());
		item(lMenu, "DARF de Multa por Atraso", KeyEvent.VK_M, new ImprimirDarfMultaAction());
		item(lMenu, "Recibo", KeyEvent.VK_R, new ImprimirReciboAction());
		item(lMenu, "Notificação de Lançamento", KeyEvent.VK_N, new ImprimirNotificacaoAction());

		lMenu = menu(lBarra, "Ferramentas", KeyEvent.VK_F);
		item(lMenu, "Conversor de Medidas Agrárias", KeyEvent.VK_C, new ConversorMedidasAction());
		mnuPendencias = item(lMenu, "Verificar Pendências", KeyEvent.VK_P, acaoPendencias);
		mnuAvisosComplementares.setMnemonic(KeyEvent.VK_E);
		lMenu.add(mnuAvisosComplementares);
		lMenu.addSeparator();
		item(lMenu, "Verificar Atualizações", KeyEvent.VK_V, new VerificarNovaVersaoAction());

		lMenu = menu(lBarra, "Ajuda", KeyEvent.VK_A);
		item(lMenu, "Conteúdo da Ajuda", KeyEvent.VK_C, new AjudaAction()).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		item(lMenu, "Novidades desta Versão", KeyEvent.VK_N, new NovidadesAction());
		lMenu.addSeparator();
		item(lMenu, "Página da Receita Federal", KeyEvent.VK_R, new AbrirNavegadorAction(AplicacaoPropertiesUtil.getSiteIRPF()));
		item(lMenu, "Ato Declaratório Ambiental (ADA/Ibama)", KeyEvent.VK_D, new AbrirNavegadorAction(AplicacaoPropertiesUtil.getSiteADAIbama()));
		item(lMenu, "Cadastro Ambiental Rural (CAR)", KeyEvent.VK_L, new AbrirNavegadorAction(AplicacaoPropertiesUtil.getSiteCAR()));
		item(lMenu, "Busca de CEP (Correios)", KeyEvent.VK_E, new AbrirNavegadorAction(AplicacaoPropertiesUtil.getSiteCorreiosBuscaCEP()));
		lMenu.addSeparator();
		item(lMenu, "Sobre", KeyEvent.VK_S, new SobreAction());
		return lBarra;
	}

	private static JMenu menu(JMenuBar pBarra, String pTexto, int pMnemonico) {
		JMenu lMenu = new JMenu(pTexto);
		lMenu.setMnemonic(pMnemonico);
		// as ações do menu leem a declaração aberta: o campo em edição é gravado ao abrir o menu
		lMenu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				gravaCampoEmEdicao();
			}

			public void menuDeselected(MenuEvent e) {
			}

			public void menuCanceled(MenuEvent e) {
			}
		});
		pBarra.add(lMenu);
		return lMenu;
	}

	private static JMenuItem item(JMenu pMenu, String pTexto, int pMnemonico, Action pAcao) {
		JMenuItem lItem = new JMenuItem(pAcao);
		lItem.setText(pTexto);
		lItem.setName(pTexto);
		lItem.setMnemonic(pMnemonico);
		pMenu.add(lItem);
		return lItem;
	}

	/** Exibe a relação de pendências da declaração aberta. */
	private final Action acaoPendencias = new AbstractAction() {
		private static final long serialVersionUID = 1L;

		@SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent e) {
			DeclaracaoITR lDec = ControladorGui.getDeclaracaoAberta();
			if (lDec != null && ControladorGui.acionarPainel(new PainelVerificarPendencias(FabricaUtilitarios.verificarPendencias(lDec)))) {
				setLastAccessedItem(PAINEL_PENDENCIAS);
			}
		}
	};

	private void criaBarraLateral() {
		JPanel lLista = new JPanel();
		lLista.setLayout(new BoxLayout(lLista, BoxLayout.Y_AXIS));
		lLista.setBackground(JTaskAction.BACKGROUND_COLOR);
		lLista.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		JLabel lTitulo = new JLabel("Fichas da Declaração");
		lTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lTitulo.setForeground(new Color(30, 105, 140));
		lTitulo.setBorder(BorderFactory.createEmptyBorder(2, 2, 8, 2));
		lLista.add(lTitulo);

		ficha(lLista, "Identificação do Imóvel", NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL, null);
		ficha(lLista, "Identificação do Contribuinte", NavegacaoIf.PAINEL_IDENTIFICACAO_CONTRIBUINTE, null);
		ficha(lLista, "Demais Condôminos", NavegacaoIf.PAINEL_DEMAIS_CONDOMINOS, null);
		ficha(lLista, "Aquisição / Alienação / Desapropriação", NavegacaoIf.PAINEL_AQUISICAO_ALIENACAO, null);
		ficha(lLista, "Distribuição da Área do Imóvel / Área Utilizada", NavegacaoIf.PAINEL_UTILIZACAO_IMOVEL, null);
		ficha(lLista, "Área Não Utilizada", NavegacaoIf.PAINEL_AREA_NAO_UTILIZADA, null);
		ficha(lLista, "Atividade Pecuária", NavegacaoIf.PAINEL_ATIVIDADE_PECUARIA, null);
		ficha(lLista, "Atividade Extrativa", NavegacaoIf.PAINEL_ATIVIDADE_EXTRATIVA, null);
		ficha(lLista, "Cálculo do Imposto", NavegacaoIf.PAINEL_CALCULO_IMPOSTO, null);
		lLista.add(Box.createVerticalStrut(12));
		ficha(lLista, "Verificar Pendências", PAINEL_PENDENCIAS, acaoPendencias);

		JScrollPane lScroll = new JScrollPane(lLista);
		lScroll.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.LIGHT_GRAY));
		lScroll.getViewport().setBackground(JTaskAction.BACKGROUND_COLOR);
		barraLateral.add(lScroll, BorderLayout.CENTER);
		barraLateral.add(PainelAuxiliarObrigatoriedade.getInstance(), BorderLayout.SOUTH);
		barraLateral.setPreferredSize(new Dimension(240, 400));
	}

	private void ficha(JPanel pLista, String pNome, String pComando, Action pAcao) {
		JTaskAction lItem;
		if (pAcao == null) {
			lItem = new JTaskAction(pNome, pComando) {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent event) {
					atualizaFichas();
					super.actionPerformed(event);
				}
			};
		} else {
			lItem = new JTaskAction(pNome, pAcao);
		}
		lItem.setMaximumSize(new Dimension(Integer.MAX_VALUE, lItem.getPreferredSize().height + 4));
		lItem.setAlignmentX(LEFT_ALIGNMENT);
		pLista.add(lItem);
		itens.put(pComando, lItem);
	}

	/** Recalcula a habilitação das fichas conforme a declaração aberta. */
	private void atualizaFichas() {
		if (ControladorGui.getDeclaracaoAberta() != null) {
			ControladorGui.verificaFichasHabilitadas(); // inclui Aquisição/Alienação (setFichaContribuinteHabilitada)
		}
	}

	private void habilita(String pComando, boolean pHabilitada) {
		itens.get(pComando).setEnabled(pHabilitada);
	}

	/**
	 * Destaca o item de navegação do painel informado (ou, sem item próprio, o do mesmo pacote).
	 */
	public void setLastAccessedItem(String pNomeClassePainel) {
		String lChave = pNomeClassePainel;
		if (lChave != null && !itens.containsKey(lChave)) {
			String lPacote = lChave.substring(0, Math.max(0, lChave.lastIndexOf('.')));
			for (String c : itens.keySet()) {
				if (c.startsWith(lPacote + ".") && c.lastIndexOf('.') == lPacote.length()) {
					lChave = c;
				}
			}
		}
		for (Map.Entry<String, JTaskAction> e : itens.entrySet()) {
			e.getValue().setLastAccessed(e.getKey().equals(lChave));
		}
	}

	public void setFichaContribuinteHabilitada(boolean pHabilitada) {
		habilita(NavegacaoIf.PAINEL_IDENTIFICACAO_CONTRIBUINTE, pHabilitada);
		// verificaFichasHabilitadas não trata Aquisição/Alienação, que depende só do imóvel preenchido
		DeclaracaoITR lDec = ControladorGui.getDeclaracaoAberta();
		habilita(NavegacaoIf.PAINEL_AQUISICAO_ALIENACAO, lDec != null && ITRFacade.habilitarFichaAquisicaoAlienacao(lDec));
	}

	public void setFichaDemaisCondominosHabilitada(boolean pHabilitada) {
		habilita(NavegacaoIf.PAINEL_DEMAIS_CONDOMINOS, pHabilitada);
	}

	public void setFichaUtilizacaoImovelHabilitada(boolean pHabilitada) {
		habilita(NavegacaoIf.PAINEL_UTILIZACAO_IMOVEL, pHabilitada);
	}

	public void setFichaAreaNaoUtilizadaHabilitada(boolean pHabilitada) {
		habilita(NavegacaoIf.PAINEL_AREA_NAO_UTILIZADA, pHabilitada);
	}

	public void setFichaCalculoImpostoHabilitada(boolean pHabilitada) {
		habilita(NavegacaoIf.PAINEL_CALCULO_IMPOSTO, pHabilitada);
	}

	public void setFichaAtividadePecuariaHabilitada(boolean pHabilitada) {
		fichaAtividadePecuaria = pHabilitada;
		habilita(NavegacaoIf.PAINEL_ATIVIDADE_PECUARIA, pHabilitada);
	}

	public void setFichaAtividadeExtrativaHabilitada(boolean pHabilitada) {
		fichaAtividadeExtrativa = pHabilitada;
		habilita(NavegacaoIf.PAINEL_ATIVIDADE_EXTRATIVA, pHabilitada);
	}

	public boolean getFichaAtividadePecuariaHabilitada() {
		return fichaAtividadePecuaria;
	}

	public boolean getFichaAtividadeExtrativaHabilitada() {
		return fichaAtividadeExtrativa;
	}

	/** Opção do usuário de exibir os avisos complementares (ADA). */
	public boolean isMensagensAvisoComplementaresAtivadas() {
		return mnuAvisosComplementares.isSelected();
	}

	public void declaracaoAberta() {
		PainelAuxiliarObrigatoriedade.getInstance().setVisible(true);
		habilita(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL, true);
		habilita(PAINEL_PENDENCIAS, true);
		mnuFechar.setEnabled(true);
		mnuPendencias.setEnabled(true);
		atualizaFichas();
		validate();
	}

	/** A declaração pode fechar se o painel exibido permitir a saída. */
	public boolean declaracaoVaiFechar() {
		PainelDeclaracaoIf lPainel = ControladorGui.getPainelAtualmenteExibido();
		return lPainel == null || lPainel.isPodeSair();
	}

	/** Sem declaração aberta, a navegação fica à vista com as fichas desabilitadas. */
	public void declaracaoFechado() {
		for (JTaskAction lItem : itens.values()) {
			lItem.setEnabled(false);
		}
		PainelAuxiliarObrigatoriedade.getInstance().setVisible(false);
		mnuFechar.setEnabled(false);
		mnuPendencias.setEnabled(false);
		setLastAccessedItem(null);
		validate();
	}

	public void declaracaoSalva() {
		atualizaFichas();
	}

	public void mudouNumerodeclaracoes() {
	}
}
