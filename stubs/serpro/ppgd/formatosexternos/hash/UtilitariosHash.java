/* Substituto (stubs/) do UtilitariosHash do framework PPGD (serpro.ppgd.formatosexternos.hash), escrito a partir das chamadas
 * deste programa: CRC-32 encadeado das linhas de um recurso do classpath (como em UtilitariosTXT.gravarArqHash), conferido
 * com a primeira linha do .hsh correspondente ou nela gravado. */
package serpro.ppgd.formatosexternos.hash;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

import serpro.hash.Crc32;
import serpro.ppgd.formatosexternos.hash.excecao.HashIncorretoException;
import serpro.util.PLong;

public class UtilitariosHash {

	private static InputStream abre(String recurso) throws HashIncorretoException {
		InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(recurso);
		if (in == null) {
			in = Thread.currentThread().getContextClassLoader().getResourceAsStream(recurso);
		}
		if (in == null) {
			throw new HashIncorretoException("Recurso " + recurso + " não encontrado.");
		}
		return in;
	}

	/** CRC-32 encadeado de todas as linhas (sem terminadores) do recurso lido em charset. */
	public static String calculaCRCArquivo(String recursoTxt, String charset) throws HashIncorretoException {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(abre(recursoTxt),
				Charset.forName(charset).newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)))) {
			PLong pLong = new PLong();
			Crc32 crc32 = new Crc32();
			String linha;
			while ((linha = r.readLine()) != null) {
				crc32.CalcCrc32(linha, linha.length(), pLong);
			}
			return crc32.getStrCrc32();
		} catch (IOException | RuntimeException e) {
			throw new HashIncorretoException("Não foi possível ler " + recursoTxt + " em " + charset + ".", e);
		}
	}

	public static void validarCRCArquivo(String recursoTxt, String recursoHsh, String charset) throws HashIncorretoException {
		String calculado = calculaCRCArquivo(recursoTxt, charset);
		String esperado;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(abre(recursoHsh), "ISO-8859-1"))) {
			esperado = r.readLine();
		} catch (IOException e) {
			throw new HashIncorretoException("Não foi possível ler " + recursoHsh + ".", e);
		}
		if (esperado == null || !esperado.trim().equals(calculado)) {
			throw new HashIncorretoException("Hash incorreto para " + recursoTxt + " (" + charset + ").");
		}
	}

	/** Grava o .hsh ao lado do recurso (que deve ser arquivo comum no classpath). */
	public static void geraCRCArquivo(String recursoTxt, String recursoHsh, String charset) throws HashIncorretoException {
		String calculado = calculaCRCArquivo(recursoTxt, charset);
		URL url = ClassLoader.getSystemClassLoader().getResource(recursoTxt);
		if (url == null || !"file".equals(url.getProtocol())) {
			throw new HashIncorretoException("O recurso " + recursoTxt + " não é um arquivo gravável.");
		}
		try {
			File txt = new File(url.toURI());
			File hsh = new File(txt.getParentFile(), new File(recursoHsh).getName());
			try (PrintWriter out = new PrintWriter(hsh, "ISO-8859-1")) {
				out.println(calculado);
			}
		} catch (Exception e) {
			throw new HashIncorretoException("Não foi possível gravar " + recursoHsh + ".", e);
		}
	}
}
