/*
 * Opens a URI in the system web browser through java.awt.Desktop when browsing is supported,
 * otherwise through GuiUtil.abreURL. Browse failures surface as IOException; the ComMsgErro
 * variants show that message in a warning dialog.
 */
package serpro.ppgd.itr.gui;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import javax.swing.JOptionPane;

import serpro.ppgd.itr.gui.util.GuiUtil;

public class NavegadorHtml {
	
	private static String LABEL_TITULO_NAVEGADOR = "Erro ao abrir navegador";
	
	/**
	 * Message of the IOException that wraps a browse IOException, hence the text the dialog shows.
	 */
	private static String ERRO_NAVEGADOR = 
		"Nenhum navegador web foi encontrado nesta máquina.\n" +
		"Proceda a instalação de um navegador de sua preferência\n" +
		"(p. ex. Internet Explorer, Microsoft Edge, Google Chrome, Firefox, Safari, etc.)\n" +
		"e repita a operação.";
    

	
	public static void executarNavegadorComMsgErro(URI uri) {
		try {
			executarNavegador(uri);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), LABEL_TITULO_NAVEGADOR, JOptionPane.WARNING_MESSAGE);
		}
	}

	public static void executarNavegador(String uri) throws IOException {
		// URI.create throws IllegalArgumentException for a malformed string before any browser is
		// tried.
		executarNavegador(URI.create(uri));
	}
	
	public static void executarNavegadorComMsgErro(String uri) {
		executarNavegadorComMsgErro(URI.create(uri));
	}

	public static void executarNavegador(URI uri) throws IOException {
		Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
		
		if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
			try {
				desktop.browse(uri);
			} catch (IOException e) {
				throw new IOException(ERRO_NAVEGADOR, e);
			} catch (Throwable e) { 
				e.printStackTrace();
				throw new IOException("Não é possível abrir o navegador de Internet.", e);
			}
		} else {
			GuiUtil.abreURL(uri.toString());
		}
	}

}
