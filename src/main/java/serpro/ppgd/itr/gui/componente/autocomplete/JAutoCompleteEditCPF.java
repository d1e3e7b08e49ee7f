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
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;

public class JAutoCompleteEditCPF extends JEditCampo implements ActionListener {

    /**
     * Left without an initializer. inicio() uses combo right after super(...) returns, and an
     * explicit "= null" would run after the superclass constructor and overwrite a combo built
     * there.
     */
    protected JAutoCompleteComboBox combo;

    public JAutoCompleteEditCPF() {
        super(new CPF());
        inicio();
    }

    /**
     * @category Construtor para informacao pré-criada
     */
    public JAutoCompleteEditCPF(Informacao<?> aCampo) {
        super(aCampo);
        inicio();
    }

    /**
     * @category
     * Construtor para informacao e idAjuda.
     */
    public JAutoCompleteEditCPF(Informacao<?> aCampo, String idAjuda) {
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

        // When impeditive validators exist, actionPerformed does nothing. The field is then
        // updated only in focusLost, after verificaValidacoesImpeditivas passes.
        combo.addActionListener(this);
        combo.getTextComponent().addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                // A null opposite component means focus went outside this application, and then
                // nothing is cleared or validated.
                if ((e.getOppositeComponent() != null) && isFocusLostAtivo()) {
                    // For typed text with no item selected, one remaining entry becomes the
                    // choice. With several or none, the text and field content are erased.
                    if (!combo.getTextComponent().getText().isEmpty() && combo.getSelectedIndex() == -1) {
                        if (combo.getItemCount() == 1) {
                            combo.setSelectedIndex(0);
                        } else {
                            combo.getTextComponent().setText("");
                            campo.setConteudo("");
                            combo.setPopupVisible(false);
                        }
                    }
                    if (!getInformacao().getListaValidadoresImpeditivos().isEmpty()) {
                        ElementoTabela elemento = (ElementoTabela) combo.getModel().getSelectedItem();
                        if (!verificaValidacoesImpeditivas(elemento)) {
                            // If an impeditive validator rejects the choice, the field stays as it
                            // was and chamaValidacao does not run.
                            return;
                        }
                        //se alterou o campo então executa-se setaCampo() para atualizar o campo com o item do combo
                        //posteriormente executará chamaValidacao() para que seja validado o item correto do combo e não o anterior
                        setaCampo();
                    }
                    chamaValidacao();
                }
            }
        });

        //listener da mudança de dados do campo
        getInformacao().getObservadores().addPropertyChangeListener("ComboReiniciado", this);
    }

    /*
     * Seta o valor escolhido no combo no campo
     */
    public void setaCampo() {
        // Writes the first column of the selected item. Without a selection, empty text clears the
        // field, and leftover text stores "-1" so validation reports it.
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

        // Rebuilds keep the same combo instance, so the listeners from inicio() stay attached.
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
        // Only "ComboReiniciado", registered in inicio(), re-selects the item from the field
        // content.
        if ((evt.getPropertyName() != null) && (evt.getPropertyName().equals("ComboReiniciado"))) {
            informacaoModificada();
        }
    }

    protected void informacaoModificada() {
        //setando o combo pro intem que deve ser mostrado, se for encontrado o item na base
        combo.setSelectedItemPorCodigo(((CPF) campo).getConteudoFormatado());
    }

    /**
     * Atualiza o JComboBox a partir da lista de dados passada por parâmetro.
     * Seleciona também no combo o item correspondente ao conteúdo do campo.
     *
     * @param pDados lista de elementos aceitáveis para o campo.
     */
    public void setDados(List<ElementoTabela> pDados) {
        // A null list keeps the current model. An empty list swaps the model but changes no
        // selection.
        if (pDados != null) {
            combo.setModel(new JAutoCompleteComboModel(pDados));

            // setando o combo pro intem que deve ser mostrado
            // (obs: comparar somente se a informacao não for vazia)
            if (!pDados.isEmpty()) {
                CPF lValorAtual = (CPF) campo;
                // Only emptiness is checked here, so a stored "-1" still goes through
                // informacaoModificada.
                if (!lValorAtual.isVazio()) {
                    informacaoModificada();
                } else {
                    combo.setSelectedIndex(-1);
                }
            }
        }
    }

    protected void readOnlyPropertyChange(boolean readOnly) {
        combo.setEnabled(!readOnly);
    }

    public void setEstiloFonte(int estilo) {
        Font f = combo.getFont();
        // deriveFont(int) sets the style, not the size.
        f = f.deriveFont(estilo);
        combo.setFont(f);
    }

    public void setIncrementoTamanhoFonte(int incremento) {
        this.incrementoTamanhoFonte = incremento;
        Font f = combo.getFont();
        // The original size is read once, so increments replace each other instead of stacking.
        // From 10pt, increment 2 gives 12pt and a later increment 1 gives 11pt.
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

    public void conteudoPropertyChange(PropertyChangeEvent evt) {
    }
}
