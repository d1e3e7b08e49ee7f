/*
 * Builds a small Swing tooltip that shows a declaration's status: the contributor's CPF or CNPJ,
 * chosen by the length of the ID, whether the declaration is original or rectifying, and whether
 * it is saved or transmitted. The constructor first calls initComponents, which creates every
 * label with placeholder text and icons. It then calls montarToolTip, which overwrites those
 * labels from the three arguments through configurarLabel. Unknown status codes hide the matching
 * label instead of showing a default. getToolTipLocation returns one fixed point whatever the
 * mouse event.
 */
package serpro.ppgd.itr.gui;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.UtilitariosString;

public class PainelBemVindoToolTip extends JToolTip {

    /**
     * ID lengths that montarToolTip compares with the trimmed contributor ID: 11 characters is
     * treated as a CPF and 14 as a CNPJ.
     */
    public static final int CONTRIBUINTE_CPF = 11;
    public static final int CONTRIBUINTE_CNPJ = 14;
    /**
     * The first pair of codes is for the first constructor argument and the second pair for the
     * second one; both pairs use the values 1 and 2, so a code only has meaning in its own
     * parameter.
     */
    public static final int DEC_ORIGINAL = 1;
    public static final int DEC_RETIFICADORA = 2;
    public static final int DEC_GRAVADA = 1;
    public static final int DEC_TRANSMITIDA = 2;
    /**
     * Neither switch in montarToolTip has a case for 0, so this value reaches the default branch,
     * which hides the label.
     */
    public static final int DEC_SEM_ESTADO = 0;
    private JLabel jLabel1;
    private JLabel lblGravadaTransmitida;
    private JLabel lblNIContribuinte;
    private JLabel lblOriginalRetificadora;
    private PainelFundoToolTip painelFundoToolTip1;
    
