package serpro.ppgd.itr.exception;

import serpro.ppgd.itr.util.MensagemUtil;

/**
 * Classe-mãe de todas as exceções do sistema.
 * 
 */
public abstract class PGDException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 */
	public PGDException(final String pChaveMensagem) {
		// The key is resolved through MensagemUtil when the exception is constructed. Only the
		// resolved text is kept, and the key itself is not stored.
		super(MensagemUtil.getMensagem(pChaveMensagem));
	}

	/**
	 * Construtor.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pMsgArgs
	 *            o array de argumentos para a mensagem.
	 */
	public PGDException(final String pChaveMensagem, final String[] pMsgArgs) {
		// The arguments are applied to the message when the exception is built. Changing pMsgArgs
		// afterwards does not alter getMessage().
		super(MensagemUtil.getMensagem(pChaveMensagem, pMsgArgs));
	}

	/**
	 * Construtor contendo a causa raíz da exceção.
	 * 
	 * @param pChaveMensagem
	 *            a chave do message-bundle para a mensagem de erro.
	 * @param pCausa
	 *            a exceção causadora da exceção sendo criada.
	 */
	public PGDException(final String pChaveMensagem, final Throwable pCausa) {
		super(MensagemUtil.getMensagem(pChaveMensagem), pCausa);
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
	public PGDException(final String pChaveMensagem, final String[] pMsgArgs, final Throwable pCausa) {
		// This has the same resolution as the two-argument form. The cause is passed through to
		// Exception unchanged.
		super(MensagemUtil.getMensagem(pChaveMensagem, pMsgArgs), pCausa);
	}
}
