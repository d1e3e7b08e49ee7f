package serpro.ppgd.itr;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import serpro.ppgd.app.PGDITR;
import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

/** Apoio comum às classes de teste: thread de eventos, declaração nova, partida do programa e busca de componentes. */
public final class ApoioTeste {

	private ApoioTeste() {
	}

	/** Ação sem resultado para {@link ApoioTeste#edt(Acao)}. */
	public interface Acao {
		void executar() throws Exception;
	}

	/** Executa na thread de eventos, como o programa, repassando a exceção; devolve o resultado. */
	public static <T> T edt(Callable<T> pAcao) throws Exception {
		List<T> lResultado = new ArrayList<T>();
		Exception[] lErro = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				lResultado.add(pAcao.call());
			} catch (Exception e) {
				lErro[0] = e;
			}
		});
		if (lErro[0] != null) {
			throw lErro[0];
		}
		return lResultado.get(0);
	}

	public static void edt(Acao pAcao) throws Exception {
		edt(() -> {
			pAcao.executar();
			return null;
		});
	}

	/** Cria a declaração original (não retificadora) do NIRF, como PainelNovaDeclaracao; devolve o identificador. */
	public static IdentificadorDeclaracao criarDeclaracao(String pNirf) throws RepositorioXMLException {
		IdentificadorDeclaracao lId = new IdentificadorDeclaracao();
		lId.getNirf().setConteudo(pNirf);
		lId.getRetificadora().setConteudo(Logico.NAO);
		ITRFacade.criarDeclaracao(lId);
		return lId;
	}

	/** Exibe a janela principal já carregada, sem as Novidades e a busca de nova versão (rede) da sua abertura. */
	public static JanelaPrincipalITR exibirJanela() {
		JanelaPrincipalITR lJanela = ControladorGui.getJanelaPrincipal();
		for (WindowListener w : lJanela.getWindowListeners()) {
			if (w.getClass().getName().startsWith(PlataformaITRPGD.class.getName())) {
				lJanela.removeWindowListener(w);
			}
		}
		lJanela.setVisible(true);
		return lJanela;
	}

	/** Parte o programa pela sua classe de início e espera (até 60 s) a janela principal exibida e pronta. */
	public static JFrame iniciarPrograma(Predicate<JFrame> pPronta, String... pArgs) throws InterruptedException {
		Thread lInicio = new Thread(() -> PGDITR.main(pArgs));
		lInicio.setDaemon(true);
		lInicio.start();
		JFrame lJanela = null;
		for (int i = 0; i < 600 && (lJanela == null || !pPronta.test(lJanela)); i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames()) {
				if (f instanceof JanelaPrincipalITR && f.isShowing()) {
					lJanela = (JFrame) f;
				}
			}
		}
		return lJanela;
	}

	/** Os componentes da classe sob pRaiz (ela inclusive), em profundidade, que atendem o critério (null: todos). */
	public static <T> List<T> busca(Component pRaiz, Class<T> pClasse, Predicate<? super T> pCriterio) {
		List<T> lAchados = new ArrayList<T>();
		if (pClasse.isInstance(pRaiz) && (pCriterio == null || pCriterio.test(pClasse.cast(pRaiz)))) {
			lAchados.add(pClasse.cast(pRaiz));
		}
		for (Component c : pRaiz instanceof Container ? ((Container) pRaiz).getComponents() : new Component[0]) {
			lAchados.addAll(busca(c, pClasse, pCriterio));
		}
		return lAchados;
	}

	/** O primeiro de {@link #busca}, ou null. */
	public static <T> T achar(Component pRaiz, Class<T> pClasse, Predicate<? super T> pCriterio) {
		List<T> lAchados = busca(pRaiz, pClasse, pCriterio);
		return lAchados.isEmpty() ? null : lAchados.get(0);
	}

	/** Espera (até pDecimos décimos de segundo) numa janela exibida o componente de {@link #achar} e o devolve. */
	public static <T> T esperar(int pDecimos, Class<T> pClasse, Predicate<? super T> pCriterio) throws InterruptedException {
		for (int i = 0; i < pDecimos; i++) {
			for (Window w : Window.getWindows()) {
				T c = w.isShowing() ? achar(w, pClasse, pCriterio) : null;
				if (c != null) {
					return c;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Não apareceu: " + pClasse.getSimpleName());
	}

	/** Critério de botão cujo texto contém pTexto. */
	public static Predicate<AbstractButton> comTexto(String pTexto) {
		return b -> b.getText() != null && b.getText().contains(pTexto);
	}
}
