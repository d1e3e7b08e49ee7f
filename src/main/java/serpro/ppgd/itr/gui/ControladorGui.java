package serpro.ppgd.itr.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import serpro.ppgd.app.acoes.NovaDeclaracaoAction;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.infraestrutura.util.TarefaComExcecao;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.exception.AplicacaoException;
import serpro.ppgd.itr.gui.listener.CabecalhoFichaListener;
import serpro.ppgd.itr.gui.listener.DeclaracaoListener;
import serpro.ppgd.itr.gui.listener.HelpListener;
import serpro.ppgd.itr.gui.listener.MensagemFichaListener;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Classe responsável pelo controle da navegação da GUI.
 */
public class ControladorGui {

	/**
	 * There is one open declaration per process. A null value here is what isDeclaracaoAberta()
	 * tests, so it must be cleared when the declaration is closed.
	 */
	private static DeclaracaoITR declaracaoAberta = null;

	private static PainelDeclaracaoIf painelAtualmenteExibido = null;

	// Esta lista contem objetos que implementam a interface DeclaracaoListener e são notificados quando a
	// declaração aberta muda de estado (aberta/fechado, salvo, novo, etc.)
	private static List<DeclaracaoListener> listaEscutadores = null;

	// Esta lista contem objetos que implementam a interface CabecalhoFichaListener e são notificados quando o
	// cabecalho da ficha se altera
	private static List<CabecalhoFichaListener> listaEscutadoresCabecalhoFicha = null;

	// Esta lista contem objetos que implementam a interface MensagemFichaListener e são notificados quando a
	// mensagem da ficha se altera
	private static List<MensagemFichaListener> listaEscutadoresMensagemFicha = null;

	// Esta lista contem objetos que implementam a interface HelpListener e são notificados quando o
	// id (referencia) do help se altera
	private static List<HelpListener> listaEscutadoresHelp = null;

	// Preferencias do aplicativo
	private static final Preferences preferences = Preferences.userNodeForPackage(DeclaracaoITR.class);

	public static final String CACHE_NI_LIGADO_PREF = "CacheNILigado";
	public static final String CACHE_NI_MSG_INICIAL_EXIBIDA_PREF = "CacheNIMsgInicial";
	/**
	 * The key includes ConstantesGlobais.EXERCICIO, so a "do not show" choice stored for one
	 * exercise value does not apply to another.
	 */
	public static final String NAO_EXIBIR_NOVIDADES_ITR = "NaoExibirNovidades" + ConstantesGlobais.EXERCICIO;

	public static Preferences getITRPreferences() {
		return preferences;
	}

	/*
	 * Este método notifica os escutadores de que uma declaração foi aberta
	 */
	private static void dispatchDeclaracaoAberta() {
		if (listaEscutadores != null) {
			for (DeclaracaoListener lListener : listaEscutadores) {
				lListener.declaracaoAberta();
			}
		}
	}

	/*
	 * Este método notifica os escutadores de que uma declaração aberta vai ser fechada e, com os possíveis
	 * retornos true ou false, gerencia a possibilidade do fechamento.
	 */
	private static boolean dispatchDeclaracaoVaiFechar() {
		// Listeners are asked in registration order and the first veto stops the loop, so later
		// listeners are not consulted. With no listeners, closing is always allowed.
		if (listaEscutadores != null) {
			for (DeclaracaoListener lListener : listaEscutadores) {
				if (!lListener.declaracaoVaiFechar()) {
					return false;
				}
			}
		}
		return true;
	}

	/*
	 * Este método notifica os escutadores de que uma declaração foi fechada
	 */
	private static void dispatchDeclaracaoFechada() {
		if (listaEscutadores != null) {
			for (DeclaracaoListener lListener : listaEscutadores) {
				lListener.declaracaoFechado();
			}
		}
	}

