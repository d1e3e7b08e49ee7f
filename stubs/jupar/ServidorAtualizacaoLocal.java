/* Servidor de atualização local para testes e demonstrações (fora do programa): serve por HTTP nesta máquina os arquivos
 * de uma pasta (latest.xml, o zip da atualização). Uso:
 *   java jupar.ServidorAtualizacaoLocal <pasta> <porta>
 * e o programa com -Daplicacao.atualizacao.servidor=http://localhost:<porta>/ (ver br.gov.serpro.updater.PgdUpdater);
 * o último segmento do caminho pedido dá o arquivo servido. */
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
