/*
 * Fetches user messages from the platform message table, expands "@(NAME)" tags with public static
 * fields of ConstantesGlobaisITR through reflection, and caches the result per key and argument
 * list. The cache is a static map with no eviction. Every wrapping variant goes through
 * getMensagem, so they all share that cache. Further helpers rewrite server return text and show
 * error dialogs.
 */
package serpro.ppgd.itr.util;

import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.exception.MensagemNaoEncontradaException;
import serpro.ppgd.negocio.util.TabelaMensagens;
import serpro.ppgd.negocio.util.UtilitariosString;

public class MensagemUtil {

    private static HashMap<Chave, String> cacheMensagens = new HashMap<Chave, String>();

    private static TabelaMensagens tabelaMensagens = TabelaMensagens.getTabelaMensagens();

    private static Class<?> classeConstantes = ConstantesGlobaisITR.class;

    /**
     * Changes three spellings of NIRF to CIB and swaps two fixed connection messages for new
     * wording. The result is a new buffer, and the argument is left unchanged.
     */
    public static StringBuffer tratarMsgRetornoReceitanet(StringBuffer msgBuffer) {
        String msg = msgBuffer.toString();
        msg = msg.replace("NIRF", "CIB");
        msg = msg.replace("Nirf", "CIB");
        msg = msg.replace("nirf", "CIB");
        msg = msg.replace("Nenhum dos servidores respondeu ao pedido de conexão.", "Não foi possível estabelecer conexão com o servidor ou alguma de suas integrações.");
        msg = msg.replace("Verifique se sua configuração de rede está de acordo com as instruções constantes no endereço:\nwww.receita.fazenda.gov.br, Perguntas e Respostas, Receitanet.",
                          "Verifique se sua configuração de rede está de acordo com as instruções constantes no Perguntas e Respostas do Receitanet no site da RFB na Internet, no endereço:\nhttps://www.gov.br/receitafederal/pt-br.");
        return new StringBuffer(msg);
    }

    /**
     * If a public static field X holds 5, then "a @(X) b" becomes "a 5 b". Tags with an empty
     * name, an unknown name or a non-static field stay as written.
     */
    public static String substituirTags(String mensagem, Class<?> classeConstantes) {
        String prefix = "@(";
        String sufix = ")";
        StringBuilder msg = new StringBuilder(mensagem);

        int i, i_, f, f_;
        i = i_ = f = f_ = 0;
        // i is the start of the next prefix at or after f, and f_ is the first suffix after it.
        // The loop ends when either one is missing.
        while ((i = msg.indexOf(prefix, f)) > -1 && (f_ = msg.indexOf(sufix, i_ = i + prefix.length())) > -1) {
            f = f_ + sufix.length();
            String nome = msg.substring(i_, f_);
            if (!nome.isEmpty()) {
                try {
                    String valor = classeConstantes.getField(nome).get(null).toString();
                    msg.replace(i, f, valor);
                    // The search resumes just after the inserted value, so text inside a value is
                    // never expanded again. When a lookup fails, f already points past the tag.
                    f = i + valor.length();
                } catch (Exception e) {
                    // constante inexistente: a tag é mantida
                }
            }
        }
        return msg.toString();
    }

    public static String getMensagem(String pChaveString) {
        String lRetorno = null;
        Chave lChave = new Chave(pChaveString);

        // The fallback to the key itself is cached too, so a missing message returns the key on
        // every call.
        lRetorno = cacheMensagens.get(lChave);
        if (lRetorno == null) {
            try {
                lRetorno = substituirTags(tabelaMensagens.msg(pChaveString), classeConstantes);
            } catch (MensagemNaoEncontradaException e) {
                lRetorno = pChaveString;
            }
            cacheMensagens.put(lChave, lRetorno);
        }
        return lRetorno;
    }

    public static String getMensagem(String pChaveString, String[] pMsgArgs) {
        String lRetorno = null;
        // This key also includes the arguments, so each argument list is cached separately.
        Chave lChave = new Chave(pChaveString, pMsgArgs);

        lRetorno = cacheMensagens.get(lChave);
        if (lRetorno == null) {
            try {
                lRetorno = substituirTags(tabelaMensagens.msg(pChaveString, pMsgArgs), classeConstantes);
            } catch (MensagemNaoEncontradaException e) {
                lRetorno = pChaveString;
            }
            cacheMensagens.put(lChave, lRetorno);
        }
        return lRetorno;
    }

    public static String getMensagemComQuebraDeLinha(String pChaveString, int pTamanhoLinha) {
        return UtilitariosString.insereQuebraDeLinha(getMensagem(pChaveString), pTamanhoLinha, "\n");
    }

    public static String getMensagemComQuebraDeLinha(String pChaveString, String[] pArgs, int pTamanhoLinha) {
        return UtilitariosString.insereQuebraDeLinha(getMensagem(pChaveString, pArgs), pTamanhoLinha, "\n");
    }

    public static String getMensagemComQuebraDeLinha(String pChaveString) {
        String quebraLinha = "\n";
        int qtdCaracteres = 100;
        String str = getMensagem(pChaveString);
        StringBuffer ret = new StringBuffer();
        // split keeps empty interior lines, unlike the tokenizer in the argument variant below,
        // which drops them. Each line is wrapped at 100 characters.
        String[] partes = str.split(quebraLinha);

        String s;
        for (int i = 0; i < partes.length; i++) {
            s = UtilitariosString.insereQuebraDeLinha(partes[i], qtdCaracteres, quebraLinha);
            ret.append(s + quebraLinha);
        }

        return ret.toString();
    }

    public static String getMensagemComQuebraDeLinhaHTML(String pChaveString) {
        // The "<html>" test, in any letter case, is made on the key, not on the resolved message.
        // The result is broken at 70 characters with "<br>".
        if (pChaveString.toUpperCase().indexOf("<HTML>") == -1) {
            return UtilitariosString.insereQuebraDeLinha("<html>" + getMensagem(pChaveString) + "</html>", 70, "<br>");
        } else {
            return UtilitariosString.insereQuebraDeLinha(getMensagem(pChaveString), 70, "<br>");
        }
    }

    public static String getMensagemComQuebraDeLinha(String pChaveString, String[] pArgs) {
        String quebraLinha = "\n";
        int qtdCaracteres = 100;
        String str = getMensagem(pChaveString, pArgs);
        StringTokenizer tkStr = new StringTokenizer(str, "\n");
        StringBuffer ret = new StringBuffer();
        String s;
        while (tkStr.hasMoreTokens()) {
            s = UtilitariosString.insereQuebraDeLinha(tkStr.nextToken(), qtdCaracteres, quebraLinha);
            ret.append(s + quebraLinha);
        }
        return ret.toString();
    }

    public static void exibirErroPorCodigo(String pCodigoErro, String pTitulo) {
        try {
            // A single empty argument fills the message placeholder. If the code is unknown, only
            // a stack trace is printed and no dialog appears.
            GuiUtil.informa(TabelaMensagens.getTabelaMensagens().msg(pCodigoErro, new String[] { "" }), pTitulo, JOptionPane.ERROR_MESSAGE);
        } catch (MensagemNaoEncontradaException e) {
            e.printStackTrace();
        }
    }

    public static void exibirErroPorMensagem(String pMsgErro, String pTitulo) {
        // Messages shorter than 35 characters get a second line of spaces before the dialog is
        // shown.
        if (pMsgErro.length() < 35) {
            pMsgErro = pMsgErro.concat("\n                                        ");
        }
        GuiUtil.informa(pMsgErro, pTitulo, JOptionPane.ERROR_MESSAGE);
    }
}