	/*
	 * Este método notifica os escutadores de que uma declaração foi salva
	 */
	private static void dispatchDeclaracaoSalva() {
		if (listaEscutadores != null) {
			for (DeclaracaoListener lListener : listaEscutadores) {
				lListener.declaracaoSalva();
			}
		}
	}

	/*
	 * Este método notifica os escutadores de que o numero de declarações foi alterado
	 */
	private static void dispatchMudouNumeroDeclaracoes() {
		if (listaEscutadores != null) {
			for (DeclaracaoListener lListener : listaEscutadores) {
				lListener.mudouNumerodeclaracoes();
			}
		}
	}

	/*
	 * Este método notifica os escutadores de que o cabeçalho foi alterado
	 */
	private static void dispatchMudouCabecalho(String novoTextoCabecalho) {
		if (listaEscutadoresCabecalhoFicha != null) {
			for (CabecalhoFichaListener lListener : listaEscutadoresCabecalhoFicha) {
				lListener.cabecalhoAlterado(novoTextoCabecalho);
			}
		}
	}

	/*
	 * Este método notifica os escutadores de que a mensagem da ficha foi alterada
	 */
	private static void dispatchMudouMensagem(String novaMensagem) {
		if (listaEscutadoresMensagemFicha != null) {
			for (MensagemFichaListener lListener : listaEscutadoresMensagemFicha) {
				lListener.mensagemAlterada(novaMensagem);
			}
		}
	}

	/*
	 * Este método notifica os escutadores de que o ID de referencia do help foi alterado
	 */
	private static void dispatchMudouHelpId(String novoHelpId) {
		if (listaEscutadoresHelp != null) {
			for (HelpListener lListener : listaEscutadoresHelp) {
				lListener.helpIdAlterado(novoHelpId);
			}
		}
	}

	/*
	 * Este método adiciona um novo escutador de DeclaracaoListener à lista de escutadores
	 */
	public static void addDeclaracaoListener(DeclaracaoListener pListener) {
		// Duplicates are not checked. A listener added twice is notified twice, and one remove
		// takes out only one occurrence.
		if (listaEscutadores == null) {
			listaEscutadores = new ArrayList<DeclaracaoListener>();
		}
		// Listeners must not add or remove listeners of the same kind while being notified. The
		// dispatch loops iterate the live ArrayList, and a change during iteration throws
		// ConcurrentModificationException.
		listaEscutadores.add(pListener);
	}

	/*
	 * Este método remove um escutador de DeclaracaoListener da lista de escutadores
	 */
	public static void removeDeclaracaoListener(DeclaracaoListener pListener) {
		if (listaEscutadores != null) {
			listaEscutadores.remove(pListener);
			if (listaEscutadores.isEmpty()) {
				listaEscutadores = null;
			}
		}
	}

	/*
	 * Este método adiciona um novo escutador de CabecalhoFichaListener à lista de escutadores
	 */
	public static void addCabecalhoFichaListener(CabecalhoFichaListener pListener) {
		if (listaEscutadoresCabecalhoFicha == null) {
			listaEscutadoresCabecalhoFicha = new ArrayList<CabecalhoFichaListener>();
		}
		listaEscutadoresCabecalhoFicha.add(pListener);
	}

	/*
	 * Este método remove um escutador de CabecalhoFichaListener da lista de escutadores
	 */
	public static void removeCabecalhoFichaListener(CabecalhoFichaListener pListener) {
		if (listaEscutadoresCabecalhoFicha != null) {
			listaEscutadoresCabecalhoFicha.remove(pListener);
			if (listaEscutadoresCabecalhoFicha.isEmpty()) {
				listaEscutadoresCabecalhoFicha = null;
			}
		}
	}

	/*
	 * Este método adiciona um novo escutador de MensagemFichaListener à lista de escutadores
	 */
	public static void addMensagemFichaListener(MensagemFichaListener pListener) {
		if (listaEscutadoresMensagemFicha == null) {
			listaEscutadoresMensagemFicha = new ArrayList<MensagemFichaListener>();
		}
		listaEscutadoresMensagemFicha.add(pListener);
	}

