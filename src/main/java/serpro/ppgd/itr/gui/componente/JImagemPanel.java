package serpro.ppgd.itr.gui.componente;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * <B>Descri‹o:</B>
 * <P>Painel onde uma imagem é colocada como fundo.</P>
 */
public class JImagemPanel extends JPanel {

    /**
     * Imagem que ser‡ exibida como fundo do JPanel
     */
    private Image backgroundImage;

    /**
     * Cria um JImagemPanel sem uma configura‹o de fundo
     */
    public JImagemPanel() {

        this.inicializarPadrao();

    }

    /**
     * Cria um JImagemPanel com uma configura‹o de fundo
     */
    public JImagemPanel(Image pBackgroundImage) {

        // Here the image is set before inicializarPadrao, so an override of the hook can already
        // see it.
        this.setBackgroundImage(pBackgroundImage);

        this.inicializarPadrao();
    }

    /**
     * Cria um JImagemPanel do tipo double buffer com a atribui‹o da propriedade <code>pIsDoubleBuffered</code>.
     * Caso essa propriedade seja false, o objeto n‹o ter‡ double buffer.
     * Tamb‹m habilita o <code>FlowLayout</code> caso nenhum seja dado como parametro.
     *
     * @param pIsDoubleBuffered Configura o JPanel com Double Buffering se true
     */
    public JImagemPanel(boolean pIsDoubleBuffered) {

        super(pIsDoubleBuffered);

        this.inicializarPadrao();

    }

    /**
     * Cria um JImagemPanel com o double buffer dispon’vel e o
     * LayoutManager informado
     */
    public JImagemPanel(LayoutManager pLayoutManager) {

        super(pLayoutManager);

        this.inicializarPadrao();

    }

    /**
     * Cria um JImagemPanel com o LayoutManager informado e double buffer conforme a propriedade
     * <code>pIsDoubleBuffered</code>.
     * Caso essa propriedade seja false, o objeto n‹o ter‡ double buffer.
     *
     * @param pLayoutManager o LayoutManager do painel
     * @param pIsDoubleBuffered Configura o JPanel com Double Buffering se true
     */
    public JImagemPanel(LayoutManager pLayoutManager, boolean pIsDoubleBuffered) {

        super(pLayoutManager, pIsDoubleBuffered);

        this.inicializarPadrao();

    }

    /**
     * Inicializa o JImagemPanel
     */
    protected void inicializarPadrao() {

        // se quiser fazer algo a mais

    }

    @Override
    protected void paintComponent(Graphics g) {

        // When an image is present, super.paintComponent is skipped and the background colour is
        // not painted.
        if (this.getBackgroundImage() != null) {

            // The image is drawn at its own size from the top-left, neither scaled nor tiled. With
            // a null observer, no repaint is requested if the image finishes loading later.
            g.drawImage(this.getBackgroundImage(), 0, 0, null);

        }
        else {

            super.paintComponent(g);

        }

    }

    /**
     * @return the backgroundImage
     */
    public Image getBackgroundImage() {

        return this.backgroundImage;

    }

    /**
     * @param backgroundImage the backgroundImage to set
     */
    public void setBackgroundImage(Image backgroundImage) {

        this.backgroundImage = backgroundImage;

    }

}
