/*
 * Shows the extraction-activity sheet of the open ITR declaration and binds it to the model. The
 * sheet is a grid of nine product rows, a date row and a total row. The constructor first builds
 * every Swing component and the nested GroupLayouts through initComponents. It then registers the
 * help key, fetches the declaration's AtividadeExtrativa and hands each item's Informacao objects
 * to the matching editors, so reading and writing of values is left to those editors and objects.
 * Rows 08 and 09 show a fixed " -" in three columns instead of model values. The unit, index,
 * calculated-area, accepted-area and total editors are taken out of keyboard focus, and four
 * overrides give the hosting frame the panel's first focus target, title, help key and icon.
 */
package serpro.ppgd.itr.gui.atividadeextrativa;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.atividadeextrativa.AtividadeExtrativa;
import serpro.ppgd.itr.atividadeextrativa.ItemAtividadeExtrativa;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Informacao;

/**
 * Keeps no data of its own beyond component references; everything shown lives in the
 * AtividadeExtrativa reached through ITRFacade. It can only be built while a declaration is open,
 * because the constructor reads that declaration straight away.
 */
public class PainelAtividadeExtrativa extends PainelDeclaracaoAb {

    /**
     * One key serves two places: the constructor registers it with the platform's PDF help, and
     * getHelpID returns it, so editing it here changes both.
     */
    public static final String HELP_ID = "Preenchimento das Fichas/Atividade Extrativa";
    /**
     * Holds HTML so that a JLabel showing it breaks the title onto two lines at the br tag;
     * getTituloPainel returns it unchanged.
     */
    public static final String TITULO = "<html>Documento de Informação e Apuração do ITR - Diat<br>Informações sobre Atividade Extrativa Vegetal e Florestal</html>";

