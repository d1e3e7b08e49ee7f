/*
 * Value edit field that, after the base constructor runs, applies the look-and-feel font
 * "EditValorTotal.font" to its editor when that key is defined; otherwise the base font remains.
 */
package serpro.ppgd.itr.gui.componente;

import java.awt.Font;

import javax.swing.UIManager;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Informacao;

public class JEditValorTotal extends JEditValor {

	public JEditValorTotal() {
		super();
		aplicarFonte();
	}

	public JEditValorTotal(Informacao campo) {
		super(campo);
		aplicarFonte();
	}
	
	private void aplicarFonte() {
		Font f = UIManager.getFont("EditValorTotal.font"); 
		if (f != null) {
			getComponenteEditor().setFont(f);
		}
	}
	
}
