/* Substituto (stubs/) do Downloader do JUPAR (jupar), escrito a partir das chamadas deste programa: baixa uma URL (HTTP
 * ou file:) para um arquivo, informando o progresso; o PgdUpdater só lhe passa endereços do servidor local de atualização. */
package jupar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
	public static final int TEMPO_CONEXAO_MS = 10000;
	public static final int TEMPO_LEITURA_MS = 30000;

	/** Recebe o progresso do download. */
	public interface DownloadProgress {
		void progresso(long bytesRecebidos, long totalBytes);
	}

	public static URLConnection abrir(URL url) throws IOException {
		URLConnection con = url.openConnection();
		con.setConnectTimeout(TEMPO_CONEXAO_MS);
		con.setReadTimeout(TEMPO_LEITURA_MS);
		if (con instanceof HttpURLConnection) {
			int codigo = ((HttpURLConnection) con).getResponseCode();
			if (codigo != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + codigo + " em " + url);
			}
		}
		return con;
	}

	public void download(URL url, File destino, DownloadProgress progresso) throws IOException {
		URLConnection con = abrir(url);
		long total = con.getContentLengthLong();
		long recebidos = 0;
		try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(destino)) {
			byte[] buf = new byte[16384];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				recebidos += n;
				if (progresso != null) {
					progresso.progresso(recebidos, total);
				}
			}
		}
	}
}
