package serpro.ppgd.itr.ajuda;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the PDF help at marcador. It is used both as a button ActionListener and as the F1 entry
 * in action maps.
 */
public class ActionAjudaF1 extends AbstractAction {

    private String marcador;
    private PDFHelp pdfHelp;

    /**
     * Construtor padrão
     * @param aPdfHelp
     * @param aMarcador
     */
    public ActionAjudaF1(PDFHelp aPdfHelp, String aMarcador) {
        super();
        pdfHelp = aPdfHelp;
        setMarcador(aMarcador);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // marcador is read when the action fires, so setMarcador retargets an action that is
        // already registered.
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
