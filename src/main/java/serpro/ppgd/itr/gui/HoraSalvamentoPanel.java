package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.gui.listener.DeclaracaoListener;

/**
 * Exibe a hora em que a declaração aberta foi salva pela última vez.
 */
public class HoraSalvamentoPanel extends JPanel implements DeclaracaoListener {

	private static final long serialVersionUID = 1L;

	private final JLabel lblHora = new JLabel(" ", SwingConstants.RIGHT);

	public HoraSalvamentoPanel() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		lblHora.setFont(FontesUtil.FONTE_MENOR);
		lblHora.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		add(lblHora, BorderLayout.CENTER);
	}

	private void setTexto(final String pTexto) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				lblHora.setText(pTexto);
			}
		});
	}

	public void declaracaoAberta() {
		setTexto(" ");
	}

	public boolean declaracaoVaiFechar() {
		setTexto(" "); // ControladorGui retira este ouvinte antes de avisar declaracaoFechado
		return true;
	}

	public void declaracaoFechado() {
		setTexto(" ");
	}

	public void declaracaoSalva() {
		setTexto("Informações salvas às " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
	}

	public void mudouNumerodeclaracoes() {
	}
}