	/*
	 * Este método remove um escutador de MensagemFichaListener da lista de escutadores
	 */
	public static void removeMensagemFichaListener(MensagemFichaListener pListener) {
		if (listaEscutadoresMensagemFicha != null) {
			listaEscutadoresMensagemFicha.remove(pListener);
			if (listaEscutadoresMensagemFicha.isEmpty()) {
				listaEscutadoresMensagemFicha = null;
			}
		}
	}

	/*
	 * Este método adiciona um novo escutador de HelpListener à lista de escutadores
	 */
	public static void addHelpListener(HelpListener pListener) {
		if (listaEscutadoresHelp == null) {
			listaEscutadoresHelp = new ArrayList<HelpListener>();
		}
		listaEscutadoresHelp.add(pListener);
	}

	/*
	 * Este método remove um escutador de HelpListener da lista de escutadores
	 */
	public static void removeHelpListener(HelpListener pListener) {
		if (listaEscutadoresHelp != null) {
			listaEscutadoresHelp.remove(pListener);
			if (listaEscutadoresHelp.isEmpty()) {
				listaEscutadoresHelp = null;
			}
		}
	}

	/**
	 * Método inicalizador.
	 */
	public static void init() {
		// The current open/closed state and the count are pushed to listeners before the welcome
		// panel registers. That panel then gets its first state from the later events.
		if (isDeclaracaoAberta()) {
			dispatchDeclaracaoAberta();
		} else {
			dispatchDeclaracaoFechada();
		}
		dispatchMudouNumeroDeclaracoes();

		ITRBemVindos painelBemVindos = (ITRBemVindos) PainelCacher.getInstancia().obtemUrgentemente(
				NavegacaoIf.PAINEL_BEM_VINDOS);
		addDeclaracaoListener(painelBemVindos);
		acionarPainel(painelBemVindos);
	}

	/**
	 * Verifica se existe declaração na base de dados, senão cria uma declaração nova.
	 */
	private static void verificarExisteDeclaracao() {

		// Thanks to the short-circuit, the confirmation dialog is shown only when no declaration
		// exists.
		if (!existemDeclaracoes() && GuiUtil.mostrarConfirma("111135")) {
			new NovaDeclaracaoAction().actionPerformed(null);
		}
	}

	/**
	 * Retorna a declaração atualmente aberta para edição.
	 * 
	 * @return DeclaracaoITR declaração atualmente aberta para edição.
	 */
	public static DeclaracaoITR getDeclaracaoAberta() {
		return declaracaoAberta;
	}

	/**
	 * Muda a declaração a ter sua edição exibida.
	 * 
	 * @param pDemonstrativoAberto
	 */
	private static void setDeclaracaoAberta(final DeclaracaoITR pDemonstrativoAberto) {
		declaracaoAberta = pDemonstrativoAberto;
	}

	/**
	 * Método para atribuir o painel/ficha atualmente exibido.
	 */
	public static void setPainelAtualmenteExibido(final PainelDeclaracaoIf pPainelAtualmenteExibido) {
		painelAtualmenteExibido = pPainelAtualmenteExibido;
	}

	/**
	 * Método para getar o painel atualmente exibido.
	 */
	public static PainelDeclaracaoIf getPainelAtualmenteExibido() {
		return painelAtualmenteExibido;
	}

	/**
	 * Força o refresh da lista de informações da ficha atual.
	 */
	public static void atualizarListaPainelAtual() {
		PainelDeclaracaoIf painel = getPainelAtualmenteExibido();
		if (painel != null && painel instanceof PainelDeclaracaoAb) {
			((PainelDeclaracaoAb) painel).atualizarLista();
		}
	}

