package serpro.ppgd.itr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.gui.NavegacaoIf;
import serpro.ppgd.itr.gui.dialogs.PainelNovaDeclaracao;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/** Declarações: criar, gravar, reabrir, excluir, arquivo alterado fora do programa e CIB recusado, numa pasta de dados temporária. */
public class DeclaracoesTest {

	@ClassRule
	public static TemporaryFolder pasta = new TemporaryFolder();

	@BeforeClass
	public static void usarPastaTemporaria() throws Exception {
		System.setProperty("aplicacao.diretorio.dados", pasta.getRoot().getAbsolutePath());
		// como PGDAb/PGDITR ao iniciar, sem exibir a janela
		PlataformaPPGD.setPlataforma(new PlataformaITRPGD());
		PlataformaPPGD.getPlataforma().carrega(JanelaPrincipalITR.class);
		ITRFacade.verificaIdDeclaracoes();
		naEDT(() -> ControladorGui.init());
	}

	/** Nova sessão: repositório relido do disco e nenhuma declaração em memória (como ExcluirDeclaracaoAction). */
	private static void novaSessao() {
		ITRFacade.limparRepositorioXML();
		ITRFacade.setDeclaracaoEmMemoria(null);
	}

	/** Cria a declaração como PainelNovaDeclaracao: CIB e indicador de retificadora. */
	private static IdentificadorDeclaracao criar(String pCib) throws Exception {
		IdentificadorDeclaracao lId = new IdentificadorDeclaracao();
		lId.getRetificadora().setConteudo(Logico.NAO);
		lId.getNirf().setConteudo(pCib);
		ITRFacade.criarDeclaracao(lId);
		naEDT(() -> ControladorGui.atualizarNumeroDeclaracoes());
		return lId;
	}

	private static File arquivo(String pCib) {
		return new File(pasta.getRoot(), pCib + File.separator + pCib + ".xml");
	}

	private static <T> T achar(Container pRaiz, Class<T> pClasse, String pTexto) {
		for (Component c : pRaiz.getComponents()) {
			if (pClasse.isInstance(c) && (pTexto == null || pTexto.equals(((AbstractButton) c).getText()))) {
				return pClasse.cast(c);
			}
			T lAchado = c instanceof Container ? achar((Container) c, pClasse, pTexto) : null;
			if (lAchado != null) {
				return lAchado;
			}
		}
		return null;
	}

	private interface Acao {
		void executar() throws Exception;
	}

