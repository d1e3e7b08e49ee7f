/* Substituto (stubs/) do PlataformaPPGD do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Fachada (singleton) da aplicação PPGD: janela principal, painel exibido, ajuda e saída.
 */
public class PlataformaPPGD {

	private static PlataformaPPGD plataforma;

	private static boolean emDesign = true;

	private JanelaPrincipalPPGD janelaPrincipal;

	public static void setPlataforma(PlataformaPPGD pPlataforma) {
		plataforma = pPlataforma;
	}

	public static PlataformaPPGD getPlataforma() {
		if (plataforma == null) {
			plataforma = new PlataformaPPGD();
		}
		return plataforma;
	}

	/** Indica execução dentro de um editor visual (padrão: true até carrega). */
	public static boolean isEmDesign() {
		return emDesign;
	}

	public static void setEmDesign(boolean pEmDesign) {
		emDesign = pEmDesign;
	}

	/**
	 * Configura fontes e instancia a janela principal da classe informada.
	 */
	public void carrega(Class<?> pClasseJanela) {
		setEmDesign(false);
		configuraFontes();
		try {
			setAplicativo((JanelaPrincipalPPGD) pClasseJanela.newInstance());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Instala as fontes padrão do PPGD nos defaults do Swing. */
	protected void configuraFontes() {
		FontUIResource lFonte = new FontUIResource(FontesUtil.FONTE_NORMAL);
		for (Enumeration<Object> e = UIManager.getDefaults().keys(); e.hasMoreElements();) {
			Object lChave = e.nextElement();
			if (UIManager.get(lChave) instanceof FontUIResource) {
				UIManager.put(lChave, lFonte);
			}
		}
		UIManager.put("EditValorTotal.font", new FontUIResource(FontesUtil.FONTE_NORMAL.deriveFont(Font.BOLD)));
	}

	protected void setAplicativo(JanelaPrincipalPPGD pJanela) {
		janelaPrincipal = pJanela;
	}

	public JanelaPrincipalPPGD getJanelaPrincipal() {
		return janelaPrincipal;
	}

	/** Dimensiona (área útil da tela) e torna visível a janela principal. */
	public void exibe() {
		janelaPrincipal.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		janelaPrincipal.setVisible(true);
	}

	/** Exibe o painel na área de trabalho da janela principal. */
	public void mudaPainelExibido(JPanel pPainel) {
		janelaPrincipal.exibePainel(pPainel);
	}

	/** Associa um tópico de ajuda ao componente (propriedade "helpID"). */
	public void setHelpID(JComponent pComponente, String pHelpId) {
		if (pComponente != null) {
			pComponente.putClientProperty("helpID", pHelpId);
		}
	}

	/** Procura na janela principal (menus inclusive) o componente com o nome dado. */
	public Object getComponent(String pNome) {
		if (janelaPrincipal == null || pNome == null) {
			return null;
		}
		Component c = procura(janelaPrincipal.getJMenuBar(), pNome);
		return c != null ? c : procura(janelaPrincipal.getContentPane(), pNome);
	}

	private static Component procura(Component pComp, String pNome) {
		if (pComp == null) {
			return null;
		}
		if (pNome.equals(pComp.getName())) {
			return pComp;
		}
		Component[] lFilhos = pComp instanceof JMenu ? ((JMenu) pComp).getMenuComponents()
				: pComp instanceof Container ? ((Container) pComp).getComponents() : new Component[0];
		for (Component f : lFilhos) {
			Component r = procura(f, pNome);
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	/** Encerra a aplicação. */
	public void exitPgd() {
		if (janelaPrincipal != null) {
			janelaPrincipal.dispose();
		}
		System.exit(0);
	}
}
