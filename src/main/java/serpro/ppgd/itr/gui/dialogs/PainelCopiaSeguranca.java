package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Escolha do tipo de cópia de segurança: {@link #getTipoCopia()} devolve "1" (declaração em preenchimento),
 * "2" (declaração entregue), "3" (declaração gravada para entrega) ou "" se cancelado.
 */
public class PainelCopiaSeguranca extends JPanel {

	private static final String[] OPCOES = { "Declaração em preenchimento (cópia de segurança)",
			"Declaração entregue (transmitida) à RFB", "Declaração gravada para entrega à RFB" };

	private final ButtonGroup grupo = new ButtonGroup();
	private String tipoCopia = "";

	public PainelCopiaSeguranca() {
		super(new BorderLayout(0, 8));
		setBackground(PainelAbrirDeclaracao.COR_FUNDO);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(PainelAbrirDeclaracao.rotulo("Selecione o tipo de cópia de segurança a ser gravada:"), BorderLayout.NORTH);
		JPanel lOpcoes = PainelAbrirDeclaracao.painel(new GridLayout(0, 1, 0, 4));
		for (int i = 0; i < OPCOES.length; i++) {
			JRadioButton lOpcao = new JRadioButton(OPCOES[i], i == 0);
			lOpcao.setActionCommand(String.valueOf(i + 1));
			lOpcao.setFont(FontesUtil.FONTE_NORMAL);
			lOpcao.setOpaque(false);
			grupo.add(lOpcao);
			lOpcoes.add(lOpcao);
		}
		add(lOpcoes, BorderLayout.CENTER);
		JButton lBtnAjuda = PainelAbrirDeclaracao.botao("Ajuda", 'A', null);
		add(PainelAbrirDeclaracao.barraBotoes(null, PainelAbrirDeclaracao.botao("Ok", 'O', e -> {
			tipoCopia = grupo.getSelection().getActionCommand();
			PainelAbrirDeclaracao.fecharDialogo(this);
		}), PainelAbrirDeclaracao.botao("Cancelar", 'C', e -> PainelAbrirDeclaracao.fecharDialogo(this)), lBtnAjuda),
				BorderLayout.SOUTH);
		PainelAbrirDeclaracao.ajuda(this, lBtnAjuda, PainelGravarCopiaSeguranca.HELP_ID);
	}

	/** @return "1", "2", "3" ou "" (cancelado); nunca null. */
	public String getTipoCopia() {
		return tipoCopia;
	}
}
