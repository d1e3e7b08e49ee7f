/*
 * Builds the Swing form for the contribuinte's identification data in the open ITR declaration:
 * mailing address, phone, estate inventariante, legal representative, and a flip area that shows
 * either a pessoa física or a pessoa jurídica sub-panel. The constructor first lays out every
 * widget in initComponents and then binds each editor to the matching information object of the
 * Contribuinte obtained from ITRFacade, so the editors must exist before binding. One check
 * decides three things: whether the imóvel's pessoaFisica field reads exactly "1". It chooses the
 * sub-panel shown, whether the inventariante fields are editable, and which sub-panel supplies the
 * default focus. An observer re-runs that check whenever the field changes, and
 * preFecharDeclaracao unregisters it. The phone editor carries its own observer, which swaps its
 * mask between a nine-digit and an eight-digit grouping as the value's length changes.
 */
package serpro.ppgd.itr.gui.contribuinte;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCEP;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.contribuinte.Contribuinte;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.NavegadorHtml;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.componente.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.Observador;

/**
 * Painel da ficha de identificação do contribuinte.
 */
public class PainelContribuinte extends PainelDeclaracaoAb {

    /**
     * Sub-panels for the two person types. These eager instances are only the initial flip
     * contents, because verificarTipoPessoa replaces one of them with a fresh instance on every
     * call. getDefaultFocus reads whichever instance these fields hold at the time it runs.
     */
    private PainelContribuintePJ pnlPJ = new PainelContribuintePJ();
    private PainelContribuintePF pnlPF = new PainelContribuintePF();

    /**
     * HTML so the panel title renders on two lines; getTituloPainel returns it unchanged.
     */
    public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Identificação do Contribuinte</html>";
    public static final String HELP_ID = "Preenchimento das Fichas/Identificação do Contribuinte";
    /**
     * Phone masks are chosen by the trimmed length of the phone value. MASCARA_9_DIGITOS is used
     * only when that length is exactly 9; MASCARA_8_DIGITOS is used for every other length,
     * including an empty value.
     */
    private static final String MASCARA_9_DIGITOS = "*****-****";
    private static final String MASCARA_8_DIGITOS = "****-*****";
    private JButton btnConsultaCEP;
    private JEditAlfa edtBairro;
    private JEditCPF edtCPFRepresentanteLegal;
    private JEditCPF edtCPFinventariante;
    private JEditCEP edtCep;
    private JEditAlfa edtComplemento;
    private JEditMascara edtDDDTelefone;
    private JEditAlfa edtLogradouro;
    private JAutoCompleteEditCodigo edtMunicipio;
    private JEditAlfa edtNomeInventariante;
    private JEditAlfa edtNomeRepresentanteLegal;
    private JEditAlfa edtNumero;
    private JEditMascara edtTelefone;
    private JEditCodigo edtTipoLogradouro;
    private JEditCodigo edtUf;
    /**
     * Public, so it is reachable from outside this class. Side A holds the pessoa física panel and
     * side B the pessoa jurídica panel, both set in initComponents and replaced by
     * verificarTipoPessoa.
     */
    public JFlipComponentes flipTipoPessoa;
    private JLabel jLabel14;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JLabel lblBairro;
    private JLabel lblCPFInventariante;
    private JLabel lblCPFRepresentante;
    private JLabel lblCep;
    private JLabel lblComplemento;
    private JLabel lblDDD;
    private JLabel lblLogradouro;
    private JLabel lblMunicipio;
    private JLabel lblNomeInventariante;
    private JLabel lblNomeRepresentante;
    private JLabel lblNumero;
    private JLabel lblTelefone;
    private JLabel lblTipoLogradouro;
    private JLabel lblUf;
    private JPanel pnlInventariante;
    private JPanel pnlRepresentante;

