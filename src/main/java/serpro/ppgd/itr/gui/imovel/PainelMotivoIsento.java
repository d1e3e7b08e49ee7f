/*
 * A Swing panel where the user picks one of five letter codes, A to E, as the exemption or
 * immunity reason for the rural property in the open declaration. Each time it is shown, preExibir
 * enables some options from the property's data and reselects the reason already stored. Confirmar
 * writes the chosen letter into the property's motivo isenção field, refreshes the shared
 * obligation panel and goes back to the property identification panel. Cancelar goes back without
 * saving the selection. A third button leads to a questions panel. All state lives in the open
 * declaration returned by ITRFacade.
 */
package serpro.ppgd.itr.gui.imovel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.app.acoes.MudarPainelAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.NavegacaoIf;
import serpro.ppgd.itr.gui.PainelAuxiliarObrigatoriedade;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.negocio.Logico;

/**
 * The panel is built once by the constructor and prepared again by preExibir on every display, so
 * whatever the radio buttons show always comes from the declaration's stored reason, not from the
 * last time the panel was open.
 */
public class PainelMotivoIsento extends PainelDeclaracaoAb {

    private static final long serialVersionUID = 5426382283681155883L;
    /**
     * Holds all five radio buttons so that at most one can be selected at a time. prepararExibicao
     * briefly takes them out of the group to clear every selection.
     */
    private ButtonGroup btGroupMotivo;
    private JButton btnCancelar;
    /**
     * Starts disabled in initComponents. It is turned on by the radio listener or by
     * prepararExibicao, and turned off again by prepararExibicao when no reason is stored.
     */
    private JButton btnOk;
    /**
     * Gets its behaviour from a MudarPainelAction that opens the questions panel, so it has no
     * listener of its own here.
     */
    private JButton jButton1;
    private JLabel jLabel1;
    /**
     * Bold heading shown above the white options box.
     */
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * White bordered box that holds the five option rows, the Confirmar and Cancelar buttons and,
     * at the bottom, jPanel2.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblExplicacao;
    /**
     * Each radio button has no text of its own. Its reason text is in the matching jLabel1 to
     * jLabel5, which sits next to it in the layout.
     */
    private JRadioButton rbMotivoA;
    private JRadioButton rbMotivoB;
    private JRadioButton rbMotivoC;
    private JRadioButton rbMotivoD;
    private JRadioButton rbMotivoE;

