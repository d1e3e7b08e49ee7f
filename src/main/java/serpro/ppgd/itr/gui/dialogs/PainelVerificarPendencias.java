package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.gui.pendencia.TablePendencia;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.pendencias.EditTablePendenciasITR;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.impressao.ImpressaoDeclaracao;
import serpro.ppgd.negocio.Pendencia;

public class PainelVerificarPendencias extends PainelDeclaracaoAb {

    private static final long serialVersionUID = 1L;
    private static final String HELP_ID = "Verificar Pendências";
    // Constantes para identificar o retorno da tela
    public static final int RETORNO_FECHAR = 1;
    public static final int RETORNO_SELECIONAR_PENDENCIA = 2;
    public static final int RETORNO_IMPRIMIR = 3;
    // Modelo de imagem default do ícone que aparece no topo do painel declarando
    // qual o passo da declaração
    private ImageIcon imagemTitulo;
    // Valor do total de erros desta tabela
    private int totalErros = 0;
    // Valor do total de avisos
    private int totalAjuda = 0;
    private int retorno = RETORNO_FECHAR;
    private List<Pendencia> listaPendencias;
    private JTextField edtTotalAvisos;
    private JTextField edtTotalErros;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JLabel lblTotalAvisos;
    private JLabel lblTotalErros;
    private EditTablePendenciasITR tblPendencia;

    /**
     * Creates new form PainelVerificarPendencias
     */
    public PainelVerificarPendencias() {

        initComponents();

    }

    public PainelVerificarPendencias(List<Pendencia> listaPendencias) {

        this();

        // Seta a imagem de fundo do título
        this.imagemTitulo = GuiUtil.getImage("/icones/ITR40x40/verificacao_pendencias.png");

        // Guarda a lista de pendências
        this.listaPendencias = listaPendencias;

    }

    protected String getTotalErros() {
        return "" + this.totalErros;
    }

    protected int getQtdTotalErros() {
        return this.totalErros;
    }

    protected String getTotalAvisos() {
        return "" + this.totalAjuda;
    }

    protected int getQtdTotalAvisos() {
        return this.totalAjuda;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jPanel4 = new JPanel();
        jPanel1 = new JPanel();
        lblTotalErros = new JLabel();
        edtTotalErros = new JTextField();
        jPanel3 = new JPanel();
        lblTotalAvisos = new JLabel();
        edtTotalAvisos = new JTextField();
        jScrollPane1 = new JScrollPane();
        tblPendencia = new EditTablePendenciasITR();

        setBackground(new java.awt.Color(240, 245, 240));

        jPanel2.setBackground(new java.awt.Color(229, 238, 243));
        jPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(161, 168, 171)), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        jPanel2.setLayout(new GridLayout(1, 0));

        jLabel4.setFont(FontesUtil.FONTE_NORMAL);
        jLabel4.setForeground(new Color(30, 105, 140));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/erro.png")));
        jLabel4.setText(" Impede a gravação ou entrega da declaração à RFB.");
        jPanel2.add(jLabel4);

        jLabel5.setFont(FontesUtil.FONTE_NORMAL);
        jLabel5.setForeground(new Color(30, 105, 140));
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/atencao.png")));
        jLabel5.setText(" Não impede a gravação ou entrega da declaração à RFB.");
        jPanel2.add(jLabel5);

        jPanel4.setLayout(new BorderLayout());

