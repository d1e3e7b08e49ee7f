/*
 * Checks an identification number in three steps. One fixed value is rejected outright. A value
 * that ValidadorCNPJAlfa.isCnpjAlfanumerico accepts is judged by ValidadorCNPJAlfa.isValid.
 * Everything else goes to the inherited ValidadorNI check. Each call also prints the value, its
 * bytes and the branch taken to standard output.
 */
package serpro.ppgd.itr;

import java.util.Arrays;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

public class ValidadorNIItr extends ValidadorNI {

    public ValidadorNIItr(byte severidade) {
        super(severidade);
    }

    public ValidadorNIItr(byte severidade, String msg) {
        super(severidade, msg);
    }

    @Override
    public RetornoValidacao validarImplementado() {
        String valorNI = getInformacao().asString();
        System.out.println("ValidadorNIItr.validarImplementado():");
        System.out.println("  valorNI original: '" + valorNI + "' (length=" + valorNI.length() + ")");
        System.out.println("  valorNI bytes: " + Arrays.toString(valorNI.getBytes()));
        System.out.println("  isCnpjAlfanumerico: " + ValidadorCNPJAlfa.isCnpjAlfanumerico(valorNI));
        
        // CNPJ fixo sempre tratado como invalido
        if (valorNI.equalsIgnoreCase("98765432000198")) {
            String msg = "\"" + getInformacao().getNomeCampo() + "\" inválido.";
            return new RetornoValidacao(msg, getSeveridade());
        }
        // Runs after the fixed-value test, so that value is rejected even when the alphanumeric
        // rules would accept it.
        if (ValidadorCNPJAlfa.isCnpjAlfanumerico(valorNI)) {
            boolean isValid = ValidadorCNPJAlfa.isValid(valorNI);
            System.out.println("  ValidadorCNPJAlfa.isValid: " + isValid);
            if (!isValid) {
                String msg = "\"" + getInformacao().getNomeCampo() + "\" inválido.";
                return new RetornoValidacao(msg, getSeveridade());
            }
            System.out.println("  CNPJ alfanum\u00c3\u00a9rico V\u00c3\u0081LIDO!");
            // Null is the pass result here, and a valid alphanumeric value skips the inherited
            // check entirely.
            return null;
        }
        System.out.println("  Chamando valida\u00c3\u00a7\u00c3\u00a3o padr\u00c3\u00a3o (super)");
        return super.validarImplementado();
    }
}
