/*
 * Drives the application's self-update through one shared instance. It finds the latest-release
 * file for the current phase and turns the returned Release into ITRUpdateProperties. It downloads
 * the zip into a temp folder under the user's home, then starts pgd-updater.jar as a separate
 * process to unpack it into the install folder and run the application's launch command. A lazily
 * built PgdUpdater is shared by every method and keeps the update status in a release properties
 * file in the data folder. The expected order is verificarUltimaVersaoOnline, then download, then
 * execUpdate; temAtualizacaoCompletada, atualizacaoPendente and verificarUltimaVersaoAposPeriodo
 * read that stored status.
 */
package serpro.ppgd.itr.util.update;

import br.gov.serpro.updater.AtualizacaoException;
import br.gov.serpro.updater.PgdUpdater;
import br.gov.serpro.updater.ReleaseUpdateProperties;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jupar.Downloader;
import jupar.objects.Release;

import org.apache.commons.io.FileUtils;

import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.exception.AplicacaoException;
import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class ITRUpdater {

	public final String NOME_ARQ_LATEST = "latest.xml";

	/**
	 * Kept in the data folder; the updater process receives the same path so both sides share the
	 * update status.
	 */
	public final String NOME_ARQ_PROPRIEDADES = "release_properties.xml";

	public final String NOME_ARQ_UPDATE_JAR = "pgd-updater.jar";

	/**
	 * One update folder per environment; getEnderecoArqUltimaVersao picks the matching latest.xml
	 * address below.
	 */
	public final String PATH_PASTA_UPDATE_DESENVOLVIMENTO = "http://updates-alpha.example/"+ConstantesGlobais.EXERCICIO+"/update/";

	public final String PATH_PASTA_UPDATE_TESTES = "http://updates-beta.example/Testes/"+ConstantesGlobais.EXERCICIO+"/update/";

	public final String PATH_PASTA_UPDATE_HOMOLOGACAO = "http://updates-beta.example/"+ConstantesGlobais.EXERCICIO+"/update/";

	public final String PATH_PASTA_UPDATE_PRODUCAO = "https://downloaditr.receita.fazenda.gov.br/"+ConstantesGlobais.EXERCICIO+"/update/";
	
	public final String PATH_ENDERECO_UPDATE_DESENVOLVIMENTO = PATH_PASTA_UPDATE_DESENVOLVIMENTO+NOME_ARQ_LATEST;
	
	public final String PATH_ENDERECO_UPDATE_TESTES = PATH_PASTA_UPDATE_TESTES+NOME_ARQ_LATEST;

	public final String PATH_ENDERECO_UPDATE_HOMOLOGACAO = PATH_PASTA_UPDATE_HOMOLOGACAO+NOME_ARQ_LATEST;

	public final String PATH_ENDERECO_UPDATE_PRODUCAO = PATH_PASTA_UPDATE_PRODUCAO+NOME_ARQ_LATEST;

	public final String NOME_PASTA_TEMP = "tmp_ITR"+ConstantesGlobais.EXERCICIO;

	public final String NOME_PASTA_APLICATIVO = ".itr";

	public final String NOME_ITR_APP_MAC = "ITR"+ConstantesGlobais.EXERCICIO+".app";

	public final String NOME_ITR_EXE_WIN = "ITR"+ConstantesGlobais.EXERCICIO+".exe";

	public static int TIPO_AMBIENTE_UPDATER_DESENVOLVIMENTO = 1;

	public static int TIPO_AMBIENTE_UPDATER_HOMOLOGACAO = 2;

	public static int TIPO_AMBIENTE_UPDATER_PRODUCAO = 3;

	private int ambienteUpdater = TIPO_AMBIENTE_UPDATER_DESENVOLVIMENTO;

	private PgdUpdater updater = null;

	private File pastaBase = null;

	private static ITRUpdater instance = null;

	protected ITRUpdater() {
		super();
	}

	/**
	 * Created on the first call and reused, so the cached PgdUpdater and base folder are shared by
	 * all callers.
	 */
	public static ITRUpdater getInstance() {
		if(instance==null){
			instance = new ITRUpdater();
		}
		return instance;
	}

	/**
	 * Built once: status file path from the data folder, log file in the user folder. If setting
	 * the log file fails, the error is only printed and the updater is still returned.
	 */
	protected PgdUpdater getPgdUpdater() {
		if(updater==null){
			updater = new PgdUpdater();
			updater.setReleasePropertiesPath(new File(UtilitariosArquivo.getPathDados()+File.separator+NOME_ARQ_PROPRIEDADES).getAbsolutePath());
			try {
				updater.setLogFile(new File(UtilitariosArquivo.getPathUsuario()+File.separator+"updater.log"));
			} catch (AtualizacaoException e) {
				e.printStackTrace();
			}		
		}
		return updater;
	}

	/**
	 * Example: versao "1.0", release "2" with VERSAO_TESTES gives "1.0_Testes_2", plus "_Des" in
	 * the Desenvolvimento phase. A null, blank or "0" release adds no release part. A non-numeric
	 * release throws inside the try, which also skips the "_Des" suffix.
	 */
	protected String obterIdentificadorVersao(String versao, String release) {
		String strVersao = versao;
		try {
			if(release!=null && release.trim().length()>0 && Integer.parseInt(release)>0){
				if(ConstantesGlobaisITR.VERSAO_TESTES){
					strVersao += "_Testes_"+release;
				}
				else if(ConstantesGlobaisITR.VERSAO_HOMOLOGACAO){
					strVersao += "_Hom_"+release;
				}
			}
			if(ConstantesGlobaisITR.FASE.equalsIgnoreCase("Desenvolvimento")){
				strVersao += "_Des";
			}
		} catch (Exception e) {
		}
		return strVersao;
	}

	/**
	 * Any failure, such as an unparsable or absent message or an unknown severity, is reported as
	 * atualizar.erro.generico.
	 */
	protected ITRUpdateProperties obterUpdateProperties(Release latest) throws AplicacaoException {
		try {
			String ultimaVersao = obterIdentificadorVersao(latest.getpkgver(), latest.getPkgrel());
			// The running release part comes from the test or homologação release when those flags
			// are set; otherwise it is null, so only the version is used.
			String versaoAtual = obterIdentificadorVersao(AplicacaoPropertiesUtil.getVersao(), ConstantesGlobaisITR.VERSAO_TESTES
					?AplicacaoPropertiesUtil.getVersaoTeste():ConstantesGlobaisITR.VERSAO_HOMOLOGACAO?AplicacaoPropertiesUtil.getVersaoHomologacao():null);
  		      Gson g = new Gson();
			ITRUpdateProperties updateProperties = g.fromJson(latest.getMessage(), ITRUpdateProperties.class);
			updateProperties.setUltimaVersao(ultimaVersao);
			updateProperties.setVersaoAtual(versaoAtual);
			updateProperties.setTipoAtualizacao(ITRUpdateProperties.TipoAtualizacao.valueOf(latest.getseverity()));
			// Example: zip "itr@.zip", current "1.0", latest "1.1" becomes
			// "itr1.0_update_1.1.zip"; a blank name is left unchanged.
			if(updateProperties.getArquivoZip()!=null && updateProperties.getArquivoZip().trim().length()>0){
				// o "@" no nome do arquivo é trocado por "<versaoAtual>_update_<ultimaVersao>"
				updateProperties.setArquivoZip(updateProperties.getArquivoZip().replaceAll("\\@", updateProperties.getVersaoAtual()+"_update_"+updateProperties.getUltimaVersao()));
			}

			// The running release part here is the homologação release whenever VERSAO_TESTES is
			// false. A manual value "2.0_3" becomes pkgver "2.0" and pkgrel "3".
			if(updateProperties.getUltimaVersaoManual()!=null && !updateProperties.getUltimaVersaoManual().trim().isEmpty()){
				Release relVersaoManual = new Release();
				Release relVersaoAtual = new Release();
				relVersaoAtual.setpkgver(AplicacaoPropertiesUtil.getVersao());
				if(ConstantesGlobaisITR.VERSAO_TESTES){
					relVersaoAtual.setPkgrel(AplicacaoPropertiesUtil.getVersaoTeste());	
				}
				else {
					relVersaoAtual.setPkgrel(AplicacaoPropertiesUtil.getVersaoHomologacao());
				}
				String versaoManual[] = updateProperties.getUltimaVersaoManual().split("_");
				relVersaoManual.setpkgver(versaoManual[0]);
				if(versaoManual.length>1){
					relVersaoManual.setPkgrel(versaoManual[1]);
				}

				updateProperties.setDownloadManual(relVersaoManual.compareTo(relVersaoAtual)>0);
			}
			return updateProperties;
		}
		catch (Exception e) {
			throw new AplicacaoException("atualizar.erro.generico", e);
		}
	}

	/**
	 * Returns properties only when the stored status is UpdateCompleted, and null when there is no
	 * record or any other status.
	 */
	public ITRUpdateProperties temAtualizacaoCompletada() throws AplicacaoException {
		PgdUpdater updater = getPgdUpdater();
		ITRUpdateProperties itrProperties = null;
		try {
			ReleaseUpdateProperties properies = updater.getReleaseUpdateProperties();		
			if( properies!=null && properies.getUpdateStatus() == ReleaseUpdateProperties.UpdateStatus.UpdateCompleted){
				itrProperties = obterUpdateProperties(properies.getLatestRelease());
			}
			return itrProperties;
		} 
		catch (AtualizacaoException e) {
			throw new AplicacaoException("atualizar.erro.generico", e);
		}
	}

	/**
	 * Returns null when the updater reports no release properties after recording the not-started
	 * status.
	 */
	public ITRUpdateProperties atualizacaoPendente() throws AplicacaoException {
		PgdUpdater updater = getPgdUpdater();
		ITRUpdateProperties updateProperties = null;
		try {
			ReleaseUpdateProperties releaseProperties = updater.registerUpdateStatusUpdateNotStarted();
			if(releaseProperties!=null){
				updateProperties = obterUpdateProperties(releaseProperties.getLatestRelease());
			}
			return updateProperties;
		} 
		catch (AtualizacaoException e) {
			throw new AplicacaoException("atualizar.erro.generico", e);
		}
	}

	/**
	 * Returns true when there is no stored record, the last update completed, or periodoEspera
	 * minutes have passed since the last query. Example: query at 10:30 with periodoEspera 90
	 * gives 12:00. At 12:00 this returns false; from 12:01 it returns true, because the test is
	 * strictly greater.
	 */
	public boolean verificarUltimaVersaoAposPeriodo() throws AplicacaoException {
		PgdUpdater updater = getPgdUpdater();
		try {
			ReleaseUpdateProperties releaseProperties = updater.getReleaseUpdateProperties();
			if(releaseProperties==null || releaseProperties.getUpdateStatus() == ReleaseUpdateProperties.UpdateStatus.UpdateCompleted){
				return true;
			}
			else {
				ITRUpdateProperties updateProperties = obterUpdateProperties(releaseProperties.getLatestRelease());
				// data da última consulta no formato yyyyMMddHHmm
				String dataUltimaConsulta = releaseProperties.getQueryDate();
				Calendar cal = Calendar.getInstance();
				// Non-lenient, so an out-of-range month, day, hour or minute is rejected instead
				// of rolling over; clear() drops seconds and milliseconds.
				cal.setLenient(false);
				cal.clear();
				cal.set(Integer.parseInt(dataUltimaConsulta.substring(0, 4)), Integer.parseInt(dataUltimaConsulta.substring(4, 6))-1, Integer.parseInt(dataUltimaConsulta.substring(6, 8))
						,Integer.parseInt(dataUltimaConsulta.substring(8, 10)),Integer.parseInt(dataUltimaConsulta.substring(10, 12)));
				cal.add(Calendar.MINUTE, updateProperties.getPeriodoEspera());
				// Both times go through the same getDateTime formatting and are compared as
				// numbers.
				long dataProximaConsulta = Long.parseLong(updater.getDateTime(cal.getTime()));
				long dataAtual = Long.parseLong(updater.getDateTime(new Date()));
				if( dataAtual > dataProximaConsulta){
					return true;
				}
				else {
					return false;
				}
			}			
		} catch (AtualizacaoException | NumberFormatException e) {
			throw new AplicacaoException("atualizar.erro.generico", e);
		} 
	}

	/**
	 * Passes the running version and release ("" outside test and homologação). A null answer
	 * yields null, and every failure maps to atualizar.erro.verificacao.
	 */
	public ITRUpdateProperties verificarUltimaVersaoOnline() throws AplicacaoException {
		ITRUpdateProperties updateProperties = null;
		PgdUpdater updater = getPgdUpdater();
		try {
			Release latest = updater.verificarVersao(getEnderecoArqUltimaVersao(), AplicacaoPropertiesUtil.getVersao(), 
					ConstantesGlobaisITR.VERSAO_TESTES
					?AplicacaoPropertiesUtil.getVersaoTeste():ConstantesGlobaisITR.VERSAO_HOMOLOGACAO?AplicacaoPropertiesUtil.getVersaoHomologacao():"");
			if(latest!=null){
				updateProperties = obterUpdateProperties(latest);
			}
			return updateProperties;
		} 
		catch (Exception ex) {
			ex.printStackTrace();
			throw new AplicacaoException("atualizar.erro.verificacao", ex);
		}
	}
	
	/**
	 * Prefers the java binary of the running JVM and falls back to a bare "java" found on the
	 * PATH.
	 */
	public String getJavaCommand() {
		String javaCommand = "java";
		File javaHomePath = new File(System.getProperty("java.home")+File.separator+"bin");
		if(javaHomePath.exists() && javaHomePath.isDirectory()){
			javaCommand = javaHomePath.getAbsolutePath()+File.separator+javaCommand;
		}
		return javaCommand;
	}


	/**
	 * Starts the updater jar in browser mode for the given address, with the base folder as
	 * working directory; it does not wait for the process.
	 */
	public void execNavegador(String endereco) throws AplicacaoException {
		File baseDir = obterPastaBase();
		File updaterJar = new File(baseDir, NOME_ARQ_UPDATE_JAR);
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(getJavaCommand());
		cmd.add("-jar");
		cmd.add(updaterJar.getAbsolutePath());
		cmd.add("-B");
		cmd.add("-appName");
		cmd.add("ITR"+ConstantesGlobais.EXERCICIO);
		cmd.add("-url");
		cmd.add(endereco);
		System.err.println("cmdDir="+baseDir);
		System.err.println("cmd=" + cmd.toString());
		try {
			Runtime.getRuntime().exec(cmd.toArray(new String[0]), null, baseDir);
			return;
		} catch (Throwable ex) {
			throw new AplicacaoException("atualizar.erro.navegador", new String[]{endereco, ConstantesGlobais.EXERCICIO}, ex);
		}
	}

	/**
	 * Relaunch command: the Windows exe in the base folder, else the Mac .app three folders above
	 * it, else "java -jar pgditr.jar". For example, base "<dir>/X.app/Contents/Java" checks
	 * "<dir>/ITR<exercício>.app".
	 */
	public void execUpdate(ITRUpdateProperties updateProperties) throws AplicacaoException {
		File baseDir = obterPastaBase();
		String releaseUpdateProperties = getPgdUpdater().getReleasePropertiesPath();
		File updaterJar = new File(baseDir, NOME_ARQ_UPDATE_JAR);
		File tempDir = obterPastaTemp();
		File logFile =  getPgdUpdater().getLogFile();
		String comando = null;
		ArrayList<String> cmd = new ArrayList<String>();
		String javaCommand = getJavaCommand();
		File itrExecFile = null;
		if(FabricaUtilitarios.isWindows() && (itrExecFile = new File(baseDir, NOME_ITR_EXE_WIN)).exists()){
			comando = itrExecFile.getAbsolutePath();
		}
		else if(FabricaUtilitarios.isMac() && (itrExecFile = new File(baseDir.getParentFile().getParentFile().getParentFile(), NOME_ITR_APP_MAC)).exists()){
			// "#" separates arguments inside the single -appComand value, matching the
			// -appComandSeparator passed below.
			comando = "open#"+itrExecFile.getAbsolutePath();
		}
		else {
			comando = javaCommand+"#-jar#pgditr.jar";
		}
		cmd.add(javaCommand);
		cmd.add("-jar");
		cmd.add(updaterJar.getAbsolutePath());
		cmd.add("-U");
		cmd.add("-W");
		cmd.add("-appName");
		cmd.add("ITR"+ConstantesGlobais.EXERCICIO);
		cmd.add("-tempDir");
		cmd.add(tempDir.getAbsolutePath());
		cmd.add("-destDir");
		cmd.add(baseDir.getAbsolutePath());
		cmd.add("-zipFile");
		// Uses the zip name rewritten by obterUpdateProperties, so the same properties object that
		// drove download must be passed here.
		cmd.add(updateProperties.getArquivoZip());
		cmd.add("-releaseUpdateProperties");
		cmd.add(releaseUpdateProperties);
		cmd.add("-logFile");
		cmd.add(logFile.getAbsolutePath());
		cmd.add("-appComandSeparator");
		cmd.add("#");
		cmd.add("-appComand");
		cmd.add(comando);
		System.err.println("cmdDir="+baseDir);
		System.err.println("cmd=" + cmd.toString());
		try {
			Runtime.getRuntime().exec(cmd.toArray(new String[0]), null, baseDir);
			return;
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new AplicacaoException("atualizar.erro.update", ex);
		} catch (Throwable ex) {
			ex.printStackTrace();
			throw new AplicacaoException("atualizar.erro.update", ex);
		}
	}

	/**
	 * Deletes and recreates the temp folder so files from an earlier download are not mixed in,
	 * then downloads the zip from enderecoServidor into it. The progress listener is set on the
	 * shared updater.
	 */
	public void download(ITRUpdateProperties updateProperties, Downloader.DownloadProgress progress) throws AplicacaoException {
		PgdUpdater updater = getPgdUpdater();
		updater.setDownloadProgress(progress);
		File tempDir = obterPastaTemp();
		try{
			if(tempDir.exists()){
				FileUtils.deleteDirectory(tempDir);
			}
			FileUtils.forceMkdir(tempDir);	
		}
		catch (IOException e) {
			e.printStackTrace();
			throw new AplicacaoException("atualizar.erro.download", e);
		}
		try {
			updater.getLogger().info("Iniciando download da versão: "+updateProperties.getUltimaVersao()
					+" ("+updateProperties.getTipoAtualizacao()+")"
					+". Versão Atual: "+updateProperties.getVersaoAtual()+".");
			updater.executarDownload(updateProperties.getEnderecoServidor(), tempDir.getAbsolutePath(), updateProperties.getArquivoZip());
		} 
		catch (AtualizacaoException e) {
			Throwable t = null;
			// Walks to the deepest cause. Example: AtualizacaoException caused by IOException
			// caused by SocketTimeoutException reports atualizar.erro.download.timeout.
			for(t = e;t.getCause()!=null;t = t.getCause()){}
			if(t instanceof SocketTimeoutException){
				throw new AplicacaoException("atualizar.erro.download.timeout", e);
			}
			else {
				throw new AplicacaoException("atualizar.erro.download", e);
			}
		}

	}

	/**
	 * obterPastaBase throws when the folder cannot be written, so this turns that failure into
	 * false.
	 */
	public boolean temPermissaoEscritaPastaBase(){
		try {
			return (obterPastaBase() != null);
		} catch (AplicacaoException e) {
			return false;
		} 
	}

	/**
	 * Success means neither createNewFile nor delete threw; their boolean results do not change
	 * the answer.
	 */
	public boolean temPermissaoEscritaPasta(File pasta) {
		try {
			File arquivoTeste = new File(pasta,"test.txt");
			arquivoTeste.createNewFile();
			arquivoTeste.delete();
			return true;	
		} catch (Exception e) {
			return false;
		} 
	}

	/**
	 * "tmp_ITR<exercício>" inside the .itr folder in the user's home; download fills it and
	 * execUpdate hands it to the updater.
	 */
	public File obterPastaTemp() throws AplicacaoException {
		return new File(obterPastaAplicativo(),NOME_PASTA_TEMP);
	}

	public File obterPastaAplicativo() throws AplicacaoException {
		File appHomeDir = null;
		try {
			appHomeDir = new File( new File(System.getProperty("user.home")), NOME_PASTA_APLICATIVO );
			if (! appHomeDir.exists()) {
				FileUtils.forceMkdir(appHomeDir);
			}
			return appHomeDir;
		} catch(Exception e) {
			e.printStackTrace();
			throw new AplicacaoException("atualizar.erro.generico",e);
		}
	}

	/**
	 * Cached after the first success. A jar location is reduced to its folder. An unwritable
	 * folder resets the cache to null and throws, so later calls try again.
	 */
	public File obterPastaBase() throws AplicacaoException {
		if(pastaBase==null){
			try {
				pastaBase = new File(ITRUpdater.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			}
			catch (Exception ex) {
				ex.printStackTrace();
				throw new AplicacaoException("atualizar.erro.generico", ex);
			}
			if(pastaBase.isFile()){
				pastaBase = pastaBase.getParentFile();
			}		
			if(!temPermissaoEscritaPasta(pastaBase)){
				pastaBase = null;
				throw new AplicacaoException("atualizar.erro.generico");			
			}	
		}
		return pastaBase;
	}

	/**
	 * The Desenvolvimento phase wins over the test flag, which wins over homologação; otherwise
	 * production is used.
	 */
	public String getEnderecoArqUltimaVersao() {	
		if(ConstantesGlobaisITR.FASE.equalsIgnoreCase("Desenvolvimento")){
			return PATH_ENDERECO_UPDATE_DESENVOLVIMENTO;
		}
		else if(ConstantesGlobaisITR.VERSAO_TESTES){
			return PATH_ENDERECO_UPDATE_TESTES;
		}
		else  if(ConstantesGlobaisITR.VERSAO_HOMOLOGACAO){
			return PATH_ENDERECO_UPDATE_HOMOLOGACAO;
		}
		else {
			return PATH_ENDERECO_UPDATE_PRODUCAO;
		}
	}

	public int getAmbienteUpdater() {
		return ambienteUpdater;
	}

	public void setAmbienteUpdater(int ambienteUpdater) {
		this.ambienteUpdater = ambienteUpdater;
	}

}