    /** Creates new form PainelContribuinte */
    public PainelContribuinte() {
        // initComponents must run first, because every editor used below is created there and
        // would still be null otherwise.
        initComponents();
        // Each editor receives the matching information object of the Contribuinte from the
        // declaration that is open when the panel is constructed.
        Contribuinte contribuinte = ITRFacade.getDeclaracaoAberta()
                                             .getContribuinte();
        edtCep.setInformacao(contribuinte.getCep());
        edtDDDTelefone.setInformacao(contribuinte.getDddTelefone());
        // Only digits and the space are accepted in the DDD and phone editors. The DDD mask has
        // two positions.
        edtDDDTelefone.setCaracteresValidos("0123456789 ");
        edtDDDTelefone.setMascara("**");
        edtTelefone.setInformacao(contribuinte.getNumeroTelefone());
        edtTelefone.setCaracteresValidos("0123456789 ");

        // máscara conforme o telefone tenha 9 ou 8 dígitos
        if (edtTelefone.getInformacao().naoFormatado().trim().length() == 9) {
            edtTelefone.setMascara(MASCARA_9_DIGITOS);
        } else {
            edtTelefone.setMascara(MASCARA_8_DIGITOS);
        }

        // Re-applies the same length rule on every change of the phone value, using the new
        // value's string form. Typing or loading a nine-digit number therefore switches the
        // grouping, and shortening it switches back.
        edtTelefone.getInformacao().addObservador(new Observador() {
                public void notifica(Object observado,
                    String nomePropriedade, Object valorAntigo,
                    Object valorNovo) {
                    // The trim keeps surrounding spaces out of the length, so " 12345678 " counts
                    // as 8 and keeps the eight-digit mask.
                    if (valorNovo.toString().trim().length() == 9) {
                        edtTelefone.setMascara(MASCARA_9_DIGITOS);
                    } else {
                        edtTelefone.setMascara(MASCARA_8_DIGITOS);
                    }
                }
            });

        edtLogradouro.setInformacao(contribuinte.getLogradouro());
        edtMunicipio.setInformacao(contribuinte.getMunicipio());
        edtTipoLogradouro.setInformacao(contribuinte.getTipoLogradouro());
        edtUf.setInformacao(contribuinte.getUf());
        edtNumero.setInformacao(contribuinte.getNumero());
        edtComplemento.setInformacao(contribuinte.getComplemento());
        edtBairro.setInformacao(contribuinte.getBairro());
        edtCPFRepresentanteLegal.setInformacao(contribuinte.getCpfRepresentante());
        edtNomeRepresentanteLegal.setInformacao(contribuinte.getNomeRepresentante());
        edtCPFinventariante.setInformacao(contribuinte.getCpfInventariante());
        edtNomeInventariante.setInformacao(contribuinte.getNomeInventariante());
        // Sets the initial sub-panel and inventariante state before any listening starts, so the
        // form is consistent even if pessoaFisica never changes while the panel is open.
        verificarTipoPessoa();
        // Registers on the imóvel's pessoaFisica field so that a change of person type re-runs
        // verificarTipoPessoa. preFecharDeclaracao later removes observers of this class from the
        // same field.
        ITRFacade.getDeclaracaoAberta().getImovel().getPessoaFisica()
                 .addObservador(new ObservadorVerificaTipoPessoa());
    }

    /**
     * Being a named inner class lets preFecharDeclaracao remove it by its Class object. It ignores
     * the event arguments and re-reads the person type from the declaration.
     */
    public class ObservadorVerificaTipoPessoa extends Observador {
        public void notifica(Object observado, String nomePropriedade,
            Object valorAntigo, Object valorNovo) {
            verificarTipoPessoa();
        }
    }

