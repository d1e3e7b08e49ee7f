package serpro.ppgd.itr.calculoimposto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaImovel;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/**
 * Cálculo do imposto a partir das fichas preenchidas, pelos observadores do próprio programa.
 */
public class CalculoImpostoTest {

	@ClassRule
	public static TemporaryFolder pasta = new TemporaryFolder();

	private DeclaracaoITR dec;
	private CalculoImposto calculo;

	@BeforeClass
	public static void pastaDados() {
		System.setProperty("aplicacao.diretorio.dados", pasta.getRoot().getAbsolutePath());
	}

	private static int sequencia = 1000000;

	/** Declaração nova (um NIRF por teste) de um imóvel de 1.000 ha na BA (1º município da tabela), como a tela Nova a cria. */
	@Before
	public void novaDeclaracao() throws Exception {
		String nirf = String.valueOf(++sequencia);
		int soma = 0;
		for (int i = 0; i < 7; i++) {
			soma += (nirf.charAt(i) - '0') * (8 - i);
		}
		int dv = 11 - soma % 11;
		nirf += dv >= 10 ? 0 : dv;
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getNirf().setConteudo(nirf);
		ITRFacade.criarDeclaracao(id);
		ITRFacade.abreDeclaracao(id);
		dec = ITRFacade.getDeclaracaoAberta();
		dec.getImovel().getAreaTotal().setConteudo("1000");
		dec.getImovel().getUf().setConteudo("BA");
		ElementoTabela municipio = (ElementoTabela) dec.getImovel().getMunicipio().getColecaoElementoTabela().get(0);
		dec.getImovel().getMunicipio().setConteudo(municipio.getConteudo(0));
		calculo = dec.getCalculoImposto();
	}

	/** Áreas, uso e valores da terra dão grau de utilização, alíquota e imposto; mudar uma área muda o imposto. */
	@Test
	public void impostoDaDeclaracaoPreenchida() {
		DistribuicaoAreaImovel areas = dec.getUtilizacaoImovel().getDistribuicaoAreaImovel();
		areas.getAreaPreservacaoPermanente().setConteudo("100");
		areas.getAreaReservaLegal().setConteudo("200");
		areas.getAreaOcupada().setConteudo("50");
		dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais().setConteudo("300");
		calculo.getValorTotalImovel().setConteudo("1000000");
		calculo.getValorBenfeitorias().setConteudo("100000");

		// tributável 1000-100-200 = 700; aproveitável 700-50 = 650; grau 300/650 = 46,15%
		assertEquals("700,0", areas.getAreaTributavel().formatado());
		assertEquals("650,0", areas.getAreaAproveitavel().formatado());
		assertEquals("46,2", dec.getUtilizacaoImovel().getGrauUtilizacao().formatado());
		// VTN 900.000; tributável 700/1000 dele; grau 30-50% e área 500-1000 ha: 3,30%
		assertEquals("900.000,00", calculo.getValorTerraNua().formatado());
		assertEquals("630.000,00", calculo.getValorTerraNuaTributavel().formatado());
		assertEquals("3,30", calculo.getAliquota().formatado());
		assertEquals("20.790,00", calculo.getImpostoDevido().formatado());
		assertEquals("1", calculo.getQtdCotas().formatado());
		assertEquals("20.790,00", calculo.getValorQuota().formatado());

		// grau 600/650 = 92,3%: faixa acima de 80%, 0,15%
		dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais().setConteudo("600");
		assertEquals("0,15", calculo.getAliquota().formatado());
		assertEquals("945,00", calculo.getImpostoDevido().formatado());
	}

	/** Limites da tabela de alíquotas: o limite pertence à faixa de baixo; sem área tributável, zero. */
	@Test
	public void tabelaDeAliquotas() {
		assertEquals("1,00", aliquota("30,00", "50,0"));
		assertEquals("1,40", aliquota("30,01", "50,1"));
		assertEquals("2,00", aliquota("30,00", "200,0"));
		assertEquals("2,30", aliquota("50,00", "500,0"));
		assertEquals("0,80", aliquota("65,00", "200,0"));
		assertEquals("1,60", aliquota("80,00", "5000,0"));
		assertEquals("0,45", aliquota("80,01", "5000,1"));
		assertEquals("20,00", aliquota("0,00", "5000,1"));
		AreaHectares vazia = new AreaHectares();
		calculo.calculaAliquota(new Valor("10,00"), area("100,0"), vazia);
		assertEquals("0,00", calculo.getAliquota().formatado());
	}

