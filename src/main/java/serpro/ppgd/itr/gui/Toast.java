package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Notificação breve e não modal exibida na parte inferior da janela-mãe, que some sozinha.
 */
public class Toast {

	/** Aparência da notificação. */
	public enum Style {
		NORMAL(new Color(60, 60, 60)), SUCCESS(new Color(30, 120, 60)), ERROR(new Color(170, 30, 30));

		private final Color cor;

		Style(Color pCor) {
			cor = pCor;
		}
	}

	/** Duração da exibição, em milissegundos. */
	private static final int DURACAO = 3000;

	private final Component pai;

	private final String texto;

	private final Style estilo;

	private Toast(Component pPai, String pTexto, Style pEstilo) {
		pai = pPai;
		texto = pTexto;
		estilo = pEstilo == null ? Style.NORMAL : pEstilo;
	}

	public static Toast makeText(Component pPai, String pTexto) {
		return new Toast(pPai, pTexto, Style.NORMAL);
	}

	public static Toast makeText(Component pPai, String pTexto, Style pEstilo) {
		return new Toast(pPai, pTexto, pEstilo);
	}

	/** Exibe a notificação sem bloquear quem chamou. */
	public void display() {
		if (SwingUtilities.isEventDispatchThread()) {
			exibe();
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				exibe();
			}
		});
	}

	private void exibe() {
		Window lDono = pai == null ? null : pai instanceof Window ? (Window) pai : SwingUtilities.getWindowAncestor(pai);
		final JWindow lJanela = new JWindow(lDono);
		JLabel lTexto = new JLabel(texto);
		lTexto.setForeground(Color.WHITE);
		JPanel lPainel = new JPanel(new BorderLayout());
		lPainel.setBackground(estilo.cor);
		lPainel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		lPainel.add(lTexto);
		lJanela.getContentPane().add(lPainel);
		lJanela.pack();
		lJanela.setFocusableWindowState(false);
		if (lDono != null && lDono.isShowing()) {
			Point lPos = lDono.getLocationOnScreen();
			lJanela.setLocation(lPos.x + (lDono.getWidth() - lJanela.getWidth()) / 2, lPos.y + lDono.getHeight() - lJanela.getHeight() - 60);
		} else {
			lJanela.setLocationRelativeTo(null);
		}
		lJanela.setVisible(true);
		Timer lTimer = new Timer(DURACAO, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lJanela.setVisible(false);
				lJanela.dispose();
			}
		});
		lTimer.setRepeats(false);
		lTimer.start();
	}
}
