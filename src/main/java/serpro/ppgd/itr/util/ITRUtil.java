/*
 * Holds shared helpers for the declaration program. A static initializer runs once at class load
 * and sets DIR_DADOS and usaAcessibilidade, either from a home-based path when the ppgd.jws
 * property is "true" or from an INI properties file in the application path. The remaining methods
 * are independent formatters and validators for receipt numbers, dates and property identifiers,
 * plus a shared system-state value and a helper that writes bytes to disk and opens them in a
 * browser. Identifier formatting, masking and validation all branch on isCIB.
 */
package serpro.ppgd.itr.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;

import serpro.ppgd.gui.NavegadorHtml;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.calamidade.rs.MunicipiosRS;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.validadores.ValidadorCIB;
import serpro.ppgd.itr.validadores.ValidadorNirf;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.util.Validador;

public class ITRUtil {
    private static final String ARQUIVO_INI = "IRPF" + ConstantesGlobais.EXERCICIO + ".INI";

    public static final int EM_PREENCHIMENTO = 0;
    public static final int EM_PENDENCIA = 1;
    public static final int EM_IMPORTACAO = 2;
    private static String nomeArquivo = null;
    /**
     * The three public int constants above are the values meant for this field, but the setter
     * accepts any int.
     */
    private static int estadoSistema = 0;
    public static boolean temDeclaracaoAberta = false;

    public static String DIR_DADOS;
    public static boolean usaAcessibilidade;

    static {
        // indica se o programa está sendo executado em um ambiente JWS
        String executandoSobJWS = System.getProperty("ppgd.jws");

        if (executandoSobJWS != null && executandoSobJWS.trim().equals("true")) {
            // In this branch the INI file is never read, so usaAcessibilidade keeps its default of
            // false.
            DIR_DADOS = System.getProperty("user.home") + "/ITR" + ConstantesGlobais.EXERCICIO + "/aplicacao/dados";
        } else {
            String arqConf = UtilitariosArquivo.getPathAplicacao() + ARQUIVO_INI;
            if (new File(arqConf).exists()) {
                Properties prop;
                try {
                    prop = new Properties();
                    // A failed read is swallowed, which leaves usaAcessibilidade false and the
                    // data directory unchanged.
                    prop.load(new FileInputStream(arqConf));
                    String dirDados = (String)prop.get("aplicacao.diretorio.dados");
                    if (prop.containsKey("aplicacao.acessibilidade.habilitado")) {
                        // The flag becomes true only when the value equals "true", ignoring case;
                        // any other text gives false.
                        usaAcessibilidade = new Boolean(prop.getProperty("aplicacao.acessibilidade.habilitado")).booleanValue();
                    } else {
                        usaAcessibilidade = false;
                    }

                    // A missing or blank entry keeps the platform's own data path.
                    if (dirDados != null && !dirDados.trim().equals("")) {
                        FabricaUtilitarios.getProperties().setProperty("aplicacao.diretorio.dados", dirDados);
                    }

                } catch (IOException e) {
                }
            }
            // Runs after the possible override above, so the path read here can reflect the INI
            // entry.
            DIR_DADOS = UtilitariosArquivo.getPathDados(); // atualiza caminho
        }

    }

    public static boolean isQuadroAvisosExibidos() {
        return ControladorGui.getJanelaPrincipal().isMensagensAvisoComplementaresAtivadas();
    }

    /**
     * @return <Code>String</Code> com os três primeiros dígitos da versão do Java
     */
    public static String getJavaVersion() {
        // Removes dots, hyphens and underscores, then keeps three characters: "1.8.0_301" becomes
        // "180301" and then "180", and "17.0.2" becomes "1702" and then "170".
        return StringUtils.left(System.getProperty("java.version").replaceAll("[.\\-_]", ""), 3);
    }

