package serpro.ppgd.itr.impressao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ApoioTeste;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.receitanet.ControleReceitanet;

/** Relatórios (PDF lido com pdfbox) de uma declaração criada, salva e entregue pelas classes do programa. */
public class ImpressaoTest {

	@ClassRule
	public static TemporaryFolder pasta = new TemporaryFolder();

	private static final String CIB = "12345679";
	private static IdentificadorDeclaracao id;
	private static DeclaracaoITR dec;
	private static File arqDec;
	private static String recibo;

	@BeforeClass
	public static void criarDeclaracao() throws Exception {
		System.setProperty("aplicacao.diretorio.dados", pasta.newFolder("dados").getPath());
		PlataformaPPGD.getPlataforma().carrega(JanelaPrincipalITR.class);
		id = ApoioTeste.criarDeclaracao(CIB);
		ITRFacade.abreDeclaracao(id);
		dec = ITRFacade.getDeclaracaoAberta();
		ITRFacade.setDeclaracaoEmMemoria(dec);
		dec.getImovel().getNomeImovel().setConteudo("FAZENDA BOA VISTA");
		dec.getImovel().getAreaTotal().setConteudo("100,0");
		dec.getContribuinte().getNi().setConteudo("11144477735");
		dec.getContribuinte().getNomeContribuinte().setConteudo("JOSE DA SILVA");
		dec.getCalculoImposto().getValorTotalImovel().setConteudo("900.000,00");
		dec.getCalculoImposto().getQtdCotas().setConteudo("3");
		ITRFacade.salvaDeclaracaoAberta();
		arqDec = ITRFacade.gravarParaEntrega(pasta.newFolder("transmitidas"), CIB);
		StringBuffer lMsg = new StringBuffer();
		assertEquals(lMsg.toString(), 0, new ControleReceitanet().enviarDeclaracao(null, arqDec, false, lMsg));
		recibo = ITRUtil.formatarRecibo(ITRFacade.getRecibo(arqDec).getNumeroRecibo().formatado());
	}

	/** @return o número de páginas e o texto do PDF do relatório */
	private static String texto(RelatorioMultiploXMLITR pRelatorio) throws Exception {
		try (PDDocument lDoc = PDDocument.load(pRelatorio.getPdf())) {
			return lDoc.getNumberOfPages() + "\n" + new PDFTextStripper().getText(lDoc);
		}
	}

	@Test
	public void declaracaoMostraSeusCampos() throws Exception {
		String lTexto = texto(ITRFacade.imprimirDeclaracao(CIB));
		for (String lCampo : new String[] { "1.234.567-9", "FAZENDA BOA VISTA", "JOSE DA SILVA", "11144477735", "900000,00", "18000,00" }) {
			assertTrue(lCampo, lTexto.contains(lCampo));
		}
	}

	@Test
	public void darfUmaPaginaPorQuota() throws Exception {
		String lQuota = dec.getCalculoImposto().getValorQuota().naoFormatado();
		assertEquals("6000,00", lQuota);
		String lTexto = texto(ITRFacade.imprimirDarfDecPreenchimento(dec, new Integer[] { 1, 2, 3 }));
		assertTrue(lTexto.startsWith("3\n"));
		// valor do principal e valor total em cada Darf
		assertEquals(6, lTexto.split(lQuota, -1).length - 1);
		for (String lParte : new String[] { "1070", "1.234.567-9", "JOSE DA SILVA", "01/01/2025", "1ª QUOTA", "2ª QUOTA", "3ª QUOTA",
				"30/09/2025", "31/10/2025", "28/11/2025" }) {
			assertTrue(lParte, lTexto.contains(lParte));
		}
		lTexto = texto(ITRFacade.imprimirDarfDecPreenchimento(dec, new Integer[] { 0 }));
		assertTrue(lTexto.startsWith("1\n") && lTexto.contains("QUOTA ÚNICA") && lTexto.contains(lQuota));
	}

	@Test
	public void reciboNotificacaoEDarfMulta() throws Exception {
		String lTexto = texto(ITRFacade.imprimirRecibo(arqDec));
		// recibo + notificação + Darf da multa, pois a entrega foi após o prazo
		assertTrue(lTexto.startsWith("3\n"));
		String lNotificacao = ITRFacade.getRecibo(arqDec).getNumSequencial().formatado();
		String lMultaMetade = ITRFacade.getRecibo(arqDec).getValorMulta().operacao('/', "2").formatado();
		for (String lParte : new String[] { recibo, "1.234.567-9", "FAZENDA BOA VISTA", "6.000,00", lNotificacao, lMultaMetade, "5300" }) {
			assertTrue(lParte, lTexto.contains(lParte));
		}
		lTexto = texto(ITRFacade.imprimirNotificacao(arqDec));
		assertTrue(lTexto.startsWith("1\n") && lTexto.contains(lNotificacao) && lTexto.contains("JOSE DA SILVA") && !lTexto.contains("5300"));
		lTexto = texto(ITRFacade.imprimirDarfMulta(arqDec));
		assertTrue(lTexto.startsWith("1\n") && lTexto.contains(lMultaMetade) && lTexto.contains("5300") && lTexto.contains(lNotificacao));
	}

	@Test
	public void pendenciasDaDeclaracao() throws Exception {
		TableModelPendencia lModelo = new TableModelPendencia(new String[] { "", "" }, 0, new int[] { 1, 1 }, ITRFacade.verificarPendencias(CIB));
		List lLinhas = lModelo.getListaPendencias();
		String lTexto = texto(new ImpressaoDeclaracao().imprimirPendencias(lLinhas, id));
		assertTrue(lTexto.contains("Erros " + lModelo.getTotalErros()) && lTexto.contains("Avisos " + lModelo.getTotalAvisos()));
		assertTrue(lModelo.getTotalErros() > 0);
		for (Object lLinha : lLinhas) {
			String lCampo = ((LinhaPendencia) lLinha).getCampo().replaceAll("<[^>]*>", "");
			assertTrue(lCampo, lTexto.replaceAll("\\s+", " ").contains(lCampo.replaceAll("\\s+", " ")));
		}
	}
}
