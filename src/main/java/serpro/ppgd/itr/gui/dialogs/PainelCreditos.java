package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;

/**
 * Créditos do programa, exibidos a partir do "Sobre".
 */
public class PainelCreditos extends JPanel {

	private static final long serialVersionUID = 1L;

	private static PainelCreditos instancia;

	public static PainelCreditos getInstance() {
		if (instancia == null) {
			instancia = new PainelCreditos();
		}
		return instancia;
	}

	private PainelCreditos() {
		super(new BorderLayout(0, 10));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(15, 20, 10, 20));
		JLabel lTexto = new JLabel("<html><center><b>" + AplicacaoPropertiesUtil.getNomeAplicacao() + " "
				+ AplicacaoPropertiesUtil.getExercicio() + "</b><br>Versão " + AplicacaoPropertiesUtil.getVersao()
				+ "<br><br>Secretaria Especial da Receita Federal do Brasil<br>Ministério da Fazenda"
				+ "<br><br>Desenvolvimento: Serpro - Serviço Federal de Processamento de Dados</center></html>");
		lTexto.setFont(FontesUtil.FONTE_NORMAL);
		lTexto.setForeground(new Color(30, 105, 140));
		add(lTexto, BorderLayout.CENTER);
		JButton lBtnFechar = new JButton("Fechar");
		lBtnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window lJanela = SwingUtilities.getWindowAncestor(PainelCreditos.this);
				if (lJanela != null) {
					lJanela.dispatchEvent(new WindowEvent(lJanela, WindowEvent.WINDOW_CLOSING));
				}
			}
		});
		JPanel lBotoes = new JPanel(new FlowLayout(FlowLayout.CENTER));
		lBotoes.setOpaque(false);
		lBotoes.add(lBtnFechar);
		add(lBotoes, BorderLayout.SOUTH);
	}
}
