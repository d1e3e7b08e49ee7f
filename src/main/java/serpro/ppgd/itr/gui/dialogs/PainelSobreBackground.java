package serpro.ppgd.itr.gui.dialogs;

/**
 * Fundo em degradê do PainelSobre: o mesmo do PainelNovidades.
 */
public class PainelSobreBackground extends PainelNovidadesBackground {

	private static final long serialVersionUID = 1L;
}
