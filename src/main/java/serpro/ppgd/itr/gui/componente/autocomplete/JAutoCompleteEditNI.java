/*
 * Wraps an auto-completing combo box as the editor of an NI field and keeps the selected table
 * item and the field's content in step. In one direction, combo actions and loss of focus on the
 * combo's text component both end in setaCampo. setaCampo writes the selected item's first column,
 * an empty string or "-1" into the field. When the field has blocking validators, the write waits
 * until focus is lost so that those validators can stop it. In the other direction, setDados and
 * the "ComboReiniciado" event reselect the item whose code matches the field's formatted value.
 */
package serpro.ppgd.itr.gui.componente.autocomplete;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JButtonMensagem;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.PainelBotao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;

/**
 * Esta classe visual combina um JComboBox e um TextBox numa forma de interface
 * que permite ao usuário dar uma entrada tanto pela caixa de combinação ou pela
 * entrada direta de texto. O componente auto-completa a entrada do usuário
 * conforme ele digita, baseado em uma lista de valores pré-definidos.
 *
 */
public class JAutoCompleteEditNI extends JEditCampo implements ActionListener {

    /**
     * Has no initializer on purpose. Java runs field initializers after super(...) returns, so an
     * initializer would discard any combo built while the superclass constructor was running.
     */
    protected JAutoCompleteComboBox combo;

    public JAutoCompleteEditNI() {
        super(new NI());
        inicio();
    }

    public JAutoCompleteEditNI(Informacao<?> aCampo) {
        super(aCampo);
        inicio();
    }

    public JAutoCompleteEditNI(Informacao<?> aCampo, String idAjuda) {
        super(aCampo, idAjuda);
        inicio();
    }

    /**
     * Passes the combo's baseline through, so a GroupLayout that aligns on BASELINE lines this
     * editor's text up with its neighbours. -1 is Swing's value for "no baseline" and is used
     * while no editor exists.
     */
    public int getBaseline(int width, int height) {
        JComboBox editor = (JComboBox)getComponenteEditor();
        if (editor != null)
            return editor.getBaseline(width, height);
        else
            return -1;
    }

    /**
     * Like getBaseline, takes the combo's resize behaviour and falls back to OTHER while there is
     * no editor.
     */
    public Component.BaselineResizeBehavior getBaselineResizeBehavior() {
        JComboBox editor = (JComboBox)getComponenteEditor();
        if (editor != null)
            return editor.getBaselineResizeBehavior();
        else
            return Component.BaselineResizeBehavior.OTHER;
    }

