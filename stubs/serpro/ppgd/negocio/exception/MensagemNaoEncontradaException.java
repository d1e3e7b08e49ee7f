/* Stand-in for the PPGD framework's MensagemNaoEncontradaException (serpro.ppgd.negocio.exception), written from this program's calls. */
package serpro.ppgd.negocio.exception;

/** Chave ausente na tabela de mensagens. */
public class MensagemNaoEncontradaException extends Exception {

	public MensagemNaoEncontradaException() {
	}

	public MensagemNaoEncontradaException(String pChave) {
		super("Mensagem não encontrada: " + pChave);
	}
}
