/* Substituto (stubs/) do DialogoOcupado do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui;

import java.awt.BorderLayout;
import java.awt.Dialog.ModalityType;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Diálogo "aguarde" com barra de progresso. Não é modal (quem o exibe continua executando) e pode ser usado de
 * qualquer thread: fora da EDT as alterações de tela são postadas nela.
 */
public class DialogoOcupado {

	private JDialog dialogo;
	private JLabel rotulo;
	private JProgressBar barra;

	/** Exibe o diálogo com a barra de progresso de pMinimo a pMaximo. */
	public static DialogoOcupado exibeDialogo(final int pMinimo, final int pMaximo, final String pTitulo) {
		final DialogoOcupado lDialogo = new DialogoOcupado();
		lDialogo.naTela(() -> lDialogo.cria(pMinimo, pMaximo, pTitulo));
		return lDialogo;
	}

	private void cria(int pMinimo, int pMaximo, String pTitulo) {
		Window lDono = PlataformaPPGD.getPlataforma() == null ? null : PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		dialogo = new JDialog(lDono, pTitulo, ModalityType.MODELESS);
		dialogo.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		rotulo = new JLabel(pTitulo);
		barra = new JProgressBar(pMinimo, pMaximo);
		barra.setPreferredSize(new Dimension(300, 18));
		JPanel lPainel = new JPanel(new BorderLayout(0, 8));
		lPainel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		lPainel.add(rotulo, BorderLayout.NORTH);
		lPainel.add(barra, BorderLayout.CENTER);
		dialogo.setContentPane(lPainel);
		dialogo.pack();
		dialogo.setLocationRelativeTo(lDono);
		dialogo.setVisible(true);
	}

	/** Avança um passo e troca a mensagem. */
	public void atualiza(final String pMensagem) {
		naTela(() -> {
			rotulo.setText(pMensagem);
			barra.setValue(barra.getValue() + 1);
		});
	}

	/** Avança um passo. */
	public void atualiza() {
		naTela(() -> barra.setValue(barra.getValue() + 1));
	}

	/** Fecha o diálogo. */
	public void finaliza() {
		naTela(() -> dialogo.dispose());
	}

	/** Executa na EDT: direto (e redesenha já, pois a EDT pode estar ocupada com o trabalho) ou postando. */
	private void naTela(Runnable pAcao) {
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(pAcao);
			return;
		}
		pAcao.run();
		if (dialogo.isShowing()) {
			JComponent lConteudo = (JComponent) dialogo.getContentPane();
			lConteudo.paintImmediately(0, 0, lConteudo.getWidth(), lConteudo.getHeight());
		}
	}
}
