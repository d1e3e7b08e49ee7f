/* Substituto (stubs/) do JFlipComponentes do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Exibe um de dois componentes (A ou B); setComponenteA/B substitui o anterior. */
public class JFlipComponentes extends JPanel {

	private JComponent componenteA;
	private JComponent componenteB;

	public JFlipComponentes() {
		super(new CardLayout());
	}

	public void setComponenteA(JComponent pComponente) {
		componenteA = troca(componenteA, pComponente, "A");
	}

	public void setComponenteB(JComponent pComponente) {
		componenteB = troca(componenteB, pComponente, "B");
	}

	private JComponent troca(JComponent pAntigo, JComponent pNovo, String pNome) {
		boolean lVisivel = pAntigo != null && pAntigo.isVisible();
		if (pAntigo != null) {
			remove(pAntigo);
		}
		if (pNovo != null) {
			add(pNovo, pNome);
			if (lVisivel) {
				((CardLayout) getLayout()).show(this, pNome);
			}
		}
		revalidate();
		repaint();
		return pNovo;
	}

	public void exibeComponenteA() {
		((CardLayout) getLayout()).show(this, "A");
	}

	public void exibeComponenteB() {
		((CardLayout) getLayout()).show(this, "B");
	}
}
