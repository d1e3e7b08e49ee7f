/*
 * Builds one shared panel with a title row (label plus info icon) above a light-green area holding
 * three radio items and a button bound to EntregarDeclaracaoAction. getInstance creates the panel
 * on its first call and returns that same object afterwards. The constructor saves the title text,
 * the horizontal layout and the sizes of the title row right after building the components, so
 * setMinimized can switch the row to a narrow vertical form and back. Clicking the info icon opens
 * PainelCriteriosImunidadeIsencao through the static exibeDialog helper, which other callers can
 * also use to wrap any component in a dialog.
 */
package serpro.ppgd.itr.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.app.acoes.EntregarDeclaracaoAction;
import serpro.ppgd.gui.xbeans.JButtonGroupPanel;
import serpro.ppgd.gui.xbeans.PPGDRadioItem;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.gui.componente.JCustomDialog;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.Logico;

public class PainelAuxiliarObrigatoriedade extends PainelDeclaracaoAb {

	private static final Color VERDE_ESCURO = new Color(0, 127, 0);
    private static final Color AZUL_ESCURO = new Color(30, 105, 140);
    /**
     * Title label text saved after initComponents; setMinimized(false) puts it back after
     * minimizing has blanked it.
     */
    private String backupName;
	/**
	 * Layout that initComponents gave the title row, kept so that restoring installs the same
	 * LINE_AXIS BoxLayout object again.
	 */
	private LayoutManager layoutHorizontal;
	private LayoutManager layoutVertical;
	/**
	 * Sizes of the title row as initComponents set them (max 1000x28, min 80x25, preferred
	 * 100x25), restored when leaving the minimized state.
	 */
	private Dimension backupMaxSize;
	private Dimension backupMinSize;
	private Dimension backupPrefSize;
	/**
	 * Sizes applied to the title row while minimized; the constructor sets them to 1000x53, 30x50
	 * and 50x50.
	 */
	private Dimension minimizedMaxSize;
	private Dimension minimizedMinSize;
	private Dimension minimizedPrefSize;
	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static PainelAuxiliarObrigatoriedade painelAuxiliarObrigatoriedade = null;
	
	public static PainelAuxiliarObrigatoriedade getInstance(){
		// Created on the first call only, so state set through setMinimized or setObrigatoriedade
		// persists across every caller of getInstance.
		if( painelAuxiliarObrigatoriedade == null )
			painelAuxiliarObrigatoriedade = new PainelAuxiliarObrigatoriedade();
		return painelAuxiliarObrigatoriedade;
	}

    private PainelAuxiliarObrigatoriedade() {
    	// The components must exist before the following lines read the label text, layout and
    	// sizes of pnlBotao.
    	initComponents();
    	backupName = lblOpcaoTributacao.getText();
    	layoutHorizontal = pnlBotao.getLayout();
    	// BoxLayout is bound to its target container, so this vertical layout can only be
    	// installed on pnlBotao.
    	layoutVertical = new BoxLayout( pnlBotao , BoxLayout.Y_AXIS);

    	backupMaxSize = pnlBotao.getMaximumSize();
    	backupMinSize = pnlBotao.getMinimumSize();
    	backupPrefSize = pnlBotao.getPreferredSize();

    	minimizedMaxSize = new Dimension(1000,53);
    	minimizedMinSize = new Dimension(30,50);
    	minimizedPrefSize = new Dimension(50,50);

    	// Shows a hand cursor while the pointer is over the info icon.
    	configCursor(lblInfo);

        adicionarObservadores();
    }