	/** Imposto mínimo de R$ 10,00, quota única abaixo de R$ 50,00 por quota, e os bloqueios da quantidade de quotas. */
	@Test
	public void impostoMinimoEQuotas() {
		// sem área utilizada: grau 0 e 1.000 ha, 4,70% sobre a terra nua inteira; 100,00 x 4,70% = 4,70 fica no mínimo
		calculo.getValorTotalImovel().setConteudo("100");
		assertEquals("4,70", calculo.getAliquota().formatado());
		assertEquals("4,70", calculo.getImpostoCalculado().formatado());
		assertEquals("10,00", calculo.getImpostoDevido().formatado());
		assertEquals("1", calculo.getQtdCotas().formatado());

		calculo.getValorTotalImovel().setConteudo("3000");
		assertEquals("141,00", calculo.getImpostoDevido().formatado());
		calculo.getQtdCotas().setConteudo("3");
		// 141/3 < 50: volta à quota única
		assertEquals("1", calculo.getQtdCotas().formatado());
		assertEquals("141,00", calculo.getValorQuota().formatado());
		calculo.getQtdCotas().setConteudo("2");
		assertEquals("70,50", calculo.getValorQuota().formatado());

		assertEquals(5, quotas("5").getSeveridade());
		assertEquals(5, quotas("3").getSeveridade());
		assertEquals(4, quotas("2").getSeveridade());
		assertNull(quotas("1"));
		assertEquals(5, quotas("").getSeveridade());
	}

	/** CPF e CNPJ do contribuinte com dígito verificador errado são erro; os certos passam. */
	@Test
	public void digitosVerificadoresCpfCnpj() {
		Informacao ni = dec.getContribuinte().getNi();
		ni.setConteudo("52998224726");
		assertTrue(severidade(ni) >= 3);
		ni.setConteudo("52998224725");
		assertTrue(severidade(ni) < 3);
		dec.getImovel().getPessoaFisica().setConteudo(Logico.NAO);
		ni.setConteudo("11222333000182");
		assertTrue(severidade(ni) >= 3);
		ni.setConteudo("11222333000181");
		assertTrue(severidade(ni) < 3);
	}

	/** As somas das distribuições de área seguem a alteração de um item. */
	@Test
	public void somasDasDistribuicoes() {
		dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getInexploradas().setConteudo("100");
		dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getOutras().setConteudo("20");
		assertEquals("120,0", dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getAreaNaoUtilizada().formatado());
		dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getOutras().setConteudo("5");
		assertEquals("105,0", dec.getAreaNaoUtilizada().getAreaTotalNaoUtilizada().formatado());

		// pecuária: 45 + 20 x 0,25 = 50 cabeças; a pastagem aceita é a menor entre a declarada e a calculada
		dec.getAtividadePecuaria().getRebanho().getItemRebanhoGP().getQtdCabecas().setConteudo("45");
		dec.getAtividadePecuaria().getRebanho().getItemRebanhoMP().getQtdCabecas().setConteudo("20");
		assertEquals("50", dec.getAtividadePecuaria().getRebanho().getTotalRebanhoAjustado().formatado());
		dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemNativa().setConteudo("40");
		assertEquals("40,0", dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemAceita().formatado());
		dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemNativa().setConteudo("150");
		AreaHectares calculada = dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemCalculada();
		assertTrue(calculada.comparacao("<", "150,0") && calculada.comparacao(">", "40,0"));
		assertEquals(calculada.formatado(), dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemAceita().formatado());
		assertEquals(calculada.formatado(), dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaPastagens().formatado());

		// extrativa: acácia-negra 10 ha, 60 t a 3 t/ha: calculada 20, aceita 10
		dec.getAtividadeExtrativa().getAcaciaNegra().getArea().setConteudo("10");
		dec.getAtividadeExtrativa().getAcaciaNegra().getQtdProduzida().setConteudo("60");
		assertEquals("20,0", dec.getAtividadeExtrativa().getAcaciaNegra().getAreaCalculada().formatado());
		assertEquals("10,0", dec.getAtividadeExtrativa().getAreaExploracaoExtrativa().formatado());
		assertEquals("10,0", dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().formatado());
	}

	private String aliquota(String pGrau, String pArea) {
		calculo.calculaAliquota(new Valor(pGrau), area(pArea), area(pArea));
		return calculo.getAliquota().formatado();
	}

	private static AreaHectares area(String pArea) {
		AreaHectares a = new AreaHectares();
		a.setConteudo(pArea);
		return a;
	}

	private RetornoValidacao quotas(String pQtd) {
		ValidadorQtdQuotas v = (ValidadorQtdQuotas) calculo.getQtdCotas().getListaValidadoresImpeditivos().get(0);
		return v.validarImpeditivo(calculo.getQtdCotas(), pQtd);
	}

	private static int severidade(Informacao pInfo) {
		return pInfo.validar().getPrimeiroRetornoValidacaoMaisSevero().getSeveridade();
	}
}
