/*
 * Editable combo box that filters its list as the user types. Each edit to the editor's text
 * passes through JAutoCompleteComboDocument, which calls updatePattern; that narrows
 * JAutoCompleteComboModel to matching rows, selects the row whose label equals the typed text and
 * reopens the popup. Programmatic changes raise atualizandoManual so text they push into the
 * editor does not filter the list, and atualizandoModel is raised while the model is updated so
 * the document ignores text written back by the combo. The custom UI sizes the popup to its rows
 * and scrolls wide items horizontally.
 */
package serpro.ppgd.itr.gui.componente.autocomplete;

import de.muntjak.tinylookandfeel.TinyComboBoxUI;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * JAutoCompleteComboBox.
 */
public class JAutoCompleteComboBox extends JComboBox {

    /**
     * Taken from the first editor, before iniciar wraps it; iniciar installs the filtering
     * document on this same component.
     */
    private final JTextComponent textComponent = (JTextComponent) getEditor().getEditorComponent();
    /**
     * Latest text to filter by, consumed by verificarAtualizacaoPattern.
     */
    private String novoPattern;
    private boolean mudouPattern;
    private boolean arrowKeyPressed = false;
    private boolean atualizandoModel = false;
    /**
     * True during programmatic selection or model changes; updatePattern ignores text changes
     * while it is set.
     */
    private boolean atualizandoManual = false;
    /**
     * Set by clearSelection so that emptying the text lists every item without opening the popup;
     * reset after the next filter pass.
     */
    private boolean cleared = false;

    public JAutoCompleteComboBox() {
        super(new JAutoCompleteComboModel());
        iniciar();
        this.setUI(new HScrollJComboBoxUI());
    }

    public JAutoCompleteComboBox(ArrayList<ElementoTabela> pDados) {
        super(new JAutoCompleteComboModel(pDados));
        iniciar();
        this.setUI(new HScrollJComboBoxUI());
    }

    /**
     * Combo UI whose popup scrolls horizontally and sizes its height to the rows it shows.
     */
    public class HScrollJComboBoxUI extends TinyComboBoxUI {

        @Override
        protected ComboPopup createPopup() {
            BasicComboPopup popup = new BasicComboPopup(comboBox) {

                @Override
                protected int getPopupHeightForRowCount(int maxRowCount) {

                    // Only the first min(maxRowCount, itemCount) rows are measured; with 8 visible
                    // rows of 20 pixels and 30 items, height reaches 160.
                    int minRowCount = Math.min(maxRowCount,
                            comboBox.getItemCount());
                    int height = 0;
                    ListCellRenderer renderer = list.getCellRenderer();
                    Object value = null;
                    int maxWidth = 0;

                    for (int i = 0; i < minRowCount; ++i) {

                        value = list.getModel().getElementAt(i);
                        Component c = renderer.getListCellRendererComponent(list,
                                value, i, false, false);
                        height += c.getPreferredSize().height;
                        maxWidth = Math.max(maxWidth, c.getPreferredSize().width);

                    }
                    // An empty list would give a zero-height popup, so the combo's own height is
                    // used instead.
                    if (height == 0) {

                        height = comboBox.getHeight();

                    }
                    // Both border insets are added so the rows are not clipped; with 1-pixel top
                    // and bottom insets on each border, 160 becomes 164.
                    Border border = scroller.getViewportBorder();
                    if (border != null) {

                        Insets insets = border.getBorderInsets(null);
                        height += insets.top + insets.bottom;

                    }
                    border = scroller.getBorder();
                    if (border != null) {

                        Insets insets = border.getBorderInsets(null);
                        height += insets.top + insets.bottom;

                    }
                    // Reserva espaço para a barra de rolagem horizontal quando os itens são mais largos que o combo
                    if (comboBox.getWidth() < maxWidth) {

                        height += scroller.getHorizontalScrollBar().getMaximumSize().getHeight();

                    }
                    return height;
                }

                @Override
                protected JScrollPane createScroller() {

                    // Both bars appear only when needed; the horizontal one is what the extra
                    // height above leaves room for.
                    return new JScrollPane(list,
                            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

                }
            };

            return popup;
        }
    }

    private void iniciar() {
        mudouPattern = false;
        this.setEditable(true);
        // Filtering hooks onto the text component's document; the editor is then wrapped in
        // JAutoCompleteComboEditor.
        textComponent.setDocument(new JAutoCompleteComboDocument(this));
        this.setRenderer(new JAutoCompleteComboRenderer());
        this.setEditor(new JAutoCompleteComboEditor(this.getEditor()));
    }

    /**
     * Each programmatic setter raises atualizandoManual around the super call, so text the combo
     * writes into the editor does not start a filter pass.
     */
    @Override
    public void setModel(ComboBoxModel aModel) {
        atualizandoManual = true;
        super.setModel(aModel);
        atualizandoManual = false;
    }

    @Override
    public void setSelectedIndex(int anIndex) {
        atualizandoManual = true;
        super.setSelectedIndex(anIndex);
        atualizandoManual = false;
    }

    @Override
    public void setSelectedItem(Object anObject) {
        atualizandoManual = true;
        super.setSelectedItem(anObject);
        atualizandoManual = false;
    }

    public void setSelectedItemPorCodigo(String pCodigo) {
        atualizandoManual = true;
        ((JAutoCompleteComboModel) this.getModel()).setSelectedItemPorCodigo(pCodigo);
        atualizandoManual = false;
    }

    /**
     * A pending filter runs only once the combo is displayable; until then mudouPattern stays set
     * and novoPattern waits for a later call.
     */
    private void verificarAtualizacaoPattern() {
        if (mudouPattern && this.isDisplayable()) {
            // A pending pattern while arrowKeyPressed is set is dropped without filtering, leaving
            // the list as it is.
            if (arrowKeyPressed) {
                arrowKeyPressed = false;
            } else {
                // The popup is hidden while the list is rebuilt and reopened only if rows remain
                // and the change did not come from clearSelection.
                this.setPopupVisible(false);
                atualizandoModel = true;
                ((JAutoCompleteComboModel) this.getModel()).updatePattern(novoPattern);
                ElementoTabela lPossivelElemento
                        = ((JAutoCompleteComboModel) this.getModel()).getItemByPattern(novoPattern);
                // Selects the row whose label equals the text, or null when none does;
                // atualizandoModel keeps the document from reacting to the editor text this
                // selection produces.
                this.getModel().setSelectedItem(lPossivelElemento);
                atualizandoModel = false;
                if (this.getModel().getSize() > 0 && !cleared) {
                    this.setPopupVisible(true);
                }
                cleared = false;
            }
            mudouPattern = false;
        }
    }

    public void updatePattern(String pPattern) {
        if (!atualizandoManual) {
            novoPattern = pPattern;
            mudouPattern = true;
            verificarAtualizacaoPattern();
        }
    }

    public boolean isAtualizandoModel() {
        return atualizandoModel;
    }

    public void setAtualizandoModel(boolean atualizandoModel) {
        this.atualizandoModel = atualizandoModel;
    }

    /**
     * Emptying the text filters with an empty pattern, so the model lists all items again while
     * the popup stays closed.
     */
    public void clearSelection() {
        cleared = true;
        this.textComponent.setText(null);
    }

    public JTextComponent getTextComponent() {
        return this.textComponent;
    }
}
