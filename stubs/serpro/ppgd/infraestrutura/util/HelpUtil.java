/* Substituto (stubs/) do HelpUtil do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import serpro.ppgd.gui.NavegadorHtml;

/**
 * Ajuda por tópicos (no lugar do JavaHelp): cada componente guarda seu tópico na propriedade "helpID"; F1 abre o
 * conjunto de ajuda no navegador, no tópico do componente com o foco.
 */
public class HelpUtil {

	private final String idPadrao;
	private String helpSet;

	public HelpUtil(JRootPane pRaiz, String pIdPadrao) {
		idPadrao = pIdPadrao;
		enableHelpKey(pRaiz, pIdPadrao);
	}

	/** Define o conjunto de ajuda (recurso do classpath ou arquivo). */
	public void setHelpSet(String pHelpSet) {
		helpSet = pHelpSet;
	}

	/** Sem visualizador próprio, não há painel de navegação a mostrar. */
	public void setNavigatorVisible(boolean pVisivel) {
	}

	public void setHelpID(Container pComponente, String pId) {
		if (pComponente instanceof JComponent) {
			((JComponent) pComponente).putClientProperty("helpID", pId);
		}
	}

	/** Associa o tópico ao componente e liga F1 nele (e nos seus descendentes com foco). */
	public void enableHelpKey(JComponent pComponente, String pId) {
		setHelpID(pComponente, pId);
		pComponente.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "ajudaPPGD");
		pComponente.getActionMap().put("ajudaPPGD", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				exibe();
			}
		});
	}

	private void exibe() {
		if (helpSet == null) {
			return;
		}
		String lId = idPadrao;
		for (Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(); c != null; c = c.getParent()) {
			if (c instanceof JComponent && ((JComponent) c).getClientProperty("helpID") != null) {
				lId = ((JComponent) c).getClientProperty("helpID").toString();
				break;
			}
		}
		try {
			URL lUrl = HelpUtil.class.getResource(helpSet.startsWith("/") ? helpSet : "/" + helpSet);
			String lEndereco = lUrl != null ? lUrl.toString() : new File(helpSet).toURI().toString();
			NavegadorHtml.executarNavegador(lEndereco + (lId == null || lId.isEmpty() ? "" : "#" + lId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
