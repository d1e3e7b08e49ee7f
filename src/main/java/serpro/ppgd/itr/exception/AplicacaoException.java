package serpro.ppgd.itr.exception;

/**
 * Classe-mãe de todas as exceções de nível de aplicação.
 * 
 */
public class AplicacaoException extends PGDException {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 */
	public AplicacaoException(String pChaveMensagem) {
		// The key passed here is turned into message text by PGDException, so getMessage() returns
		// that text and not the key. Subclasses such as NegocioException inherit this behaviour.
		super(pChaveMensagem);
	}

	/**
	 * Construtor.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pMsgArgs
	 *            o array de argumentos para a mensagem.
	 */
	public AplicacaoException(String pChaveMensagem, String[] pMsgArgs) {
		super(pChaveMensagem, pMsgArgs);
	}

	/**
	 * Construtor contendo a causa raíz da exceção.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pCausa
	 *            a exceção causadora da exceção sendo criada.
	 */
	public AplicacaoException(String pChaveMensagem, Throwable pCausa) {
		// Keeps the root cause for getCause(). In ControladorGui.tratarException, any
		// AplicacaoException goes to GuiUtil.mostrarErro rather than to the log.
		super(pChaveMensagem, pCausa);
	}

	/**
	 * Construtor contendo a causa raíz da exceção e o array de argumentos para a mensagem.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pMsgArgs
	 *            o array de argumentos para a mensagem.
	 * @param pCausa
	 *            a exceção causadora da exceção sendo criada.
	 */
	public AplicacaoException(String pChaveMensagem, String[] pMsgArgs, Throwable pCausa) {
		super(pChaveMensagem, pMsgArgs, pCausa);
	}
}
