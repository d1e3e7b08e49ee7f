/* Substituto (stubs/) do PPGDFormattedTextField do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans.editors;

import javax.swing.JFormattedTextField;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Informacao;

/** Editor de texto dos campos JEdit*; conhece a Informacao do campo dono (transporte da calculadora de medidas). */
public class PPGDFormattedTextField extends JFormattedTextField {

	private final JEditCampo edit;

	public PPGDFormattedTextField(JEditCampo pEdit) {
		edit = pEdit;
		setFocusLostBehavior(PERSIST);
	}

	/** A Informacao editada (null sem campo dono). */
	public Informacao getInformacao() {
		return edit == null ? null : edit.getInformacao();
	}
}
