/* Substituto (stubs/) do PPGDRadioItem do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import javax.swing.JRadioButton;

/** Item de rádio de um {@link JButtonGroupPanel}. */
public class PPGDRadioItem extends JRadioButton {

	public PPGDRadioItem() {
	}
}
