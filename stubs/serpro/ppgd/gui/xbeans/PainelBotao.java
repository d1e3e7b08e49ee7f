/* Substituto (stubs/) do PainelBotao do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/** Espaço de largura fixa para o botão de mensagens (os campos ficam alinhados com ou sem o botão visível). */
public class PainelBotao extends JPanel {

	public PainelBotao(JButtonMensagem pBotao) {
		super(new BorderLayout());
		setOpaque(false);
		Dimension lTamanho = new Dimension(18, 14);
		setPreferredSize(lTamanho);
		setMinimumSize(lTamanho);
		add(pBotao, BorderLayout.CENTER);
	}
}
