/* SUBSTITUTO (stubs/) do atualizador de programas do SERPRO (br.gov.serpro.updater.PgdUpdater), escrito a partir das
 * chamadas deste programa (ITRUpdater). Sem Internet: os servidores citados no ITRUpdater nunca são contatados. A
 * configuração aplicacao.atualizacao.servidor (propriedade de sistema ou chave do aplicacao.properties) dá o endereço de
 * um servidor local, ex. http://localhost:8123/ (ver jupar.ServidorAtualizacaoLocal) ou file:/uma/pasta/; cada arquivo
 * pedido (latest.xml, o zip) é buscado lá pelo nome. Sem ela, a verificação falha logo (sem atualização).
 * latest.xml: <information><pkgver>1.2</pkgver><pkgrel>0</pkgrel><severity>Opcional</severity><message>{json}</message></information>
 * O estado da atualização pendente (situação, data da consulta, última versão) fica num XML de java.util.Properties em
 * getReleasePropertiesPath(); o pgd-updater.jar que aplica a atualização (AplicadorAtualizacao) o marca UpdateCompleted. */
package br.gov.serpro.updater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import jupar.Downloader;
import jupar.objects.Release;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class PgdUpdater {
	/** Configuração com o endereço do servidor local de atualização. */
	public static final String PROP_SERVIDOR = "aplicacao.atualizacao.servidor";
	private final Logger logger = Logger.getLogger(PgdUpdater.class.getName());
	private String releasePropertiesPath;
	private File logFile;
	private Downloader.DownloadProgress downloadProgress;

	public void setReleasePropertiesPath(String path) {
		this.releasePropertiesPath = path;
	}

	public String getReleasePropertiesPath() {
		return releasePropertiesPath;
	}

	public void setLogFile(File arquivo) throws AtualizacaoException {
		try {
			if (arquivo.getParentFile() != null) {
				arquivo.getParentFile().mkdirs();
			}
			FileHandler handler = new FileHandler(arquivo.getAbsolutePath(), true);
			handler.setFormatter(new SimpleFormatter());
			logger.addHandler(handler);
			this.logFile = arquivo;
		} catch (IOException e) {
			throw new AtualizacaoException("Não foi possível abrir o log " + arquivo, e);
		}
	}

	public File getLogFile() {
		return logFile;
	}

	public Logger getLogger() {
		return logger;
	}

	public void setDownloadProgress(Downloader.DownloadProgress progress) {
		this.downloadProgress = progress;
	}

	public String getDateTime(Date data) {
		return new SimpleDateFormat("yyyyMMddHHmm").format(data);
	}

	/** O estado de atualização guardado, ou null se não houver. */
	public ReleaseUpdateProperties getReleaseUpdateProperties() throws AtualizacaoException {
		File arq = new File(releasePropertiesPath);
		if (!arq.exists()) {
			return null;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(arq)) {
			p.loadFromXML(in);
			Release r = new Release();
			r.setpkgver(p.getProperty("pkgver"));
			r.setPkgrel(p.getProperty("pkgrel"));
			r.setseverity(p.getProperty("severity"));
			r.setMessage(p.getProperty("message"));
			return new ReleaseUpdateProperties(ReleaseUpdateProperties.UpdateStatus.valueOf(p.getProperty("status")), p.getProperty("queryDate"), r);
		} catch (IOException | RuntimeException e) {
			throw new AtualizacaoException("Não foi possível ler " + arq, e);
		}
	}

	private void gravar(ReleaseUpdateProperties props) throws AtualizacaoException {
		Properties p = new Properties();
		Release r = props.getLatestRelease();
		p.setProperty("status", props.getUpdateStatus().name());
		p.setProperty("queryDate", props.getQueryDate());
		p.setProperty("pkgver", r.getpkgver() == null ? "" : r.getpkgver());
		if (r.getPkgrel() != null) {
			p.setProperty("pkgrel", r.getPkgrel());
		}
		p.setProperty("severity", r.getseverity() == null ? "" : r.getseverity());
		p.setProperty("message", r.getMessage() == null ? "" : r.getMessage());
		File arq = new File(releasePropertiesPath);
		try (OutputStream out = new FileOutputStream(arq)) {
			p.storeToXML(out, "Estado da atualização");
		} catch (IOException e) {
			throw new AtualizacaoException("Não foi possível gravar " + arq, e);
		}
	}

	/** A atualização pendente (não concluída), registrada agora como não iniciada; null se não houver. */
	public ReleaseUpdateProperties registerUpdateStatusUpdateNotStarted() throws AtualizacaoException {
		ReleaseUpdateProperties props = getReleaseUpdateProperties();
		if (props == null || props.getUpdateStatus() == ReleaseUpdateProperties.UpdateStatus.UpdateCompleted) {
			return null;
		}
		props.setUpdateStatus(ReleaseUpdateProperties.UpdateStatus.UpdateNotStarted);
		gravar(props);
		return props;
	}

	/** Lê o latest.xml em url; retorna a versão se for mais nova que versao/release (e a guarda como pendente), senão null. */
	public Release verificarVersao(String url, String versao, String release) throws AtualizacaoException {
		Release ultima;
		try (InputStream in = Downloader.abrir(enderecoLocal(url)).getInputStream()) {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = f.newDocumentBuilder().parse(in);
			ultima = new Release();
			ultima.setpkgver(texto(doc, "pkgver"));
			ultima.setPkgrel(texto(doc, "pkgrel"));
			ultima.setseverity(texto(doc, "severity"));
			ultima.setMessage(texto(doc, "message"));
		} catch (Exception e) {
			logger.warning("Falha ao consultar " + url + ": " + e);
			throw new AtualizacaoException("Não foi possível consultar a última versão em " + url, e);
		}
		Release atual = new Release();
		atual.setpkgver(versao);
		atual.setPkgrel(release);
		logger.info("Versão publicada: " + ultima + "; versão atual: " + atual);
		ReleaseUpdateProperties guardado = getReleaseUpdateProperties();
		if (ultima.compareTo(atual) <= 0) {
			if (guardado != null && guardado.getUpdateStatus() != ReleaseUpdateProperties.UpdateStatus.UpdateCompleted) {
				new File(releasePropertiesPath).delete();
			}
			return null;
		}
		gravar(new ReleaseUpdateProperties(ReleaseUpdateProperties.UpdateStatus.UpdateNotStarted, getDateTime(new Date()), ultima));
		return ultima;
	}

	/** O arquivo nomeado no fim de pEndereco, no servidor local configurado. */
	static URL enderecoLocal(String pEndereco) throws AtualizacaoException {
		String base = System.getProperty(PROP_SERVIDOR, FabricaUtilitarios.getProperties().getProperty(PROP_SERVIDOR, "")).trim();
		if (base.isEmpty()) {
			throw new AtualizacaoException("Servidor de atualização não configurado (" + PROP_SERVIDOR + "): " + pEndereco + " não foi consultado.");
		}
		try {
			return new URL(new URL(base.endsWith("/") ? base : base + "/"), pEndereco.substring(pEndereco.lastIndexOf('/') + 1));
		} catch (MalformedURLException e) {
			throw new AtualizacaoException("Endereço inválido em " + PROP_SERVIDOR + ": " + base, e);
		}
	}

	private static String texto(Document doc, String tag) {
		NodeList nos = doc.getElementsByTagName(tag);
		return nos.getLength() == 0 ? null : nos.item(0).getTextContent().trim();
	}

	/** Baixa zipName (sob baseUrl) do servidor local para destDir/zipName. */
	public void executarDownload(String baseUrl, String destDir, String zipName) throws AtualizacaoException {
		URL endereco = enderecoLocal((baseUrl == null ? "" : baseUrl) + "/" + zipName);
		try {
			new Downloader().download(endereco, new File(destDir, zipName), downloadProgress);
			logger.info("Download concluído: " + endereco);
		} catch (IOException e) {
			logger.warning("Falha no download de " + endereco + ": " + e);
			throw new AtualizacaoException("Falha no download de " + endereco, e);
		}
	}
}
