/*
 * Holds two views of the same Medida, the full keypad form and the compact transfer panel, and
 * shows one at a time. setCompacto swaps which view is the only child. addActionListener forwards
 * the listener to both, so commands reach it in either view.
 */
package serpro.ppgd.itr.gui.conversormedidas;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import serpro.ppgd.itr.conversormedidas.Medida;

public class PainelMedidasForm extends JPanel {

	private PainelMedidasTransportando painelMedidasTransportando;
	private TecladoForm tecladoForm;

	public PainelMedidasForm(Medida pMedida) {
		super();
		initComponents();

		tecladoForm.setMedida(pMedida);

		painelMedidasTransportando = new PainelMedidasTransportando(pMedida);
		
		// Leaves the full keypad showing when the panel is created.
		setCompacto(false);
	}

	public void addActionListener(ActionListener pActionListener){
		tecladoForm.addActionListener(pActionListener);
		painelMedidasTransportando.addActionListener(pActionListener);
	}



	public TecladoForm getTecladoForm() {
		return tecladoForm;
	}

	public void setCompacto(boolean pCompactar){
		if (pCompactar){
			// Only the child is swapped here; the owner packs its dialog afterwards so the new
			// size takes effect.
			removeAll();
			add(painelMedidasTransportando);
		} else {
			removeAll();
			add(tecladoForm);
		}
	}

	private void initComponents() {
		tecladoForm = new TecladoForm();

		setBackground(new Color(220, 236, 244));
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		tecladoForm.setBackground(new Color(240, 245, 240));
		add(tecladoForm);
	}

}
