/*
 * Editor document that strips leading spaces and passes the whole text to the combo after each
 * insert or removal. Edits are dropped outright while the combo is updating its model, so text
 * written back by a selection change neither reaches the document nor triggers filtering.
 */
package serpro.ppgd.itr.gui.componente.autocomplete;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JAutoCompleteComboDocument extends PlainDocument {

    protected JAutoCompleteComboBox combo;

    public JAutoCompleteComboDocument(JAutoCompleteComboBox pCombo) {
        this.combo = pCombo;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {

        if (this.combo.isAtualizandoModel()) {

            return;

        }

        // Descarta os espaços iniciais quando o texto é inserido no começo
        if (offs == 0) {

            // Only text inserted at offset 0 is trimmed: spaces are skipped until the first other
            // character, after which every character is kept, so "  ab c" becomes "ab c".
            StringBuilder sb = new StringBuilder();
            boolean encontrouAlgoValido = false;

            for (int i = 0; i < str.length(); i++) {

                char c = str.charAt(i);

                if (c != ' ') {

                    encontrouAlgoValido = true;

                }
                if (encontrouAlgoValido || c != ' ') {

                    sb.append(c);

                }
            }
            str = sb.toString();
        }

        super.insertString(offs, str, a);

        this.combo.updatePattern(this.getText(0, this.getLength()));
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException {

        if (this.combo.isAtualizandoModel()) {

            return;

        }

        super.remove(offs, len);
        // Removing the start can expose spaces, e.g. deleting "x" from "x  ab" leaves "  ab", so
        // those are removed too; super.remove is called so no second pattern update fires.
        if (offs == 0) {

            String texto = this.getText(0, this.getLength());

            int i = 0;
            while (i < texto.length()
                    && texto.charAt(i) == ' ') {

                i++;

            }
            if (i > 0) {

                super.remove(offs, i);

            }
        }

        this.combo.updatePattern(this.getText(0, this.getLength()));
    }
}