    /**
     * Keeps the first qtdIni characters cut back to their last separator, then " ... ", then the
     * last tamMax - qtdIni characters starting at their first separator. With tamMax 20 and qtdIni
     * 8, "/home/user/docs/report.pdf" gives "/home/ ... /report.pdf". qtdIni must not exceed
     * tamMax.
     */
    public static String compactarPathString(File path, int tamMax, int qtdIni) {
        String ret = null;
        String strPath = path.getPath();

        if (strPath.length() > tamMax) {
            String inicio = strPath.substring(0, qtdIni);
            String fim = strPath.substring(strPath.length() - (tamMax - qtdIni));

            // If the tail has no separator, the whole tail is kept.
            int fimOffset = fim.indexOf(File.separator);
            if (fimOffset < 0)
                fimOffset = 0;

            // If there is no separator here, lastIndexOf gives -1 and the kept prefix is empty.
            int inicioOffset = inicio.lastIndexOf(File.separator);

            ret = inicio.substring(0, inicioOffset + 1) + " ... " + fim.substring(fimOffset);
        } else {
            ret = strPath;
        }

        return ret;
    }

    public static String formatarRecibo(final String numRecibo) {
        StringBuffer recibo = new StringBuffer(numRecibo);
        // Only a 10-character number gets its two check digits appended; numbers of any other
        // length are formatted as given.
        if (recibo.length() == 10) {
            recibo.append(obtemDVNumRecibo(numRecibo));
        }
        return UtilitariosString.formataComPontos(recibo.toString(), 2);
    }

    public static String obtemDVNumRecibo(final String numRecibo) {

        String DV = "";

        // Dígito Verificador do Recibo (11)
        int dv1 = Validador.calcularModulo11(numRecibo, null, 2);
        DV += dv1;

        // Dígito Verificador do Recibo (11) + primeiro DV
        int dv2 = Validador.calcularModulo11(numRecibo + dv1, null, 2);
        DV += dv2;

        return DV;
    }

    public static String inserirQuebraLinha(String str, int qtdCaracteres, String quebraLinha) {
        // StringTokenizer treats every character of quebraLinha as a delimiter and skips empty
        // tokens, so blank lines are dropped. A break is appended after every piece, including the
        // last.
        StringTokenizer tkStr = new StringTokenizer(str, quebraLinha);
        StringBuffer ret = new StringBuffer();
        String s;
        while (tkStr.hasMoreTokens()) {
            s = UtilitariosString.insereQuebraDeLinha(tkStr.nextToken(), qtdCaracteres, quebraLinha);
            ret.append(s + quebraLinha);
        }
        return ret.toString();
    }

    // Retorna 0 se a data é válida, 1 se vazia ou mal formada, 2 se o dia é inválido e 3 se o mês é inválido
    public static int verificaData(String data) {

        // This literal is the blank form of the dd/mm/yyyy mask.
        if (data == null || data.equals("  /  /    "))
            return 1;
        String token;

        int maxDia;
        int inDia;
        int inMes;
        int inAno;

        GregorianCalendar gc;
        StringTokenizer tokenizer;
        maxDia = 31;
        tokenizer = new StringTokenizer(data, "/");

        // Empty fields collapse in the tokenizer, so "10//2020" yields two tokens and returns 1.
        if (tokenizer.countTokens() != 3)
            return 1;

        token = tokenizer.nextToken();

        try {
            inDia = Integer.parseInt(token);
        } catch (Exception e) {
            return 1;
        }

        token = tokenizer.nextToken();

        try {
            inMes = Integer.parseInt(token);
        } catch (Exception e) {
            return 1;
        }

        token = tokenizer.nextToken();

        try {
            inAno = Integer.parseInt(token);
        } catch (Exception e) {
            return 1;
        }

        // The month is checked before the calendar is built because the day limit depends on it.
        if (inMes <= 0 || inMes >= 13)
            return 3;

        gc = new GregorianCalendar(inAno, inMes - 1, 1);
        // For "29/02/2023" the maximum is 28, so the method returns 2; for "29/02/2024" it returns
        // 0.
        maxDia = gc.getActualMaximum(Calendar.DATE);

        if (inDia <= 0 || inDia > maxDia)
            return 2;

        return 0;

    }

    public static void setEstadoSistema(int estadoSistema) {
        ITRUtil.estadoSistema = estadoSistema;
    }