    /**
     * Creates new form PainelMotivoIsento
     */
    public PainelMotivoIsento() {
        // Must run first, because the radio buttons and btnOk are null until initComponents
        // creates them.
        initComponents();
        // A single listener is shared by all five buttons. It only ever enables OK and never
        // disables it. Once a ButtonGroup member is clicked, the user cannot unselect it, so OK
        // never needs to be turned off from here.
        ActionListener habilitaOK = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A selected button is only counted if it is in the group A–E. Any click on an
                // option turns this check true.
                if (rbMotivoA.isSelected()
                        || rbMotivoB.isSelected()
                        || rbMotivoC.isSelected()
                        || rbMotivoD.isSelected()
                        || rbMotivoE.isSelected()) {
                    btnOk.setEnabled(true);
                }
            }
        };
        // Registered after initComponents, so these are the same button instances that the layout
        // holds.
        rbMotivoA.addActionListener(habilitaOK);
        rbMotivoB.addActionListener(habilitaOK);
        rbMotivoC.addActionListener(habilitaOK);
        rbMotivoD.addActionListener(habilitaOK);
        rbMotivoE.addActionListener(habilitaOK);
        // The cast expects the running platform to be a PlataformaITRPGD. With any other platform
        // it throws ClassCastException.
        PlataformaITRPGD plataforma = (PlataformaITRPGD) PlataformaPPGD.getPlataforma();
        // Links this panel to the help topic in HELP_ID. HELP_ID is static, so it is already set
        // when the constructor runs.
        plataforma.getHelpPDF().setHelpID(this, HELP_ID);

    }

    @Override
    public void preExibir() {
        // Called each time before the panel is displayed. It refreshes the enabled options and the
        // selection from the declaration.
        prepararExibicao();
    }

    /**
     * Creates, styles and lays out every component. It also wires Confirmar and Cancelar to their
     * handler methods. Runs once, from the constructor.
     */
    private void initComponents() {

        btGroupMotivo = new ButtonGroup();
        jLabel14 = new JLabel();
        jPanel1 = new JPanel();
        rbMotivoA = new JRadioButton();
        jLabel1 = new JLabel();
        rbMotivoB = new JRadioButton();
        jLabel2 = new JLabel();
        rbMotivoC = new JRadioButton();
        jLabel3 = new JLabel();
        rbMotivoD = new JRadioButton();
        jLabel4 = new JLabel();
        btnOk = new JButton();
        jPanel2 = new JPanel();
        lblExplicacao = new JLabel();
        jButton1 = new JButton();
        btnCancelar = new JButton();
        rbMotivoE = new JRadioButton();
        jLabel5 = new JLabel();

        // Pale green background for the outer panel, around the white options box.
        setBackground(new Color(240, 245, 240));

        // Font style 1 is Font.BOLD. Later fonts with style 0 are Font.PLAIN.
        jLabel14.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel14.setForeground(new Color(30, 105, 140));
        jLabel14.setText("Escolha um dos motivos de enquadramento de imunidade ou isenção do ITR");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        rbMotivoA.setBackground(new Color(255, 255, 255));
        // Joining the group here is what makes the options mutually exclusive.
        btGroupMotivo.add(rbMotivoA);
        rbMotivoA.setFont(new Font("Arial", 0, 11)); // NOI18N
        rbMotivoA.setForeground(new Color(89, 89, 89));
        // These 110x80 sizes are overridden by the GroupLayout below, which gives each radio
        // button a fixed width of 18 pixels.
        rbMotivoA.setMinimumSize(new Dimension(110, 80));
        rbMotivoA.setPreferredSize(new Dimension(110, 80));
        rbMotivoA.setVerticalAlignment(SwingConstants.TOP);
        rbMotivoA.setVerticalTextPosition(SwingConstants.TOP);

        jLabel1.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel1.setForeground(new Color(89, 89, 89));
        // The HTML markup lets the long text wrap inside the label's width and shows the letter
        // prefix in bold colour. The same pattern is used for jLabel2 to jLabel5.
        jLabel1.setText("<html><font color=\"#004A6A\"><b>A.</b></font> Imune por ser pequena gleba rural (imóvel com área igual ou inferior a 100 ha, se localizado na Amazônia Ocidental ou no Pantanal; a 50 ha, se no Polígono das Secas ou na Amazônia Oriental; e a 30 ha, se em qualquer outro município), desde que o proprietário a explore, com auxílio de sua família ou de empregado, vedado arrendamento, comodato ou parceria, e que não possua qualquer outro imóvel rural ou urbano;</html>");
        // A 1-pixel bottom border acts as the separator line under each option row.
        jLabel1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        rbMotivoB.setBackground(new Color(255, 255, 255));
        btGroupMotivo.add(rbMotivoB);
        rbMotivoB.setFont(new Font("Arial", 0, 11)); // NOI18N
        rbMotivoB.setForeground(new Color(89, 89, 89));
        rbMotivoB.setMinimumSize(new Dimension(110, 80));
        rbMotivoB.setPreferredSize(new Dimension(110, 80));
        rbMotivoB.setVerticalAlignment(SwingConstants.TOP);
        rbMotivoB.setVerticalTextPosition(SwingConstants.TOP);

        jLabel2.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel2.setForeground(new Color(89, 89, 89));
        jLabel2.setText("<html><font color=\"#004A6A\"><b>B.</b></font> Isento por ser parte de um conjunto de imóveis de um mesmo proprietário, cuja soma das áreas não ultrapasse os limites da pequena gleba rural, desde que os explore, só ou com sua família, admitida ajuda eventual de terceiros, vedado arrendamento, comodato ou parceria e que não possua qualquer imóvel urbano;</html>");
        jLabel2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        rbMotivoC.setBackground(new Color(255, 255, 255));
        btGroupMotivo.add(rbMotivoC);
        rbMotivoC.setFont(new Font("Arial", 0, 11)); // NOI18N
        rbMotivoC.setForeground(new Color(89, 89, 89));
        rbMotivoC.setMinimumSize(new Dimension(110, 80));
        rbMotivoC.setPreferredSize(new Dimension(110, 80));
        rbMotivoC.setVerticalAlignment(SwingConstants.TOP);
        rbMotivoC.setVerticalTextPosition(SwingConstants.TOP);

        jLabel3.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel3.setForeground(new Color(89, 89, 89));
        jLabel3.setText("<html><font color=\"#004A6A\"><b>C.</b></font> Isento por estar compreendido em programa oficial de reforma agrária, caracterizado pelas autoridades competentes como assentamento, cuja fração ideal por família assentada não ultrapassa os limites da pequena gleba rural, com titulação em nome coletivo, explorado por associação ou cooperativa de produção, vedado arrendamento, comodato ou parceria, e nenhum assentado seja possuidor, individual ou coletivamente, de qualquer outro imóvel rural ou urbano;</html>");
        jLabel3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        rbMotivoD.setBackground(new Color(255, 255, 255));
        btGroupMotivo.add(rbMotivoD);
        rbMotivoD.setFont(new Font("Arial", 0, 11)); // NOI18N
        rbMotivoD.setForeground(new Color(89, 89, 89));
        rbMotivoD.setMinimumSize(new Dimension(110, 80));
        rbMotivoD.setPreferredSize(new Dimension(110, 80));
        rbMotivoD.setVerticalAlignment(SwingConstants.TOP);
        rbMotivoD.setVerticalTextPosition(SwingConstants.TOP);

        jLabel4.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel4.setForeground(new Color(89, 89, 89));
        jLabel4.setText("<html><font color=\"#004A6A\"><b>D.</b></font> Imune por ser pertencente à União, a estado, ao Distrito Federal ou a município; à autarquia ou fundação instituída e mantida pelo Poder Público, desde que vinculado às suas finalidades essenciais ou às delas decorrentes; e à instituição de educação e de assistência social, sem fins lucrativos, desde que vinculado às suas finalidades essenciais, atendidos os requisitos da lei;</html>");
        jLabel4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        btnOk.setText("Confirmar");
        // Disabled so the reason cannot be confirmed before an option is chosen. prepararExibicao
        // may enable it again.
        btnOk.setEnabled(false);
        // Delegates to btnOkActionPerformed, which stores the reason and navigates.
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        jPanel2.setBackground(new Color(234, 242, 251));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(195, 195, 195)));

        lblExplicacao.setFont(new Font("Arial", 1, 11)); // NOI18N
        lblExplicacao.setForeground(new Color(30, 105, 140));
        lblExplicacao.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExplicacao.setText("<html>Caso não tenha conseguido enquadrar o seu<br>imóvel em um dos motivos acima, responda às perguntas a seguir</html>");

        // setAction takes the button's text from the action, so the setText call must come after
        // it or the custom caption would be replaced.
        jButton1.setAction(new MudarPainelAction(NavegacaoIf.PAINEL_PEGUNTAS_ISENTO));
        jButton1.setText("Responder às Perguntas");

        // Lays out the explanation label so it stretches horizontally, starting at 487 pixels,
        // with the questions button to its right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblExplicacao, GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap()));
        // The gap of zero to unlimited size above the button pushes it to the bottom, in line with
        // the label's trailing edge.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(lblExplicacao)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jButton1)))
                .addContainerGap()));

        btnCancelar.setText("Cancelar");
        // Delegates to btnCancelarActionPerformed.
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        rbMotivoE.setBackground(new Color(255, 255, 255));
        btGroupMotivo.add(rbMotivoE);
        rbMotivoE.setFont(new Font("Arial", 0, 11)); // NOI18N
        rbMotivoE.setForeground(new Color(89, 89, 89));
        rbMotivoE.setMinimumSize(new Dimension(110, 80));
        rbMotivoE.setPreferredSize(new Dimension(110, 80));
        rbMotivoE.setVerticalAlignment(SwingConstants.TOP);
        rbMotivoE.setVerticalTextPosition(SwingConstants.TOP);

        jLabel5.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel5.setForeground(new Color(89, 89, 89));
        // Every option label has the same gray colour and bottom border. prepararExibicao may
        // later turn the enabled ones black.
        jLabel5.setText("<html><font color=\"#004A6A\"><b>E.</b></font> Isento por ter a área total reconhecida como ocupada por remanescentes de comunidades de quilombos, estar sob a ocupação direta e ser explorado, individual ou coletivamente, por seus membros.</html>");
        jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Horizontally there is a column of 18-pixel radio buttons, then a 1-pixel gap, then a
        // column of option labels. jLabel2's default width of 672 sets the column width, and the
        // other labels use preferred 0 and stretch to match. jPanel2 spans the same width, and the
        // two action buttons sit below with fixed widths of 113 and 121.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rbMotivoB, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(rbMotivoC, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rbMotivoA, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(rbMotivoD, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(rbMotivoE, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jLabel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
                .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))
                .addGap(14, 14, 14)))
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically each row pairs a label with its radio button. Button A is fixed at 43 pixels
        // tall and C at 57. B, D and E have a minimum of 0 and a maximum of unlimited, so they
        // stretch to the label's height. The buttons sit 18 pixels below the options, and jPanel2
        // sits 18 pixels below them.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel1)
                .addComponent(rbMotivoA, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel2)
                .addComponent(rbMotivoB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel3)
                .addComponent(rbMotivoC, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                .addComponent(rbMotivoD, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
                .addComponent(rbMotivoE, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btnOk)
                .addComponent(btnCancelar))
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The outer layout stacks the heading above jPanel1. jPanel1 fills the remaining width and
        // stretches vertically, starting at 383 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel14)
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel14)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)
                .addContainerGap()));
    }

    /**
     * Maps the selected button to its letter by checking A to E in order. Because of the group, at
     * most one can match. For example, with rbMotivoC selected, "C" is stored.
     */
    private void btnOkActionPerformed(ActionEvent evt) {
        // Stays empty when no button is selected. That case is written through to the declaration
        // as an empty reason.
        String motivo = "";
        if (rbMotivoA.isSelected()) {
            motivo = "A";
        } else if (rbMotivoB.isSelected()) {
            motivo = "B";
        } else if (rbMotivoC.isSelected()) {
            motivo = "C";
        } else if (rbMotivoD.isSelected()) {
            motivo = "D";
        } else if (rbMotivoE.isSelected()) {
            motivo = "E";
        }
        DeclaracaoITR pDec = ITRFacade.getDeclaracaoAberta();
        // The letter overwrites any previously stored reason. An empty string clears it.
        pDec.getImovel().getMotivoIsencao().setConteudo(motivo);
        // With no reason chosen, the property is marked as not exempt, so that an isento value is
        // not left without a motivo.
        if (motivo.length() == 0) {
            pDec.getImovel().getIsento().setConteudo(Logico.NAO);
        }
        // Runs after the reason and the isento flag are written. The isento field passed here is
        // the one that may just have been set to NAO.
        PainelAuxiliarObrigatoriedade.getInstance().setObrigatoriedade(pDec.obrigadoDeclarar(), pDec.getImovel().getIsento());
        // Always returns to the property identification panel, whether or not a reason was chosen.
        ControladorGui.acionarPainel(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL);
    }

    /**
     * Throws away the on-screen selection and leaves the stored reason untouched. Only when no
     * reason was ever stored is isento forced to NAO. A previously confirmed reason therefore
     * keeps the isento flag as it was.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (ITRFacade.getDeclaracaoAberta().getImovel().getMotivoIsencao().isVazio()) {
            ITRFacade.getDeclaracaoAberta().getImovel().getIsento().setConteudo(Logico.NAO);
        }
        ControladorGui.acionarPainel(NavegacaoIf.PAINEL_IDENTIFICACAO_IMOVEL);
    }

    /**
     * Decides which options are available from the stored property data, then reflects the stored
     * reason in the radio buttons. Because it runs before every display, changes made elsewhere in
     * the declaration show up here.
     */
    private void prepararExibicao() {
        Imovel imovel = ITRFacade.getDeclaracaoAberta().getImovel();
        // When the formatted content of getPessoaFisica is exactly "2", only options D and E are
        // offered. Any other value goes to the else branch, where only A to C can ever be enabled.
        if (imovel.getPessoaFisica().getConteudoFormatado().equals("2")) {
            rbMotivoA.setEnabled(false);
            rbMotivoB.setEnabled(false);
            rbMotivoC.setEnabled(false);
            rbMotivoD.setEnabled(true);
            rbMotivoE.setEnabled(true);
            jLabel1.setEnabled(false);
            jLabel2.setEnabled(false);
            jLabel3.setEnabled(false);
            jLabel4.setEnabled(true);
            jLabel5.setEnabled(true);
            // The enabled labels are turned black so they stand out from the gray of the disabled
            // ones.
            jLabel4.setForeground(Color.black);
            jLabel5.setForeground(Color.black);
        } else {
            rbMotivoD.setEnabled(false);
            rbMotivoE.setEnabled(false);
            // A and B are allowed together, only for a pequenaGleba property whose condominium
            // flag is NAO. For example, pequenaGleba true with NAO enables A and B. Any
            // condominium value other than NAO disables both.
            boolean motivoAB = imovel.pequenaGleba() && imovel.getPertenceCondominio().getConteudoFormatado().equals(Logico.NAO);
            // C depends only on the condominium flag being SIM. A and B need NAO, so the two sets
            // are never enabled at the same time. A property that is not a pequenaGleba and has
            // NAO gets no option enabled.
            boolean motivoC = imovel.getPertenceCondominio().getConteudoFormatado().equals(Logico.SIM);
            rbMotivoA.setEnabled(motivoAB);
            rbMotivoB.setEnabled(motivoAB);
            rbMotivoC.setEnabled(motivoC);
            jLabel1.setEnabled(motivoAB);
            jLabel2.setEnabled(motivoAB);
            jLabel3.setEnabled(motivoC);
            if (motivoAB) {
                jLabel1.setForeground(Color.black);
                jLabel2.setForeground(Color.black);
            }
            if (motivoC) {
                jLabel3.setForeground(Color.black);
            }
            // D and E stay disabled in this branch, whatever the other fields hold.
            jLabel4.setEnabled(false);
            jLabel5.setEnabled(false);
        }
        // OK is enabled for the case where a stored reason gets reselected below. The default
        // branch turns it off again when nothing is stored.
        btnOk.setEnabled(true);
        // Only the first character of the trimmed stored value is looked at, so extra trailing
        // text does not change which option is chosen.
        String motivo = imovel.getMotivoIsencao().asString().trim();
        int indiceMotivo = -1;
        if (motivo.length() > 0) {
            // Gives 0 to 4 for A to E and -1 for any other character. For example, "D" gives 3 and
            // selects rbMotivoD, while a lowercase "d" gives -1, because the search is
            // case-sensitive. An empty value skips the lookup and stays at -1.
            indiceMotivo = "ABCDE".indexOf(motivo.charAt(0));
        }
        // The stored choice is restored even if the rules above just disabled that button. The
        // user then sees it selected but cannot click it.
        switch (indiceMotivo) {
            case 0:
                rbMotivoA.setSelected(true);
                break;
            case 1:
                rbMotivoB.setSelected(true);
                break;
            case 2:
                rbMotivoC.setSelected(true);
                break;
            case 3:
                rbMotivoD.setSelected(true);
                break;
            case 4:
                rbMotivoE.setSelected(true);
                break;
            default:
                // Tira os botões do grupo para poder desmarcar todos
                btnOk.setEnabled(false);
                // Removal has to happen before the setSelected(false) calls, because while the
                // buttons are grouped they cannot all be unselected.
                btGroupMotivo.remove(rbMotivoA);
                btGroupMotivo.remove(rbMotivoB);
                btGroupMotivo.remove(rbMotivoC);
                btGroupMotivo.remove(rbMotivoD);
                btGroupMotivo.remove(rbMotivoE);
                rbMotivoA.setSelected(false);
                rbMotivoB.setSelected(false);
                rbMotivoC.setSelected(false);
                rbMotivoD.setSelected(false);
                rbMotivoE.setSelected(false);
                // Putting the buttons back in the group restores single selection for the user's
                // next clicks.
                btGroupMotivo.add(rbMotivoA);
                btGroupMotivo.add(rbMotivoB);
                btGroupMotivo.add(rbMotivoC);
                btGroupMotivo.add(rbMotivoD);
                btGroupMotivo.add(rbMotivoE);
                break;
        }
    }
    /**
     * Shared by getHelpID and the help registration in the constructor, so both refer to the same
     * topic.
     */
    public static final String HELP_ID = "Preenchimento das Fichas/Dados do Imóvel Rural";

    @Override
    public String getHelpID() {
        return HELP_ID;
    }
}
