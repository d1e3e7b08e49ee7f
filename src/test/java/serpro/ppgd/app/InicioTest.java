package serpro.ppgd.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static serpro.ppgd.itr.ApoioTeste.achar;
import static serpro.ppgd.itr.ApoioTeste.iniciarPrograma;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.itr.gui.ITRBemVindos;

/** Partida do programa pela sua classe de início, sob Xvfb. */
public class InicioTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void iniciaComJanelaPrincipalMenusEBoasVindas() throws Exception {
		System.setProperty("aplicacao.diretorio.dados", pasta.newFolder("dados").getPath());
		JFrame lJanela = iniciarPrograma(j -> achar(j, ITRBemVindos.class, Component::isShowing) != null);
		assertNotNull("janela principal", lJanela);
		assertTrue(lJanela.getTitle(), lJanela.getTitle().contains("ITR") && lJanela.getTitle().contains("2025"));
		JMenuBar lMenus = lJanela.getJMenuBar();
		assertEquals(4, lMenus.getMenuCount());
		assertEquals("Declaração", lMenus.getMenu(0).getText());
		assertTrue(lMenus.getMenu(0).getItemCount() > 5);
		assertNotNull("painel de boas-vindas", achar(lJanela, ITRBemVindos.class, Component::isShowing));
	}
}
