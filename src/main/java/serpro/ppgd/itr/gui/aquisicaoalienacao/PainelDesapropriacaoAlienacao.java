/*
 * Shows and edits up to three rows of desapropriação or alienação entries from the open
 * declaration. Each row has a delete checkbox, a date, a CNPJ and an area. The constructor builds
 * the widgets, pads the declaration's list to three entries and binds each row's editors to the
 * field objects of the matching entry. Observers keep each row consistent: a change in one field
 * revalidates the other two and re-decides whether the row's checkbox may be ticked. The delete
 * button shifts the remaining rows up over the ticked ones and clears the rows freed at the
 * bottom.
 */
package serpro.ppgd.itr.gui.aquisicaoalienacao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.ObservadorChamarValidacao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.gui.PainelITRIf;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

/**
 * Painel de aquisicao/alienacao
 */
public class PainelDesapropriacaoAlienacao extends javax.swing.JPanel implements PainelITRIf {

    /**
     * Parallel arrays indexed by row, 0 to 2: element i of each array belongs to the same
     * on-screen row and the same list entry, so every row-wise loop depends on all four having the
     * same length.
     */
    protected JEditCNPJ[] colunaCNPJ;
    protected JEditDataDesapropriacao[] colunaData;
    protected JEditValor[] colunaValor;
    private JCheckBox colunaExcluir[];

    private javax.swing.JButton btnExcluir;
    private javax.swing.JCheckBox chkExcluir1;
    private javax.swing.JCheckBox chkExcluir2;
    private javax.swing.JCheckBox chkExcluir3;
    private JEditCNPJ edtCNPJ1;
    private JEditCNPJ edtCNPJ2;
    private JEditCNPJ edtCNPJ3;
    private JEditDataDesapropriacao edtData1;
    private JEditDataDesapropriacao edtData2;
    private JEditDataDesapropriacao edtData3;
    private JEditValor edtValor1;
    private JEditValor edtValor2;
    private JEditValor edtValor3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JLabel lblColuna0;
    private javax.swing.JLabel lblColuna1;
    private javax.swing.JLabel lblColuna2;
    private javax.swing.JLabel lblColuna3;
    private javax.swing.JLabel lblInforme;
    private javax.swing.JLabel lblVazio;
    private javax.swing.JLabel lblVazio1;
    private javax.swing.JLabel lblVazio2;
    private javax.swing.JLabel lblVazio3;
    private javax.swing.JPanel pnlGrid;

    /**
     * initComponents must run first, because the arrays below are filled from the editor fields it
     * creates, and those fields are still null before it runs.
     */
    public PainelDesapropriacaoAlienacao() {
        initComponents();

        colunaCNPJ = new JEditCNPJ[] {edtCNPJ1, edtCNPJ2, edtCNPJ3 };
        colunaData = new JEditDataDesapropriacao[] { edtData1, edtData2, edtData3 };
        colunaValor = new JEditValor[] { edtValor1, edtValor2, edtValor3 };
        colunaExcluir = new JCheckBox[] { chkExcluir1, chkExcluir2, chkExcluir3 };

        // Padding appends empty InformacaoDesapropriacao objects to whatever list recuperarLista
        // returns. For example, with one stored entry two are added, so list.get(i) below is valid
        // for i = 0 to 2. Entries past the third are never bound to an editor.
        List list = ITRFacade.getDeclaracaoAberta().getAquisicaoAlienacao().getDesapropriacao().recuperarLista();
        // Preenche a lista até o limite de tres linhas.
        for (int i=list.size(); i<3; i++) {
            list.add(new InformacaoDesapropriacao());
        }

        for(int i=0; i<3; i++) {
            final int k = i+1;
            // Labels the checkbox with a two-digit row number: k = 1 gives "01" and k = 3 gives
            // "03". The k >= 10 branch is never reached with three rows.
            colunaExcluir[i].setText(( k<10 ? "0"+k : ""+k ));
            colunaExcluir[i].setHorizontalTextPosition(SwingConstants.LEFT);
            colunaExcluir[i].setFont(new Font("Tahoma", Font.BOLD, 11));
            colunaExcluir[i].setForeground(new Color(0, 0, 128));
            colunaExcluir[i].setPreferredSize(new Dimension(35,20));
            // Each state change, whether from the user or from code such as habilitaCheck or the
            // delete handler, enables the delete button only while at least one checkbox is
            // ticked.
            colunaExcluir[i].addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(java.awt.event.ItemEvent e) {
                    btnExcluir.setEnabled(!verificaTodosChecksDesmarcados());
                }
            });

