/*
 * Requests a DARF payment slip as a PDF from a service bus over HTTP. imprimirDarfSenda serializes
 * a DarfPayload to JSON, posts it to the address that getEnderecoBarramento picks from
 * ConstantesGlobaisITR.FASE, and adds a hash header from HashUtil.createHash. On status 200 it
 * returns the response's pdf field. Otherwise tratarErroRetornoDarf logs the failure and may show
 * a message, and the caller gets an empty string. main runs one request with a sample payload and
 * displays the resulting PDF.
 */
package serpro.ppgd.itr.util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.DarfPayload;
import serpro.ppgd.itr.gui.util.PdfUtil;

/**
 * Classe responsável por integrar o PGDITR ao Barramento para utilização de suas funcionalidades e serviços.
 * 
 */
public class BarramentoUtil {

	public static final String URL_BARRAMENTO_DESENVOLVIMENTO = "https://desenvolvimento.barramento.example";

	public static final String URL_BARRAMENTO_HOMOLOGACAO = "https://homologacao.barramento.example";

	public static final String URL_BARRAMENTO_PRODUCAO = "https://producao.barramento.example";

	public static final String FASE_DESENVOLVIMENTO = "Desenvolvimento";

	public static final String FASE_HOMOLOGACAO = "Homologacao";

	public static final String FASE_PRODUCAO = "Producao";

	/**
	 * Builds a sample payload, requests its PDF and opens it with PdfUtil when one comes back.
	 */
	public static void main(final String[] args) {
		try {

			final DarfPayload dp = new DarfPayload();
			dp.setTipoNi(1);
			dp.setNi("12345678909");
			dp.setCodigoReceita(1070);
			dp.setValorPrincipal(4600.00);
			dp.setNumeroReferencia("");
			dp.setNirf("12345679");
			dp.setObservacao1("CIB: 1234567-9");
			dp.setObservacao2("1ï¿½ QUOTA");
			dp.setCota(1);
			dp.setDataVencimento("2022-10-30");
			dp.setDataPeriodoApuracao("");
			dp.setArea("8.8");
			dp.setExercicio(2023);

			final String pdfBase64 = imprimirDarfSenda(dp);

			// An empty string means the request failed and the failure was already reported.
			if (StringUtils.isNotEmpty(pdfBase64)) {
				PdfUtil.exibirPdf(pdfBase64, "Darf", "Arquivo.pdf");
			} else {
				System.out.println("Ocorreu um erro inesperado. PDF nï¿½o retornado pelo SENDA.");
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static String imprimirDarfSenda(final DarfPayload dp) {
		try {

			final String endereco = getEnderecoBarramento().concat("/barramento/darf");

			final URL url = new URL(endereco);

			// Content-Length below uses this UTF-8 byte count, which can exceed the character
			// count for accented text.
			final byte[] postData = JsonUtil.createJson(dp).getBytes(StandardCharsets.UTF_8);

			final HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/json");
			con.setRequestProperty("Accept", "application/json");
			con.setRequestProperty("hash", HashUtil.createHash(dp));
			con.setRequestProperty("Content-Length", Integer.toString(postData.length));
			con.setReadTimeout(30000);
			con.setDoOutput(true);

			final DataOutputStream wr = new DataOutputStream(con.getOutputStream());
			wr.write(postData);

			// Reading the status code sends the request and waits for the reply, bounded by the
			// 30-second read timeout.
			if (con.getResponseCode() == 200) {
				final String respostaTexto = IOUtils.toString(con.getInputStream());
				final JSONObject respostaJson = new JSONObject(respostaTexto);
				return respostaJson.getString("pdf");
			} else {
				tratarErroRetornoDarf(con);
			}

		} catch (final Exception e) {
			e.printStackTrace();
			System.err.println("Ocorreu um erro inesperado na tentativa de obter o DARF via barramento.");
			MensagemUtil.exibirErroPorCodigo("0000D", "Impressï¿½o de Darf");
		}
		return "";
	}

	private static void tratarErroRetornoDarf(final HttpURLConnection con) throws IOException {
		final int codRetorno = con.getResponseCode();
		String msgRetorno = IOUtils.toString(con.getErrorStream());
		msgRetorno = new String(msgRetorno.getBytes(), "UTF-8");

		final String msgErro = "A chamada ao serviï¿½o do barramento ITR para impressï¿½o do DARF retornou o erro codigo ("
				.concat(Integer.toString(codRetorno)).concat(") e mensagem (").concat(con.getResponseMessage()).concat(").")
				.concat("\nErro:" + msgRetorno);
		System.err.println("");
		System.err.println(msgErro);
		System.out.println("");
		System.out.println(msgErro);

		// Status 400 and 404 show the service's own message, 500 shows the generic code 0000D, and
		// any other status is only logged.
		if (codRetorno == 400 || codRetorno == 404) {
			MensagemUtil.exibirErroPorMensagem(msgJsonToString(msgRetorno), "Erro ao gerar Darf");
		}
		if (codRetorno == 500) {
			MensagemUtil.exibirErroPorCodigo("0000D", "Impressï¿½o de Darf");
		}
	}

	/**
	 * Matches the phase ignoring case. Any value other than the two named phases selects the
	 * production address.
	 */
	private static String getEnderecoBarramento() {
		if (ConstantesGlobaisITR.FASE.equalsIgnoreCase(FASE_DESENVOLVIMENTO)) {
			return URL_BARRAMENTO_DESENVOLVIMENTO;
		}

		if (ConstantesGlobaisITR.FASE.equalsIgnoreCase(FASE_HOMOLOGACAO)) {
			return URL_BARRAMENTO_HOMOLOGACAO;
		}

		return URL_BARRAMENTO_PRODUCAO;
	}

	/**
	 * Plain text is returned unchanged. A JSON body yields its mensagem field, and unparsable JSON
	 * or a missing field yields an empty string.
	 */
	private static String msgJsonToString(final String json) {
		try {
			if (!json.startsWith("{")) { return json; }

			final JSONObject jsonObject = new JSONObject(json);
			return jsonObject.getString("mensagem");
		} catch (final JSONException e) {
			return "";
		}

	}

}
