/* Substituto (stubs/) do NavegadorHtml do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.JOptionPane;

/** Abre endereços (páginas, arquivos "file://") no navegador do sistema. */
public class NavegadorHtml {

	private static final String MSG_SEM_NAVEGADOR = "Nenhum navegador web foi encontrado nesta máquina.\n"
			+ "Proceda à instalação de um navegador de sua preferência e repita a operação.";

	/**
	 * Abre o endereço no navegador padrão (java.awt.Desktop; no Linux, xdg-open como alternativa). Sem navegador,
	 * avisa o usuário.
	 */
	public static void executarNavegador(String pUrl) throws IOException {
		URI lUri = pUrl.startsWith("file://") ? new File(pUrl.substring(7)).toURI() : URI.create(pUrl.trim());
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(lUri);
				return;
			}
			String lSistema = System.getProperty("os.name").toLowerCase();
			if (!lSistema.startsWith("windows")) {
				new ProcessBuilder(lSistema.startsWith("mac") ? "open" : "xdg-open", lUri.toString()).start();
				return;
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
		JOptionPane.showMessageDialog(null, MSG_SEM_NAVEGADOR, "Erro ao abrir navegador", JOptionPane.WARNING_MESSAGE);
	}
}