            // Row i binds to list element i. The editors and the observers added below refer to
            // the same field objects of that entry.
            InformacaoDesapropriacao info = (InformacaoDesapropriacao) list.get(i);
            colunaCNPJ[i].setInformacao((Informacao) info.getCnpjDesaproprianteAdquirente());
            colunaData[i].setInformacao((Informacao) info.getData());
            colunaValor[i].setInformacao(info.getArea());
            // Cada campo revalida os outros dois campos da mesma linha
            info.getCnpjDesaproprianteAdquirente().addObservador( new ObservadorChamarValidacao(colunaData[i]) );
            info.getCnpjDesaproprianteAdquirente().addObservador( new ObservadorChamarValidacao(colunaValor[i]) );
            info.getData().addObservador( new ObservadorChamarValidacao(colunaCNPJ[i]) );
            info.getData().addObservador( new ObservadorChamarValidacao(colunaValor[i]) );
            // Esse campo é o ultimo do grid
            info.getArea().addObservador( new ObservadorChamarValidacao(colunaCNPJ[i]) );
            info.getArea().addObservador( new ObservadorChamarValidacao(colunaData[i]) );

            // The help topic is set on the panel itself and does not depend on i, so each pass
            // registers the same value.
            PlataformaPPGD.getPlataforma().setHelpID( this, "Preenchimento_do_Diac_Aquisicao_Alienacao_Desapropriacao" );
        }

        // Desativa o check se a linha está toda em branco. Nao pode excluir linha vazia
        for (int i=0; i<colunaExcluir.length; i++) {
            // Runs once now to set the initial state from the values already loaded; the observer
            // keeps it current afterwards.
            habilitaCheck(i);
            // One observer per row is shared by all three of that row's fields, so a change in any
            // of them re-decides that row's checkbox.
            Observador obs = new ObservadorCheckHabilitado(i);
            colunaCNPJ[i].getInformacao().addObservador(obs);
            colunaData[i].getInformacao().addObservador(obs);
            colunaValor[i].getInformacao().addObservador(obs);
        }
    }

    /**
     * Returns true when no row is ticked and stops at the first ticked box; the item listeners use
     * the result to enable or disable the delete button.
     */
    private boolean verificaTodosChecksDesmarcados() {
        for (int i=0; i<colunaExcluir.length; i++) {
            if (colunaExcluir[i].isSelected()) return false;
        }
        return true;
    }

    /**
     * A row counts as empty only when all three fields report isVazio. Unticking before disabling
     * matters: otherwise a row that became empty while ticked would stay ticked but unclickable,
     * keep the delete button enabled and be processed by the next delete. Example: clearing the
     * CNPJ, date and area of ticked row 2 unticks and greys out its box, and if no other row is
     * ticked, the item listener disables the button.
     */
    protected void habilitaCheck(int i) {
        if (colunaCNPJ[i].getInformacao().isVazio() &&
            colunaData[i].getInformacao().isVazio() &&
            colunaValor[i].getInformacao().isVazio()) {
            colunaExcluir[i].setSelected(false);
            colunaExcluir[i].setEnabled(false);
        }
        else
            colunaExcluir[i].setEnabled(true);
    }

    /**
     * Observer bound to one row index. Whatever property changed and whatever its old or new
     * value, it only re-runs habilitaCheck for that row.
     */
    protected class ObservadorCheckHabilitado extends Observador {
        private int i;
        public ObservadorCheckHabilitado(int i) {
            this.i = i;
        }
        public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
            habilitaCheck(i);
        }
    }

    /* (non-Javadoc)
     * @see serpro.ppgd.itr.gui.PainelITRIf#getDefaultFocus()
     */
    public javax.swing.JComponent getDefaultFocus() {
        // The first row's date editor takes focus; in the grid it sits in column 1, the first
        // editable column after the checkboxes.
        return colunaData[0];
    }//getDefaultFocus

    /* (non-Javadoc)
     * @see serpro.ppgd.itr.gui.PainelITRIf#getTituloPainel()
     */
    public String getTituloPainel() {
        // The HTML centres the title and splits it into two lines at the br tag.
        return "<html><center>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Aquisição, Alienação e Desapropriação";
    }//getTituloPainel

    /**
     * Builds the fixed layout. jPanel3 sits at the top and uses a GridBagLayout with these rows:
     * the heading (0), the grid (1), a 10-pixel spacer (2), the delete button with two filler
     * labels (3) and a stretching spacer (4). Inside pnlGrid, row 0 holds the column headings, and
     * rows 1 to 3 hold the checkbox, date, CNPJ and area in columns 0 to 3.
     */
    private void initComponents() {
        jPanel3 = new javax.swing.JPanel();
        lblInforme = new javax.swing.JLabel();
        pnlGrid = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        lblColuna0 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        lblColuna2 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        lblColuna1 = new javax.swing.JLabel();
        chkExcluir1 = new javax.swing.JCheckBox();
        edtValor1 = new JEditValor();
        chkExcluir2 = new javax.swing.JCheckBox();
        edtValor2 = new JEditValor();
        chkExcluir3 = new javax.swing.JCheckBox();
        edtValor3 = new JEditValor();
        jPanel5 = new javax.swing.JPanel();
        lblColuna3 = new javax.swing.JLabel();
        edtCNPJ1 = new JEditCNPJ();
        edtCNPJ2 = new JEditCNPJ();
        edtCNPJ3 = new JEditCNPJ();
        edtData3 = new JEditDataDesapropriacao();
        edtData1 = new JEditDataDesapropriacao();
        edtData2 = new JEditDataDesapropriacao();
        lblVazio2 = new javax.swing.JLabel();
        lblVazio = new javax.swing.JLabel();
        btnExcluir = new javax.swing.JButton();
        lblVazio1 = new javax.swing.JLabel();
        lblVazio3 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();

        setMinimumSize(new java.awt.Dimension(550, 210));
        setPreferredSize(new java.awt.Dimension(550, 210));
        setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 5, 1, 5));
        jPanel3.setMinimumSize(new java.awt.Dimension(560, 230));
        jPanel3.setPreferredSize(new java.awt.Dimension(560, 230));
        jPanel3.setLayout(new java.awt.GridBagLayout());

        lblInforme.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblInforme.setForeground(new java.awt.Color(0, 0, 128));
        lblInforme.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblInforme.setText("Desapropriação ou Alienação para Entidades Imunes do ITR");
        lblInforme.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 0, 5, 0));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(lblInforme, gridBagConstraints);

        pnlGrid.setMinimumSize(new java.awt.Dimension(550, 140));
        pnlGrid.setPreferredSize(new java.awt.Dimension(550, 140));
        pnlGrid.setLayout(new java.awt.GridBagLayout());

        jPanel4.setMinimumSize(new java.awt.Dimension(25, 14));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // Heading cell above the checkbox column. It has no text, so only its size and border
        // shape that column.
        lblColuna0.setBackground(new java.awt.Color(0, 0, 128));
        lblColuna0.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblColuna0.setForeground(new java.awt.Color(255, 255, 255));
        lblColuna0.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblColuna0.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 5));
        lblColuna0.setMinimumSize(new java.awt.Dimension(20, 14));
        lblColuna0.setPreferredSize(new java.awt.Dimension(25, 14));
        jPanel4.add(lblColuna0, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        pnlGrid.add(jPanel4, gridBagConstraints);

        jPanel6.setLayout(new java.awt.BorderLayout());

        lblColuna2.setBackground(new java.awt.Color(0, 0, 128));
        lblColuna2.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblColuna2.setForeground(new java.awt.Color(0, 0, 128));
        lblColuna2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblColuna2.setText("<html><center>CNPJ do Desapropriante ou do Adquirente");
        lblColuna2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 25));
        lblColuna2.setMinimumSize(new java.awt.Dimension(90, 14));
        lblColuna2.setPreferredSize(new java.awt.Dimension(355, 14));
        jPanel6.add(lblColuna2, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(jPanel6, gridBagConstraints);

        jPanel2.setLayout(new java.awt.BorderLayout());

        lblColuna1.setBackground(new java.awt.Color(0, 0, 128));
        lblColuna1.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblColuna1.setForeground(new java.awt.Color(0, 0, 128));
        lblColuna1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblColuna1.setText("<html><center>Data da Perda de Posse por Desapropriação ou Alienação");
        lblColuna1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 25));
        jPanel2.add(lblColuna1, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(jPanel2, gridBagConstraints);

        // Placeholder text. The constructor replaces it with the row number and also overrides the
        // preferred size.
        chkExcluir1.setText("00");
        chkExcluir1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        chkExcluir1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        chkExcluir1.setMaximumSize(new java.awt.Dimension(37, 23));
        chkExcluir1.setMinimumSize(new java.awt.Dimension(37, 23));
        chkExcluir1.setPreferredSize(new java.awt.Dimension(37, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 20;
        pnlGrid.add(chkExcluir1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtValor1, gridBagConstraints);

        chkExcluir2.setText("00");
        chkExcluir2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        chkExcluir2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        chkExcluir2.setPreferredSize(new java.awt.Dimension(25, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 20;
        pnlGrid.add(chkExcluir2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtValor2, gridBagConstraints);

        chkExcluir3.setText("00");
        chkExcluir3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        chkExcluir3.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        chkExcluir3.setPreferredSize(new java.awt.Dimension(25, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 20;
        pnlGrid.add(chkExcluir3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtValor3, gridBagConstraints);

        jPanel5.setLayout(new java.awt.BorderLayout());

        lblColuna3.setBackground(new java.awt.Color(0, 0, 128));
        lblColuna3.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblColuna3.setForeground(new java.awt.Color(0, 0, 128));
        lblColuna3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblColuna3.setText("<html><center>Área Desapropriada ou Alienada (em hectares)");
        lblColuna3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 25));
        jPanel5.add(lblColuna3, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(jPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtCNPJ1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtCNPJ2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtCNPJ3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtData3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtData1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        pnlGrid.add(edtData2, gridBagConstraints);

        // The grid spans columns 0 to 2 of jPanel3. With weighty 1.0, it shares any extra vertical
        // space with the spacer in row 4.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(pnlGrid, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(lblVazio2, gridBagConstraints);

        lblVazio.setPreferredSize(new java.awt.Dimension(0, 5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(lblVazio, gridBagConstraints);

        btnExcluir.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnExcluir.setForeground(new java.awt.Color(0, 0, 128));
        btnExcluir.setText("Excluir Linhas");
        // Starts disabled because no row is ticked yet; the checkbox item listeners enable it
        // later.
        btnExcluir.setEnabled(false);
        btnExcluir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The button sits in column 0 of row 3. lblVazio3 in column 1 has weightx 1.0 and takes
        // the horizontal slack, which keeps the button to the left.
        jPanel3.add(btnExcluir, gridBagConstraints);

        lblVazio1.setMinimumSize(new java.awt.Dimension(0, 10));
        lblVazio1.setPreferredSize(new java.awt.Dimension(0, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(lblVazio1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(lblVazio3, gridBagConstraints);

        add(jPanel3, java.awt.BorderLayout.NORTH);

        jPanel1.setMaximumSize(new java.awt.Dimension(10, 10));
        // jPanel1 fills the CENTER of the BorderLayout, so any height beyond jPanel3's preferred
        // size goes to it.
        add(jPanel1, java.awt.BorderLayout.CENTER);

    }

    /**
     * Deletes ticked rows by shifting the remaining rows up. For each ticked row i, it finds the
     * nearest unticked row j below, copies j's three values into i and ticks j. Row j is then
     * processed later in the same loop and is itself refilled from below or cleared; with no such
     * j, row i is cleared. Trace with rows A, B, C and rows 0 and 1 ticked: row 0 takes C and
     * ticks row 2, row 1 finds no unticked row and is cleared, and row 2 is cleared, leaving C,
     * empty, empty.
     */
    private void btnExcluirActionPerformed(java.awt.event.ActionEvent evt) {
        // Counts the rows processed, including rows ticked during the loop; only its zero test is
        // used.
        int selecteds = 0;
        for (int i=0; i<colunaExcluir.length; i++) {
            if (colunaExcluir[i].isSelected()) {
                selecteds++;
                int j=i+1;
                while (j<3 && colunaExcluir[j].isSelected()) j++;
                if (j<3) {
                    // The copy goes through asString and setConteudo. Each row keeps its own field
                    // objects and only their content changes, so the editor and observer bindings
                    // made in the constructor stay attached to the same objects.
                    colunaCNPJ[i].getInformacao().setConteudo(colunaCNPJ[j].getInformacao().asString());
                    colunaData[i].getInformacao().setConteudo(colunaData[j].getInformacao().asString());
                    colunaValor[i].getInformacao().setConteudo(colunaValor[j].getInformacao().asString());
                    // Marca a linha copiada para que ela tambem seja removida
                    colunaExcluir[j].setSelected(true);
                }
                else {
                    colunaCNPJ[i].getInformacao().clear();
                    colunaData[i].getInformacao().clear();
                    colunaValor[i].getInformacao().clear();
                }
                // Validation of row i runs after its new content is in place, whether that content
                // was copied or cleared.
                colunaCNPJ[i].chamaValidacao();
                colunaData[i].chamaValidacao();
                colunaValor[i].chamaValidacao();
                // Row i ends unticked whether it was refilled or cleared, so when the loop moves
                // on, only rows it has yet to visit can still be ticked.
                colunaExcluir[i].setSelected(false);
            }
        }

        // Revalida as areas de todas as linhas
        for (int i=0; i<colunaExcluir.length; i++) {
            // Runs only after every move is done, so each area check sees the final contents of
            // all three rows.
            colunaValor[i].chamaValidacao();
        }

        if (selecteds==0) {
            // Shows the informational message identified by this code when no row was ticked at
            // the time of the click.
            GuiUtil.mostrarInfo("110320");
        }
    }

}//class
