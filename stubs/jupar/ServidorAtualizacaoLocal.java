/* Local update server for tests and demonstrations (not part of the program): serves the files of a folder
 * (latest.xml, the update zip) over HTTP on this machine. Start it with
 *   java jupar.ServidorAtualizacaoLocal <folder> <port>
 * and run the program with -Daplicacao.atualizacao.servidor=http://localhost:<port>/ (see br.gov.serpro.updater.PgdUpdater);
 * the last path segment of a request names the file to serve. */
package jupar;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

public class ServidorAtualizacaoLocal {

	public static void main(String[] args) throws IOException {
		File pasta = new File(args[0]);
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		servidor.createContext("/", troca -> {
			String caminho = troca.getRequestURI().getPath();
			File arq = new File(pasta, caminho.substring(caminho.lastIndexOf('/') + 1));
			System.out.println(troca.getRequestMethod() + " " + troca.getRequestURI() + " -> " + (arq.isFile() ? arq : "404"));
			if (!arq.isFile()) {
				troca.sendResponseHeaders(404, -1);
			} else {
				byte[] conteudo = Files.readAllBytes(arq.toPath());
				troca.sendResponseHeaders(200, conteudo.length);
				try (OutputStream out = troca.getResponseBody()) {
					out.write(conteudo);
				}
			}
			troca.close();
		});
		servidor.start();
		System.out.println("Servindo " + pasta.getAbsolutePath() + " na porta " + args[1]);
	}
}
