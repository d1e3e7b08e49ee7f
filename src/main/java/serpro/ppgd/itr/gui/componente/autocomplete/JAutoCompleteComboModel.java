/*
 * Keeps the full list of ElementoTabela in dados and shows only a filtered subset, dadosFiltrado,
 * through the list and selection methods. Indexes passed to or returned by the list methods refer
 * to dadosFiltrado, while additions and removals update both lists. updatePattern rebuilds the
 * subset from dados by matching the pattern against each element's label, column 1, and fires add,
 * remove and change events so the popup follows. The selection is one element held apart from both
 * lists, changed through setSelectedItem or through setSelectedItemPorCodigo, which matches column
 * 0.
 */
package serpro.ppgd.itr.gui.componente.autocomplete;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import serpro.ppgd.negocio.ElementoTabela;

public class JAutoCompleteComboModel extends AbstractListModel
        implements MutableComboBoxModel {

    /**
     * Full list; updatePattern filters from here.
     */
    protected ArrayList<ElementoTabela> dados = new ArrayList<ElementoTabela>();
    /**
     * Rows currently shown; equal to dados until a pattern is applied.
     */
    protected ArrayList<ElementoTabela> dadosFiltrado;
    protected ElementoTabela itemSelecionado;
    protected boolean matchStartOnly;
    protected boolean caseSensitive;

    public JAutoCompleteComboModel() {

        super();
        this.dadosFiltrado = new ArrayList<ElementoTabela>();
        this.matchStartOnly = false;
        this.caseSensitive = false;

    }

    /**
     * Fills both lists with the same items in order and selects the first one, if there is any.
     */
    public JAutoCompleteComboModel(ElementoTabela[] pItens) {

        this();
        this.setDados(pItens, this.dados);
        this.setDados(pItens, this.dadosFiltrado);
        this.selecionarPrimeiroElemento();

    }

    private void setDados(ElementoTabela[] pItens, ArrayList<ElementoTabela> pLista) {

        pLista.ensureCapacity(pItens.length);
        int c = pItens.length;
        for (int i = 0; i < c; i++) {

            pLista.add(pItens[i]);

        }
    }

    public JAutoCompleteComboModel(List<ElementoTabela> pLista) {

        this.dados.addAll(pLista);
        this.dadosFiltrado = new ArrayList<ElementoTabela>();
        this.dadosFiltrado.addAll(pLista);
        this.selecionarPrimeiroElemento();

    }

    private void selecionarPrimeiroElemento() {

        if (this.getSize() > 0) {

            this.itemSelecionado = (ElementoTabela) this.getElementAt(0);

        }
    }

    public Object getElementAt(int index) {

        return this.dadosFiltrado.get(index);

    }

    public int getSize() {

        return this.dadosFiltrado.size();

    }

    public void addElement(Object obj) {

        this.dados.add((ElementoTabela) obj);
        this.dadosFiltrado.add((ElementoTabela) obj);
        int index = this.dadosFiltrado.size() - 1;
        this.fireIntervalAdded(this, index, index);

    }

    public void insertElementAt(Object obj, int index) {

        // Maps the filtered index to that element's place in dados so the new item lands before it
        // there too; an index at or past the end of the shown rows appends to dados.
        int lPos = index < this.dadosFiltrado.size() ? this.dados.indexOf(this.dadosFiltrado.get(index)) : -1;
        this.dados.add(lPos == -1 ? this.dados.size() : lPos, (ElementoTabela) obj);
        this.dadosFiltrado.add(index, (ElementoTabela) obj);
        this.fireIntervalAdded(this, index, index);

    }

    public void removeElement(Object obj) {

        int index = this.dadosFiltrado.indexOf(obj);
        if (index != -1) {

            this.removeElementAt(index);

        }
    }

    public void removeElementAt(int index) {

        ElementoTabela lElemento = (ElementoTabela) this.getElementAt(index);
        // Before the selected element is removed the selection moves to a neighbour: the next row
        // when removing row 0, or null if it is the only row, otherwise the previous row.
        if (lElemento == this.itemSelecionado) {

            if (index == 0) {

                this.setSelectedItem(this.getSize() == 1 ? null : this.getElementAt(index + 1));

            } else {

                this.setSelectedItem(this.getElementAt(index - 1));

            }
        }
        // Removed from dados by equality, so the first equal element there is the one dropped.
        this.dados.remove(lElemento);
        this.dadosFiltrado.remove(index);
        this.fireIntervalRemoved(this, index, index);

    }

    public Object getSelectedItem() {

        return this.itemSelecionado;

    }

    public void setSelectedItem(Object anItem) {

        ElementoTabela lElemento = null;
        // A String is treated as typed text and resolved to the row whose label equals it ignoring
        // case; text with no such row clears the selection.
        if (anItem instanceof String) {

            lElemento = this.getItemByPattern((String) anItem);

        } else {

            lElemento = (ElementoTabela) anItem;

        }
        // A change event with indexes -1, -1 fires only when the selection actually changes,
        // compared with equals.
        if ((this.itemSelecionado != null && !this.itemSelecionado.equals(lElemento))
                || (this.itemSelecionado == null && lElemento != null)) {

            this.itemSelecionado = lElemento;
            this.fireContentsChanged(this, -1, -1);

        }
    }

    public void setSelectedItemPorCodigo(String pCodigo) {

        // The code in column 0 is compared ignoring case; the loop does not stop at a match, so
        // with duplicates the last match stays selected and one event fires per match. A code with
        // no match leaves the selection unchanged.
        for (ElementoTabela lElemento : this.dadosFiltrado) {

            if (lElemento.getConteudo(0).toLowerCase()
                    .equals(pCodigo.toLowerCase())) {

                this.itemSelecionado = lElemento;
                this.fireContentsChanged(this, -1, -1);

            }
        }
    }

    /**
     * Exact, case-insensitive match on the label among shown rows; null or empty text returns -1.
     */
    public int indexOf(String pPattern) {

        if (pPattern != null && !pPattern.isEmpty()) {

            for (int i = 0; i < this.dadosFiltrado.size(); i++) {

                ElementoTabela lElemento = this.dadosFiltrado.get(i);
                if (lElemento.getConteudo(1).toLowerCase()
                        .equals(pPattern.toLowerCase())) {

                    return i;

                }
            }
        }

        return -1;

    }

    /**
     * Same match as indexOf but returns the element, or null.
     */
    public ElementoTabela getItemByPattern(String pPattern) {

        if (pPattern != null && !pPattern.isEmpty()) {

            for (ElementoTabela lElemento : dadosFiltrado) {

                if (lElemento.getConteudo(1).toLowerCase()
                        .equals(pPattern.toLowerCase())) {

                    return lElemento;

                }
            }
        }

        return null;

    }

    public void updatePattern(String pPattern) {

        // Sizes before and after the rebuild pick the events: going from 10 rows to 3 removes rows
        // 3 to 9 and changes rows 0 to 2; going from 3 to 10 adds rows 3 to 9 and changes rows 0
        // to 2.
        int size1 = this.getSize();

        this.dadosFiltrado.clear();
        // A null or empty pattern restores every element.
        if (pPattern == null || pPattern.isEmpty()) {

            this.dadosFiltrado.addAll(dados);

        } else {

            pPattern = pPattern.toLowerCase();
            for (ElementoTabela lElemento : this.dados) {

                if (buscar(lElemento.getConteudo(1), pPattern)) {

                    this.dadosFiltrado.add(lElemento);

                }
            }
        }

        int size2 = this.getSize();
        if (size1 < size2) {

            fireIntervalAdded(this, size1, size2 - 1);
            fireContentsChanged(this, 0, size1 - 1);

        } else if (size1 > size2) {

            fireIntervalRemoved(this, size2, size1 - 1);
            fireContentsChanged(this, 0, size2 - 1);

        }
    }

    protected boolean buscar(String pTitulo, String pPattern) {

        // Case is folded before accents are stripped, so "São Paulo" becomes "sao paulo" and
        // contains the pattern "sao"; unless matchStartOnly is set, the pattern may appear
        // anywhere in the label.
        String lTitulo = pTitulo;
        String lPattern = pPattern;
        if (!this.caseSensitive) {

            lTitulo = lTitulo.toLowerCase();
            lPattern = lPattern.toLowerCase();

        }
        // Remove os acentos para comparar apenas os caracteres base
        lTitulo = Normalizer.normalize(lTitulo, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
        lPattern = Normalizer.normalize(lPattern, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
        if (this.matchStartOnly) {

            return lTitulo.startsWith(lPattern);

        } else {

            return lTitulo.contains(lPattern);

        }
    }

    public boolean isMatchStartOnly() {

        return matchStartOnly;

    }

    /**
     * Chooses prefix matching over substring matching, taking effect from the next updatePattern
     * call.
     */
    public void setMatchStartOnly(boolean matchStartOnly) {

        this.matchStartOnly = matchStartOnly;

    }

    /**
     * Se este atributo for verdadeiro, fará a pesquisa diferenciando maiúsculas
     * de minúsculas. Se for falso, fará a pesquisa ignorando as diferenças.
     */
    public boolean isCaseSensitive() {

        return caseSensitive;

    }

    public void setCaseSensitive(boolean caseSensitive) {

        this.caseSensitive = caseSensitive;

    }
}