    public static int getEstadoSistema() {
        return ITRUtil.estadoSistema;
    }

    public static void exibirArquivoNavegador(byte[] bytes, String nome) {

        // A pending nomeArquivo takes precedence over the argument and is cleared at once, so it
        // applies to a single call.
        String nomeArq = (nomeArquivo == null) ? nome : nomeArquivo;
        nomeArquivo = null;
        String caminho = null;

        try {
            if (FabricaUtilitarios.isLinux() || FabricaUtilitarios.isMac()) {
                caminho = UtilitariosArquivo.getPathUsuario();
            } else {
                caminho = UtilitariosArquivo.getPathAplicacao();
            }

            caminho = caminho + nomeArq;

            // The file goes to the user path on Linux or Mac and to the application path
            // otherwise. If the write fails, for example because the same file is held open, the
            // error dialog below is shown.
            FileOutputStream stream = new FileOutputStream(caminho);
            stream.write(bytes);
            stream.close();
            NavegadorHtml.executarNavegador("file://" + caminho);

        } catch (Exception e) {
            System.err.println(e.getMessage());
            String msg = "Erro ao gerar o PDF, verifique se um PDF gerado anteriormente encontra-se aberto.";
            JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), msg, "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    private static final String MASCARA_NIRF = "*.***.***-*";
    private static final String MASCARA_CIB = "*******-*";

    /**
     * Any non-empty value that contains a non-digit counts as a CIB. All-digit, empty or null
     * values count as NIRF.
     */
    public static boolean isCIB(String identificacao) {
        // Caso seja preenchido o identificador numérico NIRF ou estiver vazio o campo, então é retornado false
        return StringUtils.isNumeric(identificacao) || StringUtils.isEmpty(identificacao) ? false : true;
    }

    public static String formatarIdentificacaoImovel(String identificacao) {
        identificacao = identificacao.toUpperCase();
        if (isCIB(identificacao)) {
            // A CIB must have at least eight characters: "ABCDEFGH" becomes "ABCDEFG-H", and any
            // characters after the eighth are dropped.
            return identificacao.substring(0, 7) + "-" + identificacao.substring(7, 8);
        } else {
            return UtilitariosString.formataNIRF(identificacao);
        }
    }

    /**
     * For example, " 1.234.567-8 " becomes "12345678".
     */
    public static String limparFormatacaoIdentificacaoImovel(String identificacao) {
        identificacao = identificacao.trim().toUpperCase();
        identificacao = identificacao.replace("-", "");
        identificacao = identificacao.replace(".", "");
        return identificacao.trim();
    }

    public static String obterMascaraIdentificacaoImovel(String identificacao) {
        if (isCIB(identificacao)) {
            return MASCARA_CIB;
        }

        return MASCARA_NIRF;
    }

    /**
    * Caracteres validos para utilizar no CIB: alfabeto Base32 de Crockford, seguido de espaço.
    **/
    private static final String BASE32_CROCKFORD = "0123456789ABCDEFGHJKMNPQRSTVWXYZ ";
    public static String obterCaracteresValidosIdentificacaoImovel() {
        // Lower-case letters are also allowed because formatarIdentificacaoImovel upper-cases its
        // input. The space character is included in both halves.
        return BASE32_CROCKFORD + BASE32_CROCKFORD.toLowerCase();
    }

    public static boolean isNumeroImovelValido(String numero) {
        if (isCIB(numero)) {
            return new ValidadorCIB().validate(numero);
        } else {
            return new ValidadorNirf().validate(numero);
        }
    }

    public static boolean isMunicipioCalamidadeRS(Integer codigoMunicipio) {
        // The year is parsed from the exercise constant. The result is true when the lookup
        // returns anything other than the MUNICIPIO_INEXISTENTE sentinel.
        MunicipiosRS municipiosRS = MunicipiosRS.obterPorcodigoTOM(Integer.parseInt(ConstantesGlobais.EXERCICIO), codigoMunicipio);
        return !municipiosRS.equals(MunicipiosRS.MUNICIPIO_INEXISTENTE);
    }
}
