package serpro.ppgd.itr.gui.componente;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Diálogo do ITR. Fecha com ESC e descarta-se ao fechar; com <code>inibeSairNaoProgramado</code>
 * o botão fechar e o ESC são ignorados e só o painel exibido pode fechá-lo (setVisible/dispose).
 */
public class JCustomDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public JCustomDialog(Frame pPai, String pTitulo, boolean pModal, boolean pInibeSairNaoProgramado) {
		super(pPai, pTitulo, pModal);
		configura(pInibeSairNaoProgramado);
	}

	public JCustomDialog(Dialog pPai, String pTitulo, boolean pModal, boolean pInibeSairNaoProgramado) {
		super(pPai, pTitulo, pModal);
		configura(pInibeSairNaoProgramado);
	}

	private void configura(boolean pInibeSairNaoProgramado) {
		if (pInibeSairNaoProgramado) {
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			return;
		}
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "fecharDialogo");
		getRootPane().getActionMap().put("fecharDialogo", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				dispatchEvent(new WindowEvent(JCustomDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		});
	}
}
