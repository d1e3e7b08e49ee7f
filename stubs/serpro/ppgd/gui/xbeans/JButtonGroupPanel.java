/* Substituto (stubs/) do JButtonGroupPanel do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/** Painel cujos botões (rádios) formam um grupo de seleção exclusiva, qualquer que seja o layout. */
public class JButtonGroupPanel extends JPanel {

	private ButtonGroup grupo;
	private Color corNormal;

	public JButtonGroupPanel() {
	}

	@Override
	protected void addImpl(Component pComponente, Object pRestricao, int pIndice) {
		super.addImpl(pComponente, pRestricao, pIndice);
		if (pComponente instanceof AbstractButton) {
			if (grupo == null) {
				grupo = new ButtonGroup();
			}
			grupo.add((AbstractButton) pComponente);
			if (corNormal != null) {
				pComponente.setBackground(corNormal);
			}
		}
	}

	/** Cor de fundo dos itens. */
	public void setCorBackgroundComponenteNormal(Color pCor) {
		corNormal = pCor;
		for (Component lComponente : getComponents()) {
			if (lComponente instanceof AbstractButton) {
				lComponente.setBackground(pCor);
			}
		}
	}
}