    /**
     * Needs combo to exist already, and the only place that creates it is buildComponente.
     * Registers the action listener, the focus listener and the "ComboReiniciado" listener that
     * delivers combo resets to implementacaoPropertyChange.
     */
    private void inicio() {
        combo.addActionListener(this);
        combo.getTextComponent().addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                // Does nothing when focus moved outside the application's windows (no opposite
                // component) or when focus-lost handling is switched off. In those cases nothing
                // is selected, cleared or validated.
                if (e.getOppositeComponent() == null
                 || !isFocusLostAtivo())
                    return;

                // Handles typed text with no selected item. If the combo holds exactly one item,
                // that item becomes the choice. Otherwise the text and the field are both cleared
                // and the popup is closed, so an unmatched partial entry is not left behind.
                if (!combo.getTextComponent().getText().isEmpty() && combo.getSelectedIndex()==-1) {
                    if (combo.getItemCount()==1) {
                        combo.setSelectedIndex(0);
                    }
                    else {
                        combo.getTextComponent().setText("");
                        campo.setConteudo("");
                        combo.setPopupVisible(false);
                    }
                }

                // With blocking validators, the field is written only after the selected element
                // passes them. If it fails, the early return skips both setaCampo and
                // chamaValidacao, so the field keeps its previous content.
                if (!getInformacao().getListaValidadoresImpeditivos().isEmpty()) {
                    ElementoTabela elemento = (ElementoTabela) combo.getModel().getSelectedItem();
                    if (!verificaValidacoesImpeditivas(elemento)) {
                        return;
                    }
                    setaCampo();
                }

                // Reached on every focus loss that is not stopped above, with or without blocking
                // validators.
                chamaValidacao();
            }

        });
        getInformacao().getObservadores().addPropertyChangeListener("ComboReiniciado", this);
    }

    /**
     * Turns the combo state into field content. A selected item gives its column 0. When nothing
     * is selected, an empty text gives "". Any typed text, for example "123" with no matching
     * item, gives "-1".
     */
    public void setaCampo() {
        ElementoTabela elem = (ElementoTabela) combo.getSelectedItem();
        if (elem != null) {
            campo.setConteudo(elem.getConteudo(0));
        }
        // Texto digitado sem item correspondente na combo recebe "-1"
        else {
            if (combo.getTextComponent().getText().isEmpty()) {
                campo.setConteudo("");
            }
            else {
                campo.setConteudo("-1");
            }
        }
    }

    /**
     * removeAll comes first so that a rebuild does not stack duplicate children. An existing combo
     * is reused, which keeps the listeners added in inicio attached. The message button is added
     * on the east side only when one exists.
     */
    protected void buildComponente() {
        removeAll();
        setLayout(new java.awt.BorderLayout());

        if (combo == null)
            combo = new JAutoCompleteComboBox();

        add(combo, BorderLayout.CENTER);
        JButtonMensagem btnMsg = getButtonMensagem();
        if (btnMsg != null) {
            add(new PainelBotao(btnMsg), BorderLayout.EAST);
        }
    }

    public JComponent getComponenteEditor() {
        return combo;
    }

    public JComponent getComponenteFoco() {
        return combo;
    }

    /**
     * This and readOnlyPropertyChange both drive setEnabled, so whichever of them is called last
     * decides the combo's state.
     */
    protected void habilitadoPropertyChange(boolean habilitado) {
        combo.setEnabled(habilitado);
    }

    /**
     * Caso a propriedade alterada indique uma reinicialização da combo, atualiza o conteúdo do campo.
     */
    public void implementacaoPropertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName() != null) {
            if (evt.getPropertyName().equals("ComboReiniciado")) {
                informacaoModificada();
            }
        }
    }

    protected void informacaoModificada() {
        // Selects the combo item whose code equals the NI's formatted content.
        combo.setSelectedItemPorCodigo(((NI) campo).getConteudoFormatado());
    }

    /**
     * Seta o modelo de dados.
     * @param pDados Lista de pares (NI,Descrição)
     */
    public void setDados(List<ElementoTabela> pDados) {
        // A null list is ignored. A non-empty list replaces the model and then reselects the
        // current NI, or clears the selection when the NI is empty. An empty list replaces the
        // model and leaves the selection alone.
        if (pDados != null) {
            combo.setModel(new JAutoCompleteComboModel(pDados));
            if (!pDados.isEmpty()) {
                NI lValorAtual = ((NI) campo);
                if (!lValorAtual.isVazio())
                     informacaoModificada();
                else
                     combo.setSelectedIndex(-1);
            }
        }
    }

    protected void readOnlyPropertyChange(boolean readOnly) {
        combo.setEnabled(!readOnly);
    }

    public void setEstiloFonte(int estilo) {
        Font f = combo.getFont();
        f = f.deriveFont(estilo);
        combo.setFont(f);
    }

    public void setIncrementoTamanhoFonte(int incremento) {
        this.incrementoTamanhoFonte = incremento;
        Font f = combo.getFont();
        // The size is captured once, using -1f as the "not yet captured" sentinel, so increments
        // are not cumulative. For example, with an original size of 12, an increment of 2 gives
        // 14, and a later increment of 4 gives 16, not 18.
        if (tamanhoOriginal == -1f) {
            tamanhoOriginal = f.getSize2D();
        }
        f = f.deriveFont(tamanhoOriginal+incremento);
        combo.setFont(f);
    }

    public int getIncrementoTamanhoFonte() {
        return incrementoTamanhoFonte;
    }


    /**
     * Chamado quando a combo dispara uma ação.
     */
    public void actionPerformed(ActionEvent e) {
        // Com validadores impeditivos, o campo é setado na perda de foco.
        if (!getInformacao().getListaValidadoresImpeditivos().isEmpty()) {
            return;
        }

        setaCampo();
    }

    /**
     * Left empty, so content change events do not touch the combo here.
     */
    public void conteudoPropertyChange(PropertyChangeEvent evt) {
    }

}
