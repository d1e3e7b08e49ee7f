/*
 * Shows an info icon, a message label and a toggle icon in one row; clicking the toggle swaps the
 * message for a fixed hint and back again, restoring the stored text. setMensagem stores the full
 * text, shows it, resets the panel to the expanded state and decides whether the toggle is offered
 * at all. The field expandido and the toggle's icon are kept in step: expanded goes with the
 * collapse icon, collapsed with the expand icon. The cursor becomes a hand while the pointer is
 * over the toggle.
 */
package serpro.ppgd.itr.gui.componente;

import java.awt.Cursor;

import javax.swing.JLabel;

import serpro.ppgd.itr.gui.util.GuiUtil;

public class MensagemPanel extends javax.swing.JPanel {

    /**
     * Full message text, kept so the label can be restored after a collapse, since the label then
     * holds the hint instead.
     */
    private String mensagem;
    /**
     * True while the label shows the full message; starts true to match the collapse icon set in
     * initComponents.
     */
    private boolean expandido = true;

    public MensagemPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblIconeInfo = new javax.swing.JLabel();
        lblMensagem = new javax.swing.JLabel();
        lblIconeExpandirRecolher = new javax.swing.JLabel();

        lblIconeInfo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/info.png"))); // NOI18N

        lblMensagem.setForeground(new java.awt.Color(30, 105, 140));
        // Placeholder text, replaced once setMensagem is called.
        lblMensagem.setText("jLabel1");

        // Starts with the collapse icon because the panel starts expanded.
        lblIconeExpandirRecolher.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png14px/recolher-vertical.png"))); // NOI18N
        lblIconeExpandirRecolher.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblIconeExpandirRecolherMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblIconeExpandirRecolherMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblIconeExpandirRecolherMouseExited(evt);
            }
        });

        // Horizontally the two icons keep fixed sizes and only the message label stretches, from a
        // preferred 364 pixels up to no set maximum.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblIconeInfo, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblMensagem, javax.swing.GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblIconeExpandirRecolher)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblMensagem, javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(lblIconeExpandirRecolher, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblIconeInfo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void lblIconeExpandirRecolherMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblIconeExpandirRecolherMouseClicked
        // From expanded, the text is replaced by the hint and the expand icon shown; from
        // collapsed, the stored mensagem is put back. expandido is flipped only after the swap, so
        // the branch reads the old state.
        if (expandido) {
            lblMensagem.setText("Clique no ícone à direita para exibir a mensagem");
            lblIconeExpandirRecolher.setIcon(GuiUtil.getImage("/icones/png14px/expandir-vertical.png"));
        } else {
            lblMensagem.setText(mensagem);
            lblIconeExpandirRecolher.setIcon(GuiUtil.getImage("/icones/png14px/recolher-vertical.png"));
        }
        
        expandido = !expandido;
    }//GEN-LAST:event_lblIconeExpandirRecolherMouseClicked

    private void lblIconeExpandirRecolherMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblIconeExpandirRecolherMouseEntered
        // The cursor is set on the whole panel, not on the label, and reset on exit, so it is a
        // hand only between entering and leaving the toggle icon.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_lblIconeExpandirRecolherMouseEntered

    private void lblIconeExpandirRecolherMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblIconeExpandirRecolherMouseExited
        this.setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_lblIconeExpandirRecolherMouseExited

    public JLabel getLblIconeExpandirRecolher() {
        return this.lblIconeExpandirRecolher;
    }

    public JLabel getLblMensagem() {
        return this.lblMensagem;
    }

    /**
     * Always reopens the panel expanded, even if the previous message had been collapsed. mensagem
     * must not be null, because it is upper-cased below.
     */
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
        this.lblMensagem.setText(mensagem);
        expandido = true;
        lblIconeExpandirRecolher.setIcon(GuiUtil.getImage("/icones/png14px/recolher-vertical.png"));
        // Width is measured with the label's current font on the raw text string, so any HTML tags
        // in it are counted as characters.
        int tamanhoStringEmPixels = lblMensagem.getFontMetrics(lblMensagem.getFont()).stringWidth(lblMensagem.getText());
        // The toggle is offered only for text with a <BR> tag in any letter case or text wider
        // than 700 pixels; a 900-pixel single line shows it, a 300-pixel one hides it.
        if (mensagem.toUpperCase().indexOf("<BR>") >= 0 || tamanhoStringEmPixels > 700) {
            lblIconeExpandirRecolher.setVisible(true);
        } else {
            lblIconeExpandirRecolher.setVisible(false);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblIconeExpandirRecolher;
    private javax.swing.JLabel lblIconeInfo;
    private javax.swing.JLabel lblMensagem;
    // End of variables declaration//GEN-END:variables

}
