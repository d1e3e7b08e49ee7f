package serpro.ppgd.itr.txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static serpro.ppgd.itr.ApoioTeste.criarDeclaracao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicaoAlienacao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.exception.AplicacaoException;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.repositorio.RepositorioException;

/** Arquivos TXT: gravação para entrega (.DEC), restauração, cópia de segurança (.DBK) e importação do exercício anterior. */
public class ArquivosTxtTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final String CIB = "12345679";

	@BeforeClass
	public static void iniciar() throws Exception {
		for (String pasta : new String[] { "dados", "gravadas", "transmitidas" }) {
			System.setProperty("aplicacao.diretorio." + pasta, tmp.newFolder(pasta).getPath());
		}
		PlataformaPPGD.getPlataforma().carrega(JanelaPrincipalITR.class);
	}

	@After
	public void excluir() {
		if (ITRFacade.existeDeclaracao(CIB)) {
			ITRFacade.excluirDeclaracao(CIB);
		}
	}

	/** Cria no repositório uma declaração com valores em todas as fichas que vão para o TXT. */
	private static void criarDeclaracaoCompleta() throws Exception {
		criarDeclaracao(CIB);
		DeclaracaoITR dec = ITRFacade.obterDeclaracaoRepositorio(CIB);
		dec.getImovel().getNomeImovel().setConteudo("FAZENDA BOA VISTA");
		dec.getImovel().getCodigoIncra().setConteudo("1234567890123");
		dec.getImovel().getAreaTotal().setConteudo("1500,0");
		dec.getImovel().getTipoLogradouro().setConteudo("ESTRADA");
		dec.getImovel().getLogradouro().setConteudo("ESTRADA DO SOL KM 5");
		dec.getImovel().getCep().setConteudo("13083000");
		dec.getImovel().getUf().setConteudo("SP");
		dec.getImovel().getMunicipio().setConteudo("6291");
		dec.getImovel().getIsento().setConteudo(Logico.NAO);
		dec.getImovel().getPessoaFisica().setConteudo("1");
		dec.getImovel().getPertenceCondominio().setConteudo(Logico.SIM);
		dec.getContribuinte().getNi().setConteudo("11144477735");
		dec.getContribuinte().getNomeContribuinte().setConteudo("JOSE DA SILVA");
		dec.getContribuinte().getDataNascimento().setConteudo("01021960");
		dec.getContribuinte().getTipoLogradouro().setConteudo("RUA");
		dec.getContribuinte().getLogradouro().setConteudo("RUA DAS FLORES");
		dec.getContribuinte().getNumero().setConteudo("100");
		dec.getContribuinte().getCep().setConteudo("13010000");
		dec.getContribuinte().getUf().setConteudo("SP");
		dec.getContribuinte().getMunicipio().setConteudo("6291");
		dec.getContribuinte().getDddTelefone().setConteudo("19");
		dec.getContribuinte().getNumeroTelefone().setConteudo("32345678");
		dec.getContribuinte().getParticCondominio().setConteudo("60,0");
		Condomino c = new Condomino();
		c.getNi().setConteudo("11222333000181");
		c.getNome().setConteudo("EMPRESA AGRO LTDA");
		c.getPercentual().setConteudo("40,0");
		dec.getDemaisCondominos().recuperarLista().add(c);
		dec.getDemaisCondominos().getTotalCondominos().setConteudo("2");
		for (Colecao col : new Colecao[] { dec.getAquisicaoAlienacao().getAquisicaoTotal(),
				dec.getAquisicaoAlienacao().getAquisicaoParcial(), dec.getAquisicaoAlienacao().getAlienacaoParcial() }) {
			InformacaoAquisicaoAlienacao a = (InformacaoAquisicaoAlienacao) col.recuperarLista().get(col.novoObjeto());
			a.getNiAlienanteAdquirente().setConteudo("52998224725");
			a.getData().setConteudo("15102024");
			a.getNirfImovelAlienanteAdquirente().setConteudo("76543218");
			a.getArea().setConteudo("10,0");
		}
		InformacaoDesapropriacao d = new InformacaoDesapropriacao();
		d.getCnpjDesaproprianteAdquirente().setConteudo("11222333000181");
		d.getData().setConteudo("10022024");
		d.getArea().setConteudo("5,0");
		dec.getAquisicaoAlienacao().getDesapropriacao().recuperarLista().add(d);
		dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente().setConteudo("100,0");
		dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais().setConteudo("300,0");
		dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getDemaisBenfeitorias().setConteudo("10,0");
		dec.getCalculoImposto().getValorTotalImovel().setConteudo("3000000,00");
		dec.getCalculoImposto().getValorBenfeitorias().setConteudo("100000,00");
		dec.getAtividadePecuaria().getRebanho().getItemRebanhoGP().getQtdCabecas().setConteudo("500");
		dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemNativa().setConteudo("400,0");
		dec.getAtividadeExtrativa().getAcaciaNegra().getArea().setConteudo("50,0");
		dec.getAtividadeExtrativa().getAcaciaNegra().getQtdProduzida().setConteudo("1000,00");
		ITRFacade.salvarDeclaracao(dec);
	}

	private static List<String> linhas(File f) throws Exception {
		return Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
	}

	/** Gravar para entrega, excluir, restaurar do .DEC: os valores voltam; gravar de novo guarda o anterior como .BAK. */
	@Test
	public void gravarParaEntregaERestaurar() throws Exception {
		criarDeclaracaoCompleta();
		File dec = ITRFacade.gravarParaEntrega(ITRFacade.obterPastaPadraoGravadas(), CIB);
		assertEquals(CIB + "-ITR-" + ConstantesGlobais.EXERCICIO + "-ORIGI.DEC", dec.getName());
		String tipos = "";
		for (String l : linhas(dec)) {
			tipos += l.substring(0, l.startsWith("F3") ? 3 : l.startsWith("F6") ? 4 : 2) + " ";
		}
		assertEquals("IT F1 F2 F2 F31 F32 F33 F34 F5 F601 F699 T9 R9 ", tipos);
		ITRFacade.excluirDeclaracao(CIB);

		ITRFacade.restaurarDeclaracao(dec, false, false);
		ITRFacade.limparRepositorioXML();
		DeclaracaoITR r = ITRFacade.obterDeclaracaoRepositorio(CIB);
		assertEquals("FAZENDA BOA VISTA", r.getImovel().getNomeImovel().asString());
		assertEquals("ESTRADA", r.getImovel().getTipoLogradouro().asString());
		assertEquals("6291", r.getContribuinte().getMunicipio().asString());
		assertEquals("EMPRESA AGRO LTDA", r.getDemaisCondominos().itens().get(0).getNome().asString());
		assertEquals("76543218", r.getAquisicaoAlienacao().getAlienacaoParcial().itens().get(0).getNirfImovelAlienanteAdquirente().asString());
		assertEquals("5,0", r.getAquisicaoAlienacao().getDesapropriacao().itens().get(0).getArea().formatado());
		assertEquals("500", r.getAtividadePecuaria().getRebanho().getItemRebanhoGP().getQtdCabecas().formatado());
		assertEquals("50,0", r.getAtividadeExtrativa().getAcaciaNegra().getArea().formatado());
		assertEquals("3.000.000,00", r.getCalculoImposto().getValorTotalImovel().formatado());

		// A declaração restaurada gera o mesmo arquivo; o anterior vira .BAK
		File novo = ITRFacade.gravarParaEntrega(ITRFacade.obterPastaPadraoGravadas(), CIB);
		File bak = new File(novo.getParent(), CIB + "-ITR-" + ConstantesGlobais.EXERCICIO + "-ORIGI.BAK");
		assertTrue(bak.isFile());
		assertEquals(linhas(bak), linhas(novo));
	}

	/** O .DEC gravado passa na validação de CRCs; um byte alterado o faz recusar (900045), e a restauração o recusa. */
	@Test
	public void crcRecusaByteAlterado() throws Exception {
		criarDeclaracaoCompleta();
		File dec = ITRFacade.gravarParaEntrega(ITRFacade.obterPastaPadraoGravadas(), CIB);
		DocumentoTxtITR doc = new DocumentoTxtITR("ARQ_ITR", dec.getPath());
		doc.ler();
		doc.verificacoesCRCGravacaoParaEntrega(true);
		ITRFacade.excluirDeclaracao(CIB);

		List<String> l = linhas(dec);
		l.set(1, l.get(1).replace("FAZENDA BOA VISTA", "FAZENDA BOA VISTO"));
		Files.write(dec.toPath(), l, StandardCharsets.ISO_8859_1);
		doc.ler();
		try {
			doc.verificacoesCRCGravacaoParaEntrega(true);
			fail("byte alterado aceito");
		} catch (GeracaoTxtException e) {
			assertEquals(MensagemUtil.getMensagem("900045"), e.getMessage());
		}
		try {
			ITRFacade.restaurarDeclaracao(dec, false, false);
			fail("arquivo corrompido restaurado");
		} catch (RepositorioException e) {
			assertEquals(MensagemUtil.getMensagem("900065"), e.getMessage());
		}
		assertTrue(!ITRFacade.existeDeclaracao(CIB));
	}

	/** Cópia de segurança (.DBK) restaurada devolve a declaração; sobre uma existente, só substituindo. */
	@Test
	public void copiaSegurancaIdaEVolta() throws Exception {
		criarDeclaracaoCompleta();
		File pasta = tmp.newFolder();
		ITRFacade.gravarCopiaSeguranca(pasta, CIB);
		File dbk = new File(pasta, CIB + "-ITR-" + ConstantesGlobais.EXERCICIO + "-ORIGI.DBK");
		assertEquals(CIB, ITRFacade.obterNirfArquivoCopiaSeguranca(dbk));
		DeclaracaoITR dec = ITRFacade.obterDeclaracaoRepositorio(CIB);
		dec.getImovel().getNomeImovel().setConteudo("OUTRO NOME");
		ITRFacade.salvarDeclaracao(dec);
		try {
			ITRFacade.restaurarDeclaracao(dbk, false, true);
			fail("substituiu sem permissão");
		} catch (AplicacaoException e) {
			// a ação pergunta antes (110350) e só então substitui
		}
		ITRFacade.restaurarDeclaracao(dbk, true, true);
		ITRFacade.limparRepositorioXML();
		DeclaracaoITR r = ITRFacade.obterDeclaracaoRepositorio(CIB);
		assertEquals("FAZENDA BOA VISTA", r.getImovel().getNomeImovel().asString());
		assertEquals("JOSE DA SILVA", r.getContribuinte().getNomeContribuinte().asString());
		assertEquals("400,0", r.getAtividadePecuaria().getAreaServidaPastagem().getPastagemNativa().formatado());
	}

	/** Um arquivo do exercício anterior cria uma declaração nova com os campos que o conversor do exercício anterior leva. */
	@Test
	public void importarExercicioAnterior() throws Exception {
		criarDeclaracaoCompleta();
		DeclaracaoITR dec = ITRFacade.obterDeclaracaoRepositorio(CIB);
		dec.getImovel().getIsento().setConteudo(Logico.SIM);
		dec.getImovel().getMotivoIsencao().setConteudo("A");
		ITRFacade.salvarDeclaracao(dec);
		File pasta = tmp.newFolder();
		File atual = ITRFacade.gravarParaEntrega(pasta, CIB);
		File anterior = new File(pasta, CIB + "-ITR-" + ConstantesGlobais.EXERCICIO_ANTERIOR + "-ORIGI.DEC");
		assertTrue(atual.renameTo(anterior));
		ITRFacade.excluirDeclaracao(CIB);
		ITRFacade.limparRepositorioXML();

		assertEquals(CIB, ITRFacade.obterNirfArquivoExercicioAnterior(anterior));
		ITRFacade.recuperarDeclaracaoExercicioAnterior(anterior, false);
		ITRFacade.limparRepositorioXML();
		DeclaracaoITR r = ITRFacade.obterDeclaracaoRepositorio(CIB);
		assertEquals("FAZENDA BOA VISTA", r.getImovel().getNomeImovel().asString());
		assertEquals("11144477735", r.getContribuinte().getNi().asString());
		assertEquals("RUA DAS FLORES", r.getContribuinte().getLogradouro().asString());
		assertEquals("EMPRESA AGRO LTDA", r.getDemaisCondominos().itens().get(0).getNome().asString());
		assertEquals(Logico.NAO, r.getImovel().getIsento().asString());
		assertTrue(r.getImovel().getMotivoIsencao().isVazio());
		assertTrue(r.getIdentificadorDeclaracao().getRetificadora().isVazio());
		assertTrue(r.getCalculoImposto().getValorTotalImovel().isVazio());
		assertTrue(r.getAquisicaoAlienacao().getDesapropriacao().itens().isEmpty());
	}
}
