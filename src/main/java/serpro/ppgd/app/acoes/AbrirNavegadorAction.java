/*
 * Opens the system browser at the URL given to the constructor; a null URL does nothing.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.net.URI;

import serpro.ppgd.itr.gui.NavegadorHtml;

public class AbrirNavegadorAction extends ActionAb {

	private static final long serialVersionUID = 1L;
	private String url;

	
	/**
	 * @param url
	 */
	public AbrirNavegadorAction(String url) {
		super();
		this.url = url;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.app.acoes.ActionAb#executarAcao(java.awt.event.ActionEvent)
	 */
	@Override
	public void executarAcao(ActionEvent e) {
		if (url != null) { 
			// URI.create throws on a malformed URL; that error, like any other, is only printed
			// here.
			try {
				NavegadorHtml.executarNavegadorComMsgErro(URI.create(url));
			} catch (Throwable e1) {
				e1.printStackTrace();
			} 
		}

	}
}
