package serpro.ppgd.itr.gui.pendencias;

import static org.junit.Assert.*;
import static serpro.ppgd.itr.ApoioTeste.achar;
import static serpro.ppgd.itr.ApoioTeste.comTexto;
import static serpro.ppgd.itr.ApoioTeste.criarDeclaracao;
import static serpro.ppgd.itr.ApoioTeste.edt;
import static serpro.ppgd.itr.ApoioTeste.esperar;
import static serpro.ppgd.itr.ApoioTeste.exibirJanela;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.contribuinte.PainelContribuinte;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.gui.NavegacaoIf;
import serpro.ppgd.itr.gui.dialogs.PainelConfirmarExibirPendencias;
import serpro.ppgd.itr.gui.dialogs.PainelGravarDeclaracao;
import serpro.ppgd.itr.gui.dialogs.PainelVerificarPendencias;
import serpro.ppgd.itr.gui.dialogs.PainelVerificarPendenciasPopup;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.TabelaMensagens;

/** Verificar Pendências: a relação de erros e avisos da declaração aberta e a ida ao campo de cada um. */
public class PendenciasTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static DeclaracaoITR dec;

	/** Sobe a janela principal e abre uma declaração nova, como o programa faz. */
	@BeforeClass
	public static void iniciar() throws Exception {
		System.setProperty("aplicacao.diretorio.dados", tmp.newFolder("dados").getPath());
		System.setProperty("aplicacao.diretorio.gravadas", tmp.newFolder("gravadas").getPath());
		System.setProperty("aplicacao.diretorio.transmitidas", tmp.newFolder("transmitidas").getPath());
		edt(() -> {
			PlataformaPPGD.setPlataforma(new PlataformaITRPGD());
			PlataformaPPGD.getPlataforma().carrega(JanelaPrincipalITR.class);
			exibirJanela();
			ControladorGui.init();
			ControladorGui.abrirDeclaracao(criarDeclaracao("12345679"), false);
			dec = ControladorGui.getDeclaracaoAberta();
			dec.getImovel().getNomeImovel().setConteudo("FAZENDA BOA VISTA");
			dec.getImovel().getAreaTotal().setConteudo("100,0");
		});
	}

	private static JMenuItem menu(String pTexto) {
		for (MenuElement m : ControladorGui.getJanelaPrincipal().getJMenuBar().getSubElements()) {
			for (MenuElement i : m.getSubElements()[0].getSubElements()) {
				if (i instanceof JMenuItem && pTexto.equals(((JMenuItem) i).getText())) {
					return (JMenuItem) i;
				}
			}
		}
		return null;
	}

	/** Aciona Ferramentas > Verificar Pendências (vindo de uma ficha) e devolve a tela exibida. */
	private static PainelVerificarPendencias verificar() throws Exception {
		return edt(() -> {
			ControladorGui.acionarPainel(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL);
			menu("Verificar Pendências").doClick();
			return (PainelVerificarPendencias) ControladorGui.getPainelAtualmenteExibido();
		});
	}

	private static List<LinhaPendencia> linhas(PainelVerificarPendencias p) {
		return ((TableModelPendencia) p.getTblPendencia().getModel()).getListaPendencias();
	}

	/** A linha da pendência do campo, ou null. */
	private static LinhaPendencia linha(PainelVerificarPendencias p, Informacao campo) {
		for (LinhaPendencia l : linhas(p)) {
			if (l.getPendencia() != null && l.getPendencia().getInformacao() == campo) {
				return l;
			}
		}
		return null;
	}

	@Test
	public void relacaoDePendenciasDaDeclaracao() throws Exception {
		PainelVerificarPendencias p = verificar();
		LinhaPendencia nome = linha(p, dec.getContribuinte().getNomeContribuinte());
		LinhaPendencia ni = linha(p, dec.getContribuinte().getNi());
		assertEquals(3, nome.getSeveridade());
		assertEquals("Identificação do Contribuinte", nome.getPendencia().getFicha());
		assertTrue(ni.getCampo(), ni.getCampo().contains("não informado"));
		// dois validadores do CEP com a mesma mensagem: uma linha só
		assertEquals(1, linhas(p).stream().filter(l -> l.getPendencia() != null && l.getPendencia().getInformacao() == dec.getContribuinte().getCep()).count());
		// por ficha: título, depois os erros e só então os avisos; totais batem com as linhas
		int erros = 0, avisos = 0, anterior = 0;
		for (LinhaPendencia l : linhas(p)) {
			assertFalse("aviso antes de erro: " + l, anterior == 2 && l.getSeveridade() == 3);
			anterior = l.getSeveridade();
			erros += l.getSeveridade() == 3 ? 1 : 0;
			avisos += l.getSeveridade() == 2 ? 1 : 0;
		}
		assertEquals(erros, ((TableModelPendencia) p.getTblPendencia().getModel()).getTotalErros());
		assertTrue(avisos > 0);

		// CPF com dígito errado: erro no NI; preenchidos nome e CPF válido, as linhas somem
		edt(() -> {
			dec.getContribuinte().getNi().setConteudo("11144477736");
		});
		ni = linha(verificar(), dec.getContribuinte().getNi());
		assertEquals(3, ni.getSeveridade());
		assertTrue(ni.getCampo(), ni.getCampo().contains("inválido"));
		edt(() -> {
			dec.getContribuinte().getNi().setConteudo("11144477735");
			dec.getContribuinte().getNomeContribuinte().setConteudo("JOSE DA SILVA");
		});
		p = verificar();
		assertNull(linha(p, dec.getContribuinte().getNi()));
		assertNull(linha(p, dec.getContribuinte().getNomeContribuinte()));
		edt(() -> {
			dec.getContribuinte().getNi().clear();
			dec.getContribuinte().getNomeContribuinte().clear();
		});
	}

	@Test
	public void escolherLinhaLevaAoCampo() throws Exception {
		PainelVerificarPendencias p = verificar();
		EditTablePendenciasITR t = (EditTablePendenciasITR) p.getTblPendencia();
		Pendencia ni = linha(p, dec.getContribuinte().getNi()).getPendencia();
		// logo após um clique, a ficha só muda passado o intervalo do clique duplo (o 2º clique fica na tabela)
		edt(() -> {
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false));
			t.selecionaPendencia(ni);
		});
		assertSame(p, ControladorGui.getPainelAtualmenteExibido());
		Component campo = null, foco = null;
		for (int i = 0; i < 50 && (foco == null || !SwingUtilities.isDescendingFrom(foco, campo)); i++) {
			Thread.sleep(100);
			foco = edt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
			campo = MapeamentoInformacaoEditCampo.getEditAssociado(dec.getContribuinte().getNi());
		}
		assertTrue(ControladorGui.getPainelAtualmenteExibido() instanceof PainelContribuinte);
		assertTrue(campo.isShowing());
		assertTrue("foco em " + foco, foco != null && SwingUtilities.isDescendingFrom(foco, campo));
	}

	@Test
	public void erroNoTerceiroItemDaColecao() throws Exception {
		List<Pendencia> l = edt(() -> {
			dec.getImovel().getPertenceCondominio().setConteudo("S");
			for (int i = 0; i < 3; i++) {
				Condomino c = new Condomino();
				c.getNi().setConteudo(new String[] { "11144477735", "52998224725", "12345678900" }[i]);
				c.getNome().setConteudo("CONDOMINO " + "ABC".charAt(i));
				c.getPercentual().setConteudo("10,0");
				dec.getDemaisCondominos().recuperarLista().add(c);
			}
			// campo com validador ADA (depende da janela principal) preenchido
			dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada().setConteudo("5,0");
			return FabricaUtilitarios.verificarPendencias(dec);
		});
		Condomino terceiro = (Condomino) dec.getDemaisCondominos().recuperarLista().get(2);
		Pendencia p = l.stream().filter(x -> x.getInformacao() == terceiro.getNi()).findFirst().get();
		assertEquals(3, p.getNumItem());
		assertEquals(3, p.getSeveridade());
		assertTrue(new TableModelPendenciaITR(new String[] { "Tipo", "Campo" }, 1, null, l).getListaPendencias().stream()
				.anyMatch(x -> x.toString().startsWith("Item 3 - ") && ((LinhaPendencia) x).getPendencia() == p));
		assertFalse(l.stream().anyMatch(x -> x.getNumItem() != 3 && x.getObjeto() instanceof Condomino && x.getSeveridade() == 3));
	}

	/** Clica, sem esperar, no botão de texto pTexto do painel. */
	private static void clicar(Component painel, String pTexto) {
		SwingUtilities.invokeLater(achar(painel, AbstractButton.class, comTexto(pTexto))::doClick);
	}

	@Test
	public void gravarParaEntregaComErroImpeditivo() throws Exception {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		SwingUtilities.invokeLater(() -> menu("Gravar para Entregar").doClick());
		clicar(esperar(100, PainelGravarDeclaracao.class, null), "ravar");
		// erros: a gravação para na confirmação, que leva à relação (popup) de pendências
		clicar(esperar(100, PainelConfirmarExibirPendencias.class, null), "Exibir Pendências");
		PainelVerificarPendenciasPopup pop = esperar(100, PainelVerificarPendenciasPopup.class, null);
		assertTrue(((TableModelPendencia) pop.getTblPendencia().getModel()).getTotalErros() > 0);
		clicar(pop, "Fechar");
		clicar(esperar(100, PainelConfirmarExibirPendencias.class, null), "Cancelar");
		edt(() -> null);
		assertFalse(new File(ITRFacade.obterPastaPadraoGravadas(), ITRFacade.obterNomeArquivoDec(id)).exists());
		edt(() -> {
			ControladorGui.abrirDeclaracao(id, false);
			dec = ControladorGui.getDeclaracaoAberta();
		});
	}

	@Test
	public void imovelIsentoSemErroNoCalculoZerado() throws Exception {
		// isenção confirmada: o programa zera o cálculo (ValidadorMudancaIsento.acaoOk), cuja ficha fica desabilitada
		edt(() -> {
			dec.getImovel().getIsento().setConteudo(Logico.SIM);
			dec.getCalculoImposto().zeraValores();
		});
		for (LinhaPendencia l : linhas(verificar())) {
			assertFalse(l.getCampo(), l.getSeveridade() == 3 && l.getPendencia().getObjeto() == dec.getCalculoImposto());
		}
		edt(() -> {
			dec.getImovel().getIsento().setConteudo(Logico.NAO);
		});
	}

	@Test
	public void carComAUfDoImovelAntesDoMunicipio() throws Exception {
		Informacao car = dec.getUtilizacaoImovel().getNumeroCAR();
		edt(() -> {
			dec.getImovel().getUf().setConteudo("SP");
			car.setConteudo("SP1234567" + "0123456789abcdef0123456789ABCDEF");
		});
		// a UF confere e o município ainda não foi escolhido: nada a apontar no CAR
		assertNull(linha(verificar(), car));
		edt(() -> {
			car.clear();
			dec.getImovel().getUf().clear();
		});
	}

	@Test
	public void semPendenciasMensagemDoPrograma() throws Exception {
		TableModelPendenciaITR m = new TableModelPendenciaITR(new String[] { "Tipo", "Campo" }, 1, null, new ArrayList<>());
		assertEquals(1, m.getRowCount());
		assertEquals(TabelaMensagens.getTabelaMensagens().msg("msg_nao_pendencias"), m.getLinhaPendenciaAt(0).getCampo());
		assertNull(m.getPendenciaAt(0));
		assertEquals(0, m.getTotalErros() + m.getTotalAvisos());
	}
}
