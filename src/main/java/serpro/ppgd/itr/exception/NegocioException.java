package serpro.ppgd.itr.exception;

import serpro.ppgd.negocio.Informacao;

/**
 * Exceção de negócio genérica.
 */
public class NegocioException extends AplicacaoException {

	private static final long serialVersionUID = 1L;

	/**
	 * Informação relacionada à exceção.
	 */
	private Informacao informacao = null;

	/**
	 * Construtor.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pInformacao
	 *            a informação em edição durante a ocorrência da exceção.
	 */
	public NegocioException(final String pChaveMensagem, final Informacao pInformacao) {
		// The message is resolved by the superclass before informacao is set. The Informacao
		// reference is not used to build the message text.
		super(pChaveMensagem);
		// The field keeps the exact reference passed in, which may be null. Callers of
		// getInformacao must handle null.
		informacao = pInformacao;
	}

	/**
	 * Construtor.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pMsgArgs
	 *            o array de argumentos para a mensagem.
	 * @param pInformacao
	 *            a informação em edição durante a ocorrência da exceção.
	 */
	public NegocioException(final String pChaveMensagem, final String[] pMsgArgs, final Informacao pInformacao) {
		super(pChaveMensagem, pMsgArgs);
		informacao = pInformacao;
	}

	/**
	 * Construtor contendo a causa raíz da exceção.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pCausa
	 *            a exceção causadora da exceção sendo criada.
	 * @param pInformacao
	 *            a informação em edição durante a ocorrência da exceção.
	 */
	public NegocioException(final String pChaveMensagem, final Throwable pCausa, final Informacao pInformacao) {
		super(pChaveMensagem, pCausa);
		informacao = pInformacao;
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
	 * @param pInformacao
	 *            a informação em edição durante a ocorrência da exceção.
	 */
	public NegocioException(final String pChaveMensagem, final String[] pMsgArgs, final Throwable pCausa,
			final Informacao pInformacao) {
		super(pChaveMensagem, pMsgArgs, pCausa);
		informacao = pInformacao;
	}

	/**
	 * @return a informação relacionada à exceção.
	 */
	public Informacao getInformacao() {
		// Returns the same Informacao instance given to the constructor, or null if none was
		// given.
		return informacao;
	}
}