	/** Executa na thread de eventos, como o programa, repassando a exceção. */
	private static void naEDT(Acao pAcao) throws Exception {
		Exception[] lErro = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				pAcao.executar();
			} catch (Exception e) {
				lErro[0] = e;
			}
		});
		if (lErro[0] != null) {
			throw lErro[0];
		}
	}

	private static int linhasBemVindos() {
		return achar(PainelCacher.getInstancia().obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS), JTable.class, null).getRowCount();
	}

	@Test
	public void criaPreencheFechaEReabreComOsValores() throws Exception {
		IdentificadorDeclaracao lId = criar("12345679");
		assertTrue(arquivo("12345679").isFile());
		naEDT(() -> ControladorGui.abrirDeclaracao(lId, false));
		DeclaracaoITR lDec = ControladorGui.getDeclaracaoAberta();
		naEDT(() -> {
			lDec.getImovel().getNomeImovel().setConteudo("Fazenda Um");
			lDec.getImovel().getAreaTotal().setConteudo("55,0");
			lDec.getContribuinte().getNomeContribuinte().setConteudo("Fulano de Tal");
			Condomino lCondomino = lDec.getDemaisCondominos().itens().get(lDec.getDemaisCondominos().novoObjeto());
			lCondomino.getNome().setConteudo("Beltrano");
		});
		naEDT(() -> ControladorGui.fecharDeclaracao());
		assertFalse(ControladorGui.isDeclaracaoAberta());

		// outra sessão: lista e declaração relidas do disco
		novaSessao();
		IdentificadorDeclaracao lLido = ITRFacade.getListaIdDeclaracoes().getIdentificadorDeclaracao("12345679");
		assertEquals("Fazenda Um", lLido.getNomeImovel().naoFormatado());
		naEDT(() -> ControladorGui.abrirDeclaracao(lLido, false));
		DeclaracaoITR lRelida = ControladorGui.getDeclaracaoAberta();
		assertTrue(lRelida != lDec);
		assertEquals("Fazenda Um", lRelida.getImovel().getNomeImovel().naoFormatado());
		assertEquals("55,0", lRelida.getImovel().getAreaTotal().naoFormatado());
		assertEquals("Fulano de Tal", lRelida.getContribuinte().getNomeContribuinte().naoFormatado());
		assertEquals(1, lRelida.getDemaisCondominos().itens().size());
		assertEquals("Beltrano", lRelida.getDemaisCondominos().itens().get(0).getNome().naoFormatado());
		naEDT(() -> ControladorGui.fecharDeclaracao());

		// sem iddeclaracoes.xml, a lista é refeita das pastas ao iniciar
		assertTrue(new File(pasta.getRoot(), "iddeclaracoes.xml").delete());
		ITRFacade.limparRepositorioXML();
		ITRFacade.verificaIdDeclaracoes();
		assertTrue(ITRFacade.existeDeclaracao("12345679"));
		assertTrue(new File(pasta.getRoot(), "iddeclaracoes.xml").isFile());
		ITRFacade.excluirDeclaracao("12345679");
	}

	@Test
	public void excluiDaListaDoDiscoEDoPainelDeBoasVindas() throws Exception {
		criar("76543218");
		IdentificadorDeclaracao lId = criar("11111119");
		int lLinhas = linhasBemVindos();
		naEDT(() -> ControladorGui.excluirDeclaracao(lId));
		assertFalse(ITRFacade.existeDeclaracao("11111119"));
		assertFalse(new File(pasta.getRoot(), "11111119").exists());
		assertFalse(new String(Files.readAllBytes(new File(pasta.getRoot(), "iddeclaracoes.xml").toPath()), StandardCharsets.UTF_8)
				.contains("11111119"));
		assertEquals(lLinhas - 1, linhasBemVindos());
		assertTrue(ITRFacade.existeDeclaracao("76543218"));
		ITRFacade.excluirDeclaracao("76543218");
	}

	@Test
	public void arquivoAlteradoForaDoProgramaERecusado() throws Exception {
		IdentificadorDeclaracao lId = criar("22222227");
		File lArq = arquivo("22222227");
		byte[] lBytes = Files.readAllBytes(lArq.toPath());
		int i = new String(lBytes, StandardCharsets.UTF_8).indexOf("nirf=\"22222227\"") + 6;
		lBytes[i] = '3';
		Files.write(lArq.toPath(), lBytes);
		novaSessao();
		try {
			ITRFacade.abreDeclaracao(lId);
			fail("arquivo alterado aceito");
		} catch (HashInvalidoException e) {
			// esperado
		}
		// Pelo controlador, a recusa deixa o painel de boas-vindas acompanhando a lista
		try {
			naEDT(() -> ControladorGui.abrirDeclaracao(lId, false));
			fail("arquivo alterado aceito");
		} catch (HashInvalidoException e) {
			// esperado
		}
		assertFalse(ControladorGui.isDeclaracaoAberta());
		int lLinhas = linhasBemVindos();
		naEDT(() -> ControladorGui.excluirDeclaracao(lId));
		assertEquals(lLinhas - 1, linhasBemVindos());
	}

	@Test
	public void cibInvalidoOuRepetidoERecusadoComAMensagemDoPrograma() throws Exception {
		criar("33333335");
		assertEquals(MensagemUtil.getMensagem("300050"), confirmarNovaDeclaracao("33333331"));
		assertEquals(MensagemUtil.getMensagem("declaracao.existente"), confirmarNovaDeclaracao("3.333.333-5"));
		assertFalse(ITRFacade.existeDeclaracao("33333331"));
		assertEquals(1, ITRFacade.getListaIdDeclaracoes().itens().size());
		ITRFacade.excluirDeclaracao("33333335");
	}

	/** Digita o CIB em PainelNovaDeclaracao, aciona Ok e devolve a mensagem exibida (fechando-a). */
	private static String confirmarNovaDeclaracao(String pCib) throws Exception {
		final List<String> lMensagens = new ArrayList<String>();
		Thread lFechador = new Thread(() -> {
			while (lMensagens.isEmpty()) {
				for (Window w : Window.getWindows()) {
					JOptionPane lPane = w instanceof JDialog && w.isShowing() ? achar((JDialog) w, JOptionPane.class, null) : null;
					if (lPane != null && lMensagens.isEmpty()) {
						lMensagens.add(String.valueOf(lPane.getMessage()));
						SwingUtilities.invokeLater(() -> lPane.setValue(JOptionPane.OK_OPTION));
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		lFechador.start();
		SwingUtilities.invokeAndWait(() -> {
			PainelNovaDeclaracao lPainel = new PainelNovaDeclaracao();
			achar(lPainel, JTextField.class, null).setText(pCib);
			achar(lPainel, AbstractButton.class, "Ok").doClick();
		});
		lFechador.join(10000);
		return lMensagens.isEmpty() ? null : lMensagens.get(0);
	}
}
