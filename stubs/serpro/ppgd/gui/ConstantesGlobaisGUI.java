/* Substituto (stubs/) do ConstantesGlobaisGUI do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui;

import java.awt.Font;

/** Fontes de uso geral das telas. */
public class ConstantesGlobaisGUI {

	public static final Font FONTE_9_NORMAL = new Font("Arial", Font.PLAIN, 9);
	public static final Font FONTE_11_BOLD = new Font("Arial", Font.BOLD, 11);
}
