/* Substituto (stubs/) do RetornoValidacao do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Resultado de um validador: mensagem e severidade (0 ok, 2 aviso, 3 erro, 4 confirmação, 5 bloqueio). */
public class RetornoValidacao {

	/** Severidade não informada: o framework usa a do validador. */
	static final byte SEM_SEVERIDADE = -1;

	private String mensagemValidacao;
	private byte severidade;

	public RetornoValidacao(byte pSeveridade) {
		severidade = pSeveridade;
	}

	public RetornoValidacao(String pMensagem) {
		this(pMensagem, SEM_SEVERIDADE);
	}

	public RetornoValidacao(String pMensagem, byte pSeveridade) {
		mensagemValidacao = pMensagem;
		severidade = pSeveridade;
	}

	public byte getSeveridade() {
		return severidade == SEM_SEVERIDADE ? 3 : severidade;
	}

	boolean isSeveridadeInformada() {
		return severidade != SEM_SEVERIDADE;
	}

	public void setSeveridade(byte pSeveridade) {
		severidade = pSeveridade;
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public void setMensagemValidacao(String pMensagem) {
		mensagemValidacao = pMensagem;
	}

	@Override
	public String toString() {
		return mensagemValidacao;
	}
}
