/*
 * Holds the update data for one release check. Gson fills it from the JSON message of a release.
 * ITRUpdater then overwrites the version strings and the update type, rewrites the zip name and
 * sets the manual-download flag. The class itself has only accessors. Because Gson builds it
 * through the no-arg constructor, the three download-page addresses keep their initial values
 * unless the JSON supplies them.
 */
package serpro.ppgd.itr.util.update;

import serpro.ppgd.negocio.ConstantesGlobais;

public class ITRUpdateProperties {

	/**
	 * Constant names must match the release severity text exactly, since ITRUpdater maps it with
	 * valueOf. Any other text throws and ends up as an AplicacaoException.
	 */
	public enum TipoAtualizacao {
		Obrigatoria,
		Opcional
	}
	
	private String ultimaVersao = null;
	
	private String versaoAtual = null;
	
	private String enderecoServidor = null;
	
	/**
	 * May contain "@", which ITRUpdater replaces with "<versaoAtual>_update_<ultimaVersao>" before
	 * the download and the updater run use it.
	 */
	private String arquivoZip = null;
	
	private String mensagem = null;
	
	private TipoAtualizacao tipoAtualizacao = null;

	/**
	 * Read as "<version>_<release>" or just "<version>"; ITRUpdater splits it on the first
	 * underscore to compare against the running version.
	 */
	private String ultimaVersaoManual = null;
	
	/**
	 * Derived, not read from JSON: set true only when ultimaVersaoManual compares greater than the
	 * running version.
	 */
	private boolean downloadManual = false;
	
	/**
	 * Minutes added to the last query time before another online check is due; 0 means any later
	 * minute qualifies.
	 */
	private int periodoEspera = 0;
	
	private String enderecoServidorDownloadManual = "http://receita.economia.gov.br/orientacao/tributaria/declaracoes-e-demonstrativos/ditr-declaracao-do-imposto-sobre-a-propriedade-territorial-rural/programa-gerador-da-declaracao-pgd-ditr-perguntas-e-respostas-e-base-legal/";
	
	private String enderecoServidorDownloadManualDes = "https://updates-alpha.example/"+ConstantesGlobais.EXERCICIO+"/arquivos/instaladores.html";
	
	private String enderecoServidorDownloadManualHom = "https://updates-beta.example/"+ConstantesGlobais.EXERCICIO+"/arquivos/instaladores.html";
	
	public ITRUpdateProperties() {
		super();
	}
	
	public String getEnderecoServidor() {
		return enderecoServidor;
	}

	public void setEnderecoServidor(String enderecoServidor) {
		this.enderecoServidor = enderecoServidor;
	}

	public String getArquivoZip() {
		return arquivoZip;
	}

	public void setArquivoZip(String arquivoZip) {
		this.arquivoZip = arquivoZip;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getUltimaVersao() {
		return ultimaVersao;
	}

	public void setUltimaVersao(String ultimaVersao) {
		this.ultimaVersao = ultimaVersao;
	}

	public String getVersaoAtual() {
		return versaoAtual;
	}

	public void setVersaoAtual(String versaoAtual) {
		this.versaoAtual = versaoAtual;
	}

	public TipoAtualizacao getTipoAtualizacao() {
		return tipoAtualizacao;
	}

	public void setTipoAtualizacao(TipoAtualizacao tipoAtualizacao) {
		this.tipoAtualizacao = tipoAtualizacao;
	}

	public String getUltimaVersaoManual() {
		return ultimaVersaoManual;
	}

	public void setUltimaVersaoManual(String ultimaVersaoManual) {
		this.ultimaVersaoManual = ultimaVersaoManual;
	}

	public boolean isDownloadManual() {
		return downloadManual;
	}

	public void setDownloadManual(boolean downloadManual) {
		this.downloadManual = downloadManual;
	}

	public int getPeriodoEspera() {
		return periodoEspera;
	}

	public void setPeriodoEspera(int periodoEspera) {
		this.periodoEspera = periodoEspera;
	}

	public String getEnderecoServidorDownloadManual() {
		return enderecoServidorDownloadManual;
	}

	public void setEnderecoServidorDownloadManual(String enderecoServidorDownloadManual) {
		this.enderecoServidorDownloadManual = enderecoServidorDownloadManual;
	}

	public String getEnderecoServidorDownloadManualDes() {
		return enderecoServidorDownloadManualDes;
	}

	public void setEnderecoServidorDownloadManualDes(String enderecoServidorDownloadManualDes) {
		this.enderecoServidorDownloadManualDes = enderecoServidorDownloadManualDes;
	}

	public String getEnderecoServidorDownloadManualHom() {
		return enderecoServidorDownloadManualHom;
	}

	public void setEnderecoServidorDownloadManualHom(String enderecoServidorDownloadManualHom) {
		this.enderecoServidorDownloadManualHom = enderecoServidorDownloadManualHom;
	}

}