        jPanel1.setBackground(new java.awt.Color(205, 224, 239));
        jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new java.awt.Color(177, 188, 199)), BorderFactory.createEmptyBorder(1, 10, 1, 1)));
        jPanel1.setPreferredSize(new java.awt.Dimension(636, 35));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        lblTotalErros.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalErros.setForeground(new java.awt.Color(30, 105, 140));
        lblTotalErros.setText("Total de Erros "); // NOI18N
        jPanel1.add(lblTotalErros);

        edtTotalErros.setEditable(false);
        edtTotalErros.setPreferredSize(new java.awt.Dimension(45, 23));
        edtTotalErros.setRequestFocusEnabled(false);
        jPanel1.add(edtTotalErros);

        jPanel3.setMinimumSize(new java.awt.Dimension(5, 100));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new java.awt.Dimension(40, 4));

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 40, Short.MAX_VALUE));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 100, Short.MAX_VALUE));
        jPanel1.add(jPanel3);

        lblTotalAvisos.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalAvisos.setForeground(new java.awt.Color(30, 105, 140));
        lblTotalAvisos.setText("Total de Avisos");
        jPanel1.add(lblTotalAvisos);

        edtTotalAvisos.setEditable(false);
        edtTotalAvisos.setPreferredSize(new java.awt.Dimension(45, 23));
        edtTotalAvisos.setRequestFocusEnabled(false);
        jPanel1.add(edtTotalAvisos);

        jPanel4.add(jPanel1, BorderLayout.PAGE_END);

        tblPendencia.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblPendenciaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblPendencia);

        tblPendencia.getColumnModel().setColumnMargin(0);
        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(2, layout.createSequentialGroup().addContainerGap().add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE).add(7, 7, 7).add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()));
    }

    private void tblPendenciaMouseClicked(java.awt.event.MouseEvent evt) {

        if (!ControladorGui.isDeclaracaoAberta()) {
            this.setRetorno(RETORNO_SELECIONAR_PENDENCIA);
            ((JDialog) SwingUtilities.getRoot(this)).dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
        }
    }

    public int getRetorno() {
        return retorno;
    }

    public void setRetorno(int retorno) {
        this.retorno = retorno;
    }

    public TablePendencia getTblPendencia() {
        return this.tblPendencia;
    }

    @Override
    public boolean isPodeSair() {
        return true;

    }

    @Override
    public String getTituloPainel() {
        return "Relação de Pendências";
    }

    @Override
    public ImageIcon getImagemTitulo() {
        return imagemTitulo;
    }

    @Override
    public void posExibir() {
        super.posExibir();
        this.jScrollPane1.grabFocus();
    }

    @Override
    public void preExibir() {
        this.setRetorno(RETORNO_FECHAR);
        TableModelPendencia model = (TableModelPendencia) this.getTblPendencia().getModel();

        jScrollPane1.getViewport().setBackground(Color.white);
        model.atualizaPendencias(listaPendencias);
        // Atualiza o total das pendências
        totalErros = model.getTotalErros();
        totalAjuda = model.getTotalAvisos();
        edtTotalErros.setText("" + model.getTotalErros());
        edtTotalAvisos.setText("" + model.getTotalAvisos());

    }

    @Override
    public String getMensagemTela() {
        return "<html>Para corrigir erro ou aviso, clique na respectiva descrição, que o programa mostrará o campo a ser corrigido.</html>";
    }

    @Override
    public boolean isTelaComMensagem() {
        return true;
    }

    @Override
    public String getHelpID() {
        return PainelVerificarPendencias.HELP_ID;
    }

    @Override
    public void executaImpressao() {

        DeclaracaoITR dec = ControladorGui.getDeclaracaoAberta();
        if (dec == null) {
            setRetorno(RETORNO_IMPRIMIR);
            ((JDialog) SwingUtilities.getRoot(this)).dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));

        } else {

            imprimirPendencias(dec.getIdentificadorDeclaracao());
        }
    }

    @Override
    public boolean isTelaComImpressao() {
        return true;
    }

    public void imprimirPendencias(IdentificadorDeclaracao id) {
        ImpressaoDeclaracao imp = new ImpressaoDeclaracao();
        TableModelPendencia model = (TableModelPendencia) this.getTblPendencia().getModel();
        // Envia os dados de identificação da declaração
        imp.imprimirPendencias(model.getListaPendencias(), id).visualizar();


    }

    public List<Pendencia> getListaPendencias() {
        return listaPendencias;
    }

    public void setListaPendencias(List<Pendencia> listaPendencias) {
        this.listaPendencias = listaPendencias;
    }
}
