/* Substituto (stubs/) do RegistroTxt do framework PPGD (serpro.ppgd.formatosexternos.txt), escrito a partir das chamadas
 * deste programa: registro de largura fixa de um TXT, com os campos do arquivo de leiautes /layouts-txt.txt. */
package serpro.ppgd.formatosexternos.txt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;

public class RegistroTxt {
	public static final String ARQUIVO_LAYOUTS = "/layouts-txt.txt";

	/** tipoArquivo -> (tipoRegistro -> campos, na ordem da linha) */
	private static Map<String, Map<String, List<CampoTXT>>> layouts;

	private final String tipoArquivo;
	private final String tipo;
	private final List<CampoTXT> campos = new ArrayList<CampoTXT>();

	public RegistroTxt(String tipoArquivo, String tipoRegistro) throws GeracaoTxtException {
		List<CampoTXT> modelo = tiposRegistro(tipoArquivo).get(tipoRegistro);
		if (modelo == null) {
			throw new GeracaoTxtException("Tipo de registro " + tipoRegistro + " desconhecido para o arquivo " + tipoArquivo + ".");
		}
		this.tipoArquivo = tipoArquivo;
		this.tipo = tipoRegistro;
		for (CampoTXT campo : modelo) {
			campos.add(campo.copia());
		}
	}

	/** Os tipos de registro declarados para um tipo de arquivo, na ordem da declaração. */
	public static Map<String, List<CampoTXT>> tiposRegistro(String tipoArquivo) throws GeracaoTxtException {
		Map<String, List<CampoTXT>> tipos = getLayouts().get(tipoArquivo);
		if (tipos == null) {
			throw new GeracaoTxtException("Tipo de arquivo " + tipoArquivo + " desconhecido.");
		}
		return tipos;
	}

	/** Tipo da linha: o maior tipo de registro declarado que a inicia, ou null. */
	public static String tipoDaLinha(String tipoArquivo, String linha) throws GeracaoTxtException {
		String achado = null;
		for (String t : tiposRegistro(tipoArquivo).keySet()) {
			if (linha.startsWith(t) && (achado == null || t.length() > achado.length())) {
				achado = t;
			}
		}
		return achado;
	}

	private static synchronized Map<String, Map<String, List<CampoTXT>>> getLayouts() throws GeracaoTxtException {
		if (layouts == null) {
			Map<String, Map<String, List<CampoTXT>>> lidos = new HashMap<String, Map<String, List<CampoTXT>>>();
			InputStream in = RegistroTxt.class.getResourceAsStream(ARQUIVO_LAYOUTS);
			if (in == null) {
				throw new GeracaoTxtException("Arquivo de layouts " + ARQUIVO_LAYOUTS + " não encontrado.");
			}
			try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				List<CampoTXT> atual = null;
				String linha;
				while ((linha = r.readLine()) != null) {
					linha = linha.trim();
					if (linha.isEmpty() || linha.startsWith("#")) {
						continue;
					}
					String[] p = linha.split("\\|", -1);
					if (p[0].equals("@")) { // @|tipoArquivo|tipoRegistro
						atual = new ArrayList<CampoTXT>();
						lidos.computeIfAbsent(p[1], k -> new LinkedHashMap<String, List<CampoTXT>>()).put(p[2], atual);
					} else if (p[0].equals("=")) { // =|alias|tipoArquivo
						lidos.put(p[1], lidos.get(p[2]));
					} else { // nome|A ou N|tamanho|decimais|atributo
						atual.add(new CampoTXT(p[0], p[1].equals("N"), Integer.parseInt(p[2]),
								p.length > 3 && !p[3].isEmpty() ? Integer.parseInt(p[3]) : 0,
								p.length > 4 && !p[4].isEmpty() ? p[4] : null));
					}
				}
			} catch (IOException | RuntimeException e) {
				throw new GeracaoTxtException("Erro na leitura dos layouts " + ARQUIVO_LAYOUTS + ".", e);
			}
			layouts = lidos;
		}
		return layouts;
	}

	/** Reparte uma linha existente nos campos (linha curta é completada com espaços). */
	public void setLinha(String linha) {
		int pos = 0;
		for (CampoTXT campo : campos) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < campo.getTamanho(); i++, pos++) {
				sb.append(pos < linha.length() ? linha.charAt(pos) : ' ');
			}
			campo.setConteudoBruto(sb.toString());
		}
	}

	public String getLinha() {
		StringBuilder sb = new StringBuilder();
		for (CampoTXT campo : campos) {
			sb.append(campo.getConteudo());
		}
		return sb.toString();
	}

	public CampoTXT fieldByName(String nome) throws GeracaoTxtException {
		for (CampoTXT campo : campos) {
			if (campo.getNome().equals(nome)) {
				return campo;
			}
		}
		throw new GeracaoTxtException("Campo " + nome + " inexistente no registro " + tipo + " do arquivo " + tipoArquivo + ".");
	}

	public List<CampoTXT> getCampos() {
		return campos;
	}

	public String getTipo() {
		return tipo;
	}
}
