/*
 * Builds a form of ten numbered rows under three headed sections and binds each row's value editor
 * to one field of the calculation object from the declaration ITRFacade holds in memory. The
 * constructor first creates, styles and lays out every component in initComponents and only then
 * wires the editors, because the wiring needs the editors to exist. Six editors are given
 * setAceitaFoco(false), which leaves total property value, improvements, crops and number of
 * quotas untouched, and total property value is also the default focus. The remaining overrides
 * hand the superclass a fixed title, help topic and title icon.
 */
package serpro.ppgd.itr.gui.calculoimposto;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.calculoimposto.CalculoImposto;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;

/**
 * Extends PainelDeclaracaoAb and supplies it four values through overrides. All state is the Swing
 * components created in initComponents. The constructor reads the model reference once and keeps
 * it in a local, not a field.
 */
public class PainelCalculoImposto extends PainelDeclaracaoAb {

    public static final String HELP_ID = "Preenchimento das Fichas/C\u00e1lculo do Valor da Terra Nua e do Imposto e Parcelamento";
    /**
     * Returned by getTituloPainel. Because of the html wrapper and the <br>, a Swing component
     * that renders HTML text, such as a JLabel, shows it on two lines. Anything printing it as
     * plain text would show the tags.
     */
    public static final String TITULO = "<html>Documento de Informa\u00e7\u00e3o e Apura\u00e7\u00e3o do ITR - Diat<br>C\u00e1lculo do Valor da Terra Nua e do Imposto e Parcelamento</html>";
    /**
     * Ten value editors, one per numbered row. A field's name matches its row's caption but not
     * its position: edtValorTotalImovel is row 01 and edtValorQuota is row 10. Each stays null
     * until initComponents runs.
     */
    private JEditValor edtAliquota;
    private JEditValor edtImpostoCalculado;
    private JEditValor edtImpostoDevido;
    private JEditValor edtQuantidadeQuotas;
    private JEditValor edtValorBenfeitorias;
    private JEditValor edtValorCulturasPastagensCultivadasMelhoradasFlorestasPlantadas;
    private JEditValor edtValorQuota;
    private JEditValor edtValorTerraNua;
    private JEditValor edtValorTerraNuaTributavel;
    private JEditValor edtValorTotalImovel;
    /**
     * Row pieces are spread over these labels with no pattern in their numbers. Row 01 uses
     * jLabel32 for the number, jLabel2 for the caption and jLabel6 for R$. Row 06 uses jLabel42
     * and jLabel10 and has no R$ label. jLabel14 and jLabel15 are the headings before rows 05 and
     * 09.
     */
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel3;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel44;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * White, bordered inner panel that holds every row and heading. It is the only component
     * placed in this panel's own layout.
     */
    private JPanel jPanel1;
    /**
     * Heading shown above rows 01 to 04, styled like jLabel14 and jLabel15.
     */
    private JLabel labelDistrib;

    /**
     * The editors stay bound to the calculation instance fetched here. If a different declaration
     * object is put in ITRFacade later, a panel that is already built keeps showing the old one.
     */
    public PainelCalculoImposto() {
        // Must come first. Every edt field is null until this call, so calling setInformacao
        // before it would throw a NullPointerException.
        initComponents();

        // Taken from whatever declaration ITRFacade holds at construction time. Because it is a
        // local, nothing else in the class can re-read or replace it afterwards.
        CalculoImposto calculoImposto = ITRFacade.getDeclaracaoEmMemoria().getCalculoImposto();

        // Each cast to Informacao makes the getter's result acceptable to setInformacao. If a
        // getter returned something that is not an Informacao, the cast would throw
        // ClassCastException and construction would fail. Getter and editor names do not always
        // match: getQtdCotas feeds edtQuantidadeQuotas, and getValorCulturas feeds the long crops
        // editor.
        edtAliquota.setInformacao((Informacao) calculoImposto.getAliquota());
        edtImpostoCalculado.setInformacao((Informacao) calculoImposto.getImpostoCalculado());
        edtImpostoDevido.setInformacao((Informacao) calculoImposto.getImpostoDevido());
        edtQuantidadeQuotas.setInformacao((Informacao) calculoImposto.getQtdCotas());
        edtValorBenfeitorias.setInformacao((Informacao) calculoImposto.getValorBenfeitorias());
        edtValorCulturasPastagensCultivadasMelhoradasFlorestasPlantadas.setInformacao((Informacao) calculoImposto.getValorCulturas());
        edtValorQuota.setInformacao((Informacao) calculoImposto.getValorQuota());
        edtValorTerraNua.setInformacao((Informacao) calculoImposto.getValorTerraNua());
        edtValorTerraNuaTributavel.setInformacao((Informacao) calculoImposto.getValorTerraNuaTributavel());
        edtValorTotalImovel.setInformacao((Informacao) calculoImposto.getValorTotalImovel());
        // The six editors set here belong to rows 04, 05, 06, 07, 08 and 10, which are exactly the
        // rows with upper-case captions. Rows 01, 02, 03 and 09 keep whatever JEditValor does by
        // default. A new row that should get the same treatment needs its own call here.
        edtValorTerraNua.setAceitaFoco(false);
        edtValorTerraNuaTributavel.setAceitaFoco(false);
        edtAliquota.setAceitaFoco(false);
        edtImpostoCalculado.setAceitaFoco(false);
        edtImpostoDevido.setAceitaFoco(false);
        edtValorQuota.setAceitaFoco(false);

    }

