/* SUBSTITUTO (stubs/) do pgd-updater.jar, o programa separado do atualizador do SERPRO que aplica uma atualização baixada,
 * escrito a partir das chamadas deste programa (ITRUpdater.execUpdate e execNavegador). O pom o empacota em pgd-updater.jar
 * na pasta das classes, onde ITRUpdater.obterPastaBase() o procura; só usa o JDK (roda com java -jar, sem classpath).
 *   -U -W -appName <nome> -tempDir <pasta> -destDir <pasta> -zipFile <zip> -releaseUpdateProperties <xml> -logFile <log>
 *      -appComandSeparator <sep> -appComand <comando>: espera o fim do programa que o chamou (-W: o processo pai), descompacta
 *      o zip (baixado em tempDir) em destDir, marca o XML de estado UpdateCompleted (como o PgdUpdater o lê) e reinicia o
 *      programa com o comando (partes separadas por sep), na pasta destDir; cada passo vai para o log.
 *   -B -appName <nome> -url <endereço>: abre o endereço no navegador. */
package br.gov.serpro.updater;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AplicadorAtualizacao {
	/** Tempo em que um reinício que falha já terminou. */
	private static final long ESPERA_REINICIO_S = 5;
	private static PrintStream log;

	public static void main(String[] args) throws Exception {
		Map<String, String> opcoes = new HashMap<>();
		for (int i = 0; i < args.length; i++) {
			opcoes.put(args[i], args[i].matches("-[UWB]") || i + 1 == args.length ? "" : args[++i]);
		}
		if (opcoes.containsKey("-B")) {
			abrirNavegador(opcoes.get("-url"));
			return;
		}
		ProcessHandle pai = opcoes.containsKey("-W") ? ProcessHandle.current().parent().orElse(null) : null;
		if (pai != null) {
			pai.onExit().join();
		}
		File arquivoLog = new File(opcoes.get("-logFile"));
		log = new PrintStream(new FileOutputStream(arquivoLog, true), true);
		registrar(opcoes.get("-appName") + (pai == null ? ": atualizador iniciado." : ": o programa (processo " + pai.pid() + ") terminou."));
		File destino = new File(opcoes.get("-destDir"));
		if (opcoes.containsKey("-U")) {
			File zip = new File(opcoes.get("-zipFile"));
			zip = zip.isAbsolute() ? zip : new File(opcoes.get("-tempDir"), zip.getPath());
			try {
				registrar("Descompactando " + zip + " em " + destino);
				descompactar(zip, destino);
				marcarConcluida(new File(opcoes.get("-releaseUpdateProperties")));
				registrar("Atualização concluída: " + opcoes.get("-releaseUpdateProperties") + " marcado UpdateCompleted.");
			} catch (IOException e) {
				registrar("Atualização não aplicada: " + e);
			}
		}
		reiniciar(opcoes.get("-appComand").split(Pattern.quote(opcoes.get("-appComandSeparator"))), destino, arquivoLog);
		log.close();
	}

	private static void descompactar(File zip, File destino) throws IOException {
		Path base = destino.toPath();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry entrada; (entrada = in.getNextEntry()) != null;) {
				Path alvo = base.resolve(entrada.getName());
				if (entrada.isDirectory()) {
					Files.createDirectories(alvo);
				} else {
					Files.createDirectories(alvo.getParent());
					Files.copy(in, alvo, StandardCopyOption.REPLACE_EXISTING);
					registrar("Gravado " + alvo);
				}
			}
		}
	}

	/** O XML de java.util.Properties do PgdUpdater, com a chave status. */
	private static void marcarConcluida(File arq) throws IOException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(arq)) {
			p.loadFromXML(in);
		}
		p.setProperty("status", ReleaseUpdateProperties.UpdateStatus.UpdateCompleted.name());
		try (OutputStream out = new FileOutputStream(arq)) {
			p.storeToXML(out, "Estado da atualização");
		}
	}

	/** Inicia o comando, com a saída no log; se ele falha logo, o log diz que o programa não pôde ser reiniciado. */
	private static void reiniciar(String[] comando, File pasta, File arquivoLog) throws InterruptedException {
		registrar("Reiniciando o programa em " + pasta + ": " + String.join(" ", comando));
		try {
			Process processo = new ProcessBuilder(comando).directory(pasta).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.appendTo(arquivoLog)).start();
			if (processo.waitFor(ESPERA_REINICIO_S, TimeUnit.SECONDS) && processo.exitValue() != 0) {
				registrar("O programa não pôde ser reiniciado nesta instalação (o comando terminou com código " + processo.exitValue()
						+ "); inicie-o como de costume.");
			} else {
				registrar("Programa reiniciado.");
			}
		} catch (IOException e) {
			registrar("O programa não pôde ser reiniciado nesta instalação (" + e.getMessage() + "); inicie-o como de costume.");
		}
	}

	/** Uma linha com data e hora no log, aberto sem a trava do java.util.logging: a saída do comando reiniciado vai para ele. */
	private static void registrar(String passo) {
		log.printf("%tF %<tT %s%n", new Date(), passo);
	}

	private static void abrirNavegador(String url) throws IOException {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(URI.create(url));
		} else {
			String so = System.getProperty("os.name").toLowerCase();
			new ProcessBuilder(so.contains("win") ? "explorer" : so.contains("mac") ? "open" : "xdg-open", url).start();
		}
	}
}
