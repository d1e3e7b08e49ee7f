/*
 * Form panel for an individual taxpayer. It binds the CPF, name, birth date, spouse CPF and
 * condominium-share editors to the contributor of the currently open declaration. The
 * condominium-share label and editor are shown only while the property's condominium flag reads
 * Logico.SIM. An observer on that flag re-runs the same visibility check whenever the flag
 * changes. The layout places the CPF and name labels on the first row and their editors on the
 * second. The third and fourth rows hold the labels and editors for birth date, spouse CPF and
 * share.
 */
package serpro.ppgd.itr.gui.contribuinte;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.contribuinte.Contribuinte;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;

/**
 * Painel para preenchimento dos dados do contribuinte caso ele seja uma pessoa física
 *
 */
public class PainelContribuintePF extends JPanel {

    private JEditCPF edtCPFContribuinte;

    private JEditCPF edtCpfConjuge;

    private JEditData edtDataNascimento;

    private JEditAlfa edtNomeContribuinte;

    /**
     * Visible only while the property belongs to a condominium; see verificaPercCondominio.
     */
    private JEditValor edtPercCondominio;

    private JLabel lblCPFContribuinte;

    private JLabel lblCpfConjuge;

    private JLabel lblDataNascimento;

    private JLabel lblNomeContribuinte;

    private JLabel lblPercCondominio;

    /**
     * initComponents must run first, because it creates the editors that are bound next. Building
     * the panel reads ITRFacade.getDeclaracaoAberta(), so a declaration has to be open.
     * verificaPercCondominio then sets the starting visibility of the share field, and the
     * observer registered below keeps that visibility up to date.
     */
    public PainelContribuintePF() {
        initComponents();

        Contribuinte contribuinte = ITRFacade.getDeclaracaoAberta().getContribuinte();
        edtNomeContribuinte.setInformacao(contribuinte.getNomeContribuinte());
        edtCPFContribuinte.setInformacao(contribuinte.getNi());
        edtCpfConjuge.setInformacao(contribuinte.getCpfConjuge());
        edtDataNascimento.setInformacao(contribuinte.getDataNascimento());
        edtPercCondominio.setInformacao(contribuinte.getParticCondominio());
        verificaPercCondominio();

        // Each panel instance adds its own observer to the condominium flag.
        ITRFacade.getDeclaracaoAberta().getImovel().getPertenceCondominio().addObservador(new Observador() {

            // The notification arguments are ignored and the flag is read again, so the result
            // depends only on its current value.
            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                verificaPercCondominio();
            }
        });
    }
    
    /**
     * Returns the CPF editor as the component meant to receive initial focus.
     */
    public JComponent getDefaultFocus() {
        return edtCPFContribuinte;
    }

    private void verificaPercCondominio() {
        // Compares the formatted content with Logico.SIM. Any other value, including an empty one,
        // hides both the share label and its editor.
        if (ITRFacade.getDeclaracaoAberta().getImovel().getPertenceCondominio().getConteudoFormatado().equals(Logico.SIM)) {
            edtPercCondominio.setVisible(true);
            lblPercCondominio.setVisible(true);
        }
        else {
            edtPercCondominio.setVisible(false);
            lblPercCondominio.setVisible(false);
        }
    }

    /**
     * Creates every editor and label before any of them is used, then styles the labels and builds
     * the GroupLayout.
     */
    private void initComponents() {
        lblCPFContribuinte = new javax.swing.JLabel();
        lblNomeContribuinte = new javax.swing.JLabel();
        edtCPFContribuinte = new JEditCPF();
        edtNomeContribuinte = new JEditAlfa();
        lblDataNascimento = new javax.swing.JLabel();
        edtDataNascimento = new JEditData();
        lblCpfConjuge = new javax.swing.JLabel();
        edtCpfConjuge = new JEditCPF();
        lblPercCondominio = new javax.swing.JLabel();
        edtPercCondominio = new JEditValor();

        setBackground(new java.awt.Color(255, 255, 255));
        // The width is unbounded but the height is capped at 120, so a container that stretches
        // its children does not make this panel taller.
        setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 120));

        lblCPFContribuinte.setFont(FontesUtil.FONTE_NORMAL);
        lblCPFContribuinte.setForeground(new java.awt.Color(89, 89, 89));
        lblCPFContribuinte.setText("CPF");
        lblNomeContribuinte.setFont(FontesUtil.FONTE_NORMAL);
        lblNomeContribuinte.setForeground(new java.awt.Color(89, 89, 89));
        lblNomeContribuinte.setText("Nome da Pessoa Física");

        // Passing null clears any explicit minimum size, so Swing computes the minimum from the
        // component again.
        edtCPFContribuinte.setMinimumSize(null);

        lblDataNascimento.setFont(FontesUtil.FONTE_NORMAL);
        lblDataNascimento.setForeground(new java.awt.Color(89, 89, 89));
        lblDataNascimento.setText("Data nascimento");
        // The 3-pixel top padding separates the second row of labels from the editors above them.
        lblDataNascimento.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

        edtDataNascimento.setMinimumSize(null);

        lblCpfConjuge.setFont(FontesUtil.FONTE_NORMAL);
        lblCpfConjuge.setForeground(new java.awt.Color(89, 89, 89));
        lblCpfConjuge.setText("CPF do cônjuge");
        lblCpfConjuge.setBorder(BorderFactory.createEmptyBorder(3,0,0,0));

        edtCpfConjuge.setMinimumSize(null);

        lblPercCondominio.setFont(FontesUtil.FONTE_NORMAL);
        lblPercCondominio.setForeground(new java.awt.Color(89, 89, 89));
        lblPercCondominio.setText("Partic. condomínio (%)");
        lblPercCondominio.setBorder(BorderFactory.createEmptyBorder(3,0,0,0));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // The top row pairs the CPF label (120 wide) with the name label (499 wide), followed by a
        // gap that grows. Below that, a non-resizable left column shares one width among the CPF
        // editor, the birth-date label and the birth-date editor. The name editor fills the right
        // side. Under it, spouse CPF is on the left and the share field is pushed to the right by
        // a stretchable gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(lblCPFContribuinte, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(lblNomeContribuinte, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 499, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 51, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, edtCPFContribuinte, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, lblDataNascimento, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, edtDataNascimento, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(edtNomeContribuinte, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                    .add(edtCpfConjuge, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(lblCpfConjuge, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(lblPercCondominio, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtPercCondominio, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                .addContainerGap())
        );
        // There are four stacked rows. The CPF and name editors align on their baselines. In the
        // last two rows, the birth-date, spouse-CPF and share labels and editors align on their
        // top edges.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblCPFContribuinte)
                    .add(lblNomeContribuinte))
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(edtCPFContribuinte, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(edtNomeContribuinte, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblDataNascimento)
                    .add(lblCpfConjuge)
                    .add(lblPercCondominio))
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(edtDataNascimento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(edtCpfConjuge, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(edtPercCondominio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );
    }

    /**
     * Getter da propriedade edtCPFContribuinte.
     */
    public JEditCPF getEdtCPFContribuinte() {
        return edtCPFContribuinte;
    }

    /**
     * Getter da propriedade edtNomeContribuinte.
     */
    public JEditAlfa getEdtNomeContribuinte() {
        return edtNomeContribuinte;
    }
}
