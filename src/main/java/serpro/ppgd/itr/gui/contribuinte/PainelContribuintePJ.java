/*
 * Form panel for a legal-entity taxpayer. It binds a letter-and-digit CNPJ editor, the business
 * name and the condominium share to the contributor of the currently open declaration. The share
 * label and editor are visible only while the property's condominium flag reads Logico.SIM. An
 * observer on that flag repeats this check on every change. The layout is a row of three labels
 * above a row of three editors.
 */
package serpro.ppgd.itr.gui.contribuinte;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.contribuinte.Contribuinte;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;

/**
 * Painel para preenchimento dos dados do contribuinte caso ele seja uma pessoa jurídica
 *
 */
public class PainelContribuintePJ extends JPanel {
    
    private JEditCNPJAlfa edtCNPJContribuinte;
    
    private JEditAlfa edtNomeEmpresarial;
    
    private JEditValor edtPercCondominio;
    
    private JLabel lblCNPJContribuinte;
    
    private JLabel lblNomeEmpresarial;
    
    private JLabel lblPercCondominio;

    /**
     * initComponents has to run before the editors are bound. The constructor reads the open
     * declaration from ITRFacade, so one must be open. The NI is bound to the CNPJ editor, whose
     * setarCampo stores only complete 14-character values.
     */
    public PainelContribuintePJ() {
        initComponents();
        Contribuinte contribuinte = ITRFacade.getDeclaracaoAberta().getContribuinte();
        edtNomeEmpresarial.setInformacao(contribuinte.getNomeContribuinte());
        edtCNPJContribuinte.setInformacao(contribuinte.getNi());
        edtPercCondominio.setInformacao((Informacao)contribuinte.getParticCondominio());
        verificaPercCondominio();

        // Each panel instance registers its own observer on the condominium flag. The notification
        // arguments are ignored and the flag is simply checked again.
        ITRFacade.getDeclaracaoAberta().getImovel().getPertenceCondominio().addObservador(new Observador() {

            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                verificaPercCondominio();
            }
        });
    }
    
    /**
     * Returns the CNPJ editor as the component meant to receive initial focus.
     */
    public JComponent getDefaultFocus() {
        return edtCNPJContribuinte;
    }

    private void verificaPercCondominio() {
        // Only a formatted value equal to Logico.SIM shows the share field. Any other value,
        // including an empty one, hides both the label and the editor.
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
     * Creates the three labels and editors, styles the labels and builds the layout. Unlike the
     * individual-taxpayer panel, it sets no maximum size and adds no label padding.
     */
    private void initComponents() {
        lblCNPJContribuinte = new javax.swing.JLabel();
        edtCNPJContribuinte = new JEditCNPJAlfa();
        lblNomeEmpresarial = new javax.swing.JLabel();
        edtNomeEmpresarial = new JEditAlfa();
        lblPercCondominio = new javax.swing.JLabel();
        edtPercCondominio = new JEditValor();

        setBackground(new java.awt.Color(255, 255, 255));

        lblCNPJContribuinte.setFont(FontesUtil.FONTE_NORMAL);
        lblCNPJContribuinte.setForeground(new java.awt.Color(89, 89, 89));
        lblCNPJContribuinte.setText("CNPJ");

        // Passing null clears any explicit minimum size, so the editor's default minimum is used.
        edtCNPJContribuinte.setMinimumSize(null);

        lblNomeEmpresarial.setFont(FontesUtil.FONTE_NORMAL);
        lblNomeEmpresarial.setForeground(new java.awt.Color(89, 89, 89));
        lblNomeEmpresarial.setText("Nome empresarial");

        lblPercCondominio.setFont(FontesUtil.FONTE_NORMAL);
        lblPercCondominio.setForeground(new java.awt.Color(89, 89, 89));
        lblPercCondominio.setText("Partic. condomínio (%)");

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // There are three columns. The CNPJ column sizes to its editor, with a 150 preferred width
        // for the label. The name column takes the remaining width, with its label at 354 plus a
        // small gap that grows. The share column sits after a fixed 18-pixel gap, and a fixed
        // 12-pixel margin closes the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(edtCNPJContribuinte, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblCNPJContribuinte, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(lblNomeEmpresarial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 354, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 2, Short.MAX_VALUE))
                    .add(edtNomeEmpresarial, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(edtPercCondominio, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblPercCondominio, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(0, 12, 12))
        );
        // A top container gap comes first, then the label row, then the editor row, all aligned on
        // their top edges. The bottom gap is at least 24 pixels and grows to fill any extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblCNPJContribuinte)
                    .add(lblNomeEmpresarial)
                    .add(lblPercCondominio))
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(edtCNPJContribuinte, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(edtNomeEmpresarial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(edtPercCondominio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(24, Short.MAX_VALUE))
        );
    }

    /**
     * Getter da propriedade edtCNPJContribuinte.
     */
    public JEditCNPJAlfa getEdtCNPJContribuinte() {
        return edtCNPJContribuinte;
    }

    /**
     * Getter da propriedade edtNomeEmpresarial.
     */
    public JEditAlfa getEdtNomeEmpresarial() {
        return edtNomeEmpresarial;
    }
}
