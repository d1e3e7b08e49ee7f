package serpro.ppgd.itr.gui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * CIB/NIRF de uma declaração seguido dos ícones de situação (original/retificadora e gravada/transmitida).
 */
public class PainelLegendaNirf extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel lblNirf = new JLabel();

	private final JLabel lblOriginal = new JLabel();

	private final JLabel lblGravada = new JLabel();

	public PainelLegendaNirf() {
		super(new FlowLayout(FlowLayout.LEFT, 4, 4));
		lblNirf.setFont(FontesUtil.FONTE_NORMAL);
		add(lblNirf);
		add(lblOriginal);
		add(lblGravada);
	}

	public JLabel getLblNirf() {
		return lblNirf;
	}

	public JLabel getLblGravada() {
		return lblGravada;
	}

	public JLabel getLblOriginal() {
		return lblOriginal;
	}
}
