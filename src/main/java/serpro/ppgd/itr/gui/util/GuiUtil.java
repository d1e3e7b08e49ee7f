package serpro.ppgd.itr.gui.util;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.gui.PainelDeclaracaoIf;
import serpro.ppgd.itr.gui.componente.JCustomDialog;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.util.MensagemUtil;

/**
 * Utilitários de interface gráfica do ITR: diálogos, mensagens, imagens e cursores.
 * Os métodos de mensagem podem ser chamados fora da thread de eventos (tarefas em segundo plano).
 */
public class GuiUtil {

	private static final String[] BOTOES_SIM_NAO = { "Sim", "Não" };

	/** Retorna a janela principal, ou null se ainda não existir. */
	private static Window getJanelaPrincipal() {
		try {
			return PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		} catch (Exception e) {
			return null;
		}
	}

	/** Executa na thread de eventos e aguarda o resultado. */
	private static <T> T naEDT(final Callable<T> pTarefa) {
		final Object[] lRetorno = new Object[1];
		Runnable lRun = new Runnable() {
			public void run() {
				try {
					lRetorno[0] = pTarefa.call();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			lRun.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(lRun);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		@SuppressWarnings("unchecked")
		T lRes = (T) lRetorno[0];
		return lRes;
	}

	public static void exibeDialog(JComponent pComp, boolean pModal, String pTitulo, boolean pRedimensionavel) {
		exibeDialog(getJanelaPrincipal(), pComp, pModal, pTitulo, pRedimensionavel, null, null, false, 0, true, false);
	}

	public static void exibeDialog(JComponent pComp, boolean pModal, String pTitulo, boolean pRedimensionavel, int pLargura, int pAltura) {
		exibeDialog(getJanelaPrincipal(), pComp, pModal, pTitulo, pRedimensionavel, pLargura, pAltura, false, 0, true, false);
	}

	/**
	 * Exibe o componente num diálogo (modal bloqueia até o fechamento).
	 * @param pPai janela-mãe (Frame ou Dialog); null usa nenhuma
	 * @param pInibeSairNaoProgramado ignora o botão fechar/ESC; só o painel fecha o diálogo
	 * @param pMargem margem vazia (pixels) em torno do componente
	 * @param pCentralizado centraliza na tela; senão, sobre a janela-mãe
	 * @param pSempreNoTopo mantém o diálogo acima das demais janelas
	 */
	public static void exibeDialog(final Object pPai, final JComponent pComp, final boolean pModal, final String pTitulo,
			final boolean pRedimensionavel, final Integer pLargura, final Integer pAltura, final boolean pInibeSairNaoProgramado,
			final int pMargem, final boolean pCentralizado, final boolean pSempreNoTopo) {
		naEDT(new Callable<Object>() {
			public Object call() {
				JCustomDialog lDialogo;
				if (pPai instanceof Dialog) {
					lDialogo = new JCustomDialog((Dialog) pPai, pTitulo, pModal, pInibeSairNaoProgramado);
				} else {
					lDialogo = new JCustomDialog(pPai instanceof Frame ? (Frame) pPai : null, pTitulo, pModal, pInibeSairNaoProgramado);
				}
				if (pMargem > 0) {
					pComp.setBorder(javax.swing.BorderFactory.createEmptyBorder(pMargem, pMargem, pMargem, pMargem));
				}
				lDialogo.getContentPane().add(pComp);
				if (pComp instanceof WindowListener) {
					lDialogo.addWindowListener((WindowListener) pComp);
				}
				if (pComp instanceof PainelDeclaracaoIf) {
					((PainelDeclaracaoIf) pComp).initListener();
				}
				if (pLargura != null && pAltura != null) {
					lDialogo.setSize(pLargura.intValue(), pAltura.intValue());
				} else {
					lDialogo.pack();
				}
				lDialogo.setResizable(pRedimensionavel);
				lDialogo.setAlwaysOnTop(pSempreNoTopo);
				lDialogo.setLocationRelativeTo(pCentralizado || !(pPai instanceof Component) ? null : (Component) pPai);
				if (pComp instanceof PainelDeclaracaoIf) {
					JComponent lFoco = ((PainelDeclaracaoIf) pComp).getDefaultFocus();
					if (lFoco != null && ITRUtil.getEstadoSistema() != 1) {
						lFoco.requestFocusInWindow();
					}
				}
				lDialogo.setVisible(true);
				Window lJanela = getJanelaPrincipal();
				if (lJanela != null && pModal) {
					lJanela.repaint();
					lJanela.validate();
				}
				return null;
			}
		});
	}

	/** Cria (sem exibir) um diálogo contendo o componente, centralizado sobre a janela-mãe. */
	public static JDialog novoDialog(Component pPai, JComponent pComp, boolean pModal, String pTitulo, boolean pRedimensionavel) {
		Window lPai = pPai == null || pPai instanceof Window ? (Window) pPai : SwingUtilities.getWindowAncestor(pPai);
		JDialog lDialogo = new JDialog(lPai, pTitulo, pModal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
		lDialogo.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		lDialogo.getContentPane().add(pComp);
		lDialogo.pack();
		lDialogo.setResizable(pRedimensionavel);
		lDialogo.setLocationRelativeTo(lPai);
		return lDialogo;
	}

	/** Retorna a janela (JDialog/JFrame) que contém o componente. */
	public static Window getParent(Component pComp) {
		return pComp instanceof Window ? (Window) pComp : SwingUtilities.getWindowAncestor(pComp);
	}

	public static boolean mostrarConfirma(String pChave) {
		return mostrarConfirma(pChave, null, "Confirmação");
	}

	public static boolean mostrarConfirma(String pChave, String[] pParams) {
		return mostrarConfirma(pChave, pParams, "Confirmação");
	}

	/** Pergunta Sim/Não com a mensagem da chave; true para Sim. */
	public static boolean mostrarConfirma(String pChave, String[] pParams, final String pTitulo) {
		final String lMsg = mensagem(pChave, pParams);
		return naEDT(new Callable<Boolean>() {
			public Boolean call() {
				return JOptionPane.showOptionDialog(getJanelaPrincipal(), lMsg, pTitulo, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, BOTOES_SIM_NAO, BOTOES_SIM_NAO[0]) == 0;
			}
		});
	}

	public static void mostrarErro(String pChave) {
		mostrarErro(pChave, null);
	}

	public static void mostrarErro(String pChave, String[] pParams) {
		informa(mensagem(pChave, pParams), "Erro", JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarErro(Exception pExcecao) {
		String lMsg = pExcecao.getMessage();
		informa(lMsg != null ? lMsg : pExcecao.toString(), "Erro", JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarAviso(String pChave) {
		mostrarAviso(pChave, null);
	}

	public static void mostrarAviso(String pChave, String[] pParams) {
		informa(mensagem(pChave, pParams), "Atenção", JOptionPane.WARNING_MESSAGE);
	}

	public static void mostrarInfo(String pChave) {
		mostrarInfo(pChave, null);
	}

	public static void mostrarInfo(String pChave, String[] pParams) {
		informa(mensagem(pChave, pParams), "Informação", JOptionPane.INFORMATION_MESSAGE);
	}

	private static String mensagem(String pChave, String[] pParams) {
		String lMsg = pParams == null ? MensagemUtil.getMensagemComQuebraDeLinha(pChave) : MensagemUtil.getMensagemComQuebraDeLinha(pChave, pParams);
		return lMsg.replaceAll("\\n+$", "");
	}

	/** Exibe uma mensagem com o tipo de JOptionPane informado. */
	public static void informa(final String pMsg, final String pTitulo, final int pTipo) {
		naEDT(new Callable<Object>() {
			public Object call() {
				JOptionPane.showMessageDialog(getJanelaPrincipal(), pMsg, pTitulo, pTipo);
				return null;
			}
		});
	}

	/** Título "titulo - i de n" quando há mais de um item. */
	private static String tituloPaginado(String pTitulo, int pIndice, int pTotal) {
		return pTotal > 1 ? pTitulo + " - " + pIndice + " de " + pTotal : pTitulo;
	}

	/** Tipo 2 = erro, 1 = informação/pergunta (conforme pPergunta), outros = aviso. */
	private static int tipoMensagem(int pTipo, boolean pPergunta) {
		return pTipo == 2 ? JOptionPane.ERROR_MESSAGE : pTipo == 1 ? (pPergunta ? JOptionPane.QUESTION_MESSAGE : JOptionPane.INFORMATION_MESSAGE) : JOptionPane.WARNING_MESSAGE;
	}

	/** Quebra em linhas de até 100 caracteres as mensagens longas sem HTML (as do Receitanet vêm numa linha só). */
	private static String quebraLinhas(String pMsg) {
		return pMsg == null || pMsg.startsWith("<html>") ? pMsg : serpro.ppgd.negocio.util.UtilitariosString.insereQuebraDeLinha(pMsg, 100, "\n");
	}

	/** Mensagem de um item de uma operação sobre vários itens. */
	public static void informaPaginado(String pMsg, String pTitulo, int pIndice, int pTotal, int pTipo) {
		informa(quebraLinhas(pMsg), tituloPaginado(pTitulo, pIndice, pTotal), tipoMensagem(pTipo, false));
	}

	/**
	 * Pergunta sobre um item de uma operação sobre vários itens.
	 * @param pConjuntoBotoes 3 = Sim/Não/Cancelar (retorna 0/1/2); outros = Continuar/Cancelar (0/2),
	 *        apenas OK (0) no último item
	 * @return 0 prossegue, 1 pula o item, 2 (ou fechar) cancela
	 */
	public static int confirmaPaginado(final String pMsg, String pTitulo, int pIndice, int pTotal, int pTipo, final int pConjuntoBotoes) {
		final String lTitulo = tituloPaginado(pTitulo, pIndice, pTotal);
		final int lTipo = tipoMensagem(pTipo, true);
		final boolean lUltimo = pIndice >= pTotal;
		return naEDT(new Callable<Integer>() {
			public Integer call() {
				String[] lBotoes = pConjuntoBotoes == 3 ? new String[] { "Sim", "Não", "Cancelar" }
						: lUltimo ? new String[] { "OK" } : new String[] { "Continuar", "Cancelar" };
				int lRet = JOptionPane.showOptionDialog(getJanelaPrincipal(), quebraLinhas(pMsg), lTitulo, JOptionPane.DEFAULT_OPTION, lTipo, null, lBotoes, lBotoes[0]);
				if (lRet < 0) {
					return 2;
				}
				return pConjuntoBotoes == 3 || lRet == 0 ? lRet : 2;
			}
		});
	}

	/** Carrega uma imagem do classpath; null se não existir. */
	public static ImageIcon getImage(String pCaminho) {
		URL lUrl = GuiUtil.class.getResource(pCaminho);
		return lUrl == null ? null : new ImageIcon(lUrl);
	}

	/** Abre o endereço no navegador do sistema. */
	public static void abreURL(String pUrl) {
		try {
			if (java.awt.Desktop.isDesktopSupported() && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE)) {
				java.awt.Desktop.getDesktop().browse(java.net.URI.create(pUrl));
				return;
			}
			String lSO = System.getProperty("os.name").toLowerCase();
			String[] lCmd = lSO.contains("win") ? new String[] { "rundll32", "url.dll,FileProtocolHandler", pUrl }
					: lSO.contains("mac") ? new String[] { "open", pUrl } : new String[] { "xdg-open", pUrl };
			Runtime.getRuntime().exec(lCmd);
		} catch (Exception e) {
			informa("Não foi possível abrir o navegador de Internet:\n" + pUrl, "Erro ao abrir navegador", JOptionPane.WARNING_MESSAGE);
		}
	}

	/** Faz a tecla Enter avançar o foco como o TAB nos componentes do painel. */
	public static void adicionarEnterComoTeclaDeNavegacao(JPanel pPainel) {
		if (pPainel == null) {
			return;
		}
		Set<AWTKeyStroke> lTeclas = new HashSet<AWTKeyStroke>(pPainel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		lTeclas.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		pPainel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, lTeclas);
	}

	/** No Mac, faz o Enter no combo de um campo código passar ao próximo campo. */
	public static void corrigeTeclaEnterComboMacintosh(final JEditCampo pEdit) {
		KeyAdapter lEnter = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					pEdit.transferFocus();
				}
			}
		};
		pEdit.getComponenteEditor().addKeyListener(lEnter);
		if (pEdit.getComponenteEditor() instanceof javax.swing.JComboBox) {
			((javax.swing.JComboBox<?>) pEdit.getComponenteEditor()).getEditor().getEditorComponent().addKeyListener(lEnter);
		}
	}

	public static void startWaitCursor() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void stopWaitCursor() {
		setCursor(Cursor.getDefaultCursor());
	}

	private static void setCursor(Cursor pCursor) {
		Window lJanela = getJanelaPrincipal();
		if (lJanela != null) {
			lJanela.setCursor(pCursor);
		}
	}

	/** Proporção largura/altura da tela atual. */
	public static double getProporcaoTelaAtual() {
		try {
			Dimension lTela = Toolkit.getDefaultToolkit().getScreenSize();
			return (double) lTela.width / lTela.height;
		} catch (Exception e) {
			return getProporcaoTela16por9();
		}
	}

	public static double getProporcaoTela16por9() {
		return 16.0 / 9.0;
	}
}
