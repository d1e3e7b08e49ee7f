package serpro.ppgd.itr.gui.componente.autocomplete;

import java.awt.BorderLayout;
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
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;

public class JAutoCompleteEditCodigo extends JEditCampo implements ActionListener {

    /**
     * Left without an initializer. inicio() dereferences combo right after super(...), and an
     * explicit "= null" would run after the superclass constructor and clear a combo created
     * there.
     */
    protected JAutoCompleteComboBox combo;

    public JAutoCompleteEditCodigo() {
        super(new Codigo("Código"));
        // Only the no-argument constructor loads the items at once. With a supplied Informacao,
        // the list arrives on the first "ComboReiniciado" event.
        aplicaItens(((Codigo) campo).getColecaoElementoTabela());
        inicio();
    }

    /**
     * @category Construtor para informacao pré-criada
     */
    public JAutoCompleteEditCodigo(Informacao aCampo) {
        super(aCampo);
        inicio();
    }

    /**
     * @category
     * Construtor para informacao e idAjuda.
     */
    public JAutoCompleteEditCodigo(Informacao aCampo, String idAjuda) {
        super(aCampo, idAjuda);
        inicio();
    }

    @Override
    public int getBaseline(int width, int height) {
        JComboBox editor = (JComboBox) getComponenteEditor();
        if (editor != null) {
            return editor.getBaseline(width, height);
        }
        return -1;
    }

    @Override
    public BaselineResizeBehavior getBaselineResizeBehavior() {
        JComboBox editor = (JComboBox) getComponenteEditor();
        if (editor != null) {
            return editor.getBaselineResizeBehavior();
        }
        return BaselineResizeBehavior.OTHER;
    }

