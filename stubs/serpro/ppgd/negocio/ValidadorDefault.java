/* Substituto (stubs/) do ValidadorDefault do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Validador de um campo; a regra fica em {@link #validarImplementado()}. */
public abstract class ValidadorDefault {

	private byte severidade;
	private String mensagemValidacao;
	private Informacao informacao;
	private Object parValidacao;
	private boolean verificaVazio;

	public ValidadorDefault(byte pSeveridade) {
		severidade = pSeveridade;
	}

	/** A regra: null ou severidade 0 quando está tudo certo. */
	public abstract RetornoValidacao validarImplementado();

	/** Valor em teste, usado para decidir se o campo está vazio. */
	protected boolean isValorEmTesteVazio() {
		return informacao == null || informacao.isVazio();
	}

	/** Condição extra para executar a regra (ValidadorImpeditivoLogico filtra pelo valor da opção). */
	protected boolean deveValidar() {
		return true;
	}

	/**
	 * Executa o validador sobre o campo: pula campo vazio (a menos de setVerificaVazio(true)), chama
	 * {@link #validarImplementado()} e completa mensagem/severidade não informadas no retorno com as do validador.
	 * @return o retorno com severidade maior que 0, ou null
	 */
	public RetornoValidacao validar(Informacao pInformacao) {
		informacao = pInformacao;
		if ((!verificaVazio && isValorEmTesteVazio()) || !deveValidar()) {
			return null;
		}
		RetornoValidacao lRetorno = validarImplementado();
		if (lRetorno == null) {
			return null;
		}
		if (!lRetorno.isSeveridadeInformada()) {
			lRetorno.setSeveridade(getSeveridade());
		}
		if (lRetorno.getMensagemValidacao() == null) {
			lRetorno.setMensagemValidacao(getMensagemValidacao());
		}
		return lRetorno.getSeveridade() > 0 ? lRetorno : null;
	}

	public Informacao getInformacao() {
		return informacao;
	}

	void setInformacao(Informacao pInformacao) {
		informacao = pInformacao;
	}

	public byte getSeveridade() {
		return severidade;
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

	public Object getParValidacao() {
		return parValidacao;
	}

	public void setParValidacao(Informacao pPar) {
		parValidacao = pPar;
	}

	/** true: executa a regra também com o campo vazio (padrão false). */
	public void setVerificaVazio(boolean pVerificaVazio) {
		verificaVazio = pVerificaVazio;
	}
}
