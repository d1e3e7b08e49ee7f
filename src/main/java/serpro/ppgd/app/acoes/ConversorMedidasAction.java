/*
 * Opens the agrarian measure converter in a non-modal dialog over the main window.
 * abrirCalculadora creates the dialog, and execCalculadora fills it and shows it.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.gui.conversormedidas.PainelMedidasComValorInterno;

public class ConversorMedidasAction extends ActionAb {
	
	
	public void executarAcao(ActionEvent e) {
        this.abrirCalculadora(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
    }
	
	public void abrirCalculadora(JFrame pParent) {
        // false makes the dialog non-modal, so setVisible returns at once and the main window
        // stays usable.
        JDialog lDialog = new JDialog(pParent,"Conversor de Unidades de Medidas Agrárias",
        														false);
        execCalculadora(pParent,lDialog);
    }
	
	protected void execCalculadora(JFrame pParent,JDialog pDialog) {
        final PainelMedidasComValorInterno lCalc = new PainelMedidasComValorInterno();
        lCalc.setJanela(pDialog);
        lCalc.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
        pDialog.getContentPane().add(lCalc);
        // pack runs before setLocationRelativeTo so the centering uses the dialog's final size.
        pDialog.pack();
        pDialog.setLocationRelativeTo(pParent);
        pDialog.addWindowListener(new WindowAdapter() {
           // Closing the dialog calls terminouTransporte on the panel.
           public void windowClosing(WindowEvent e) {
              lCalc.terminouTransporte();
           }
        });
        pDialog.setVisible(true);
     }
}
