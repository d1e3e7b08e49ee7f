/*
 * Builds a header bar of two boxes side by side: a fixed 48-pixel square box with a vertical
 * gradient that centres an icon label, and a box that stretches across the remaining width and
 * shows a title label over a background image. The constructor lays out the children first and
 * only then loads the background image. Callers fill in the icon and the title through the two
 * label getters.
 */
package serpro.ppgd.itr.gui.componente;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.gui.util.GuiUtil;

public class BarraTitulo extends JPanel {
    private JDegradePanel jDegradePanel1;
    private JImagemPanel jPanelImagem1;
    private JLabel lblIcone;
    private JLabel lblTitulo;
    
    public BarraTitulo() {
        this.initComponents();
        // The image is set only after initComponents has created jPanelImagem1. If loading fails,
        // the exception is printed and the bar is still shown; with no image set, JImagemPanel
        // falls back to normal panel painting.
        try {
			this.jPanelImagem1.setBackgroundImage(GuiUtil.getImage("/imagens/cabecalhoFundo.png").getImage());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void initComponents() {
        this.jDegradePanel1 = new JDegradePanel();
        this.lblIcone = new JLabel();
        this.jPanelImagem1 = new JImagemPanel();
        this.lblTitulo = new JLabel();

        this.setBackground(Color.white);
        this.setLayout(new GridBagLayout());

        // The start point (24,48) gets this light blue and the end point (24,0) gets the default
        // final colour, white. Because both points share x = 24, the gradient runs purely
        // vertically: blue at the bottom edge fading to white at the top.
        this.jDegradePanel1.setCorInicial(new Color(197, 226, 248));
        this.jDegradePanel1.setPontoFimDegrade(new Point(24,0));
        this.jDegradePanel1.setPontoInicioDegrade(new Point(24,48));
        this.lblIcone.setHorizontalAlignment(SwingConstants.CENTER);
        this.lblIcone.setBorder(BorderFactory.createLineBorder(new Color(179, 213, 243)));
        // Equal minimum, preferred and maximum sizes keep the icon box at exactly 48x48 whatever
        // space the layouts offer.
        this.lblIcone.setMaximumSize(new Dimension(48, 48));
        this.lblIcone.setMinimumSize(new Dimension(48, 48));
        this.lblIcone.setPreferredSize(new Dimension(48, 48));

        GroupLayout jDegradePanel1Layout = new GroupLayout(this.jDegradePanel1);
        this.jDegradePanel1.setLayout(jDegradePanel1Layout);
        // The 0..48..MAX gap gives the gradient panel a preferred width of 48. The label sits
        // between two flexible gaps, so it stays centred. The sizes -2, -1, -2 are GroupLayout
        // PREFERRED_SIZE, DEFAULT_SIZE and PREFERRED_SIZE, which pin the label to its preferred 48
        // pixels.
        jDegradePanel1Layout.setHorizontalGroup(
        		jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGap(0, 48, Short.MAX_VALUE)
        		.addGroup(
        				jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addGroup(
        						jDegradePanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
        						.addComponent(this.lblIcone, -2, -1, -2)
        						.addGap(0, 0, Short.MAX_VALUE)
        				)
        		)
        );
        // This repeats the horizontal arrangement on the vertical axis, so the icon is centred
        // both ways.
        jDegradePanel1Layout.setVerticalGroup(
        		jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGap(0, 48, Short.MAX_VALUE)
        		.addGroup(
        				jDegradePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addGroup(
        						jDegradePanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
        						.addComponent(this.lblIcone, -2, -1, -2)
        						.addGap(0, 0, Short.MAX_VALUE)
        				)
        		)
        );

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The right inset is 0 because the title box's left inset of 5 already provides the gap
        // between the two boxes.
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        this.add(this.jDegradePanel1, gridBagConstraints);

        this.jPanelImagem1.setBorder(BorderFactory.createLineBorder(new Color(179, 213, 243)));
        this.jPanelImagem1.setPreferredSize(new Dimension(475, 48));

        this.lblTitulo.setFont(FontesUtil.FONTE_TITULO_MAIOR);
        this.lblTitulo.setForeground(new Color(30, 105, 140));
        this.lblTitulo.setText("jLabel1");

        GroupLayout jPanelImagem1Layout = new GroupLayout(this.jPanelImagem1);
        this.jPanelImagem1.setLayout(jPanelImagem1Layout);
        // The title fills the width between the standard container gaps, with a preferred width of
        // 449, and grows as the panel widens.
        jPanelImagem1Layout.setHorizontalGroup(
        		jPanelImagem1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(
        				jPanelImagem1Layout.createSequentialGroup().addContainerGap()
        				.addComponent(this.lblTitulo, -1, 449, Short.MAX_VALUE)
        				.addContainerGap()
        		)
        );
        // A preferred height of 46 plus the 1-pixel line border on top and bottom fills the
        // 48-pixel box height.
        jPanelImagem1Layout.setVerticalGroup(
        		jPanelImagem1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addComponent(this.lblTitulo, -1, 46, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this cell has a weightx, so all extra horizontal space goes to the title box and
        // the icon box keeps its width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        this.add(this.jPanelImagem1, gridBagConstraints);
    }

	/**
	 * @return the lblIcone
	 */
	public JLabel getLblIcone() {
		// Returns the label the bar actually displays, so setting its icon changes the header
		// directly.
		return this.lblIcone;
	}

	/**
	 * @return the lblTitulo
	 */
	public JLabel getLblTitulo() {
		return this.lblTitulo;
	}
}