	/**
	 * Método para tratamento das exceptions. Em todas as situações atuais as exceções ocorridas nesta camada serão relacioandas à
	 * exibição de mensagens de erro ou criação de logs.
	 * 
	 * @param pExcecao
	 *            a ser tratada/exibida.
	 */
	public static void tratarException(final Exception pExcecao) {

		// An AplicacaoException already carries a user-facing message. A HashInvalidoException
		// gets a fixed dialog about a corrupted file. Anything else is only logged and printed.
		if (pExcecao instanceof AplicacaoException) {
			GuiUtil.mostrarErro(pExcecao);
		} else if (pExcecao instanceof HashInvalidoException) {
			HashInvalidoException ex = (HashInvalidoException) pExcecao;
			FabricaUtilitarios.printStackEmDesenvolvimento(pExcecao);
			JOptionPane.showConfirmDialog(null, "Foi detectado que o arquivo desta declaração está corrompido.", "Erro ao Abrir",
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} else {
			// Ok, nesse momento não sabemos do que se trata...
			// Vamos a um log
			LogPPGD.erro(pExcecao.getMessage());
			pExcecao.printStackTrace();
		}

	}

	/**
	 * Método para exibir um dos painéis do sistema. Porém, para que o painel seja sucessívamente exibido ele deve implementar a
	 * interface <code>PainelDeclaracaoIf</code>. Caso o painel não implemente a interface acima mencionada, nada poderá acontecer.
	 * 
	 * @param pPainelStr
	 *            - <code>String</code> contendo o caminho/path/classe do painel a ser exibido.
	 * @return <code>boolean</code> indicando se foi possível a exibição do painel.
	 */
	public static boolean acionarPainel(final String pPainelStr) {

		boolean lTrocouPainel = false;

		try {

			// The panel cache is tried first. Otherwise pPainelStr must name a class with a public
			// no-argument constructor that is both a JPanel and a PainelDeclaracaoIf.
			JPanel painelAcionado = PainelCacher.getInstancia().obtemUrgentemente(pPainelStr);

			if (painelAcionado == null) {
				Class<?> c = Class.forName(pPainelStr);
				painelAcionado = (JPanel) c.newInstance();
			}

			lTrocouPainel = acionarPainel((PainelDeclaracaoIf) painelAcionado);

		} catch (Exception ex) {

			// ClassNotFoundException, instantiation errors and ClassCastException all end here,
			// and the method then returns false.
			tratarException(ex);

		}

		return lTrocouPainel;

	}

	/**
	 * Método para exibir um dos painéis do sistema. O painel só é trocado se for de classe diferente da do painel atual e se o
	 * painel atual permitir a saída.
	 * 
	 * @param pPainelAcionado
	 *            - o painel a ser exibido.
	 * @return <code>boolean</code> indicando se foi possível a exibição do painel.
	 */
	public static boolean acionarPainel(final PainelDeclaracaoIf pPainelAcionado) {

		PainelDeclaracaoIf painelAtual = getPainelAtualmenteExibido();

		// This cast lies outside any try, so a PainelDeclaracaoIf that is not a JPanel throws to
		// the caller. Enter navigation is added even when the panel is not switched.
		GuiUtil.adicionarEnterComoTeclaDeNavegacao((JPanel) pPainelAcionado);

		// With no current panel there is nothing to leave, so isPodeSair() is not asked and the
		// panel is always shown.
		if (painelAtual == null) {
			try {
				alterarPainel(pPainelAcionado);
				return true;
			} catch (Exception ex) {
				tratarException(ex);
				return false;
			}
		}

		// Panels are compared by class name. Asking for another instance of the panel already
		// shown returns false and changes nothing.
		boolean lMesmoPainel = painelAtual.getClass().getName().equals(pPainelAcionado.getClass().getName());

		if (!lMesmoPainel && painelAtual.isPodeSair()) {

			try {
				if (pPainelAcionado instanceof PainelPrincipalAb) {

					PainelPrincipalAb painelPrincipal = (PainelPrincipalAb) pPainelAcionado;
					// The table model is refreshed before the switch, so the main panel shows
					// current data as soon as it appears.
					ITRTableModelAb gcapTableModel = (ITRTableModelAb) painelPrincipal.getTabela().getModel();
					gcapTableModel.refresh();
				}
				alterarPainel(pPainelAcionado);

				// posSair só é chamado depois que a troca do painel foi concluída sem erro
				painelAtual.posSair();
				return true;
			} catch (Exception ex) {
				tratarException(ex);
				return false;
			}
		}
		return false;
	}

	/**
	 * Método para lançar o painel que está sendo acionado.
	 * 
	 * @param pPainelAcionado
	 *            a ser exibido.
	 * @throws Exception
	 *             em caso de erro na exibição do painel.
	 */
	private static void alterarPainel(final PainelDeclaracaoIf pPainelAcionado) throws Exception {

		// preExibir runs before the save and the swap. If the save throws, the body is not
		// replaced and painelAtualmenteExibido keeps the old panel.
		pPainelAcionado.preExibir();

		PainelContainer lPainelBasico = obterPainelContainer();

		// Salva a declaração aberta
		salvarDeclaracaoAberta();

		// Substitui a imagem do painel básico
		ImageIcon lImagem = pPainelAcionado.getImagemTitulo();
		if (lImagem != null) {
			lPainelBasico.setImagem(lImagem);
		}

		// Coloca o painel que está sendo acionado como o painel principal
		// do painel básico.
		lPainelBasico.mudaCorpoPainelPrincipal(pPainelAcionado);
		// The current panel is recorded before the platform shows the container, so code run from
		// then on sees the new panel.
		setPainelAtualmenteExibido(pPainelAcionado);
		PlataformaPPGD.getPlataforma().mudaPainelExibido(lPainelBasico);

		JComponent lComponent = pPainelAcionado.getDefaultFocus();
		if (lComponent != null) {
			// Atribui o foco default do painel invocado, exceto no estado 1 do sistema.
			if (ITRUtil.getEstadoSistema() != 1) {
				lComponent.requestFocusInWindow();
			}
		}

		// posExibir runs only after the panel is in place and focus has been requested.
		pPainelAcionado.posExibir();
	}

	/**
	 * @return PainelContainer o painel genérico contêiner de todos os demais.
	 */
	private static PainelContainer obterPainelContainer() {
		return (PainelContainer) PainelCacher.getInstancia().obtemUrgentemente(PainelContainer.class.getName());
	}

	/**
	 * @return JanelaPrincipalITR a janela principal do sistema.
	 */
	public static JanelaPrincipalITR getJanelaPrincipal() {
		return (JanelaPrincipalITR) PlataformaPPGD.getPlataforma().getJanelaPrincipal();
	}

	/**
	 * Método para fechar a declaração aberta. Este método encapsula as atividades normais de fechamento de qualquer demonstrativo.
	 */
	public static void fecharDeclaracao() {

		try {

			// Listeners may veto the close. With no open declaration, nothing happens and the
			// welcome panel is not shown again.
			if (isDeclaracaoAberta() && dispatchDeclaracaoVaiFechar()) {
				// Obtem a declaração aberta para edição
				DeclaracaoITR lDemonstrativoAberto = getDeclaracaoAberta();
				PainelDeclaracaoIf painelAtual = getPainelAtualmenteExibido();
				painelAtual.preFecharDeclaracao();
				ITRFacade.getInstancia();
				// If this save throws, the catch below keeps the declaration open. By then,
				// however, listeners have already been asked and preFecharDeclaracao has already
				// run.
				ITRFacade.salvarDeclaracao(lDemonstrativoAberto);
				lDemonstrativoAberto.removeObservadores(new Class[] { JPanel.class });
				// removeListeners fetches the container through PainelCacher, so it runs before
				// encerra() and targets the instance that abrirDeclaracao registered.
				removeListeners();
				PainelCacher.getInstancia().encerra();
				setPainelAtualmenteExibido(null);
				// Both references are cleared before dispatchDeclaracaoFechada, so listeners see
				// isDeclaracaoAberta() return false.
				setDeclaracaoAberta(null);

				// Limpa o estado das associações de campo da ficha em edição
				MapeamentoInformacaoEditCampo.limpaAssociacoes();

				// Limpa o cache de declarações
				ITRFacade.limpaCacheDeclaracoes();
				dispatchDeclaracaoFechada();
				// Solicita a coleta de lixo
				System.gc();
				ITRBemVindos painelBemVindos = (ITRBemVindos) PainelCacher.getInstancia().obtemUrgentemente(
						NavegacaoIf.PAINEL_BEM_VINDOS);
				// The welcome panel is registered again because opening a declaration removed it
				// from the listeners.
				addDeclaracaoListener(painelBemVindos);
				// No panel is current after the reset, so this switch skips the isPodeSair check.
				acionarPainel(painelBemVindos);
			}
		} catch (final Exception e) {
			tratarException(e);
		}
	}

	private static void removeListeners() {
		// This must mirror the registrations made when a declaration is opened. Removing a
		// listener that was never added is a no-op.
		PainelContainer painelContainer = obterPainelContainer();
		removeMensagemFichaListener(painelContainer);
		removeHelpListener(painelContainer);
		removeDeclaracaoListener(painelContainer.getHoraSalvamentoPanel1());
		removeCabecalhoFichaListener(painelContainer);
	}

	/**
	 * Executa o processo de abrir uma declaração passando o processo para outra thread, se for verdadeiro o segundo parâmetro, ou
	 * na mesma thread.
	 * 
	 * @param pId
	 * @param pExecutaProcessoSwing
	 * @throws HashInvalidoException
	 */
	public static void abrirDeclaracao(final IdentificadorDeclaracao pId, final boolean pExecutaProcessoSwing)
			throws HashInvalidoException {

		if (pExecutaProcessoSwing) {
			try {
				ProcessoSwing.executa(new TarefaComExcecao() {

					@Override
					public Object run() throws Exception {

						ControladorGui.abrirDeclaracao(pId);

						return null;
					}

				});
			} catch (HashInvalidoException e) {
				// A HashInvalidoException from the task reaches the caller. Any other exception is
				// only printed here.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			abrirDeclaracao(pId);
		}

	}

	/**
	 * Executa o processo de abrir uma declaração passando o processo para outra thread, se for verdadeiro o segundo parâmetro, ou
	 * na mesma thread.
	 * 
	 * @param pDec
	 * @param pExecutaProcessoSwing
	 */
	public static void abrirDeclaracao(final DeclaracaoITR pDec, final boolean pExecutaProcessoSwing) {

		if (pExecutaProcessoSwing) {

			ProcessoSwing.executa(new Tarefa() {

				@Override
				public Object run() {

					ControladorGui.abrirDeclaracao(pDec);

					return null;
				}

			});

		} else {
			abrirDeclaracao(pDec);
		}

	}

	private static void abrirDeclaracao(final IdentificadorDeclaracao pId) throws HashInvalidoException {
		try {
			// Abre a declaração pela fachada
			ITRFacade.abreDeclaracao(pId);

			// Registra o painel contêiner como ouvinte dos eventos da declaração
			PainelContainer pc = obterPainelContainer();
			// Listeners are registered only after the facade has opened the declaration, so a
			// failure in abreDeclaracao leaves no container listeners behind.
			addDeclaracaoListener(pc.getHoraSalvamentoPanel1());
			addCabecalhoFichaListener(pc);
			addMensagemFichaListener(pc);
			addHelpListener(pc);
			ITRBemVindos painelBemVindos = (ITRBemVindos) PainelCacher.getInstancia().obtemUrgentemente(
					NavegacaoIf.PAINEL_BEM_VINDOS);
			removeDeclaracaoListener(painelBemVindos);

			// The main window stays disabled while the first panel is switched and listeners are
			// notified. The generic catch enables it again on failure.
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(false);

			// Salva a referencia para ser utilizada na aplicação
			setDeclaracaoAberta(ITRFacade.getInstancia().getDeclaracao());

			// Abre o primeiro painel
			if (ControladorGui.acionarPainel(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL)) {
				getJanelaPrincipal().setLastAccessedItem(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL);
			}

			dispatchDeclaracaoAberta();

			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);

			// This requires a displayed panel with a non-null default focus. Otherwise the
			// NullPointerException goes to tratarException and is only logged.
			getPainelAtualmenteExibido().getDefaultFocus().requestFocusInWindow();

			// Atualiza o painel de obrigatoriedade com a situação da declaração
			PainelAuxiliarObrigatoriedade.getInstance().setObrigatoriedade(
					ITRFacade.getInstancia().getDeclaracao().obrigadoDeclarar(),
					ITRFacade.getInstancia().getDeclaracao().getImovel().getIsento());

		} catch (HashInvalidoException e) {
			throw e;
		} catch (Exception e) {
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
			tratarException(e);
		}
	}

	private static void abrirDeclaracao(final DeclaracaoITR pDec) {
		try {
			// Registra o painel contêiner como ouvinte dos eventos da declaração
			PainelContainer pc = obterPainelContainer();
			// In this variant, listeners are registered before the facade opens the declaration,
			// and no header listener is added.
			addDeclaracaoListener(pc.getHoraSalvamentoPanel1());
			addMensagemFichaListener(pc);
			addHelpListener(pc);
			ITRBemVindos painelBemVindos = (ITRBemVindos) PainelCacher.getInstancia().obtemUrgentemente(
					NavegacaoIf.PAINEL_BEM_VINDOS);
			removeDeclaracaoListener(painelBemVindos);

			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(false);

			// Abre a declaração informada pela fachada
			ITRFacade.abreDeclaracao(pDec);

			// Salva a referencia para ser utilizada na aplicação
			setDeclaracaoAberta(pDec);

			// Abre o primeiro painel
			if (ControladorGui.acionarPainel(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL)) {
				getJanelaPrincipal().setLastAccessedItem(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL);
			}

			dispatchDeclaracaoAberta();

			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);

			getPainelAtualmenteExibido().getDefaultFocus().requestFocusInWindow();

			// Atualiza o painel de obrigatoriedade com a situação da declaração
			PainelAuxiliarObrigatoriedade.getInstance().setObrigatoriedade(pDec.obrigadoDeclarar(), pDec.getImovel().getIsento());

		} catch (Exception e) {
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
			tratarException(e);
		}
	}