    /**
     * initComponents must run before montarToolTip, because the labels it configures are null
     * until they are created there. The tooltip is then placed at (200,100) with a 100x100 size.
     */
    public PainelBemVindoToolTip( int originalOuRertificadora, int GravadaOuTransmitida, String NIContribuinte ){
        initComponents();
        montarToolTip(originalOuRertificadora,GravadaOuTransmitida,NIContribuinte);
        this.setBounds(200,100,100,100);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        painelFundoToolTip1 = new PainelFundoToolTip();
        jLabel1 = new JLabel();
        lblOriginalRetificadora = new JLabel();
        lblGravadaTransmitida = new JLabel();
        lblNIContribuinte = new JLabel();

        // With no border and no opaque painting, only the inner painelFundoToolTip1 fills the
        // tooltip area, since the outer layout stretches it in both directions.
        setBackground(new Color(255, 255, 255));
        setBorder(null);
        setOpaque(false);
        painelFundoToolTip1.setOpaque(false);
        jLabel1.setBackground(new Color(204, 204, 204));
        jLabel1.setFont(FontesUtil.FONTE_XMENOR);
        jLabel1.setForeground(new Color(30, 105, 140));
        jLabel1.setText("Status da Declaração");

        // This text and icon are placeholders that montarToolTip always replaces, either with a
        // real status or with a hidden blank label.
        lblOriginalRetificadora.setFont(FontesUtil.FONTE_NORMAL);
        lblOriginalRetificadora.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_original.png"))); // NOI18N
        lblOriginalRetificadora.setText("Original");

        lblGravadaTransmitida.setFont(FontesUtil.FONTE_NORMAL);
        lblGravadaTransmitida.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png"))); // NOI18N
        lblGravadaTransmitida.setText("Transmitida");

        lblNIContribuinte.setBackground(new Color(204, 204, 204));
        lblNIContribuinte.setFont(FontesUtil.FONTE_NORMAL);
        lblNIContribuinte.setForeground(new Color(30, 105, 140));
        lblNIContribuinte.setText("CPF/CNPJ Contribuinte");

        GroupLayout painelFundoToolTip1Layout = new GroupLayout(painelFundoToolTip1);
        painelFundoToolTip1.setLayout(painelFundoToolTip1Layout);
        // Horizontally, the title and the ID labels have fixed widths of 126 and 161, and the two
        // status labels sit side by side, separated by the gap for unrelated components.
        painelFundoToolTip1Layout.setHorizontalGroup(
            painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelFundoToolTip1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                    .addGroup(painelFundoToolTip1Layout.createSequentialGroup()
                        .addComponent(lblOriginalRetificadora)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblGravadaTransmitida))
                    .addComponent(lblNIContribuinte, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the layout stacks the 21-pixel title, the 21-pixel ID and a 9-pixel gap,
        // then a row where the two status labels share one baseline.
        painelFundoToolTip1Layout.setVerticalGroup(
            painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelFundoToolTip1Layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblNIContribuinte, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addGap(9,9,9)
                .addGroup(painelFundoToolTip1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblOriginalRetificadora)
                    .addComponent(lblGravadaTransmitida))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(painelFundoToolTip1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(painelFundoToolTip1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents
    
    /** Monta as informações do State em View e Controle.
     *
     */
    private void montarToolTip( int originalOuRertificadora, int GravadaOuTransmitida, String NIContribuinte ){
        
        // Numero de inscrição do contribuinte.
        if ( (NIContribuinte == null) || (NIContribuinte.trim().isEmpty()) ) {
            this.lblNIContribuinte.setText("CPF/CNPJ não informado");
        }else if ( NIContribuinte.trim().length() == PainelBemVindoToolTip.CONTRIBUINTE_CPF ){
            this.lblNIContribuinte.setText("CPF: "+ UtilitariosString.formataCPF(NIContribuinte));
        }else if ( NIContribuinte.trim().length() == PainelBemVindoToolTip.CONTRIBUINTE_CNPJ ){
            this.lblNIContribuinte.setText("CNPJ: "+ UtilitariosString.formataCNPJ(NIContribuinte));
        }else{
            this.lblNIContribuinte.setText("CPF/CNPJ inválido");
        }
        
        // Contribuinte: Original ou Retificadora.
        switch (originalOuRertificadora){
            case DEC_ORIGINAL :
                // configurarLabel replaces the text, the font, the icon and the visibility
                // together. This undoes whatever an earlier branch or initComponents had set.
                configurarLabel( this.lblOriginalRetificadora, "Original", GuiUtil.getImage("/icones/png16px/AB_original.png"), true );
                break;
            case DEC_RETIFICADORA :
                configurarLabel( this.lblOriginalRetificadora, "Retificadora", GuiUtil.getImage("/icones/png16px/AB_retif.png"), true );
                break;
            default :
                // Any other code, including DEC_SEM_ESTADO, gets a single-space text, no icon, and
                // a hidden label.
                configurarLabel( this.lblOriginalRetificadora, " ", null , false );
                break;
        }
        
        // Estado da Declaração do contribuinte: Gravada ou Transmitida.
        switch (GravadaOuTransmitida){
            case DEC_GRAVADA:
                configurarLabel( this.lblGravadaTransmitida, "Gravada", GuiUtil.getImage("/icones/png16px/AB_gravado.png"), true );
                break;
            case DEC_TRANSMITIDA :
                configurarLabel( this.lblGravadaTransmitida, "Transmitida", GuiUtil.getImage("/icones/png16px/AB_transmitido.png"), true );
                break;
            default :
                configurarLabel( this.lblGravadaTransmitida, " ", null , false );
                break;
        }
    }
    
    /**
     * Configurar Label da ToolTip. 
     * 
     * @param label
     * @param texto
     * @param icone
     * @param visible 
     */
    private void configurarLabel(JLabel label, String texto, ImageIcon icone, boolean visible) {
        // The font is set to FONTE_XMENOR, which overrides the FONTE_NORMAL from initComponents.
        // Both status labels always pass through here, so they always end up with the smaller
        // font.
        label.setText(texto);
        label.setFont(FontesUtil.FONTE_XMENOR);
        label.setIcon(icone);
        label.setVisible(visible);
    }
    
    /**
     * Retorna uma posição fixa para a toolTip.
     * 
     */
    @Override
    public Point getToolTipLocation(MouseEvent evt){
        // Returns the same point (100,100) for every event and ignores the mouse position in evt.
        return new Point(100,100);
    }
}
