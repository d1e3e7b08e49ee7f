package serpro.ppgd.itr.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Fundo arredondado (estilo balão) da dica de status da declaração, pintado mesmo quando não opaco.
 */
public class PainelFundoToolTip extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Color COR_FUNDO = new Color(255, 255, 225);

	private static final Color COR_BORDA = new Color(160, 160, 160);

	public PainelFundoToolTip() {
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(COR_FUNDO);
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 12, 12);
		g2.setColor(COR_BORDA);
		g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 12, 12);
		g2.dispose();
		super.paintComponent(g);
	}
}
