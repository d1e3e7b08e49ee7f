/* Substituto (stubs/) do UtilitariosArquivo do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import serpro.ppgd.negocio.ConstantesGlobais;

/** Caminhos da aplicação e operações com arquivos. */
public class UtilitariosArquivo {

	private static final String DIR_DADOS = "aplicacao.diretorio.dados";

	private UtilitariosArquivo() {
	}

	private static String comSeparador(String pCaminho) {
		return pCaminho.endsWith(File.separator) ? pCaminho : pCaminho + File.separator;
	}

	/** Diretório da aplicação (propriedade de sistema aplicacao.diretorio, senão user.dir), terminado em separador. */
	public static String getPathAplicacao() {
		return comSeparador(System.getProperty("aplicacao.diretorio", System.getProperty("user.dir")));
	}

	/** Diretório do usuário, terminado em separador. */
	public static String getPathUsuario() {
		return comSeparador(System.getProperty("user.home"));
	}

	/**
	 * Diretório dos dados (sem separador no fim), criado se não existir: propriedade de sistema aplicacao.diretorio.dados,
	 * senão a mesma chave em FabricaUtilitarios.getProperties(), senão getPathAplicacao() + "aplicacao/dados".
	 */
	public static String getPathDados() {
		String lDir = System.getProperty(DIR_DADOS);
		if (lDir == null || lDir.trim().length() == 0) {
			lDir = FabricaUtilitarios.getProperties().getProperty(DIR_DADOS);
		}
		if (lDir == null || lDir.trim().length() == 0) {
			lDir = getPathAplicacao() + "aplicacao" + File.separator + "dados";
		}
		lDir = lDir.trim();
		new File(lDir).mkdirs();
		return lDir.endsWith(File.separator) && lDir.length() > 1 ? lDir.substring(0, lDir.length() - 1) : lDir;
	}

	/** Pasta padrão dos programas da Receita para o exercício (Windows, Mac ou Linux), com a subpasta dada. */
	private static String getPathProgramasRFB(String pSubpasta, String pPropriedade) {
		String lDir = System.getProperty(pPropriedade);
		if (lDir != null && lDir.trim().length() > 0) {
			return lDir.trim();
		}
		String s = File.separator;
		if (FabricaUtilitarios.isWindows()) {
			return s + "Arquivos de Programas RFB" + s + "ITR" + ConstantesGlobais.EXERCICIO + s + pSubpasta;
		} else if (FabricaUtilitarios.isMac()) {
			return s + "Applications" + s + "Programas RFB" + ConstantesGlobais.EXERCICIO + s + "ITR" + s + pSubpasta;
		}
		return System.getProperty("user.home") + s + "ProgramasRFB" + s + "ITR" + ConstantesGlobais.EXERCICIO + s + pSubpasta;
	}

	/** Pasta das declarações gravadas para entrega (propriedade de sistema aplicacao.diretorio.gravadas a substitui). */
	public static String getPathGravadas() {
		return getPathProgramasRFB("gravadas", "aplicacao.diretorio.gravadas");
	}

	/** Pasta das declarações transmitidas (propriedade de sistema aplicacao.diretorio.transmitidas a substitui). */
	public static String getPathTransmitidas() {
		return getPathProgramasRFB("transmitidas", "aplicacao.diretorio.transmitidas");
	}

	/** Copia o arquivo para dentro do diretório, com o mesmo nome, sobrescrevendo; falso se falhar. */
	public static boolean copiaArquivo(String pArquivo, String pDiretorioDestino) {
		File lOrigem = new File(pArquivo);
		File lDestino = new File(pDiretorioDestino);
		try {
			lDestino.mkdirs();
			Files.copy(lOrigem.toPath(), new File(lDestino, lOrigem.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException | RuntimeException e) {
			LogPPGD.erro("Erro ao copiar " + pArquivo + " para " + pDiretorioDestino + ": " + e.getMessage());
			return false;
		}
	}

	/** Último componente do caminho. */
	public static String extraiNomeArquivo(String pCaminho) {
		return new File(pCaminho).getName();
	}

	/** Nome sem a extensão (e sem o diretório). */
	public static String extraiNomeAquivoSemExtensao(String pNome) {
		String lNome = extraiNomeArquivo(pNome);
		int i = lNome.lastIndexOf('.');
		return i < 0 ? lNome : lNome.substring(0, i);
	}

	/** Extensão com o ponto (".DEC"), ou "" se não houver. */
	public static String extraiExtensaoAquivo(String pNome) {
		String lNome = extraiNomeArquivo(pNome);
		int i = lNome.lastIndexOf('.');
		return i < 0 ? "" : lNome.substring(i);
	}

	/** Diretório do arquivo. */
	public static String extraiPath(String pCaminho) {
		String lPai = new File(pCaminho).getParent();
		return lPai == null ? "" : lPai;
	}

	/** Recurso do classpath como fluxo (nome absoluto "/x" ou relativo à classe), ou null. */
	public static InputStream getResource(String pNome, Class pClasse) {
		InputStream lEntrada = (pClasse != null ? pClasse : UtilitariosArquivo.class).getResourceAsStream(pNome);
		if (lEntrada == null && !pNome.startsWith("/")) {
			lEntrada = UtilitariosArquivo.class.getResourceAsStream("/" + pNome);
		}
		return lEntrada;
	}

	/** URL de um recurso do classpath ("/imagens/splash.png"), ou null. */
	public static URL localizaArquivoEmClasspath(String pNome) {
		return UtilitariosArquivo.class.getResource(pNome.startsWith("/") ? pNome : "/" + pNome);
	}

	/** Carrega um arquivo de propriedades do classpath (UTF-8); vazio se não existir. */
	public static Properties loadProperties(String pNome, Class pClasse) {
		Properties lPropriedades = new Properties();
		try (InputStream lEntrada = getResource(pNome, pClasse)) {
			if (lEntrada != null) {
				lPropriedades.load(new InputStreamReader(lEntrada, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			LogPPGD.erro("Erro ao ler " + pNome + ": " + e.getMessage());
		}
		return lPropriedades;
	}
}
