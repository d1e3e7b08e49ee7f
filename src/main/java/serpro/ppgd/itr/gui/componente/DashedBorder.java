package serpro.ppgd.itr.gui.componente;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * <P>Descri‹o: implementa uma borda tracejada (dashed).</P>
 * <P>Ele possui uma largura e altura padr‹o que influenciar‹o no tamanho do tracejado (dash).</P>
 * <P>N‹o é opaca e cada grossura e tamanho do tracejado podem receber valores
 * customizados através dos construtores sobrecarregados.</P>
 */
public class DashedBorder implements Border {

    /**
     * With these defaults the no-argument constructor draws black 2x2 dashes, 2 pixels thick, with
     * 2-pixel gaps.
     */
    private static final int DEFAULT_THICKNESS = 2;
    private static final int DEFAULT_HEIGHT = 2;
    private static final int DEFAULT_WIDTH = 2;

    /**
     * <P>Grossura das linhas tracejadas (dashed)</P>
     */
    private int thickness;

    /**
     * <P>Cor da borda</P>
     */
    private Color color;

    /**
     * <P>Largura do tracejado (dash)</P>
     */
    private int dashWidth;

    /**
     * <P>Altura do tracejado (dash)</P>
     */
    private int dashHeight;

    /**
     * <P>Constr—i uma borda tracejada com todos os seus valores padr‹o</P>
     */
    public DashedBorder() {

        this(Color.black, DashedBorder.DEFAULT_WIDTH, DashedBorder.DEFAULT_HEIGHT, DashedBorder.DEFAULT_THICKNESS);

    }

    /**
     * <P>Constr—i uma borda tracejada com o tamanho do tracejado especificado e a grossura padr‹o</P>
     * @param pColor a cor da borda
     * @param pWidth a largura do tracejado
     * @param pHeight a altura do tracejado
     */
    public DashedBorder(Color pColor, int pWidth, int pHeight) {

        this(pColor, pWidth, pHeight, DashedBorder.DEFAULT_THICKNESS);

    }

    /**
     * <P>Constr—i uma borda tracejada com o tamanho dos tra‡os especificado</P>
     * @param pColor a cor da borda
     * @param pWidth a largura do tracejado
     * @param pHeight a altura do tracejado
     * @param pThickness a grossura do tracejado
     */
    public DashedBorder(Color pColor, int pWidth, int pHeight, int pThickness) {

        // Width and height must be at least 1 because paintBorder divides by them. A zero value
        // would throw ArithmeticException there. Thickness is not checked.
        if (pWidth < 1) {
            throw new IllegalArgumentException("Invalid width: "+ pWidth);
        }

        if (pHeight < 1) {
            throw new IllegalArgumentException("Invalid height: "+  pHeight);
        }

        this.color = pColor;
        this.dashWidth = pWidth;
        this.dashHeight = pHeight;
        this.thickness = pThickness;

    }

    /**
     * <P>Pinta a borda do tracejado</P>
     */
    public void paintBorder(Component pComponent, Graphics pGraphics, int pPosX, int pPosY, int pWidth, int pHeight) {

        Insets insets = getBorderInsets(pComponent);

        pGraphics.setColor(this.color);

        // The integer division already truncates, so Math.round gets an int and changes nothing.
        // For example, width 10 with dash 3 gives 3.
        int numWide = Math.round(pWidth / this.dashWidth);
        int numHigh = Math.round(pHeight / this.dashHeight);

        // paint top/bottom
        for(int i = 0; i <= numWide; i+=2) {
            int startPoint = pPosX + (this.dashWidth * i);
            pGraphics.fillRect(startPoint, pPosY, this.dashWidth, this.thickness);
            // The bottom dashes start one inset (the thickness) above the lower edge, so they fall
            // inside the component.
            pGraphics.fillRect(startPoint, pPosY + pHeight - insets.bottom, this.dashWidth, this.thickness);
        }

        // paint left/right
        for(int i = 0; i <= numHigh; i+=2) {
            int startPoint = pPosY +(this.dashHeight * i);
            pGraphics.fillRect(pPosX, startPoint, this.thickness, this.dashHeight);
            pGraphics.fillRect(pPosX + pWidth - insets.right, startPoint, this.thickness, this.dashHeight);
        }
    }

    /**
     * <P>Retorna os par‰metros da borda</P>
     */
    public Insets getBorderInsets(Component pComponent) {

        // The insets equal the thickness on every side, so the content is kept clear of the
        // dashes.
        return new Insets(this.thickness, this.thickness, this.thickness, this.thickness);

    }

    /**
     * <P>Informa se a borda é opaca</P>
     */
    public boolean isBorderOpaque() {

        // The border is not opaque, so whatever lies underneath shows through the gaps between
        // dashes.
        return false;
    }
}