    private void initComponents() {

        pnlBotao = new JPanel();
        lblOpcaoTributacao = new JLabel();
        lblInfo = new JLabel();
        pnlRadios = new JPanel();
        grpRadios = new JButtonGroupPanel();
        rdObrigadoDeclarar = new PPGDRadioItem();
        rdNaoObrigadoDeclarar = new PPGDRadioItem();
        jButton1 = new JButton();
        rdInvisivel = new PPGDRadioItem();

        // The panel stacks the title row above the radio area.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        pnlBotao.setMaximumSize(new Dimension(1000, 28));
        pnlBotao.setMinimumSize(new Dimension(80, 25));
        pnlBotao.setPreferredSize(new Dimension(100, 25));
        pnlBotao.setLayout(new BoxLayout(pnlBotao, BoxLayout.LINE_AXIS));

        lblOpcaoTributacao.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblOpcaoTributacao.setForeground(new Color(30, 105, 140));
        lblOpcaoTributacao.setText("Obrigatoriedade de Apresentação ");
        lblOpcaoTributacao.setAlignmentX(0.5F);
        pnlBotao.add(lblOpcaoTributacao);

        // getResource returns null if the icon is not on the classpath, and the ImageIcon
        // constructor then throws, so the resource must be present.
        lblInfo.setIcon(new ImageIcon(getClass().getResource("/icones/info-reduzido.png"))); // NOI18N
        lblInfo.setToolTipText("Obrigatoriedade de Apresentação");
        lblInfo.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				lblInfoMouseClicked(evt);
			}
		});
        pnlBotao.add(lblInfo);

        add(pnlBotao);

        pnlRadios.setBackground(new Color(233, 248, 233));

        grpRadios.setBorder(null);
        grpRadios.setCorBackgroundComponenteNormal(new Color(233, 248, 233));
        grpRadios.setForeground(new Color(30, 105, 140));

        rdObrigadoDeclarar.setBackground(new Color(233, 248, 233));
        rdObrigadoDeclarar.setForeground(new Color(30, 105, 140));
        rdObrigadoDeclarar.setFont(new Font("Arial", 0, 11)); 

        rdNaoObrigadoDeclarar.setBackground(new Color(233, 248, 233));
        rdNaoObrigadoDeclarar.setFont(new Font("Arial", 0, 11)); 

        // The button's behaviour comes from EntregarDeclaracaoAction; the text and icon set next
        // override any the action supplied.
        jButton1.setAction(new EntregarDeclaracaoAction());
        jButton1.setFont(FontesUtil.FONTE_NORMAL);
        jButton1.setIcon(GuiUtil.getImage("/icones/png20px/MN_transmitir_globo.png")); 
        jButton1.setText("Entregar Declaração");

        rdInvisivel.setBackground(new Color(233, 248, 233));
        // rdInvisivel starts selected; setObrigatoriedade selects it again whenever the property
        // is marked exempt.
        rdInvisivel.setSelected(true);
        rdInvisivel.setFont(new Font("Arial", 0, 11)); 

        // The three radios sit in one row at fixed widths of 16, 21 and 18 pixels with 18-pixel
        // gaps, and the button spans the full width beneath them.
        GroupLayout grpRadiosLayout = new GroupLayout(grpRadios);
        grpRadios.setLayout(grpRadiosLayout);
        grpRadiosLayout.setHorizontalGroup(
            grpRadiosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(grpRadiosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(grpRadiosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(grpRadiosLayout.createSequentialGroup()
                        .addComponent(rdObrigadoDeclarar, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(rdNaoObrigadoDeclarar, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(rdInvisivel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
                .addContainerGap())
        );

        grpRadiosLayout.setVerticalGroup(
            grpRadiosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(grpRadiosLayout.createSequentialGroup()
                .addGroup(grpRadiosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(rdObrigadoDeclarar, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(rdNaoObrigadoDeclarar, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdInvisivel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // grpRadios fills pnlRadios horizontally and keeps its preferred height at the top,
        // leaving extra vertical space empty below.
        GroupLayout pnlRadiosLayout = new GroupLayout(pnlRadios);
        pnlRadios.setLayout(pnlRadiosLayout);
        pnlRadiosLayout.setHorizontalGroup(
            pnlRadiosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(grpRadios, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pnlRadiosLayout.setVerticalGroup(
            pnlRadiosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlRadiosLayout.createSequentialGroup()
                .addComponent(grpRadios, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        add(pnlRadios);

    }
    
    private void lblInfoMouseClicked(MouseEvent evt) {
    	// A new criteria panel is built on each click and shown modally at 540 by 740 pixels, not
    	// resizable, owned by the platform's main window.
    	PainelCriteriosImunidadeIsencao painelCriteriosImunidadeIsencao = new PainelCriteriosImunidadeIsencao();
		 System.out.println("chamando PainelCriteriosImunidadeIsencao");
		 exibeDialog( PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painelCriteriosImunidadeIsencao, true, "Obrigatoriedade de Apresentação", false, 540, 740, false);
	}
    
    /**
     * Wraps pComp in a JCustomDialog whose owner depends on the runtime type of pPai: a Dialog or
     * a Frame becomes the owner, while null or any other object gives an ownerless dialog.
     * Example: a JFrame parent with width 540 and height 740 gives a Frame-owned dialog sized
     * 540x740; passing null for either size packs the dialog to its content instead.
     */
    public static void exibeDialog(Object pPai, JComponent pComp, boolean pModal,
            String pTitulo, boolean pRedimensionavel, Integer pLargura, Integer pAltura,
            boolean pInibeSairNaoProgramado) {
        JCustomDialog lDialogo = null;

        if (pPai == null) {
            lDialogo = new JCustomDialog((Frame) null, pTitulo, pModal, pInibeSairNaoProgramado);
        } else if (pPai instanceof Dialog) {
            lDialogo = new JCustomDialog((Dialog) pPai, pTitulo, pModal, pInibeSairNaoProgramado);
            // This parent-relative placement is replaced further down by
            // setLocationRelativeTo(null), which centres the dialog on the screen.
            lDialogo.setLocationRelativeTo((Dialog) pPai);
        } else if (pPai instanceof Frame) {
            lDialogo = new JCustomDialog((Frame) pPai, pTitulo, pModal, pInibeSairNaoProgramado);
        } else {
            lDialogo = new JCustomDialog((Frame) null, pTitulo, pModal, pInibeSairNaoProgramado);
        }

        lDialogo.getContentPane().add(pComp);

        // A content component that listens for window events receives the events of its own
        // dialog.
        if (pComp instanceof WindowListener) {
            lDialogo.addWindowListener((WindowListener) pComp);
        }
        
        // PainelDeclaracaoIf panels get initListener called once they are inside the dialog,
        // before it is sized or shown.
        if (pComp instanceof PainelDeclaracaoIf) {
        	((PainelDeclaracaoIf)pComp).initListener();
        }

        if ((pLargura != null) && (pAltura != null)) {
            lDialogo.setSize(pLargura.intValue(), pAltura.intValue());
        } else {
            lDialogo.pack();
        }

        lDialogo.setLocationRelativeTo(null);
        lDialogo.setResizable(pRedimensionavel);

        if (pComp instanceof PainelDeclaracaoAb) {
            JComponent lComponent = ((PainelDeclaracaoAb)pComp).getDefaultFocus();

            // Focus is requested only when the panel names a default component and
            // ITRUtil.getEstadoSistema() is not 1.
            if ((lComponent != null) && (ITRUtil.getEstadoSistema() != 1)) {
                lComponent.requestFocusInWindow();
            }
        }
        
        lDialogo.setVisible(true);
        // Runs after setVisible returns, repainting and revalidating the main window behind the
        // dialog.
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().repaint();
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().validate();
    }

    private void adicionarObservadores() {
	}

	// Variables declaration - do not modify                     
    private JButton jButton1;
    private JLabel lblInfo;
    private JLabel lblOpcaoTributacao;
    private JPanel pnlBotao;
    private JPanel pnlRadios;
    private JButtonGroupPanel grpRadios;
    private PPGDRadioItem rdInvisivel;
    private PPGDRadioItem rdNaoObrigadoDeclarar;
    private PPGDRadioItem rdObrigadoDeclarar;
    // End of variables declaration   

    public void setMinimized(boolean minimized) {
    	// Minimizing blanks the title, stacks the row vertically, applies the minimized size
    	// limits and hides the radio area; the else branch reapplies the values saved by the
    	// constructor, so either call can be repeated.
    	if(minimized){
    		lblOpcaoTributacao.setText("");

			pnlBotao.setLayout(layoutVertical);
			pnlBotao.setMaximumSize(minimizedMaxSize);    		
    		pnlBotao.setMinimumSize(minimizedMinSize);
    		pnlBotao.setPreferredSize(minimizedPrefSize);
    	}else{
    		lblOpcaoTributacao.setText(backupName);

    		pnlBotao.setLayout(layoutHorizontal);
			pnlBotao.setMaximumSize(backupMaxSize);    		
			pnlBotao.setMinimumSize(backupMinSize);
			pnlBotao.setPreferredSize(backupPrefSize);
    	}
    	// The radio area, including the submit button, is visible only when the panel is not
    	// minimized.
    	pnlRadios.setVisible(!minimized);
    }

    /**
     * When the formatted content of isento equals Logico.SIM, rdInvisivel is selected regardless
     * of obrigatorio; otherwise obrigatorio picks rdObrigadoDeclarar or rdNaoObrigadoDeclarar.
     * isento and its formatted content must be non-null, because equals is called on that content.
     */
    public void setObrigatoriedade(boolean obrigatorio, Logico isento) {
    	
    	if(isento.getConteudoFormatado().equals(Logico.SIM)){
    		rdInvisivel.setSelected(true);
    	}else{    			
    		if(obrigatorio){
    			rdObrigadoDeclarar.setSelected(true);
    		}else{
    			rdNaoObrigadoDeclarar.setSelected(true);
    		}
    	}
		// After the selection, the two labelled choices are disabled and all three radios hidden,
		// so the user cannot change the choice and only the button stays visible in that area.
		rdObrigadoDeclarar.setEnabled(false);
		rdNaoObrigadoDeclarar.setEnabled(false);
    	rdInvisivel.setVisible(false);
    	rdObrigadoDeclarar.setVisible(false);
    	rdNaoObrigadoDeclarar.setVisible(false);
	
    }

    /**
     * Changes the cursor on the main window's glass pane rather than on the component itself, to a
     * hand on entry and back to default on exit; each call adds another listener to the component.
     */
    public void configCursor(final JComponent component) {
        component.addMouseListener(new MouseAdapter() {
        
            public void mouseEntered(MouseEvent evt) {
                PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane()
                    .setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent evt) {
                PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane()
                    .setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
    }
}