    /**
     * Returns the row 01 editor, one of the four editors the constructor does not pass to
     * setAceitaFoco(false).
     */
    @Override
    public JComponent getDefaultFocus() {
        return edtValorTotalImovel;
    }

    /**
     * Returns the same constant String instance on every call.
     */
    @Override
    public String getTituloPainel() {
        return TITULO;
    }

    /**
     * Returns the fixed help topic key from HELP_ID.
     */
    @Override
    public String getHelpID() {
        return HELP_ID;
    }

    /**
     * Calls GuiUtil.getImage on every invocation with an absolute classpath-style path. This
     * method keeps no cached icon and passes on whatever the helper returns, including for a
     * resource that cannot be found.
     */
    @Override
    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/ITR40x40/calculo_imposto.png");
    }

    /**
     * Creates every component, styles each one, then builds two GroupLayouts: one arranges the
     * rows inside jPanel1, the other places jPanel1 inside this panel. All constructors run before
     * the layout code because the groups reference the component objects directly.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel32 = new JLabel();
        jLabel2 = new JLabel();
        edtValorTotalImovel = new JEditValor();
        jLabel33 = new JLabel();
        jLabel4 = new JLabel();
        edtValorBenfeitorias = new JEditValor();
        jLabel39 = new JLabel();
        jLabel5 = new JLabel();
        edtValorCulturasPastagensCultivadasMelhoradasFlorestasPlantadas = new JEditValor();
        jLabel40 = new JLabel();
        jLabel8 = new JLabel();
        edtValorTerraNua = new JEditValor();
        labelDistrib = new JLabel();
        jLabel41 = new JLabel();
        jLabel9 = new JLabel();
        edtValorTerraNuaTributavel = new JEditValor();
        jLabel42 = new JLabel();
        jLabel10 = new JLabel();
        edtAliquota = new JEditValor();
        jLabel43 = new JLabel();
        jLabel11 = new JLabel();
        edtImpostoCalculado = new JEditValor();
        jLabel44 = new JLabel();
        jLabel16 = new JLabel();
        edtImpostoDevido = new JEditValor();
        jLabel14 = new JLabel();
        jLabel45 = new JLabel();
        jLabel3 = new JLabel();
        edtQuantidadeQuotas = new JEditValor();
        jLabel46 = new JLabel();
        jLabel12 = new JLabel();
        edtValorQuota = new JEditValor();
        jLabel15 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel13 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();

        // The outer panel gets a pale background and a preferred size of 640 by 467 pixels. The
        // white jPanel1, with its light blue-grey line border, sits on top of it.
        setBackground(new Color(240, 245, 240));
        setPreferredSize(new Dimension(640, 467));
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        // Row-number labels use the smaller title font, a blue colour and alignment 4, which is
        // SwingConstants.RIGHT. This pushes text such as 01. against the caption beside it.
        jLabel32.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel32.setForeground(new Color(30, 105, 140));
        jLabel32.setHorizontalAlignment(4);
        jLabel32.setText("01.");

        // Captions draw only a one-pixel bottom line, since the matte insets are top 0, left 0,
        // bottom 1, right 0, which underlines each row. The horizontal layout adds this label with
        // DEFAULT_SIZE, so it uses the 350 minimum and preferred widths and the caption column
        // cannot shrink below 350 pixels. The vertical layout gives a fixed height of 20, which
        // overrides the 17 heights.
        jLabel2.setFont(FontesUtil.FONTE_NORMAL);
        jLabel2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel2.setText("Valor total do im\u00f3vel");
        jLabel2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel2.setMaximumSize(new Dimension(350, 17));
        jLabel2.setMinimumSize(new Dimension(350, 17));
        jLabel2.setPreferredSize(new Dimension(350, 17));

        // Only this editor gets an explicit minimum size. It is also the only editor the
        // horizontal layout gives a preferred width, 168.
        edtValorTotalImovel.setMinimumSize(new Dimension(70, 20));

        jLabel33.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel33.setForeground(new Color(30, 105, 140));
        jLabel33.setHorizontalAlignment(4);
        jLabel33.setText("02.");

        jLabel4.setFont(FontesUtil.FONTE_NORMAL);
        jLabel4.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel4.setText("Valor das constru\u00e7\u00f5es, instala\u00e7\u00f5es e benfeitorias");
        jLabel4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel4.setMaximumSize(new Dimension(350, 17));
        jLabel4.setMinimumSize(new Dimension(350, 17));
        jLabel4.setPreferredSize(new Dimension(350, 17));

        jLabel39.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel39.setForeground(new Color(30, 105, 140));
        jLabel39.setHorizontalAlignment(4);
        jLabel39.setText("03.");

        // Only some of these sizes take effect: the horizontal layout asks for a preferred width
        // of 399 for this caption instead of 350, while the 350 minimum still applies.
        jLabel5.setFont(FontesUtil.FONTE_NORMAL);
        jLabel5.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel5.setText("Valor das culturas, pastagens cultivadas e melhoradas e florestas plantadas");
        jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel5.setMaximumSize(new Dimension(350, 17));
        jLabel5.setMinimumSize(new Dimension(350, 17));
        jLabel5.setPreferredSize(new Dimension(350, 17));

        jLabel40.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel40.setForeground(new Color(30, 105, 140));
        jLabel40.setHorizontalAlignment(4);
        jLabel40.setText("04.");

        // Captions for rows 04 to 08 set no size, so the layout uses sizes derived from their
        // text. Their upper-case wording lines up with the editors the constructor passes to
        // setAceitaFoco(false).
        jLabel8.setFont(FontesUtil.FONTE_NORMAL);
        jLabel8.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel8.setText("VALOR DA TERRA NUA");
        jLabel8.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Section headings use alignment 2, which is SwingConstants.LEFT, and the normal title
        // font. Of the 90 by 70 size, only the minimum width matters here: the horizontal layout
        // adds headings with DEFAULT_SIZE and lets them stretch, and the vertical layout fixes
        // this one at 16 pixels high.
        labelDistrib.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelDistrib.setForeground(new Color(30, 105, 140));
        labelDistrib.setHorizontalAlignment(2);
        labelDistrib.setText("C\u00e1lculo do Valor da Terra Nua");
        labelDistrib.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        labelDistrib.setMaximumSize(new Dimension(90, 70));
        labelDistrib.setMinimumSize(new Dimension(90, 70));
        labelDistrib.setPreferredSize(new Dimension(90, 70));

        jLabel41.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel41.setForeground(new Color(30, 105, 140));
        jLabel41.setHorizontalAlignment(4);
        jLabel41.setText("05.");

        jLabel9.setFont(FontesUtil.FONTE_NORMAL);
        jLabel9.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel9.setText("VALOR DA TERRA NUA TRIBUT\u00c1VEL");
        jLabel9.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel42.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel42.setForeground(new Color(30, 105, 140));
        jLabel42.setHorizontalAlignment(4);
        jLabel42.setText("06.");

        jLabel10.setFont(FontesUtil.FONTE_NORMAL);
        jLabel10.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel10.setText("AL\u00cdQUOTA (%)");
        jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel43.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel43.setForeground(new Color(30, 105, 140));
        jLabel43.setHorizontalAlignment(4);
        jLabel43.setText("07.");

        jLabel11.setFont(FontesUtil.FONTE_NORMAL);
        jLabel11.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel11.setText("IMPOSTO CALCULADO");
        jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel44.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel44.setForeground(new Color(30, 105, 140));
        jLabel44.setHorizontalAlignment(4);
        jLabel44.setText("08.");

        jLabel16.setFont(FontesUtil.FONTE_NORMAL);
        jLabel16.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel16.setText("IMPOSTO DEVIDO");
        jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Heading above rows 05 to 08. The vertical layout fixes it at 21 pixels high.
        jLabel14.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        jLabel14.setForeground(new Color(30, 105, 140));
        jLabel14.setHorizontalAlignment(2);
        jLabel14.setText("C\u00e1lculo do Imposto");
        jLabel14.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel14.setMaximumSize(new Dimension(90, 70));
        jLabel14.setMinimumSize(new Dimension(90, 70));
        jLabel14.setPreferredSize(new Dimension(90, 70));

        jLabel45.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel45.setForeground(new Color(30, 105, 140));
        jLabel45.setHorizontalAlignment(4);
        jLabel45.setText("09.");

        jLabel3.setFont(FontesUtil.FONTE_NORMAL);
        jLabel3.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel3.setText("Quantidade de quotas");
        jLabel3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel3.setMaximumSize(new Dimension(350, 17));
        jLabel3.setMinimumSize(new Dimension(350, 17));
        jLabel3.setPreferredSize(new Dimension(350, 17));

        jLabel46.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel46.setForeground(new Color(30, 105, 140));
        jLabel46.setHorizontalAlignment(4);
        jLabel46.setText("10.");

        // Unlike the captions given 350-by-17 sizes, this one gets only a preferred size of 286 by
        // 14 and no minimum, so its minimum width comes from its text.
        jLabel12.setFont(FontesUtil.FONTE_NORMAL);
        jLabel12.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel12.setText("VALOR DA QUOTA OU DA QUOTA \u00daNICA");
        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel12.setPreferredSize(new Dimension(286, 14));

        // Heading above rows 09 and 10. The vertical layout fixes it at 19 pixels high.
        jLabel15.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        jLabel15.setForeground(new Color(30, 105, 140));
        jLabel15.setHorizontalAlignment(2);
        jLabel15.setText("Parcelamento");
        jLabel15.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel15.setMaximumSize(new Dimension(90, 35));
        jLabel15.setMinimumSize(new Dimension(90, 35));
        jLabel15.setPreferredSize(new Dimension(90, 35));

        // All eight R$ labels share this setup, but their 350-by-17 sizes are overridden: the
        // horizontal layout fixes each one at 16 wide and the vertical layout at 20 high. Rows 06
        // and 09 have no R$ label.
        jLabel6.setFont(FontesUtil.FONTE_NORMAL);
        jLabel6.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel6.setHorizontalAlignment(4);
        jLabel6.setText("R$");
        jLabel6.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel6.setMaximumSize(new Dimension(350, 17));
        jLabel6.setMinimumSize(new Dimension(350, 17));
        jLabel6.setPreferredSize(new Dimension(350, 17));

        jLabel7.setFont(FontesUtil.FONTE_NORMAL);
        jLabel7.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel7.setHorizontalAlignment(4);
        jLabel7.setText("R$");
        jLabel7.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel7.setMaximumSize(new Dimension(350, 17));
        jLabel7.setMinimumSize(new Dimension(350, 17));
        jLabel7.setPreferredSize(new Dimension(350, 17));

        jLabel13.setFont(FontesUtil.FONTE_NORMAL);
        jLabel13.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel13.setHorizontalAlignment(4);
        jLabel13.setText("R$");
        jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel13.setMaximumSize(new Dimension(350, 17));
        jLabel13.setMinimumSize(new Dimension(350, 17));
        jLabel13.setPreferredSize(new Dimension(350, 17));

        jLabel17.setFont(FontesUtil.FONTE_NORMAL);
        jLabel17.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel17.setHorizontalAlignment(4);
        jLabel17.setText("R$");
        jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel17.setMaximumSize(new Dimension(350, 17));
        jLabel17.setMinimumSize(new Dimension(350, 17));
        jLabel17.setPreferredSize(new Dimension(350, 17));

        jLabel18.setFont(FontesUtil.FONTE_NORMAL);
        jLabel18.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel18.setHorizontalAlignment(4);
        jLabel18.setText("R$");
        jLabel18.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel18.setMaximumSize(new Dimension(350, 17));
        jLabel18.setMinimumSize(new Dimension(350, 17));
        jLabel18.setPreferredSize(new Dimension(350, 17));

        jLabel19.setFont(FontesUtil.FONTE_NORMAL);
        jLabel19.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel19.setHorizontalAlignment(4);
        jLabel19.setText("R$");
        jLabel19.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel19.setMaximumSize(new Dimension(350, 17));
        jLabel19.setMinimumSize(new Dimension(350, 17));
        jLabel19.setPreferredSize(new Dimension(350, 17));

        jLabel20.setFont(FontesUtil.FONTE_NORMAL);
        jLabel20.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel20.setHorizontalAlignment(4);
        jLabel20.setText("R$");
        jLabel20.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel20.setMaximumSize(new Dimension(350, 17));
        jLabel20.setMinimumSize(new Dimension(350, 17));
        jLabel20.setPreferredSize(new Dimension(350, 17));

        jLabel21.setFont(FontesUtil.FONTE_NORMAL);
        jLabel21.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        jLabel21.setHorizontalAlignment(4);
        jLabel21.setText("R$");
        jLabel21.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        jLabel21.setMaximumSize(new Dimension(350, 17));
        jLabel21.setMinimumSize(new Dimension(350, 17));
        jLabel21.setPreferredSize(new Dimension(350, 17));

        // Horizontal plan for jPanel1. The three headings span the full width. Below them, each
        // row is the number (27 wide), a related gap, the stretching caption, a related gap and
        // the R$ label (16 wide), followed by a fixed 3-pixel gap and the editor column.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The editor column is a parallel group created with resizable false, so it keeps its
        // preferred width. Every editor is added with Short.MAX_VALUE as its maximum, so all ten
        // stretch to that same width. Since edtValorTotalImovel prefers 168, the column is at
        // least 168 wide, and any extra panel width goes to the captions and headings.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(labelDistrib, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
            jPanel1Layout.createSequentialGroup().add(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
            jPanel1Layout.createSequentialGroup().add(jLabel46, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel21, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel45, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel44, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel20, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel43, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel19, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel42, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel41, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel18, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel40, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel17, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel39, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel5, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel13, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel32, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel6, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createSequentialGroup().add(jLabel33, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel7, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))).add(3, 3, 3).add(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false).add(edtValorTotalImovel, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE).add(edtValorBenfeitorias, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtValorCulturasPastagensCultivadasMelhoradasFlorestasPlantadas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtValorTerraNua, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtValorTerraNuaTributavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtAliquota, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtImpostoCalculado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtImpostoDevido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtQuantidadeQuotas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(edtValorQuota, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap()));
        // Vertical plan: the first heading, an unrelated gap, then rows 01 to 04 separated by
        // related gaps. Next come unrelated gaps around jLabel14, rows 05 to 08, unrelated gaps
        // around jLabel15, and rows 09 and 10. A final container gap can grow without limit, so
        // extra height collects at the bottom of jPanel1. Most rows pair number and caption in one
        // baseline group and editor and R$ in another, bottom-aligned with TRAILING. Row 01 uses
        // LEADING with the editor alone, and rows 06 and 09 add the editor directly because they
        // lack an R$ label.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(labelDistrib, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(edtValorTotalImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel32, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel33, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtValorBenfeitorias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel7, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel39, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtValorCulturasPastagensCultivadasMelhoradasFlorestasPlantadas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel13, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel40, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel8, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtValorTerraNua, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel17, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.UNRELATED).add(jLabel14, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel41, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel9, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtValorTerraNuaTributavel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel18, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel42, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel10, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(edtAliquota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel43, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel11, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtImpostoCalculado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel19, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel44, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel16, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel20, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.UNRELATED).add(jLabel15, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel45, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(edtQuantidadeQuotas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel46, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(jLabel12, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtValorQuota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel21, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Outer layout: jPanel1 is inset by container gaps on the left and right and stretches
        // with the panel's width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        // Vertically, jPanel1 stays at its preferred height. The gap below it prefers 61 pixels
        // and can grow without limit, so a taller panel leaves extra space under the white box
        // rather than stretching the box.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(61, Short.MAX_VALUE)));

    }


}