	/**
	 * Indica se há declaração aberta para edição.
	 * 
	 * @return boolean true se existe uma declaração aberta para edição.
	 */
	public static boolean isDeclaracaoAberta() {
		return getDeclaracaoAberta() != null;
	}

	/**
	 * Salva a declaração atual.
	 * 
	 * @throws Exception
	 */
	public static void salvarDeclaracaoAberta() throws Exception {

		DeclaracaoITR dec = getDeclaracaoAberta();

		// Salva a declaração aberta
		if (dec != null) {
			salvarDeclaracao(dec);
		}
	}

	/**
	 * Salva a declaração.
	 * 
	 * @param dec
	 * @throws Exception
	 */
	public static void salvarDeclaracao(final DeclaracaoITR dec) throws Exception {
		ITRFacade.getInstancia();
		ITRFacade.salvarDeclaracao(dec);
		// Notifications are sent only after the facade save returns without an exception.
		dispatchDeclaracaoSalva();
		dispatchMudouNumeroDeclaracoes();
	}

	/**
	 * Exclui as declarações e notifica a mudança no número de declarações.
	 * 
	 * @param pIds
	 */
	public static void excluirDeclaracao(List<IdentificadorDeclaracao> pIds) {
		try {
			// Deletion stops at the first failure. Declarations already deleted stay deleted, and
			// no count change is dispatched. An empty list only dispatches the count change.
			for (IdentificadorDeclaracao identificadorDeclaracao : pIds) {
				ITRFacade.excluirDeclaracao(identificadorDeclaracao);
			}
			dispatchMudouNumeroDeclaracoes();
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Exclui uma declaração e notifica a mudança no número de declarações.
	 * 
	 * @param pId
	 * @throws Exception
	 */
	public static void excluirDeclaracao(IdentificadorDeclaracao pId) throws Exception {
		ITRFacade.excluirDeclaracao(pId);
		dispatchMudouNumeroDeclaracoes();
	}

	/**
	 * retorna false se não houver declaracao. Senão, retorna true.
	 */
	public static boolean existemDeclaracoes() {
		try {
			ITRFacade.getInstancia();
			return ITRFacade.existemDeclaracoes();
		} catch (Exception e) {
			// On error the user sees the problem and false is returned, so
			// verificarExisteDeclaracao may then offer to create a new declaration.
			tratarException(e);
		}
		return false;
	}

	/**
	 * Exibe a descrição da declaração, em uma label, apresentada no cabeçalho da ficha/painel atualmente exibido
	 * 
	 * @param novoTextoCabecalho
	 */
	public static void alterarCabecalhoFicha(String novoTextoCabecalho) {
		try {
			dispatchMudouCabecalho(novoTextoCabecalho);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Exibe a mensagem da ficha em uma label, abaixo do cabeçalho da ficha/painel atualmente exibido
	 * 
	 * @param novaMensagem
	 */
	public static void alterarMensagemFicha(String novaMensagem) {
		try {
			dispatchMudouMensagem(novaMensagem);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Muda o Id referencia do help da tela
	 * 
	 * @param novoHelpId
	 */
	public static void alterarHelpId(String novoHelpId) {
		try {
			dispatchMudouHelpId(novoHelpId);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Notifica os escutadores de que o número de declarações mudou.
	 */
	public static void atualizarNumeroDeclaracoes() {
		try {
			dispatchMudouNumeroDeclaracoes();
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Metodo que verifica se as fichas devem ser habilitadas no menu vertical.
	 */
	public static void verificaFichasHabilitadas() {
		// Each ficha's enabled state is recomputed from the currently open declaration, which is
		// null when none is open.
		getJanelaPrincipal().setFichaContribuinteHabilitada(
				ITRFacade.habilitarFichaContribuinte(getDeclaracaoAberta()));
		getJanelaPrincipal().setFichaDemaisCondominosHabilitada(
				ITRFacade.habilitarFichaDemaisCondominos(getDeclaracaoAberta()));
		getJanelaPrincipal().setFichaUtilizacaoImovelHabilitada(
				ITRFacade.habilitarFichaUtilizacaoImovel(getDeclaracaoAberta()));
		getJanelaPrincipal().setFichaAreaNaoUtilizadaHabilitada(
				ITRFacade.habilitarFichaAreaNaoUtilizada(getDeclaracaoAberta()));
		getJanelaPrincipal().setFichaCalculoImpostoHabilitada(
				ITRFacade.habilitarFichaCalculoImposto(getDeclaracaoAberta()));
		getJanelaPrincipal().setFichaAtividadePecuariaHabilitada(
				ITRFacade.habilitarFichaAtividadePecuaria(getDeclaracaoAberta()));
		getJanelaPrincipal().setFichaAtividadeExtrativaHabilitada(
				ITRFacade.habilitarFichaAtividadeExtrativa(getDeclaracaoAberta()));
	}

}
