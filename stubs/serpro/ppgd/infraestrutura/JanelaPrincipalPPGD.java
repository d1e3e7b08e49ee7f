/* Substituto (stubs/) do JanelaPrincipalPPGD do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Janela principal de um PGD: JFrame cuja área de trabalho recebe o painel exibido.
 */
public abstract class JanelaPrincipalPPGD extends JFrame {

	private static final long serialVersionUID = 1L;

	private JComponent painelExibido;

	protected JanelaPrincipalPPGD() {
		getContentPane().setLayout(new BorderLayout());
	}

	/**
	 * Contêiner da área de trabalho; por padrão, o content pane (no centro).
	 */
	protected Container getAreaTrabalho() {
		return getContentPane();
	}

	/**
	 * Coloca o painel na área de trabalho, substituindo o anterior.
	 */
	public void exibePainel(JComponent pPainel) {
		Container lArea = getAreaTrabalho();
		if (painelExibido != pPainel) {
			if (painelExibido != null) {
				lArea.remove(painelExibido);
			}
			painelExibido = pPainel;
			lArea.add(pPainel, BorderLayout.CENTER);
		}
		lArea.validate();
		lArea.repaint();
	}
}
