/* Substituto (stubs/) do MensagemNaoEncontradaException do framework PPGD (serpro.ppgd.negocio.exception), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.exception;

/** Chave ausente na tabela de mensagens. */
public class MensagemNaoEncontradaException extends Exception {

	public MensagemNaoEncontradaException(String pChave) {
		super("Mensagem não encontrada: " + pChave);
	}
}
