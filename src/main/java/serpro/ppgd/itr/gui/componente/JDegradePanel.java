package serpro.ppgd.itr.gui.componente;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * <B>Descri‹o:</B>
 * <P>Painel simples com um degrade como fundo</P>
 * <P>As cores de degrade default v‹o do azul claro (82, 126, 198) para o branco (255, 255, 255)</P>
 */
public class JDegradePanel extends JPanel {

    /**
     * These are used whenever corInicial or corFinal is null, including after a setter is given
     * null.
     */
    private static final Color COR_INICIAL_PADRAO = new Color(82, 126, 198);
    private static final Color COR_FINAL_PADRAO = Color.WHITE;

    /**
     * O ponto onde come‡ar‹ o degrade
     */
    private Point pontoInicioDegrade;

    /**
     * O ponto onde termianr‹o degrade
     */
    private Point pontoFimDegrade;

    /**
     * A cor de fundo inicial
     */
    private Color corInicial;

    /**
     * A cor de fundo final
     */
    private Color corFinal;

    /**
     * Cria um JDegradePanel com o double buffer dispon’vel e um
     * FlowLayout como default LayoutMananger
     */
    public JDegradePanel() {

        // This hook is called from every constructor. An override runs before the subclass's own
        // field initialisers have run.
        this.inicializarPadrao();

    }

    /**
     * Cria um JDegradePanel do tipo double buffer com a atribui‹o da propriedade <code>pIsDoubleBuffered</code>.
     * Caso essa propriedade seja false, o objeto n‹o ter‡ double buffer.
     * Tamb‹m habilita o <code>FlowLayout</code> caso nenhum seja dado como parametro.
     *
     * @param pIsDoubleBuffered Configura o JPanel com Double Buffering se true
     */
    public JDegradePanel(boolean pIsDoubleBuffered) {

        super(pIsDoubleBuffered);

        this.inicializarPadrao();

    }

    /**
     * Cria um JDegradePanel com o double buffer dispon’vel e o
     * LayoutManager informado
     */
    public JDegradePanel(LayoutManager pLayoutManager) {

        super(pLayoutManager);

        this.inicializarPadrao();

    }

    /**
     * Cria um JDegradePanel com o LayoutManager informado e double buffer conforme a propriedade
     * <code>pIsDoubleBuffered</code>.
     * Caso essa propriedade seja false, o objeto n‹o ter‡ double buffer.
     *
     * @param pLayoutManager o LayoutManager do painel
     * @param pIsDoubleBuffered Configura o JPanel com Double Buffering se true
     */
    public JDegradePanel(LayoutManager pLayoutManager, boolean pIsDoubleBuffered) {

        super(pLayoutManager, pIsDoubleBuffered);

        this.inicializarPadrao();

    }

    /**
     * Inicializa o JDegradePanel
     */
    protected void inicializarPadrao() {

        //Nada a fazer no momento

    }

    /**
     * Customiza o degrade
     * @see javax.swing.JComponent#paintComponent(Graphics)
     */
    protected void paintComponent(Graphics g) {

        // The cast relies on Swing passing a Graphics2D when painting.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int w = this.getWidth();
        int h = this.getHeight();
        // The last argument, false, makes the gradient acyclic: beyond the two points the end
        // colours are held instead of repeating.
        GradientPaint gradient = new GradientPaint(this.getPontoInicioDegrade(), this.getCorInicial(), this.getPontoFimDegrade(), this.getCorFinal(), false);
        g2.setPaint(gradient);
        // The whole panel is filled and super.paintComponent is not called, so the background
        // colour is never painted.
        g2.fillRect(0, 0, w, h);

    }

    /**
     * Retorna o ponto onde o degrade comeca.
     * @return o pontoInicioDegrade
     */
    public Point getPontoInicioDegrade() {

        // Without a start point, the gradient begins at the top-left corner.
        if (this.pontoInicioDegrade == null) {

            return new Point(0, 0);

        }

        return this.pontoInicioDegrade;

    }

    /**
     * Seta o ponto onde o degrade comeca.
     * @param pontoInicioDegrade o pontoInicioDegrade
     */
    public void setPontoInicioDegrade(Point pontoInicioDegrade) {

        this.pontoInicioDegrade = pontoInicioDegrade;

    }

    /**
     * Retorna o ponto onde o degrade termina.
     * @return o pontofinalDegrade
     */
    public Point getPontoFimDegrade() {

        if (this.pontoFimDegrade == null) {

            // Without an end point, the gradient runs horizontally across the current width. It is
            // recomputed on every paint, so it follows resizes.
            return new Point(this.getWidth(), 0);

        }

        return this.pontoFimDegrade;

    }

    /**
     * Seta o ponto onde o degrade termina.
     * @param pontoFimDegrade o pontoFimDegrade
     */
    public void setPontoFimDegrade(Point pontoFimDegrade) {

        this.pontoFimDegrade = pontoFimDegrade;

    }

    /**
     * Retorna a cor inicial do JDegradePanel
     * @return o corInicial
     */
    public Color getCorInicial() {

        if (this.corInicial == null) {

            return COR_INICIAL_PADRAO;

        }

        return this.corInicial;

    }

    /**
     * Seta a cor inicial do JDegradePanel
     * @param corInicial o corInicial a ser configurado
     */
    public void setCorInicial(Color corInicial) {

        this.corInicial = corInicial;

    }

    /**
     * Retorna a cor final do JDegradePanel
     * @return o corFinal
     */
    public Color getCorFinal() {

        if (this.corFinal == null) {

            return COR_FINAL_PADRAO;

        }

        return this.corFinal;

    }

    /**
     * Seta a cor final do JDegradePanel
     * @param corFinal o corFinal a ser configurado
     */
    public void setCorFinal(Color corFinal) {

        this.corFinal = corFinal;

    }

}
