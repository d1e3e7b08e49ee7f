package serpro.ppgd.itr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static serpro.ppgd.itr.ApoioTeste.achar;
import static serpro.ppgd.itr.ApoioTeste.comTexto;
import static serpro.ppgd.itr.ApoioTeste.criarDeclaracao;
import static serpro.ppgd.itr.ApoioTeste.edt;
import static serpro.ppgd.itr.ApoioTeste.esperar;
import static serpro.ppgd.itr.ApoioTeste.exibirJanela;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.gui.NavegacaoIf;
import serpro.ppgd.itr.gui.dialogs.PainelNovaDeclaracao;
import serpro.ppgd.itr.util.MensagemUtil;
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
		edt(() -> ControladorGui.init());
	}

	/** Nova sessão: repositório relido do disco e nenhuma declaração em memória (como ExcluirDeclaracaoAction). */
	private static void novaSessao() {
		ITRFacade.limparRepositorioXML();
		ITRFacade.setDeclaracaoEmMemoria(null);
	}

	/** Cria a declaração e atualiza a contagem, como PainelNovaDeclaracao. */
	private static IdentificadorDeclaracao criar(String pCib) throws Exception {
		IdentificadorDeclaracao lId = criarDeclaracao(pCib);
		edt(() -> ControladorGui.atualizarNumeroDeclaracoes());
		return lId;
	}

	private static File arquivo(String pCib) {
		return new File(pasta.getRoot(), pCib + File.separator + pCib + ".xml");
	}

	private static int linhasBemVindos() {
		return achar(PainelCacher.getInstancia().obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS), JTable.class, null).getRowCount();
	}

	@Test
	public void criaPreencheFechaEReabreComOsValores() throws Exception {
		IdentificadorDeclaracao lId = criar("12345679");
		assertTrue(arquivo("12345679").isFile());
		edt(() -> ControladorGui.abrirDeclaracao(lId, false));
		DeclaracaoITR lDec = ControladorGui.getDeclaracaoAberta();
		edt(() -> {
			lDec.getImovel().getAreaTotal().setConteudo("55,0");
			lDec.getContribuinte().getNomeContribuinte().setConteudo("Fulano de Tal");
			lDec.getContribuinte().getNi().setConteudo("52998224725");
			Condomino lCondomino = lDec.getDemaisCondominos().itens().get(lDec.getDemaisCondominos().novoObjeto());
			lCondomino.getNome().setConteudo("Beltrano");
		});
		// o nome é digitado no campo da ficha e a declaração fechada pelo menu sem sair do campo
		JFrame lJanela = edt(() -> {
			ControladorGui.acionarPainel(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL);
			return exibirJanela();
		});
		JEditMascara lNome = esperar(100, JEditMascara.class, c -> c.getInformacao() == lDec.getImovel().getNomeImovel());
		JTextField lEditor = (JTextField) lNome.getComponenteEditor();
		for (int i = 0; i < 100 && !lEditor.isFocusOwner(); i++) {
			edt(() -> lEditor.requestFocusInWindow());
			Thread.sleep(100);
		}
		edt(() -> lEditor.setText("Fazenda Um"));
		edt(() -> achar(lJanela.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class, comTexto("Fechar")).doClick());
		assertFalse(ControladorGui.isDeclaracaoAberta());
		edt(() -> lJanela.setVisible(false));
		// a dica da linha na lista de boas-vindas diz CPF para o CPF do contribuinte
		JTable lTabela = achar(PainelCacher.getInstancia().obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS), JTable.class, null);
		assertEquals("CPF: 529.982.247-25", edt(() -> {
			lTabela.getToolTipText(new MouseEvent(lTabela, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false));
			return achar(lTabela.createToolTip(), JLabel.class, l -> l.getText().startsWith("CPF")).getText();
		}));

		// outra sessão: lista e declaração relidas do disco
		novaSessao();
		IdentificadorDeclaracao lLido = ITRFacade.getListaIdDeclaracoes().getIdentificadorDeclaracao("12345679");
		assertEquals("Fazenda Um", lLido.getNomeImovel().naoFormatado());
		edt(() -> ControladorGui.abrirDeclaracao(lLido, false));
		DeclaracaoITR lRelida = ControladorGui.getDeclaracaoAberta();
		assertTrue(lRelida != lDec);
		assertEquals("Fazenda Um", lRelida.getImovel().getNomeImovel().naoFormatado());
		assertEquals("55,0", lRelida.getImovel().getAreaTotal().naoFormatado());
		assertEquals("Fulano de Tal", lRelida.getContribuinte().getNomeContribuinte().naoFormatado());
		assertEquals(1, lRelida.getDemaisCondominos().itens().size());
		assertEquals("Beltrano", lRelida.getDemaisCondominos().itens().get(0).getNome().naoFormatado());
		edt(() -> ControladorGui.fecharDeclaracao());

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
		edt(() -> ControladorGui.excluirDeclaracao(lId));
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
			edt(() -> ControladorGui.abrirDeclaracao(lId, false));
			fail("arquivo alterado aceito");
		} catch (HashInvalidoException e) {
			// esperado
		}
		assertFalse(ControladorGui.isDeclaracaoAberta());
		int lLinhas = linhasBemVindos();
		edt(() -> ControladorGui.excluirDeclaracao(lId));
		assertEquals(lLinhas - 1, linhasBemVindos());
	}

	@Test
	public void fecharSemConseguirGravarMantemADeclaracaoAberta() throws Exception {
		IdentificadorDeclaracao lId = criar("44444443");
		edt(() -> ControladorGui.abrirDeclaracao(lId, false));
		// no lugar do arquivo da declaração, uma pasta: a gravação falha
		File lArq = arquivo("44444443");
		assertTrue(lArq.delete() && new File(lArq, "outro").mkdirs());
		edt(() -> ControladorGui.fecharDeclaracao());
		assertTrue(ControladorGui.isDeclaracaoAberta());
		assertTrue(new File(lArq, "outro").delete() && lArq.delete());
		edt(() -> ControladorGui.fecharDeclaracao());
		assertFalse(ControladorGui.isDeclaracaoAberta());
		ITRFacade.excluirDeclaracao("44444443");
	}

	@Test
	public void novaDeclaracaoQueNaoSeConsegueGravarNaoEAberta() throws Exception {
		// no lugar do arquivo da declaração, uma pasta: a gravação falha
		File lArq = arquivo("55555551");
		assertTrue(new File(lArq, "outro").mkdirs());
		assertTrue(confirmarNovaDeclaracao("55555551").contains(lArq.getName()));
		assertFalse(ControladorGui.isDeclaracaoAberta());
		assertTrue(new File(lArq, "outro").delete() && lArq.delete());
		ITRFacade.excluirDeclaracao("55555551");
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
		SwingUtilities.invokeLater(() -> {
			PainelNovaDeclaracao lPainel = new PainelNovaDeclaracao();
			achar(lPainel, JTextField.class, null).setText(pCib);
			achar(lPainel, AbstractButton.class, b -> "Ok".equals(b.getText())).doClick();
		});
		JOptionPane lPane = esperar(100, JOptionPane.class, null);
		edt(() -> lPane.setValue(JOptionPane.OK_OPTION));
		return String.valueOf(lPane.getMessage());
	}
}
