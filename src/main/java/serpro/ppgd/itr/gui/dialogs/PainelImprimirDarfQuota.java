package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Escolha das quotas do imposto para as quais imprimir o DARF; {@link #getQuotas()} devolve os números escolhidos
 * (1 a n), vazio se cancelado.
 */
public class PainelImprimirDarfQuota extends JPanel {

	private final List<JCheckBox> opcoes = new ArrayList<>();
	private Integer[] quotas = new Integer[0];

	public PainelImprimirDarfQuota(int pQtdQuotas) {
		super(new BorderLayout(0, 8));
		setBackground(PainelAbrirDeclaracao.COR_FUNDO);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(PainelAbrirDeclaracao.rotulo("Selecione as quotas para impressão do DARF:"), BorderLayout.NORTH);
		JPanel lOpcoes = PainelAbrirDeclaracao.painel(new GridLayout(0, 1, 0, 4));
		for (int i = 1; i <= pQtdQuotas; i++) {
			JCheckBox lOpcao = new JCheckBox(i + "ª quota", i == 1);
			lOpcao.setFont(FontesUtil.FONTE_NORMAL);
			lOpcao.setOpaque(false);
			opcoes.add(lOpcao);
			lOpcoes.add(lOpcao);
		}
		add(lOpcoes, BorderLayout.CENTER);
		add(PainelAbrirDeclaracao.barraBotoes(PainelAbrirDeclaracao.botao("Selecionar Todas", 'S', e -> opcoes.forEach(c -> c.setSelected(true))),
				PainelAbrirDeclaracao.botao("Ok", 'O', e -> confirmar()),
				PainelAbrirDeclaracao.botao("Cancelar", 'C', e -> PainelAbrirDeclaracao.fecharDialogo(this))), BorderLayout.SOUTH);
	}

	private void confirmar() {
		List<Integer> lQuotas = new ArrayList<>();
		for (int i = 0; i < opcoes.size(); i++) {
			if (opcoes.get(i).isSelected()) {
				lQuotas.add(i + 1);
			}
		}
		if (!lQuotas.isEmpty()) {
			quotas = lQuotas.toArray(new Integer[0]);
			PainelAbrirDeclaracao.fecharDialogo(this);
		}
	}

	/** @return as quotas escolhidas (1 a n); vazio se cancelado. */
	public Integer[] getQuotas() {
		return quotas;
	}
}
