package serpro.ppgd.itr.ajuda;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Esta classe simula o comportamento de um MouseListener aplicado a um JLabel.
 * Como o JLabel (componente) não tem o conceito de ActionListener e
 * ActionPerform, precisamos disto para o popup de ajuda (situado na classe
 * PDFHelp).
 *
 */
public class ClickActionAjudaF1 extends MouseAdapter {

    /**
     * marcador is read at click time, so setMarcador retargets a listener that is already
     * attached.
     */
    private String marcador;
    private PDFHelp pdfHelp;

    /**
     * Construtor padrão
     *
     * @param aPdfHelp
     * @param aMarcador
     */
    public ClickActionAjudaF1(PDFHelp aPdfHelp, String aMarcador) {
        super();
        pdfHelp = aPdfHelp;
        setMarcador(aMarcador);
    }

    /** @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent) */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Every mouseClicked event opens help, whatever the click count. A double click calls
        // acionaAjuda twice; the second call finds the window visible and only repositions.
        pdfHelp.acionaAjuda(getMarcador());
    }

    /**
     * @return Returns the marcador.
     */
    public String getMarcador() {
        return marcador;
    }

    /**
     * @param marcador
     *            The marcador to set.
     */
    public void setMarcador(String marcador) {
        this.marcador = marcador;
    }
}
