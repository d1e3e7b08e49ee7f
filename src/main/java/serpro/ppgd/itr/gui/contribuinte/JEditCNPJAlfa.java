/*
 * Masked text editor for a 14-character CNPJ that can hold letters as well as digits, stored in an
 * NI value. The mask and the allowed-character set limit what can be typed, and the text is shown
 * in upper case once focus leaves. setarCampo copies the value into the NI without punctuation
 * only when all 14 characters are present.
 */
package serpro.ppgd.itr.gui.contribuinte;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;

import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;

/**
 * CNPJ alfanumérico
 *
 */
public class JEditCNPJAlfa extends JEditMascara {

    /**
     * Each '*' is one input position, 14 in all, which matches the length setarCampo requires.
     */
    private static final String MASCARA_CNPJ = "**.***.***/****-**";

    private static final String CARACTERES_VALIDOS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * Construtor padrão.
     */
    public JEditCNPJAlfa() {

        super(new NI(), MASCARA_CNPJ);
        setCaracteresValidos(CARACTERES_VALIDOS);

        getComponenteEditor().addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                JFormattedTextField editor = (JFormattedTextField) getComponenteEditor();
                String valor = editor.getText();
                if (valor != null) editor.setText(valor.toUpperCase());
            }
        });
    }

    /**
     * Preenche o campo com a String fornecida pelo usuário, de acordo com
     * a máscara escolhida.
     */
    public void setarCampo() {
        String valor = ((JFormattedTextField) getComponenteEditor()).getText();
        // Strips '.', '/' and '-' and upper-cases what is left. For example, "12.ABC.345/01DE-35"
        // becomes "12ABC34501DE35", which has 14 characters and is stored. Any other length clears
        // the NI, and an empty value also blanks the editor text.
        String valorSemFormatacao = valor.replaceAll("[./-]", "").toUpperCase();
        int tamMax = getMascara().length();
        if (valor.length() > tamMax) {
            valor = valor.substring(0, tamMax);
        }
        if (valorSemFormatacao.length() == 14) {
            getInformacao().setConteudo(valorSemFormatacao);
        }
        else {
            getInformacao().clear();
            if (valorSemFormatacao.length() == 0) {
                ((JFormattedTextField) getComponenteEditor()).setText("");
            }
        }
    }
}