    @Override
    public void preFecharDeclaracao() {
        try {
            DeclaracaoITR dec = ControladorGui.getDeclaracaoAberta();
            dec.getImovel().getPessoaFisica()
               .removeObservadores(new Class[] { ObservadorVerificaTipoPessoa.class });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the person type from the formatted content of pessoaFisica: exactly "1" takes the
     * pessoa física branch, and any other content, including an empty value, takes the pessoa
     * jurídica branch. Each call builds a new sub-panel, installs it on its side of the flip
     * component and shows that side. It then updates both the model flags and the labels of the
     * inventariante fields.
     */
    protected void verificarTipoPessoa() {
        Contribuinte contribuinte = ITRFacade.getDeclaracaoAberta()
                                             .getContribuinte();

        if (ITRFacade.getDeclaracaoAberta().getImovel().getPessoaFisica()
                         .getConteudoFormatado().equals("1")) {
            // A fresh instance replaces pnlPF, so getDefaultFocus later asks the instance that is
            // actually displayed.
            pnlPF = new PainelContribuintePF();
            flipTipoPessoa.setComponenteA(pnlPF);
            flipTipoPessoa.exibeComponenteA();

            // For a pessoa física, the inventariante CPF and name become editable in the model.
            // Both readOnly and habilitado are set in each branch, so the two flags always move
            // together here.
            contribuinte.getCpfInventariante().setReadOnly(false);
            contribuinte.getCpfInventariante().setHabilitado(true);
            contribuinte.getNomeInventariante().setReadOnly(false);
            contribuinte.getNomeInventariante().setHabilitado(true);
            // The labels are plain JLabels that the model does not control, so their enabled state
            // is set here to match the fields.
            lblCPFInventariante.setEnabled(true);
            lblNomeInventariante.setEnabled(true);
        } else {
            // Same pattern for the pessoa jurídica side: a fresh pnlPJ is installed on side B and
            // shown.
            pnlPJ = new PainelContribuintePJ();
            flipTipoPessoa.setComponenteB(pnlPJ);
            flipTipoPessoa.exibeComponenteB();
            // For any other person type, the inventariante fields are made read-only and disabled.
            // This method does not clear their stored values.
            contribuinte.getCpfInventariante().setReadOnly(true);
            contribuinte.getCpfInventariante().setHabilitado(false);
            contribuinte.getNomeInventariante().setReadOnly(true);
            contribuinte.getNomeInventariante().setHabilitado(false);
            lblCPFInventariante.setEnabled(false);
            lblNomeInventariante.setEnabled(false);
        }
    }

    /**
     * Opens the configured CEP lookup site in a browser. The work runs through
     * ProcessoSwing.executa as a Tarefa whose result is not used, which is why run returns null.
     */
    private void btnConsultaCEPActionPerformed(ActionEvent evt) {
        ProcessoSwing.executa(new Tarefa() {
                public Object run() {
                    // The URL is read from the application properties through
                    // AplicacaoPropertiesUtil on each click.
                    NavegadorHtml.executarNavegadorComMsgErro(AplicacaoPropertiesUtil.getSiteCorreiosBuscaCEP());

                    return null;
                }
            });
    }

    /**
     * Creates every widget first, then styles each one, then builds the nested layouts from the
     * inside out. The address grid jPanel2 goes inside the titled jPanel4, and the inventariante
     * and representative grids go inside their titled panels. These panels and the flip area are
     * stacked in jPanel1, which finally sits under the heading label on this panel. A component
     * must be created here before any layout group refers to it.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jPanel2 = new JPanel();
        lblTipoLogradouro = new JLabel();
        edtTipoLogradouro = new JEditCodigo();
        lblLogradouro = new JLabel();
        edtLogradouro = new JEditAlfa();
        edtNumero = new JEditAlfa();
        lblComplemento = new JLabel();
        edtComplemento = new JEditAlfa();
        edtBairro = new JEditAlfa();
        lblBairro = new JLabel();
        edtDDDTelefone = new JEditMascara();
        edtTelefone = new JEditMascara();
        lblDDD = new JLabel();
        lblUf = new JLabel();
        lblMunicipio = new JLabel();
        lblCep = new JLabel();
        edtUf = new JEditCodigo();
        edtMunicipio = new JAutoCompleteEditCodigo();
        edtCep = new JEditCEP();
        lblTelefone = new JLabel();
        lblNumero = new JLabel();
        btnConsultaCEP = new JButton();
        pnlInventariante = new JPanel();
        jPanel6 = new JPanel();
        lblCPFInventariante = new JLabel();
        edtCPFinventariante = new JEditCPF();
        lblNomeInventariante = new JLabel();
        edtNomeInventariante = new JEditAlfa();
        pnlRepresentante = new JPanel();
        jPanel7 = new JPanel();
        lblCPFRepresentante = new JLabel();
        edtCPFRepresentanteLegal = new JEditCPF();
        lblNomeRepresentante = new JLabel();
        edtNomeRepresentanteLegal = new JEditAlfa();
        flipTipoPessoa = new JFlipComponentes();
        jLabel14 = new JLabel();

        setBackground(new Color(240, 245, 240));
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222,
                232)));
        jPanel4.setBackground(new Color(255, 255, 255));
        jPanel4.setBorder(BorderFactory.createTitledBorder(null,
                "Endereço para a entrega de correspondência",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL,
                new Color(30, 105, 140)));
        jPanel4.setLayout(new BorderLayout());
        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createEmptyBorder(0, 5, 3, 5));
        lblTipoLogradouro.setFont(FontesUtil.FONTE_NORMAL);
        lblTipoLogradouro.setForeground(new Color(89, 89, 89));
        lblTipoLogradouro.setText("Tipo logradouro");
        // On systems whose os.name contains "MAC" in any letter case, GuiUtil applies its
        // Enter-key correction to this code combo. The same check is repeated for edtUf further
        // down.
        if (System.getProperty("os.name").toUpperCase().indexOf("MAC") >= 0) {
            GuiUtil.corrigeTeclaEnterComboMacintosh(edtTipoLogradouro);
        }
        lblLogradouro.setFont(FontesUtil.FONTE_NORMAL);
        lblLogradouro.setForeground(new Color(89, 89, 89));
        lblLogradouro.setText("Logradouro");
        edtNumero.setMinimumSize(new Dimension(90, 20));
        lblComplemento.setFont(FontesUtil.FONTE_NORMAL);
        lblComplemento.setForeground(new Color(89, 89, 89));
        lblComplemento.setText("Complemento");
        lblComplemento.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        edtComplemento.setMinimumSize(new Dimension(60, 20));
        lblBairro.setFont(FontesUtil.FONTE_NORMAL);
        lblBairro.setForeground(new Color(89, 89, 89));
        lblBairro.setText("Bairro ou distrito");
        lblBairro.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        edtDDDTelefone.setMinimumSize(new Dimension(55, 20));
        edtTelefone.setMinimumSize(new Dimension(90, 20));
        lblDDD.setFont(FontesUtil.FONTE_NORMAL);
        lblDDD.setForeground(new Color(89, 89, 89));
        lblDDD.setText("DDD");
        lblDDD.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        lblUf.setFont(FontesUtil.FONTE_NORMAL);
        lblUf.setForeground(new Color(89, 89, 89));
        lblUf.setText("UF");
        lblUf.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        lblMunicipio.setFont(FontesUtil.FONTE_NORMAL);
        lblMunicipio.setForeground(new Color(89, 89, 89));
        lblMunicipio.setText("Município");
        lblMunicipio.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        lblCep.setFont(FontesUtil.FONTE_NORMAL);
        lblCep.setForeground(new Color(89, 89, 89));
        lblCep.setText("CEP");
        lblCep.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        edtUf.setMinimumSize(new Dimension(60, 20));
        // Same platform check as for edtTipoLogradouro, applied to the UF combo.
        if (System.getProperty("os.name").toUpperCase().indexOf("MAC") >= 0) {
            GuiUtil.corrigeTeclaEnterComboMacintosh(edtUf);
        }
        edtCep.setMinimumSize(new Dimension(100, 20));
        lblTelefone.setFont(FontesUtil.FONTE_NORMAL);
        lblTelefone.setForeground(new Color(89, 89, 89));
        lblTelefone.setText("Telefone");
        lblTelefone.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        lblNumero.setFont(FontesUtil.FONTE_NORMAL);
        lblNumero.setForeground(new Color(89, 89, 89));
        lblNumero.setText("Número");
        btnConsultaCEP.setText("Consulta CEP");
        btnConsultaCEP.setMinimumSize(new Dimension(80, 23));
        // The listener only delegates, so the browser logic stays in
        // btnConsultaCEPActionPerformed.
        btnConsultaCEP.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    btnConsultaCEPActionPerformed(evt);
                }
            });

        // The address grid has three pairs of rows, each a label row above an editor row. The
        // first pair holds tipo logradouro, logradouro and número; the second holds complemento,
        // bairro, DDD and telefone; the third holds UF, município and CEP, with the lookup button
        // beside the CEP editor. Most widths are pinned by PREFERRED_SIZE bounds, so extra width
        // goes to the trailing container gap.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(lblComplemento, GroupLayout.PREFERRED_SIZE,
                                    134, GroupLayout.PREFERRED_SIZE)
                                .add(edtComplemento, GroupLayout.PREFERRED_SIZE,
                                    159, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(lblBairro, GroupLayout.PREFERRED_SIZE, 244,
                                    GroupLayout.PREFERRED_SIZE)
                                .add(edtBairro, GroupLayout.PREFERRED_SIZE, 310,
                                    GroupLayout.PREFERRED_SIZE))
                            .add(5, 5, 5)
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(jPanel2Layout.createSequentialGroup()
                                    .add(lblDDD, GroupLayout.PREFERRED_SIZE, 55,
                                        GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                    .add(lblTelefone, GroupLayout.PREFERRED_SIZE,
                                        90, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel2Layout.createSequentialGroup()
                                    .add(edtDDDTelefone,
                                        GroupLayout.PREFERRED_SIZE, 56,
                                        GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                    .add(edtTelefone, GroupLayout.PREFERRED_SIZE,
                                        100, GroupLayout.PREFERRED_SIZE))))
                        .add(jPanel2Layout.createSequentialGroup()
                            .add(lblTipoLogradouro, GroupLayout.PREFERRED_SIZE,
                                134, GroupLayout.PREFERRED_SIZE).add(5, 5, 5)
                            .add(lblLogradouro, GroupLayout.PREFERRED_SIZE, 349,
                                GroupLayout.PREFERRED_SIZE).add(65, 65, 65)
                            .add(lblNumero, GroupLayout.PREFERRED_SIZE, 90,
                                GroupLayout.PREFERRED_SIZE))
                        .add(jPanel2Layout.createSequentialGroup()
                            .add(edtTipoLogradouro, GroupLayout.PREFERRED_SIZE,
                                134, GroupLayout.PREFERRED_SIZE).add(4, 4, 4)
                            .add(edtLogradouro, GroupLayout.PREFERRED_SIZE, 409,
                                GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(edtNumero, GroupLayout.PREFERRED_SIZE, 101,
                                GroupLayout.PREFERRED_SIZE))
                        .add(jPanel2Layout.createSequentialGroup()
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING,
                                    false)
                                .add(edtUf, GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(lblUf, GroupLayout.DEFAULT_SIZE, 85,
                                    Short.MAX_VALUE))
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(edtMunicipio, GroupLayout.PREFERRED_SIZE,
                                    293, GroupLayout.PREFERRED_SIZE)
                                .add(lblMunicipio)).add(5, 5, 5)
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(jPanel2Layout.createSequentialGroup()
                                    .add(edtCep, GroupLayout.PREFERRED_SIZE, 99,
                                        GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                    .add(btnConsultaCEP,
                                        GroupLayout.PREFERRED_SIZE, 150,
                                        GroupLayout.PREFERRED_SIZE))
                                .add(lblCep, GroupLayout.PREFERRED_SIZE, 100,
                                    GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical group lists the same rows from top to bottom. Baseline groups align the
        // editors that share a row, and fixed gaps between 1 and 9 pixels space the rows apart.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(lblTipoLogradouro).add(lblLogradouro)
                        .add(lblNumero)).add(8, 8, 8)
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(edtTipoLogradouro, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(edtNumero, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .add(edtLogradouro, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup().add(5, 5, 5)
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(lblComplemento)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(lblTelefone).add(lblDDD))))
                        .add(jPanel2Layout.createSequentialGroup()
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(lblBairro))).add(9, 9, 9)
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(edtComplemento, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(edtTelefone, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .add(edtDDDTelefone, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .add(edtBairro, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup().add(5, 5, 5)
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(lblUf).add(lblMunicipio)).add(5, 5, 5))
                        .add(2,
                            jPanel2Layout.createSequentialGroup()
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(lblCep)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(btnConsultaCEP, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jPanel2Layout.createSequentialGroup().add(1, 1, 1)
                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(jPanel2Layout.createSequentialGroup()
                                    .add(1, 1, 1)
                                    .add(edtUf, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE))
                                .add(edtMunicipio, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)
                                .add(edtCep, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)))))
        );
        // Placed in the center of a BorderLayout, the grid fills the titled address panel.
        jPanel4.add(jPanel2, BorderLayout.CENTER);
        pnlInventariante.setBackground(new Color(255, 255, 255));
        pnlInventariante.setBorder(BorderFactory.createTitledBorder(null,
                "Se o imóvel pertence a espólio",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL,
                new Color(30, 105, 140)));
        pnlInventariante.setLayout(new BorderLayout());
        jPanel6.setBackground(new Color(255, 255, 255));
        jPanel6.setBorder(BorderFactory.createEmptyBorder(0, 5, 3, 5));
        jPanel6.setLayout(new GridBagLayout());
        lblCPFInventariante.setFont(FontesUtil.FONTE_NORMAL);
        lblCPFInventariante.setForeground(new Color(89, 89, 89));
        lblCPFInventariante.setText("CPF do Inventariante");
        lblCPFInventariante.setBorder(BorderFactory.createEmptyBorder(0, 0, 0,
                10));
        // The CPF label uses default relative placement. The CPF editor below is pinned to column
        // 0 of row 1 and the name editor to column 1 of row 1, each with its own constraints
        // object.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(lblCPFInventariante, gridBagConstraints);
        
        // The empty right border separates the CPF editor from the name column.
        edtCPFinventariante.setBorder(BorderFactory.createEmptyBorder(0, 0, 0,
                10));
        edtCPFinventariante.setMinimumSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(edtCPFinventariante, gridBagConstraints);
        lblNomeInventariante.setFont(FontesUtil.FONTE_NORMAL);
        lblNomeInventariante.setForeground(new Color(89, 89, 89));
        lblNomeInventariante.setText("Nome do Inventariante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Weight 1 is set only on the name column, so extra width goes to the name while the CPF
        // column keeps its natural width.
        gridBagConstraints.weightx = 1;
        jPanel6.add(lblNomeInventariante, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        jPanel6.add(edtNomeInventariante, gridBagConstraints);
        pnlInventariante.add(jPanel6, BorderLayout.CENTER);
        // Same two-column arrangement as the inventariante panel, here for the legal
        // representative's CPF and name. verificarTipoPessoa never changes the enabled state of
        // these fields.
        pnlRepresentante.setBackground(new Color(255, 255, 255));
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder(null,
                "Representante Legal", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL,
                new Color(30, 105, 140)));
        pnlRepresentante.setLayout(new BorderLayout());
        jPanel7.setBackground(new Color(255, 255, 255));
        jPanel7.setBorder(BorderFactory.createEmptyBorder(0, 5, 3, 5));
        jPanel7.setLayout(new GridBagLayout());
        lblCPFRepresentante.setFont(FontesUtil.FONTE_NORMAL);
        lblCPFRepresentante.setForeground(new Color(89, 89, 89));
        lblCPFRepresentante.setText("CPF do Repres. Legal");
        lblCPFRepresentante.setBorder(BorderFactory.createEmptyBorder(0, 0, 0,
                10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(lblCPFRepresentante, gridBagConstraints);
        edtCPFRepresentanteLegal.setBorder(BorderFactory.createEmptyBorder(0, 0,
                0, 10));
        edtCPFRepresentanteLegal.setMinimumSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel7.add(edtCPFRepresentanteLegal, gridBagConstraints);
        lblNomeRepresentante.setFont(FontesUtil.FONTE_NORMAL);
        lblNomeRepresentante.setForeground(new Color(89, 89, 89));
        lblNomeRepresentante.setText("Nome do Representante Legal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        jPanel7.add(lblNomeRepresentante, gridBagConstraints);
        edtNomeRepresentanteLegal.setaVisivel(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        jPanel7.add(edtNomeRepresentanteLegal, gridBagConstraints);
        pnlRepresentante.add(jPanel7, BorderLayout.CENTER);

        // The flip area starts with the field-initialized sub-panels, and the constructor's call
        // to verificarTipoPessoa replaces the side it shows. Not focusable, so the flip container
        // itself does not take keyboard focus.
        flipTipoPessoa.setBackground(new Color(255, 255, 255));
        flipTipoPessoa.setBorder(null);
        flipTipoPessoa.setComponenteA(pnlPF);
        flipTipoPessoa.setComponenteB(pnlPJ);
        flipTipoPessoa.setFocusable(false);

        // Stacks the flip area at a fixed 91 pixels high and the address panel at a fixed 196. The
        // inventariante and representative panels follow at their preferred heights. The
        // non-resizable trailing parallel group holds children with Short.MAX_VALUE maximums, so
        // all four get the same width. Leftover width and height go to trailing container gaps of
        // at least 71 and 42 pixels.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup().addContainerGap()
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING,
                            false)
                        .add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, pnlRepresentante, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, pnlInventariante, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, flipTipoPessoa, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(71, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup().addContainerGap()
                    .add(flipTipoPessoa, GroupLayout.PREFERRED_SIZE, 91,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(jPanel4, GroupLayout.PREFERRED_SIZE, 196,
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(pnlInventariante, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(pnlRepresentante, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(42, Short.MAX_VALUE))
        );
        // Heading shown above the bordered form, in the same title font and color as the section
        // borders.
        jLabel14.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        jLabel14.setForeground(new Color(30, 105, 140));
        jLabel14.setText("Dados do Contribuinte");

        // Outer layout: the heading label sits above jPanel1, and only jPanel1 stretches in both
        // directions to fill this panel.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(jLabel14).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(jLabel14).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
    }

    @Override
    public JComponent getDefaultFocus() {
        if (ITRFacade.getDeclaracaoAberta().getImovel().getPessoaFisica().getConteudoFormatado()
            .equals("1")) {
            return pnlPF.getDefaultFocus();
        } else {
            return pnlPJ.getDefaultFocus();
        }
    }

    @Override
    public String getTituloPainel() {
        return TITULO;
    }

    @Override
    public String getHelpID() {
        return HELP_ID;
    }

    @Override
    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/ITR40x40/contribuinte.png");
    }
}
