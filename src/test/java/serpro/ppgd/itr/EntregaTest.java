package serpro.ppgd.itr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static serpro.ppgd.itr.ApoioTeste.achar;
import static serpro.ppgd.itr.ApoioTeste.comTexto;
import static serpro.ppgd.itr.ApoioTeste.esperar;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.app.acoes.EntregarDeclaracaoAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.declaracao.ComplementoRecibo;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.gui.dialogs.PainelLocalizadorPasta;
import serpro.ppgd.itr.gui.dialogs.PainelTransmitirDeclaracao;
import serpro.ppgd.itr.txt.UtilitariosTXT;
import serpro.receitanet.ControleReceitanet;

/** Entrega da declaração (Declaração > Entregar) pelo substituto do Receitanet e o recibo que volta. */
public class EntregaTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final String NIRF = "00000019";
	private static File gravadas;
	private static File transmitidas;

	/** Pasta de dados temporária e uma declaração completa (sem pendências), criada pela fachada do programa. */
	@BeforeClass
	public static void preparar() throws Exception {
		System.setProperty("aplicacao.diretorio.dados", tmp.newFolder("dados").getPath());
		gravadas = tmp.newFolder("gravadas");
		transmitidas = tmp.newFolder("transmitidas");
		System.setProperty("aplicacao.diretorio.gravadas", gravadas.getPath());
		System.setProperty("aplicacao.diretorio.transmitidas", transmitidas.getPath());
		PlataformaITRPGD lPlataforma = new PlataformaITRPGD();
		PlataformaPPGD.setPlataforma(lPlataforma);
		lPlataforma.carrega(JanelaPrincipalITR.class);

		IdentificadorDeclaracao lId = new IdentificadorDeclaracao();
		lId.getNirf().setConteudo(NIRF);
		ITRFacade.criarDeclaracao(lId);
		ITRFacade.abreDeclaracao(lId);
		DeclaracaoITR d = ITRFacade.getDeclaracaoAberta();
		d.getIdentificadorDeclaracao().getRetificadora().setConteudo("0");
		d.getImovel().getNomeImovel().setConteudo("FAZENDA TESTE");
		d.getImovel().getCodigoIncra().setConteudo("9501234567890");
		d.getImovel().getAreaTotal().setConteudo("100,0");
		d.getImovel().getTipoLogradouro().setConteudo("Estrada");
		d.getImovel().getLogradouro().setConteudo("ESTRADA VELHA KM 5");
		d.getImovel().getUf().setConteudo("SP");
		d.getImovel().getMunicipio().setConteudo("6291");
		d.getImovel().getCep().setConteudo("13000000");
		d.getImovel().getPessoaFisica().setConteudo("1");
		d.getImovel().getIsento().setConteudo("0");
		d.getImovel().getPertenceCondominio().setConteudo("0");
		d.getContribuinte().getNi().setConteudo("52998224725");
		d.getContribuinte().getNomeContribuinte().setConteudo("JOSE DA SILVA");
		d.getContribuinte().getDataNascimento().setConteudo("01/01/1970");
		d.getContribuinte().getCpfConjuge().setConteudo("11144477735");
		d.getContribuinte().getTipoLogradouro().setConteudo("Rua");
		d.getContribuinte().getLogradouro().setConteudo("DAS FLORES");
		d.getContribuinte().getNumero().setConteudo("10");
		d.getContribuinte().getUf().setConteudo("SP");
		d.getContribuinte().getMunicipio().setConteudo("6291");
		d.getContribuinte().getCep().setConteudo("13000000");
		d.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais().setConteudo("100,0");
		d.getCalculoImposto().getValorTotalImovel().setConteudo("60000,00");
		ITRFacade.salvaDeclaracaoAberta();
		ITRFacade.fecharDeclaracao();
	}

	private static String mensagem(String pConstante) {
		return pConstante.replace("#NUMNIRF", "0.000.001-9").replaceAll("\\s+", " ");
	}

	/** Espera um diálogo visível com um botão cujo texto contém pTexto e o aciona; devolve a mensagem do JOptionPane, se houver. */
	private static String clicar(String pTexto) throws Exception {
		AbstractButton b = esperar(300, AbstractButton.class, comTexto(pTexto));
		JOptionPane lPane = achar(SwingUtilities.getWindowAncestor(b), JOptionPane.class, null);
		SwingUtilities.invokeLater(b::doClick);
		return lPane == null ? null : lPane.getMessage().toString().replaceAll("\\s+", " ");
	}

	/** Entregar pelo menu, com certificado: mensagem de sucesso, .DEC/.REC em gravadas e transmitidas, recibo que bate, declaração transmitida. */
	@Test
	public void entregarPeloMenu() throws Exception {
		System.setProperty("receitanet.prazo", "20991231");
		Thread lAcao = new Thread(() -> new EntregarDeclaracaoAction().actionPerformed(null));
		lAcao.start();
		clicar("Certificação Digital");
		clicar("<u>O</u>k");
		assertEquals(mensagem(ConstantesGlobaisITR.MSG_TRANSMISSAO_OK), clicar("OK"));
		lAcao.join(20000);

		IdentificadorDeclaracao lId = ITRFacade.getListaIdDeclaracoes().getIdentificadorDeclaracao(NIRF);
		File lDec = new File(transmitidas, ITRFacade.obterNomeArquivoDec(lId));
		File lRec = new File(transmitidas, ITRFacade.obterNomeArquivoRec(lId));
		assertTrue(new File(gravadas, lDec.getName()).isFile() && new File(gravadas, lRec.getName()).isFile());
		assertTrue(UtilitariosTXT.controleSRFBate(lDec, lRec));
		assertEquals(3, ITRFacade.obterStatusIdImovel(lId));
		assertFalse(ITRFacade.obterIdImovelRepositorio(lId).getRecibo().isEmpty());
		// Imprimir Recibo a oferece; sem atraso não há notificação de multa
		assertTrue(ITRFacade.obterNovoFileFilterArquivoDecUltimaTransmitida().accept(lDec));
		assertFalse(ITRFacade.obterNovoFileFilterArquivoDecTransmitidaMaed().accept(lDec));
		ComplementoRecibo lRecibo = ITRFacade.getRecibo(lDec);
		assertEquals("RECEITANET CERTIFICADO DIGITAL", lRecibo.getExpressaoAplicativoTransmissao().asString().trim());
	}

	/** Declaração > Transmitir Declaração Gravada: o .DEC gravado numa pasta escolhida é transmitido; .REC que bate, cópias em transmitidas, declaração transmitida. */
	@Test
	public void transmitirGravadaPeloMenu() throws Exception {
		System.setProperty("receitanet.prazo", "20991231");
		File lPasta = tmp.newFolder("escolhida");
		File lDec = ITRFacade.gravarParaEntrega(lPasta, NIRF);
		for (File f : transmitidas.listFiles()) {
			f.delete();
		}
		IdentificadorDeclaracao lId = ITRFacade.getListaIdDeclaracoes().getIdentificadorDeclaracao(NIRF);
		assertEquals(0, ITRFacade.obterStatusIdImovel(lId));
		AbstractButton lItem = achar(PlataformaPPGD.getPlataforma().getJanelaPrincipal().getJMenuBar().getMenu(0).getPopupMenu(), AbstractButton.class,
				comTexto("Transmitir Declaração Gravada"));
		Thread lAcao = new Thread(lItem::doClick);
		lAcao.start();
		PainelTransmitirDeclaracao lPainel = esperar(300, PainelTransmitirDeclaracao.class, null);
		PainelLocalizadorPasta lLocalizador = achar(lPainel, PainelLocalizadorPasta.class, null);
		AbstractButton lTodas = achar(lPainel, AbstractButton.class, comTexto("Selecionar Todas"));
		AbstractButton lTransmitir = achar(lTodas.getParent(), AbstractButton.class, comTexto("Transmitir"));
		SwingUtilities.invokeAndWait(() -> lLocalizador.setPasta(lPasta));
		SwingUtilities.invokeAndWait(lTodas::doClick);
		SwingUtilities.invokeLater(lTransmitir::doClick);
		assertEquals(mensagem(ConstantesGlobaisITR.MSG_TRANSMISSAO_OK), clicar("OK"));
		lAcao.join(20000);

		File lRec = UtilitariosTXT.getRECCorrespondente(lDec);
		assertTrue(lRec != null && UtilitariosTXT.controleSRFBate(lDec, lRec));
		assertTrue(new File(transmitidas, lDec.getName()).isFile() && new File(transmitidas, lRec.getName()).isFile());
		assertEquals(3, ITRFacade.obterStatusIdImovel(lId));
	}

	/** Um .DEC com um byte trocado é recusado (1, com o motivo) e nenhum .REC é escrito. */
	@Test
	public void decAlteradoRecusado() throws Exception {
		File lDec = ITRFacade.gravarParaEntrega(tmp.newFolder("alterada"), NIRF);
		String lTexto = new String(Files.readAllBytes(lDec.toPath()), "ISO-8859-1");
		Files.write(lDec.toPath(), lTexto.replaceFirst("FAZENDA TESTE", "FAZENDA TESTA").getBytes("ISO-8859-1"));
		StringBuffer lMsg = new StringBuffer();
		assertEquals(1, new ControleReceitanet().enviarDeclaracao(null, lDec, false, lMsg));
		assertTrue(lMsg.length() > 0);
		assertFalse(UtilitariosTXT.getRECCorrespondente(lDec) != null);
	}

	/** Entrega após o prazo: MSG_MULTA, e o recibo traz a notificação (DARF multa e notificação a oferecem). */
	@Test
	public void entregaAtrasadaComMulta() throws Exception {
		System.setProperty("receitanet.prazo", LocalDate.now().minusMonths(2).format(DateTimeFormatter.BASIC_ISO_DATE));
		File lDec = ITRFacade.gravarParaEntrega(tmp.newFolder("atrasada"), NIRF);
		StringBuffer lMsg = new StringBuffer();
		assertEquals(0, new ControleReceitanet().enviarDeclaracao(null, lDec, false, lMsg));
		assertEquals(mensagem(ConstantesGlobaisITR.MSG_MULTA), lMsg.toString());
		assertTrue(ITRFacade.obterNovoFileFilterArquivoDecTransmitidaMaed().accept(lDec));
		ComplementoRecibo lRecibo = ITRFacade.getRecibo(lDec);
		assertEquals("2", lRecibo.getQtdMesesAtraso().asString().replaceFirst("^0+", ""));
		assertEquals("50,00", lRecibo.getValorMulta().formatado());
	}
}
