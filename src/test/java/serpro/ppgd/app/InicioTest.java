package serpro.ppgd.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.itr.gui.ITRBemVindos;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;

/** Partida do programa pela sua classe de início, sob Xvfb. */
public class InicioTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void iniciaComJanelaPrincipalMenusEBoasVindas() throws Exception {
		System.setProperty("aplicacao.diretorio.dados", pasta.newFolder("dados").getPath());
		Thread lInicio = new Thread(() -> PGDITR.main(new String[0]));
		lInicio.setDaemon(true);
		lInicio.start();
		JFrame lJanela = null;
		for (int i = 0; i < 600 && (lJanela == null || busca(lJanela, ITRBemVindos.class) == null); i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames()) {
				if (f instanceof JanelaPrincipalITR && f.isShowing()) {
					lJanela = (JFrame) f;
				}
			}
		}
		assertNotNull("janela principal", lJanela);
		assertTrue(lJanela.getTitle(), lJanela.getTitle().contains("ITR") && lJanela.getTitle().contains("2025"));
		JMenuBar lMenus = lJanela.getJMenuBar();
		assertEquals(4, lMenus.getMenuCount());
		assertEquals("Declaração", lMenus.getMenu(0).getText());
		assertTrue(lMenus.getMenu(0).getItemCount() > 5);
		assertNotNull("painel de boas-vindas", busca(lJanela, ITRBemVindos.class));
	}

	private static Component busca(Container pPai, Class<?> pClasse) {
		for (Component c : pPai.getComponents()) {
			if (pClasse.isInstance(c) && c.isShowing()) {
				return c;
			}
			if (c instanceof Container && busca((Container) c, pClasse) != null) {
				return busca((Container) c, pClasse);
			}
		}
		return null;
	}
}
