package serpro.ppgd.itr.gui;

import java.beans.PropertyChangeEvent;

import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.negocio.Informacao;

/**
 * Especializa a produção do evento propertyChange para o controlador ser acionado.
 */
public class JEditNI_ITR extends JEditNI {

	private boolean estaNoPropertyChange = false;

	public JEditNI_ITR() {
		super();
	}
	
	public JEditNI_ITR(Informacao campo) {
		super(campo);
	}
	
	/*
	 * Dispara um focusLost para o conteudo incluido na tela ser repassado
	 *  para o bean e, somente depois, desparar o evento.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		// Calls that arrive while one is already running return at once, so the focusLost commit
		// below cannot run the handler again.
		if (!estaNoPropertyChange) {
			estaNoPropertyChange = true;
			// The commit is skipped when no Informacao is bound.
			if (getInformacao() != null) {
				focusLost(null);
			}
			super.implementacaoPropertyChange(evt);
			estaNoPropertyChange = false;
		}
	}
}
