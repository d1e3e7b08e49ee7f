/*
 * Parses command-line flags with the ml.options library. The constructor registers four optional
 * flags, and processaArgs validates them, then either prints the errors or applies the log and
 * worker settings. Only -nolog and -nofoxtrot are acted on here.
 */
package serpro.ppgd.itr.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import ml.options.Options;

import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class OpcoesApp {
    private static final String ARG_NO_LOG = "-nolog";
    private static final String ARG_NO_FOXTROT = "-nofoxtrot";
    private static final String ARG_HELP = "-help";
    private static final String ARG_VERIFICA_EXECUCAO = "-verifica";

    private Options opt;

    public OpcoesApp(String[] args) {
        opt = new Options(args);

        // With ZERO_OR_ONE, each flag may appear at most once.
        opt.getSet().addOption(ARG_NO_LOG, Options.Multiplicity.ZERO_OR_ONE);
        opt.getSet().addOption(ARG_NO_FOXTROT, Options.Multiplicity.ZERO_OR_ONE);
        opt.getSet().addOption(ARG_HELP, Options.Multiplicity.ZERO_OR_ONE);
        opt.getSet().addOption(ARG_VERIFICA_EXECUCAO, Options.Multiplicity.ZERO_OR_ONE);
    }

    public void processaArgs() {
        // When validation fails, neither setting is applied, so standard error stays on the
        // console.
        if (!opt.check()) {
            System.out.println(opt.getCheckErrors());
        } else {
            argNoLog();
            argNoFoxtrot();
        }
    }

    private void argNoFoxtrot() {
        if (opt.getSet().isSet(ARG_NO_FOXTROT)) {
            System.out.println("Desligando foxtrot...");
            ProcessoSwing.setWorkerHabilitado(false);
        }
    }

    private void argNoLog() {
        if (opt.getSet().isSet(ARG_NO_LOG)) {
            System.out.println("Desligando log...");
        } else {
            // Without -nolog, standard error is redirected to a file named after the program and
            // exercise, in the user path on Linux or Mac and in the application path otherwise,
            // and the directory is created if it is missing.
            String nomeArquivoLog = ConstantesGlobais.NOME_PROGRAMA + ConstantesGlobais.EXERCICIO + ".log";
            System.out.println("Redirecionando msgs de erro para '" + nomeArquivoLog + "'...");

            try {
                String pathArquivoLog = null;
                if (FabricaUtilitarios.isLinux() || FabricaUtilitarios.isMac()) {
                    pathArquivoLog = UtilitariosArquivo.getPathUsuario();
                } else {
                    pathArquivoLog = UtilitariosArquivo.getPathAplicacao();
                }

                File diretorio = new File(pathArquivoLog);
                if (!diretorio.exists()) {
                    if (!diretorio.mkdirs()) {
                    }
                }

                // Opening with append true keeps output from earlier runs. If the file cannot be
                // opened, the stream is not replaced, and the system and Java lines still go to
                // the original standard error.
                System.setErr(new PrintStream(new FileOutputStream(new File(diretorio, nomeArquivoLog), true)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            System.err.println("Sistema: " + System.getProperty("os.name"));
            System.err.println("Java: " + System.getProperty("java.version"));
        }
    }
}
