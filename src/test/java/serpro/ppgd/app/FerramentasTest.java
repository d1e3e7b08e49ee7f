package serpro.ppgd.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static serpro.ppgd.itr.ApoioTeste.achar;
import static serpro.ppgd.itr.ApoioTeste.busca;
import static serpro.ppgd.itr.ApoioTeste.comTexto;
import static serpro.ppgd.itr.ApoioTeste.criarDeclaracao;
import static serpro.ppgd.itr.ApoioTeste.edt;
import static serpro.ppgd.itr.ApoioTeste.esperar;
import static serpro.ppgd.itr.ApoioTeste.iniciarPrograma;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.icepdf.ri.common.SwingController;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import jupar.ServidorAtualizacaoLocal;
import serpro.ppgd.app.acoes.ConversorMedidasAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ajuda.PDFHelp;
import serpro.ppgd.itr.conversormedidas.Medida;
import serpro.ppgd.itr.exception.AplicacaoException;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.dialogs.PainelNovidades;
import serpro.ppgd.itr.gui.dialogs.PainelTransmitirDeclaracao;
import serpro.ppgd.itr.gui.imovel.PainelImovel;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;
import serpro.ppgd.itr.util.HelpIdIf;
import serpro.ppgd.itr.util.update.ITRUpdateProperties;
import serpro.ppgd.itr.util.update.ITRUpdater;

