package serpro.ppgd.itr.gui.dialogs;

import java.awt.Color;

import serpro.ppgd.itr.gui.componente.JDegradePanel;

/**
 * Fundo em degradê (verde-claro para branco) do PainelNovidades.
 */
public class PainelNovidadesBackground extends JDegradePanel {

	private static final long serialVersionUID = 1L;

	public PainelNovidadesBackground() {
		super();
	}

	@Override
	protected void inicializarPadrao() {
		setCorInicial(new Color(233, 248, 233));
		setCorFinal(Color.WHITE);
	}
}
