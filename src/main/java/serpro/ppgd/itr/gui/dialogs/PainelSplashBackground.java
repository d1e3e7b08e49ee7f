package serpro.ppgd.itr.gui.dialogs;

/**
 * Fundo em degradê do PainelSplash: o mesmo do PainelNovidades.
 */
public class PainelSplashBackground extends PainelNovidadesBackground {

	private static final long serialVersionUID = 1L;
}