    private void inicio() {

        // When impeditive validators exist, actionPerformed skips setaCampo and the value is
        // written only by focusLost.
        combo.addActionListener(this);
        combo.getTextComponent().addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                // A null opposite component means focus left this application, and then no cleanup
                // or validation happens.
                if ((e.getOppositeComponent() != null) && isFocusLostAtivo()) {
                    //verifica se há texto digitado sem item selecionado
                    if (!combo.getTextComponent().getText().isEmpty() && combo.getSelectedIndex() == -1) {
                        // If the typed text left exactly one item, that item is chosen. Otherwise
                        // the text and field content are cleared.
                        if (combo.getItemCount() == 1) {
                            //se só tiver 1, já seleciona
                            combo.setSelectedIndex(0);
                        } else {
                            combo.getTextComponent().setText("");
                            campo.setConteudo("");
                            combo.setPopupVisible(false);
                        }
                    }
                    if (!getInformacao().getListaValidadoresImpeditivos().isEmpty()) {
                        ElementoTabela elementoSelecionado = (ElementoTabela) combo.getModel().getSelectedItem();
                        ElementoTabela elemento = ((Codigo) getInformacao()).getElementoTabela();
                        // This is a reference comparison, so validators run only when the selected
                        // element differs from the one the field already holds.
                        if (elementoSelecionado != elemento) {
                            if (!verificaValidacoesImpeditivas(elementoSelecionado)) {
                                //se returnou erro, está errado porque o valor não foi aceito, então precisa setar para que seja selecionado novamente o item escolhido
                                elemento = ((Codigo) getInformacao()).getElementoTabela();
                                // The element is read again because verificaValidacoesImpeditivas
                                // ran in between. If the combo still shows another element, the
                                // field's element is put back and the typed filter is cleared.
                                if (elementoSelecionado != elemento) {
                                    combo.getModel().setSelectedItem(elemento);
                                    ((JAutoCompleteComboModel)combo.getModel()).updatePattern(null);
                                }
                                // Returning here skips chamaValidacao and setaCampo, so the
                                // rejected choice is never written to the field.
                                return;
                            }
                            //se alterou o campo então executa-se setaCampo() para atualizar o campo com o item do combo
                            //posteriormente executará chamaValidacao() para que seja validado o item correto do combo e não o anterior
                            setaCampo();
                        }
                    }
                    chamaValidacao();
                    // Putting the caret at 0 shows the start of the selected item's text. It is
                    // skipped when nothing is selected.
                    if (combo.getSelectedIndex() != -1) {
                        combo.getTextComponent().setCaretPosition(0);
                    }
                }
            }
        });

        combo.getTextComponent().addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent e) {
                // On focus gain the caret also moves to the start, so the text is shown from its
                // beginning.
                combo.getTextComponent().setCaretPosition(0);
            }

        });

        //listener da mudança de dados do campo
        getInformacao().getObservadores().addPropertyChangeListener("ComboReiniciado", this);
    }

    /*
     * Seta o valor escolhido no combo no campo
     */
    public void setaCampo() {
        // Writes the first column of the selected item. With no selection, empty text clears the
        // field, and other text stores "-1" so validation reports it.
        ElementoTabela elem = (ElementoTabela) combo.getSelectedItem();
        if (elem != null) {
            campo.setConteudo(elem.getConteudo(0));
        } else {
            //elem nulo somente deve ocorrer nos 2 momentos abaixo
            if (combo.getTextComponent().getText().isEmpty()) {
                //text vazio deve ser maodelada a informacao do campo
                campo.setConteudo("");
            } else {
                //depois jogo o campo para -1 para acionar a mensagem de erro
                campo.setConteudo("-1");
            }
        }

    }

    protected void buildComponente() {
        removeAll();

        setLayout(new BorderLayout());

        // Rebuilds reuse the existing combo, so the listeners from inicio() remain attached.
        if (combo == null) {
            combo = new JAutoCompleteComboBox();
        }

        add(combo, BorderLayout.CENTER);

        //adiciona botao interno
        JButtonMensagem btnMsg = getButtonMensagem();
        if (btnMsg != null) {
            add(new PainelBotao(btnMsg), BorderLayout.EAST);
        }
    }

    @Override
    public JComponent getComponenteEditor() {
        return combo;
    }

    @Override
    public JComponent getComponenteFoco() {
        return combo;
    }

    protected void habilitadoPropertyChange(boolean habilitado) {
        combo.setEnabled(habilitado);
    }

    public void implementacaoPropertyChange(PropertyChangeEvent evt) {
        if ((evt.getPropertyName() != null) && (evt.getPropertyName().equals("ComboReiniciado"))) {
            informacaoModificada();
        }
    }

    /**
     * This rebuilds the whole item list from the Codigo, not just the selection.
     */
    protected void informacaoModificada() {
        //setando o combo pro intem que deve ser mostrado, se for encontrado o item na base
        aplicaItens(((Codigo) campo).getColecaoElementoTabela());
    }

    private void aplicaItens(List<ElementoTabela> elems) {
        // A null list leaves the current model and selection untouched.
        if (elems != null) {
            // Each call replaces the model and then selects the element the field currently holds.
            combo.setModel(new JAutoCompleteComboModel(elems));

            // setando o combo pro intem que deve ser mostrado
            combo.setSelectedItem(((Codigo) campo).getElementoTabela());
        }
    }

    protected void readOnlyPropertyChange(boolean readOnly) {
        combo.setEnabled(!readOnly);
    }

    public void conteudoPropertyChange(PropertyChangeEvent evt) {
    }

    public void setEstiloFonte(int estilo) {
        Font f = combo.getFont();
        f = f.deriveFont(estilo);
        combo.setFont(f);
    }

    public void setIncrementoTamanhoFonte(int incremento) {
        this.incrementoTamanhoFonte = incremento;
        Font f = combo.getFont();
        // The base size is taken once, so increments are not cumulative. From 12pt, increment 2
        // gives 14pt and a later 3 gives 15pt.
        if (tamanhoOriginal == -1) {
            tamanhoOriginal = f.getSize2D();
        }
        f = f.deriveFont(tamanhoOriginal + incremento);
        combo.setFont(f);
    }

    public int getIncrementoTamanhoFonte() {
        return incrementoTamanhoFonte;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!getInformacao().getListaValidadoresImpeditivos().isEmpty()) {
            return;
        }
        setaCampo();
    }
}
