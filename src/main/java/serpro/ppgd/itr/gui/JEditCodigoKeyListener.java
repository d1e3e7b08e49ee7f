/*
 * Moves keyboard focus from the given edit field to the next focusable component whenever Enter is
 * pressed on it.
 */
package serpro.ppgd.itr.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import serpro.ppgd.gui.xbeans.JEditCampo;

public class JEditCodigoKeyListener extends KeyAdapter {
	private JEditCampo campo;

	public JEditCodigoKeyListener(JEditCampo campo) {
		this.campo = campo;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			campo.transferFocus();
		}
	}
}