/** Ferramentas, ajuda, novidades, nova versão e saída do programa, pelas ações e painéis do programa (sob Xvfb). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FerramentasTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static File pastaAtualizacao;
	private static String servidor;
	private static JFrame janela;
	private static boolean novidadesExibida;

	@BeforeClass
	public static void prepara() throws Exception {
		System.setProperty("aplicacao.diretorio.dados", tmp.newFolder("dados").getPath());
		System.setProperty("java.util.prefs.userRoot", tmp.newFolder("prefs").getPath());
		System.setProperty("user.home", tmp.newFolder("home").getPath());
		pastaAtualizacao = tmp.newFolder("atualizacao");
		int lPorta;
		try (ServerSocket s = new ServerSocket(0)) {
			lPorta = s.getLocalPort();
		}
		ServidorAtualizacaoLocal.main(new String[] { pastaAtualizacao.getPath(), String.valueOf(lPorta) });
		servidor = "http://127.0.0.1:" + lPorta + "/";
	}

	@Test
	public void ajudaPosicionaNoMarcadorDeCadaHelpId() throws Exception {
		PDFHelp lHelp = new PDFHelp("AjudaITR.pdf");
		String[] lIds = { "Índice", PainelImovel.HELP_ID, PainelUtilizacaoImovel.HELP_ID, "Preenchimento das Fichas/Atividade Pecuária",
				"Preenchimento das Fichas/Área Não Utilizada na Atividade Rural", "Preenchimento_do_Diac_Aquisicao_Total",
				"Verificar Pendências", "Gravar uma Cópia de Segurança", "Imprimir Darf de Imposto", "Transmitir via Internet",
				HelpIdIf.MENU_DECLARACAO_NOVA_DECLARACAO, HelpIdIf.MENU_UTILITARIOS_GRAVAR_COPIA_DE_SEGURANCA };
		for (String lId : lIds) {
			assertFalse(lId, erroAoAcionar(lHelp, lId).contains("encontrar o marcador"));
		}
		assertTrue(erroAoAcionar(lHelp, "Preenchimento das Fichas/Inexistente").contains("encontrar o marcador [Preenchimento das Fichas/Inexistente]"));
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames()) {
				if ("Ajuda".equals(f.getTitle())) {
					f.dispose();
				}
			}
		});
	}

	/** Declaração > Transmitir Declaração Gravada > Ajuda abre a ajuda (a primeira vez) com a página do tópico do diálogo à vista. */
	@Test
	public void ajudaDoTransmitirAbreNoSeuTopico() throws Exception {
		iniciaPrograma();
		SwingUtilities.invokeLater(achar(janela.getJMenuBar().getMenu(0).getPopupMenu(), AbstractButton.class,
				comTexto("Transmitir Declaração Gravada"))::doClick);
		PainelTransmitirDeclaracao lPainel = esperar(300, PainelTransmitirDeclaracao.class, null);
		SwingUtilities.invokeAndWait(achar(lPainel, AbstractButton.class, comTexto("Ajuda"))::doClick);
		Frame lAjuda = Arrays.stream(Frame.getFrames()).filter(f -> "Ajuda".equals(f.getTitle()) && f.isShowing()).findFirst().orElse(null);
		assertNotNull("ajuda aberta", lAjuda);
		SwingController lVisualizador = busca(lAjuda, JTextField.class, null).stream().flatMap(t -> Arrays.stream(t.getActionListeners()))
				.filter(SwingController.class::isInstance).map(SwingController.class::cast).findFirst().get();
		assertTrue(lVisualizador.getDocument().getPageText(lVisualizador.getCurrentPageNumber()).toString()
				.contains("Menu Declaracao Transmitir pela Internet"));
		Rectangle lVista = lVisualizador.getDocumentViewController().getDocumentViewModel().getPageComponents()
				.get(lVisualizador.getCurrentPageNumber()).getVisibleRect();
		assertTrue("a página do tópico à vista, desde o alto: " + lVista, lVista.y == 0 && lVista.height > 0);
		SwingUtilities.invokeAndWait(() -> {
			lAjuda.dispose();
			SwingUtilities.getWindowAncestor(lPainel).dispose();
		});
	}

	/** O que se escreve em System.err ao abrir a ajuda no marcador (o PDFHelp avisa ali o marcador não encontrado). */
	private static String erroAoAcionar(PDFHelp pHelp, String pId) throws Exception {
		ByteArrayOutputStream lErro = new ByteArrayOutputStream();
		PrintStream lAntes = System.err;
		System.setErr(new PrintStream(lErro, true, "UTF-8"));
		try {
			SwingUtilities.invokeAndWait(() -> pHelp.acionaAjuda(pId));
		} finally {
			System.setErr(lAntes);
		}
		return lErro.toString("UTF-8").trim();
	}

	@Test
	public void atualizadorBaixaVersaoNovaEIgnoraAMesma() throws Exception {
		ITRUpdater lUpdater = ITRUpdater.getInstance();
		try {
			lUpdater.verificarUltimaVersaoOnline();
			throw new AssertionError("sem servidor configurado a verificação deve falhar");
		} catch (AplicacaoException e) {
			assertEquals("Não foi possível verificar se há nova versão.", e.getMessage());
		}
		System.setProperty("aplicacao.atualizacao.servidor", servidor);
		try {
			byte[] lZip = { 'P', 'K', 3, 4, 1, 2 };
			Files.write(new File(pastaAtualizacao, "ITR2025_1.0_update_1.1.zip").toPath(), lZip);
			publica("1.1");
			ITRUpdateProperties lNova = lUpdater.verificarUltimaVersaoOnline();
			assertEquals("1.1", lNova.getUltimaVersao());
			assertEquals(ITRUpdateProperties.TipoAtualizacao.Opcional, lNova.getTipoAtualizacao());
			assertEquals("ITR2025_1.0_update_1.1.zip", lNova.getArquivoZip());
			lUpdater.download(lNova, null);
			assertArrayEquals(lZip, Files.readAllBytes(new File(lUpdater.obterPastaTemp(), lNova.getArquivoZip()).toPath()));
			publica("1.0");
			assertNull(lUpdater.verificarUltimaVersaoOnline());
			assertNull("nada pendente com a mesma versão", lUpdater.atualizacaoPendente());
		} finally {
			System.clearProperty("aplicacao.atualizacao.servidor");
		}
	}

	private static void publica(String pVersao) throws Exception {
		Files.write(new File(pastaAtualizacao, "latest.xml").toPath(), ("<information><pkgver>" + pVersao
				+ "</pkgver><pkgrel>0</pkgrel><severity>Opcional</severity><message>{\"arquivoZip\":\"ITR2025_@.zip\","
				+ "\"mensagem\":\"Correções\"}</message></information>").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void iniciaExibindoNovidadesEGuardaNaoExibirNovamente() throws Exception {
		iniciaPrograma();
		assertTrue("novidades na primeira partida do exercício", novidadesExibida);
		assertTrue(ControladorGui.getITRPreferences().getBoolean(ControladorGui.NAO_EXIBIR_NOVIDADES_ITR, false));
	}

	@Test
	public void medidasConvertidasEmHectaresETransportadasParaAreaDoImovel() throws Exception {
		String[][] lCasos = { { "10,000", "01", "24,2" }, { "10000,000", "09", "1,0" }, { "1,000", "07", "3600,0" },
				{ "1000,000", "05", "0,5" }, { "3,000", "13", "1,3" }, { "2,000", "03", "9,7" } };
		for (String[] c : lCasos) {
			Medida lMedida = new Medida();
			lMedida.getValor().setConteudo(c[0]);
			lMedida.getListaConversoes().setConteudo(c[1]);
			assertEquals(c[1], c[2], lMedida.getValorConvertido().asString());
		}
		iniciaPrograma();
		abreDeclaracao();
		SwingUtilities.invokeAndWait(() -> {
			new ConversorMedidasAction().actionPerformed(null);
			Window lConversor = null;
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && achar(w, JEditCodigo.class, null) != null) {
					lConversor = w;
				}
			}
			for (JEditValor e : busca(lConversor, JEditValor.class, null)) {
				if (!(e.getInformacao() instanceof AreaHectares)) {
					e.getInformacao().setConteudo("10,000");
				}
			}
			achar(lConversor, JEditCodigo.class, null).getInformacao().setConteudo("01");
			for (AbstractButton b : busca(lConversor, AbstractButton.class, b -> "Transportar".equals(b.getText()))) {
				b.doClick();
			}
			AreaHectares lArea = ControladorGui.getDeclaracaoAberta().getImovel().getAreaTotal();
			JEditValor lCampo = null;
			for (JEditValor e : busca(janela.getContentPane(), JEditValor.class, e -> e.getInformacao() == lArea)) {
				lCampo = e;
			}
			Component lEditor = lCampo.getComponenteEditor();
			Component lVidro = janela.getGlassPane();
			Point p = SwingUtilities.convertPoint(lEditor, 5, lEditor.getHeight() / 2, lVidro);
			lVidro.dispatchEvent(new MouseEvent(lVidro, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false));
			lVidro.dispatchEvent(new MouseEvent(lVidro, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 1, false));
			lCampo.focusLost(null);
			assertEquals("24,2", lArea.asString());
			lConversor.dispose();
		});
	}

	@Test
	public void sairGravaADeclaracaoAbertaAntesDeEncerrar() throws Exception {
		iniciaPrograma();
		abreDeclaracao();
		final String[] lGravadoAoSair = { null };
		SwingUtilities.invokeAndWait(() -> {
			ControladorGui.getDeclaracaoAberta().getImovel().getNomeImovel().setConteudo("SITIO DA SAIDA");
			SairAction lSair = new SairAction() {
				@Override
				protected void exitPgd() {
					try {
						lGravadoAoSair[0] = new String(Files.readAllBytes(new File(System.getProperty("aplicacao.diretorio.dados"),
								"12345679/12345679.xml").toPath()), StandardCharsets.UTF_8);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			};
			lSair.setMostrarConfirmacaoFecharPrograma(false);
			lSair.actionPerformed(null);
		});
		assertNotNull("saída pedida", lGravadoAoSair[0]);
		assertTrue(lGravadoAoSair[0].contains("nomeImovel=\"SITIO DA SAIDA\""));
	}

	/** Parte o programa (uma vez) e fecha as Novidades marcando "não mostrar novamente". */
	private static void iniciaPrograma() throws Exception {
		if (janela != null) {
			return;
		}
		janela = iniciarPrograma(j -> true, "-nolog");
		assertNotNull("janela principal", janela);
		for (int i = 0; i < 300 && !novidadesExibida; i++) {
			Thread.sleep(100);
			novidadesExibida = PainelNovidades.getInstance().isShowing();
		}
		SwingUtilities.invokeAndWait(() -> {
			achar(PainelNovidades.getInstance(), JCheckBox.class, null).setSelected(true);
			for (AbstractButton b : busca(PainelNovidades.getInstance(), AbstractButton.class, b -> "Fechar".equals(b.getText()))) {
				b.doClick();
			}
		});
	}

	private static void abreDeclaracao() throws Exception {
		edt(() -> {
			if (!ControladorGui.isDeclaracaoAberta()) {
				ControladorGui.abrirDeclaracao(criarDeclaracao("12345679"), false);
			}
		});
		assertTrue(ControladorGui.isDeclaracaoAberta());
		assertFalse(busca(PlataformaPPGD.getPlataforma().getJanelaPrincipal().getContentPane(), PainelImovel.class, null).isEmpty());
	}
}