    /**
     * initComponents must run first, since every edt field is still null until it is created there
     * and each setInformacao call below would then throw NullPointerException.
     */
    public PainelAtividadeExtrativa() {
        initComponents();

        // The cast assumes the running platform is a PlataformaITRPGD; with any other
        // PlataformaPPGD subtype this line throws ClassCastException before any editor is bound.
        PlataformaPPGD plat = PlataformaPPGD.getPlataforma();
        ((PlataformaITRPGD) plat).getHelpPDF().setHelpID(this, HELP_ID);

        // Read once, at construction, so the panel stays bound to whichever declaration was open
        // at that moment; if getDeclaracaoAberta returned null, the chained getAtividadeExtrativa
        // call would throw NullPointerException.
        AtividadeExtrativa ativ = ITRFacade.getDeclaracaoAberta().getAtividadeExtrativa();

        // A cursor reassigned to each product item in turn; it is only used to pull that item's
        // Informacao objects into the editors.
        ItemAtividadeExtrativa item;

        
        // Rows 01 to 07 all follow the same six steps. Entered, calculated and accepted area are
        // bound as returned. Produced quantity, minimum yield and unit are cast to Informacao,
        // which throws ClassCastException if an item ever returns another type.
        item = ativ.getAcaciaNegra();

        // This class has no save or refresh step and registers no listeners, so keeping a value in
        // sync between screen and declaration rests entirely on the editor and the Informacao it
        // is given here.
        edtAreaAcacia.setInformacao(item.getArea());
        edtAreaCalcAcacia.setInformacao(item.getAreaCalculada());
        edtAreaAceitaAcacia.setInformacao(item.getAreaAceita());

        // Quantity is the only per-product column, besides the entered area, that is left
        // focusable further down, so in rows 01 to 07 it is one of the two columns the user can
        // type into.
        edtQtdAcacia.setInformacao((Informacao) item.getQtdProduzida());
        edtIndAcacia.setInformacao((Informacao) item.getRendMinimo());
        // The unit goes into a JEditAlfa while the other five columns use JEditValor, because the
        // unit is text; the constructor later turns off focus on its inner editor, so it is shown
        // but not reached by keyboard.
        edtUnidAcacia.setInformacao((Informacao) item.getUnd());

        item = ativ.getBabacu();

        edtAreaBabacu.setInformacao(item.getArea());
        edtAreaCalcBabacu.setInformacao(item.getAreaCalculada());
        edtAreaAceitaBabacu.setInformacao(item.getAreaAceita());

        edtQtdBabacu.setInformacao((Informacao) item.getQtdProduzida());
        edtIndBabacu.setInformacao((Informacao) item.getRendMinimo());
        edtUnidBabacu.setInformacao((Informacao) item.getUnd());

        item = ativ.getBorracha();

        edtAreaBorracha.setInformacao(item.getArea());
        edtAreaCalcBorracha.setInformacao(item.getAreaCalculada());
        edtAreaAceitaBorracha.setInformacao(item.getAreaAceita());

        edtQtdBorracha.setInformacao((Informacao) item.getQtdProduzida());
        edtIndBorracha.setInformacao((Informacao) item.getRendMinimo());
        edtUnidBorracha.setInformacao((Informacao) item.getUnd());

        item = ativ.getCarnauba();

        edtAreaCarnauba.setInformacao(item.getArea());
        edtAreaCalcCarnauba.setInformacao(item.getAreaCalculada());
        edtAreaAceitaCarnauba.setInformacao(item.getAreaAceita());

        edtQtdCarnauba.setInformacao((Informacao) item.getQtdProduzida());
        edtIndCarnauba.setInformacao((Informacao) item.getRendMinimo());
        edtUnidCarnauba.setInformacao((Informacao) item.getUnd());

        item = ativ.getCastanha();

        edtAreaCastanha.setInformacao(item.getArea());
        edtAreaCalcCastanha.setInformacao(item.getAreaCalculada());
        edtAreaAceitaCastanha.setInformacao(item.getAreaAceita());

        edtQtdCastanha.setInformacao((Informacao) item.getQtdProduzida());
        edtIndCastanha.setInformacao((Informacao) item.getRendMinimo());
        edtUnidCastanha.setInformacao((Informacao) item.getUnd());

        item = ativ.getGuarana();

        edtAreaGuarana.setInformacao(item.getArea());
        edtAreaCalcGuarana.setInformacao(item.getAreaCalculada());
        edtAreaAceitaGuarana.setInformacao(item.getAreaAceita());

        edtQtdGuarana.setInformacao((Informacao) item.getQtdProduzida());
        edtIndGuarana.setInformacao((Informacao) item.getRendMinimo());
        edtUnidGuarana.setInformacao((Informacao) item.getUnd());

        item = ativ.getMadeira();

        edtAreaMadeira.setInformacao(item.getArea());
        edtAreaCalcMadeira.setInformacao(item.getAreaCalculada());
        edtAreaAceitaMadeira.setInformacao(item.getAreaAceita());

        edtQtdMadeira.setInformacao((Informacao) item.getQtdProduzida());
        edtIndMadeira.setInformacao((Informacao) item.getRendMinimo());
        edtUnidMadeira.setInformacao((Informacao) item.getUnd());

        // "Outros" and "manejo" have no calculated area, quantity or index: those fields show a fixed " -"
        item = ativ.getOutros();

        // Only the entered area, accepted area and unit of row 09 are tied to the item. The
        // calculated-area, quantity and index editors are never given an Informacao, so the " -"
        // goes into whatever Informacao each editor already holds and nothing in the declaration
        // is changed.
        edtAreaOutros.setInformacao(item.getArea());        
        // The cast on the next line assumes the JEditAlfa's editor component is a JTextField; any
        // other component type would throw ClassCastException here and stop the rest of the
        // binding.
        edtAreaCalcOutros.getInformacao().setConteudo(" -");
        ((JTextField) edtAreaCalcOutros.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
        // In every placeholder block the content is written before the read-only flag is set; keep
        // that order when adding another placeholder.
        edtAreaCalcOutros.getInformacao().setReadOnly(true);
        
        // Bound to the model even though the calculated area beside it is a placeholder, so row 09
        // still has a real accepted area that row 10 can sit beside.
        edtAreaAceitaOutros.setInformacao(item.getAreaAceita());

        edtQtdOutros.getInformacao().setConteudo(" -");
        ((JTextField) edtQtdOutros.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);        
        edtQtdOutros.getInformacao().setReadOnly(true);
        
        edtIndOutros.getInformacao().setConteudo(" -");        
        ((JTextField) edtIndOutros.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
        edtIndOutros.getInformacao().setReadOnly(true);
        
        // Unlike the units of rows 01 to 07, which keep the editor's default alignment, the units
        // of rows 08 and 09 are explicitly right-aligned to match the dashes next to them.
        edtUnidOutros.setInformacao((Informacao) item.getUnd());
        ((JTextField) edtUnidOutros.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);

        // The model getter for row 08 is getProduto; the editors named with Manejo below map to
        // this item, and the row is labelled as the product with a management plan.
        item = ativ.getProduto();

        // Same split as row 09: the entered area, accepted area and unit come from the item, while
        // the calculated area, quantity and index receive the dash placeholder.
        edtAreaManejo.setInformacao(item.getArea());
        edtAreaCalcManejo.getInformacao().setConteudo(" -");
        ((JTextField) edtAreaCalcManejo.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
        edtAreaCalcManejo.getInformacao().setReadOnly(true);
        
        edtAreaAceitaManejo.setInformacao(item.getAreaAceita());

        // Here the read-only flag comes before the alignment call rather than after it as in the
        // other blocks; the content is still written first.
        edtQtdManejo.getInformacao().setConteudo(" -");
        edtQtdManejo.getInformacao().setReadOnly(true);
        ((JTextField) edtQtdManejo.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
             
        edtIndManejo.getInformacao().setConteudo(" -");
        ((JTextField) edtIndManejo.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
        edtIndManejo.getInformacao().setReadOnly(true);
        
        // The row 08 unit is bound to the item and right-aligned like row 09's unit.
        edtUnidManejo.setInformacao((Informacao) item.getUnd());
        ((JTextField) edtUnidManejo.getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);

                
        // Row 10's total and the approval date belong to the activity itself rather than to an
        // item; only the date getter's result needs a cast to Informacao.
        edtAreaComExpAceita.setInformacao(ativ.getAreaExploracaoExtrativa());
        // A JEditData holds this value, and it is the only non-product field that stays focusable
        // after the calls below.
        edtDtAprovacao.setInformacao((Informacao) ativ.getDataAprovacaoIbama());
            
        // Focus is removed in two ways, split by editor type: JEditAlfa fields switch off focus on
        // their inner component through getComponenteEditor, and JEditValor fields use
        // setAceitaFoco(false). Keep this pairing when adding a field. After this block, keyboard
        // focus reaches only the entered area of all nine rows, the quantity of rows 01 to 07 and
        // the approval date.
        edtQtdManejo.getComponenteEditor().setFocusable(false);
        edtQtdOutros.getComponenteEditor().setFocusable(false);
        // Every unit editor is a JEditAlfa, so all nine rows use the inner-component route here.
        edtUnidAcacia.getComponenteEditor().setFocusable(false);
        edtUnidBabacu.getComponenteEditor().setFocusable(false);
        edtUnidBorracha.getComponenteEditor().setFocusable(false);
        edtUnidCarnauba.getComponenteEditor().setFocusable(false);
        edtUnidCastanha.getComponenteEditor().setFocusable(false);
        edtUnidGuarana.getComponenteEditor().setFocusable(false);
        edtUnidMadeira.getComponenteEditor().setFocusable(false);
        edtUnidManejo.getComponenteEditor().setFocusable(false);
        edtUnidOutros.getComponenteEditor().setFocusable(false);
        
        
        // Index editors in rows 01 to 07 are JEditValor and take setAceitaFoco; those of rows 08
        // and 09 are JEditAlfa placeholders and take the inner-component route two lines below.
        edtIndAcacia.setAceitaFoco(false);
        edtIndBabacu.setAceitaFoco(false);
        edtIndBorracha.setAceitaFoco(false);
        edtIndCarnauba.setAceitaFoco(false);
        edtIndCastanha.setAceitaFoco(false);
        edtIndGuarana.setAceitaFoco(false);
        edtIndMadeira.setAceitaFoco(false);
        edtIndManejo.getComponenteEditor().setFocusable(false);
        edtIndOutros.getComponenteEditor().setFocusable(false);

        // Accepted area is closed to keyboard focus on every row, including rows 08 and 09 where
        // it is still bound to the model.
        edtAreaAceitaAcacia.setAceitaFoco(false);
        edtAreaAceitaBabacu.setAceitaFoco(false);
        edtAreaAceitaBorracha.setAceitaFoco(false);
        edtAreaAceitaCarnauba.setAceitaFoco(false);
        edtAreaAceitaCastanha.setAceitaFoco(false);
        edtAreaAceitaGuarana.setAceitaFoco(false);
        edtAreaAceitaMadeira.setAceitaFoco(false);
        edtAreaAceitaManejo.setAceitaFoco(false);
        edtAreaAceitaOutros.setAceitaFoco(false);
        
        // Same split as the index column: rows 01 to 07 use setAceitaFoco on JEditValor, and rows
        // 08 and 09 switch off their JEditAlfa inner components.
        edtAreaCalcAcacia.setAceitaFoco(false);
        edtAreaCalcBabacu.setAceitaFoco(false);
        edtAreaCalcBorracha.setAceitaFoco(false);
        edtAreaCalcCarnauba.setAceitaFoco(false);
        edtAreaCalcCastanha.setAceitaFoco(false);
        edtAreaCalcGuarana.setAceitaFoco(false);
        edtAreaCalcMadeira.setAceitaFoco(false);
        edtAreaCalcManejo.getComponenteEditor().setFocusable(false);
        edtAreaCalcOutros.getComponenteEditor().setFocusable(false);
        
        // The row 10 total is not reached by keyboard either, so tabbing past the last entered
        // field goes elsewhere.
        edtAreaComExpAceita.setAceitaFoco(false);
        
    }

    /**
     * Builds three nested containers: this panel, tinted, holds jPanel7 (white with a thin line
     * border), which holds jPanel6 (white with a titled border) where every label and editor sits.
     * It only creates, styles and lays out components and binds no data, so on its own it leaves
     * every editor unbound.
     */
    private void initComponents() {
        // Components are created roughly in grid order, row by row. Creation order has no effect
        // on where they appear, which the GroupLayout groups at the end fix entirely.
        jPanel7 = new JPanel();
        jPanel6 = new JPanel();
        jLabel26 = new JLabel();
        jLabel25 = new JLabel();
        jLabel10 = new JLabel();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        lblArea = new JLabel();
        jLabel1 = new JLabel();
        edtAreaAceitaAcacia = new JEditValor();
        edtAreaCalcAcacia = new JEditValor();
        edtIndAcacia = new JEditValor();
        edtUnidAcacia = new JEditAlfa();
        edtQtdAcacia = new JEditValor();
        edtAreaAcacia = new JEditValor();
        jLabel8 = new JLabel();
        edtAreaAceitaBabacu = new JEditValor();
        edtAreaCalcBabacu = new JEditValor();
        edtIndBabacu = new JEditValor();
        edtUnidBabacu = new JEditAlfa();
        edtQtdBabacu = new JEditValor();
        edtAreaBabacu = new JEditValor();
        jLabel9 = new JLabel();
        edtAreaAceitaBorracha = new JEditValor();
        edtAreaCalcBorracha = new JEditValor();
        edtIndBorracha = new JEditValor();
        edtUnidBorracha = new JEditAlfa();
        edtQtdBorracha = new JEditValor();
        edtAreaBorracha = new JEditValor();
        jLabel11 = new JLabel();
        edtAreaAceitaCarnauba = new JEditValor();
        edtAreaCalcCarnauba = new JEditValor();
        edtIndCarnauba = new JEditValor();
        edtUnidCarnauba = new JEditAlfa();
        edtQtdCarnauba = new JEditValor();
        edtAreaCarnauba = new JEditValor();
        jLabel12 = new JLabel();
        edtAreaAceitaCastanha = new JEditValor();
        edtAreaCalcCastanha = new JEditValor();
        edtIndCastanha = new JEditValor();
        edtUnidCastanha = new JEditAlfa();
        edtQtdCastanha = new JEditValor();
        edtAreaCastanha = new JEditValor();
        jLabel13 = new JLabel();
        edtAreaAceitaGuarana = new JEditValor();
        edtAreaCalcGuarana = new JEditValor();
        edtIndGuarana = new JEditValor();
        edtUnidGuarana = new JEditAlfa();
        edtQtdGuarana = new JEditValor();
        edtAreaGuarana = new JEditValor();
        jLabel14 = new JLabel();
        edtAreaAceitaMadeira = new JEditValor();
        edtAreaCalcMadeira = new JEditValor();
        edtIndMadeira = new JEditValor();
        edtUnidMadeira = new JEditAlfa();
        edtQtdMadeira = new JEditValor();
        edtAreaMadeira = new JEditValor();
        jLabel15 = new JLabel();
        edtAreaAceitaManejo = new JEditValor();
        // Rows 08 and 09 use JEditAlfa for calculated area, index and quantity so those cells can
        // hold the text dash the constructor writes; rows 01 to 07 use JEditValor in the same
        // places.
        edtAreaCalcManejo = new JEditAlfa();
        edtIndManejo = new JEditAlfa();
        edtUnidManejo = new JEditAlfa();
        edtQtdManejo = new JEditAlfa();
        edtAreaManejo = new JEditValor();
        jLabel16 = new JLabel();
        edtAreaAceitaOutros = new JEditValor();
        edtAreaCalcOutros = new JEditAlfa();
        edtIndOutros = new JEditAlfa();
        edtUnidOutros = new JEditAlfa();
        edtQtdOutros = new JEditAlfa();
        edtAreaOutros = new JEditValor();
        jLabel17 = new JLabel();
        // The only JEditData on the sheet; its caption jLabel2 gets its text from the message
        // bundle further down.
        edtDtAprovacao = new JEditData();
        jLabel2 = new JLabel();
        edtAreaComExpAceita = new JEditValor();
        jLabel18 = new JLabel();

        setBackground(new Color(240, 245, 240));

        jPanel7.setBackground(new Color(255, 255, 255));
        jPanel7.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jPanel6.setBackground(new Color(255, 255, 255));
        // A null border argument lets Swing use the look and feel's default border, and the two
        // zeros are TitledBorder's default justification and default position.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, "Informações sobre Atividade Extrativa Vegetal e Florestal", 0, 0, FontesUtil.FONTE_TITULO_MENOR, new Color(30, 105, 140)));

        // The column headers share font, colour and centring. Each caps its height at 75 with
        // unlimited width (2147483647 is Integer.MAX_VALUE) and asks for a 50 px height to hold
        // two or three HTML lines.
        jLabel26.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel26.setForeground(new Color(30, 105, 140));
        jLabel26.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel26.setText("<html><center>Área aceita<br>(ha)</center></html>");
        jLabel26.setMaximumSize(new Dimension(2147483647, 75));
        jLabel26.setPreferredSize(new Dimension(75, 50));

        jLabel25.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel25.setForeground(new Color(30, 105, 140));
        jLabel25.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel25.setText("<html><center>Área<br>calculada<br>(ha)</center></html>");
        jLabel25.setMaximumSize(new Dimension(2147483647, 75));
        jLabel25.setPreferredSize(new Dimension(65, 50));

        jLabel10.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel10.setForeground(new Color(30, 105, 140));
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("<html><center>Índice<br>Rend.</center></html>");
        jLabel10.setMaximumSize(new Dimension(2147483647, 75));
        jLabel10.setMinimumSize(new Dimension(100, 100));
        jLabel10.setPreferredSize(new Dimension(45, 50));

        jLabel4.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel4.setForeground(new Color(30, 105, 140));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("<html><center>Unid.<br>med.</center></html>");
        jLabel4.setMaximumSize(new Dimension(2147483647, 75));
        jLabel4.setMinimumSize(new Dimension(100, 100));
        jLabel4.setPreferredSize(new Dimension(35, 50));

        jLabel3.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel3.setForeground(new Color(30, 105, 140));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("<html><center>Quantidade<br>extraída</center></html>");
        jLabel3.setMaximumSize(new Dimension(2147483647, 75));
        jLabel3.setMinimumSize(new Dimension(31, 100));
        jLabel3.setPreferredSize(new Dimension(95, 50));

        lblArea.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblArea.setForeground(new Color(30, 105, 140));
        lblArea.setHorizontalAlignment(SwingConstants.CENTER);
        lblArea.setText("<html><center>Área (ha)</center></html>");
        lblArea.setMaximumSize(new Dimension(2147483647, 75));
        lblArea.setPreferredSize(new Dimension(75, 50));

        jLabel1.setFont(FontesUtil.FONTE_TITULO_MENOR);
        jLabel1.setForeground(new Color(30, 105, 140));
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        // The only header that is left-aligned, sitting over the product names; its 190 px minimum
        // width keeps that column from shrinking below the longest names.
        jLabel1.setText("Produto");
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setMinimumSize(new Dimension(190, 100));
        jLabel1.setPreferredSize(new Dimension(190, 50));

        // setButtonMensagem(null) is called only on the accepted-area, calculated-area, index and
        // unit editors and on the row 10 total. The entered-area and quantity editors and the date
        // never get this call and keep whatever the editor type sets up by default.
        edtAreaAceitaAcacia.setButtonMensagem(null);
        edtAreaAceitaAcacia.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcAcacia.setButtonMensagem(null);
        edtAreaCalcAcacia.setMinimumSize(new Dimension(55, 20));

        edtIndAcacia.setButtonMensagem(null);
        edtUnidAcacia.setButtonMensagem(null);
        // Only a 55x20 minimum is set for an entered-area editor; its actual width comes from the
        // horizontal layout, where row 01's editor asks for 98 px.
        edtAreaAcacia.setMinimumSize(new Dimension(55, 20));

        jLabel8.setFont(FontesUtil.FONTE_NORMAL);
        jLabel8.setForeground(new Color(89, 89, 89));
        // Each row label puts a coloured bold number before the product name using HTML, and the 1
        // px bottom matte border draws a light rule under the row.
        jLabel8.setText("<html><font color=\"#004A6A\"><b>01.</b></font> Acácia-negra</html>");
        jLabel8.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaBabacu.setButtonMensagem(null);
        edtAreaAceitaBabacu.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcBabacu.setButtonMensagem(null);
        edtAreaCalcBabacu.setMinimumSize(new Dimension(55, 20));

        edtIndBabacu.setButtonMensagem(null);
        edtUnidBabacu.setButtonMensagem(null);
        edtAreaBabacu.setMinimumSize(new Dimension(55, 20));

        jLabel9.setFont(FontesUtil.FONTE_NORMAL);
        jLabel9.setForeground(new Color(89, 89, 89));
        jLabel9.setText("<html><font color=\"#004A6A\"><b>02.</b></font> Babaçu</html>");
        jLabel9.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaBorracha.setButtonMensagem(null);
        edtAreaAceitaBorracha.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcBorracha.setButtonMensagem(null);
        edtAreaCalcBorracha.setMinimumSize(new Dimension(55, 20));

        edtIndBorracha.setButtonMensagem(null);
        edtUnidBorracha.setButtonMensagem(null);
        edtAreaBorracha.setMinimumSize(new Dimension(55, 20));

        jLabel11.setFont(FontesUtil.FONTE_NORMAL);
        jLabel11.setForeground(new Color(89, 89, 89));
        jLabel11.setText("<html><font color=\"#004A6A\"><b>03.</b></font> Borracha (seringal nativo)</html>");
        jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaCarnauba.setButtonMensagem(null);
        edtAreaAceitaCarnauba.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcCarnauba.setButtonMensagem(null);
        edtAreaCalcCarnauba.setMinimumSize(new Dimension(55, 20));

        edtIndCarnauba.setButtonMensagem(null);
        edtUnidCarnauba.setButtonMensagem(null);
        edtAreaCarnauba.setMinimumSize(new Dimension(55, 20));

        jLabel12.setFont(FontesUtil.FONTE_NORMAL);
        jLabel12.setForeground(new Color(89, 89, 89));
        jLabel12.setText("<html><font color=\"#004A6A\"><b>04.</b></font> Carnaúba (cera)</html>");
        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaCastanha.setButtonMensagem(null);
        edtAreaAceitaCastanha.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcCastanha.setButtonMensagem(null);
        edtAreaCalcCastanha.setMinimumSize(new Dimension(55, 20));

        edtIndCastanha.setButtonMensagem(null);
        edtUnidCastanha.setButtonMensagem(null);
        edtAreaCastanha.setMinimumSize(new Dimension(55, 20));

        jLabel13.setFont(FontesUtil.FONTE_NORMAL);
        jLabel13.setForeground(new Color(89, 89, 89));
        jLabel13.setText("<html><font color=\"#004A6A\"><b>05.</b></font> Castanha-do-pará</html>");
        jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaGuarana.setButtonMensagem(null);
        edtAreaAceitaGuarana.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcGuarana.setButtonMensagem(null);
        edtAreaCalcGuarana.setMinimumSize(new Dimension(55, 20));

        edtIndGuarana.setButtonMensagem(null);
        edtUnidGuarana.setButtonMensagem(null);
        edtAreaGuarana.setMinimumSize(new Dimension(55, 20));

        jLabel14.setFont(FontesUtil.FONTE_NORMAL);
        jLabel14.setForeground(new Color(89, 89, 89));
        jLabel14.setText("<html><font color=\"#004A6A\"><b>06.</b></font> Guaraná (sementes)</html>");
        jLabel14.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaMadeira.setButtonMensagem(null);
        edtAreaAceitaMadeira.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcMadeira.setButtonMensagem(null);
        edtAreaCalcMadeira.setMinimumSize(new Dimension(55, 20));

        edtIndMadeira.setButtonMensagem(null);
        edtUnidMadeira.setButtonMensagem(null);
        edtAreaMadeira.setMinimumSize(new Dimension(55, 20));

        jLabel15.setFont(FontesUtil.FONTE_NORMAL);
        jLabel15.setForeground(new Color(89, 89, 89));
        jLabel15.setText("<html><font color=\"#004A6A\"><b>07.</b></font> Madeira (autorizada pelo Ibama)</html>");
        jLabel15.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaManejo.setButtonMensagem(null);
        edtAreaAceitaManejo.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcManejo.setButtonMensagem(null);
        edtIndManejo.setButtonMensagem(null);
        edtUnidManejo.setButtonMensagem(null);
        edtAreaManejo.setMinimumSize(new Dimension(55, 20));

        jLabel16.setFont(FontesUtil.FONTE_NORMAL);
        jLabel16.setForeground(new Color(89, 89, 89));
        jLabel16.setText("<html><font color=\"#004A6A\"><b>08.</b></font> Produto com plano de manejo</html>");
        jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaAceitaOutros.setButtonMensagem(null);
        edtAreaAceitaOutros.setMinimumSize(new Dimension(55, 20));

        edtAreaCalcOutros.setButtonMensagem(null);
        edtIndOutros.setButtonMensagem(null);
        edtUnidOutros.setButtonMensagem(null);
        edtAreaOutros.setMinimumSize(new Dimension(55, 20));

        jLabel17.setFont(FontesUtil.FONTE_NORMAL);
        jLabel17.setForeground(new Color(89, 89, 89));
        jLabel17.setText("<html><font color=\"#004A6A\"><b>09.</b></font> Outros</html>");
        jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Passing null clears any minimum size set explicitly, so Swing falls back to the minimum
        // computed by the component and its UI.
        edtDtAprovacao.setMinimumSize(null);

        jLabel2.setFont(FontesUtil.FONTE_NORMAL);
        jLabel2.setForeground(new Color(89, 89, 89));
        // The caption of the date row is looked up by key in the message bundle instead of being a
        // literal, so its wording is changed there.
        jLabel2.setText(MensagemUtil.getMensagem("atividadeExtrativaCampoDataTooltip"));
        jLabel2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        edtAreaComExpAceita.setButtonMensagem(null);
        edtAreaComExpAceita.setMinimumSize(new Dimension(55, 20));

        jLabel18.setFont(FontesUtil.FONTE_NORMAL);
        jLabel18.setForeground(new Color(89, 89, 89));
        // The caption of the total row uses the same number-plus-text HTML style as the product
        // rows and continues their numbering.
        jLabel18.setText("<html><font color=\"#004A6A\"><b>10.</b></font> ÁREA DE EXPLORAÇÃO EXTRATIVA ACEITA</html>");
        jLabel18.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // jPanel6 gets its own GroupLayout; the two groups set below must each place every
        // component once, or GroupLayout reports the missing component when laid out.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // Columns run left to right: product names, entered area, quantity with unit, index, then
        // calculated and accepted area. The date editor shares the x range of the last two
        // columns, and row 10's label and 77 px total are trailing-aligned so the total ends under
        // the accepted-area column, whose header also asks for 77 px. Parallel groups built with
        // false do not resize, so members whose maximum is Short.MAX_VALUE are stretched to the
        // widest member. For example, unit editors asking for 1 px become as wide as the 33 px
        // unit of row 02. The quantity of row 05 is fixed at 138 px on its own, while its unit
        // shares a column group with the units of rows 06 to 08. The entered-area editors start 12
        // px in from the fixed 97 px header above them.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel6Layout.createSequentialGroup()
                        .add(jLabel18)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtAreaComExpAceita, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel6Layout.createSequentialGroup()
                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel6Layout.createSequentialGroup()
                                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel1, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                                    .add(GroupLayout.TRAILING, jLabel8)
                                    .add(GroupLayout.TRAILING, jLabel9)
                                    .add(GroupLayout.TRAILING, jLabel11)
                                    .add(GroupLayout.TRAILING, jLabel12)
                                    .add(GroupLayout.TRAILING, jLabel13)
                                    .add(GroupLayout.TRAILING, jLabel14)
                                    .add(GroupLayout.TRAILING, jLabel15, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                                    .add(GroupLayout.TRAILING, jLabel16)
                                    .add(GroupLayout.TRAILING, jLabel17))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(lblArea, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                    .add(jPanel6Layout.createSequentialGroup()
                                        .add(12, 12, 12)
                                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                                            .add(edtAreaAcacia, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                                            .add(edtAreaBabacu, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtAreaBorracha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtAreaCarnauba, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtAreaCastanha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtAreaGuarana, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtAreaMadeira, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtAreaManejo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtAreaOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .add(5, 5, 5)
                                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(GroupLayout.TRAILING, jPanel6Layout.createSequentialGroup()
                                        .add(edtQtdOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtUnidOutros, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                    .add(jPanel6Layout.createSequentialGroup()
                                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .add(jPanel6Layout.createSequentialGroup()
                                        .add(edtQtdAcacia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtUnidAcacia, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                    .add(GroupLayout.TRAILING, jPanel6Layout.createSequentialGroup()
                                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(edtQtdBabacu, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtQtdBorracha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(GroupLayout.TRAILING, edtQtdCarnauba, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                                            .add(edtUnidBabacu, GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                                            .add(edtUnidBorracha, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(edtUnidCarnauba, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)))
                                    .add(GroupLayout.TRAILING, jPanel6Layout.createSequentialGroup()
                                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(edtQtdGuarana, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtQtdMadeira, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(edtQtdManejo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                                            .add(edtUnidGuarana, GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                                            .add(edtUnidCastanha, GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                                            .add(edtUnidMadeira, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(edtUnidManejo, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)))
                                    .add(edtQtdCastanha, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(jLabel10, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                                    .add(edtIndAcacia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtIndBabacu, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtIndBorracha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtIndCarnauba, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtIndCastanha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtIndGuarana, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtIndMadeira, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtIndManejo, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .add(edtIndOutros, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)))
                            .add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(edtDtAprovacao, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                            .add(jPanel6Layout.createSequentialGroup()
                                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(jLabel25, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                                    .add(edtAreaCalcAcacia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaCalcBabacu, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaCalcBorracha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaCalcCarnauba, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaCalcCastanha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaCalcGuarana, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaCalcMadeira, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaCalcManejo, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .add(GroupLayout.TRAILING, edtAreaCalcOutros, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(jLabel26, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                                    .add(edtAreaAceitaAcacia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaBabacu, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaBorracha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaCarnauba, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaCastanha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaGuarana, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaMadeira, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaManejo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtAreaAceitaOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                .addContainerGap())
        );
        // Top to bottom: the header row, rows 01 to 08 each as one baseline-aligned group, a wider
        // UNRELATED gap, the approval date row, a fixed 13 px gap, row 09, then row 10 and a 21 px
        // bottom margin. Row 09 is therefore drawn below the date row even though its number comes
        // before it. Its editors may grow vertically, but jPanel7 holds jPanel6 at its preferred
        // height, so no extra height reaches them.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel26, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(lblArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaAcacia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcAcacia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndAcacia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidAcacia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdAcacia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaAcacia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaBabacu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcBabacu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndBabacu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidBabacu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdBabacu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaBabacu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaBorracha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcBorracha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndBorracha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidBorracha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdBorracha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaBorracha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaCarnauba, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcCarnauba, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndCarnauba, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidCarnauba, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdCarnauba, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCarnauba, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaCastanha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcCastanha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndCastanha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidCastanha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdCastanha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCastanha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaGuarana, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcGuarana, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndGuarana, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidGuarana, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdGuarana, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaGuarana, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaMadeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcMadeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndMadeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidMadeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdMadeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaMadeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaAceitaManejo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaCalcManejo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtIndManejo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtUnidManejo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtQtdManejo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaManejo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtDtAprovacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2))
                .add(13, 13, 13)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaCalcOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(edtIndOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(edtUnidOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(edtQtdOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(edtAreaOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtAreaAceitaOutros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtAreaComExpAceita, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(21, 21, 21))
        );

        // Wraps jPanel6 with container gaps. Horizontally it stretches jPanel6 to the full width;
        // vertically it keeps jPanel6 at its preferred height and pushes any spare height into the
        // bottom gap.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Same pattern one level up: this panel stretches jPanel7 sideways and leaves leftover
        // vertical space empty below it, so the grid never spreads out on a tall window.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Row 01's entered area is the top-left field still focusable after the constructor's focus
     * changes, so the panel hands it to the frame as the initial keyboard target.
     */
    @Override
    public JComponent getDefaultFocus() {
        return edtAreaAcacia;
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
        return GuiUtil.getImage("/icones/ITR40x40/atividade_extrativa.png");
    }
    
    /**
     * Accepted-area editors, one per row and all JEditValor. Each is bound to its item's
     * getAreaAceita, and none of them is reachable by keyboard.
     */
    private JEditValor edtAreaAceitaAcacia;
    private JEditValor edtAreaAceitaBabacu;
    private JEditValor edtAreaAceitaBorracha;
    private JEditValor edtAreaAceitaCarnauba;
    private JEditValor edtAreaAceitaCastanha;
    private JEditValor edtAreaAceitaGuarana;
    private JEditValor edtAreaAceitaMadeira;
    private JEditValor edtAreaAceitaManejo;
    private JEditValor edtAreaAceitaOutros;
    /**
     * Entered-area editors, bound to getArea on every row; in rows 08 and 09 they are the only
     * column the user can type into.
     */
    private JEditValor edtAreaAcacia;
    private JEditValor edtAreaBabacu;
    private JEditValor edtAreaBorracha;
    /**
     * Calculated-area editors of rows 01 to 07, bound to getAreaCalculada and closed to keyboard
     * focus.
     */
    private JEditValor edtAreaCalcAcacia;
    private JEditValor edtAreaCalcBabacu;
    private JEditValor edtAreaCalcBorracha;
    private JEditValor edtAreaCalcCarnauba;
    private JEditValor edtAreaCalcCastanha;
    private JEditValor edtAreaCalcGuarana;
    private JEditValor edtAreaCalcMadeira;
    /**
     * Text editors for rows 08 and 09 in the calculated-area column, holding the read-only dash
     * instead of a model value.
     */
    private JEditAlfa edtAreaCalcManejo;
    private JEditAlfa edtAreaCalcOutros;
    private JEditValor edtAreaCarnauba;
    private JEditValor edtAreaCastanha;
    /**
     * Row 10 total, bound to the activity's getAreaExploracaoExtrativa and not focusable.
     */
    private JEditValor edtAreaComExpAceita;
    private JEditValor edtAreaGuarana;
    private JEditValor edtAreaMadeira;
    private JEditValor edtAreaManejo;
    private JEditValor edtAreaOutros;
    /**
     * Approval date of the activity, one of the few focusable editors outside the entered-area and
     * quantity columns.
     */
    private JEditData edtDtAprovacao;
    /**
     * Index editors of rows 01 to 07, bound to each item's getRendMinimo through a cast.
     */
    private JEditValor edtIndAcacia;
    private JEditValor edtIndBabacu;
    private JEditValor edtIndBorracha;
    private JEditValor edtIndCarnauba;
    private JEditValor edtIndCastanha;
    private JEditValor edtIndGuarana;
    private JEditValor edtIndMadeira;
    /**
     * Text editors for rows 08 and 09 in the index column; they hold the read-only dash.
     */
    private JEditAlfa edtIndManejo;
    private JEditAlfa edtIndOutros;
    /**
     * Quantity editors of rows 01 to 07, bound to getQtdProduzida through a cast and left
     * focusable.
     */
    private JEditValor edtQtdAcacia;
    private JEditValor edtQtdBabacu;
    private JEditValor edtQtdBorracha;
    private JEditValor edtQtdCarnauba;
    private JEditValor edtQtdCastanha;
    private JEditValor edtQtdGuarana;
    private JEditValor edtQtdMadeira;
    /**
     * Text editors for rows 08 and 09 in the quantity column; they hold the read-only dash and are
     * not focusable.
     */
    private JEditAlfa edtQtdManejo;
    private JEditAlfa edtQtdOutros;
    /**
     * Unit editors for all nine rows, bound to getUnd through a cast; their inner components are
     * never focusable.
     */
    private JEditAlfa edtUnidAcacia;
    private JEditAlfa edtUnidBabacu;
    private JEditAlfa edtUnidBorracha;
    private JEditAlfa edtUnidCarnauba;
    private JEditAlfa edtUnidCastanha;
    private JEditAlfa edtUnidGuarana;
    private JEditAlfa edtUnidMadeira;
    private JEditAlfa edtUnidManejo;
    private JEditAlfa edtUnidOutros;
    /**
     * jLabel1 heads the product column; jLabel8, 9 and 11 to 17 name rows 01 to 09; jLabel18
     * captions the total and jLabel2 the date. jLabel3, 4, 10, 25 and 26 head the quantity, unit,
     * index, calculated-area and accepted-area columns.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * jPanel6 holds the grid and jPanel7 frames it; both are set up only inside initComponents.
     */
    private JPanel jPanel6;
    private JPanel jPanel7;
    /**
     * Header over the entered-area column, given a fixed 97 px width in the horizontal layout.
     */
    private JLabel lblArea;
}
