/* Substituto (stubs/) do AtualizacaoException da biblioteca de atualização do SERPRO (br.gov.serpro.updater), escrito a partir das chamadas deste programa. */
package br.gov.serpro.updater;

public class AtualizacaoException extends Exception {
	private static final long serialVersionUID = 1L;

	public AtualizacaoException(String msg) {
		super(msg);
	}

	public AtualizacaoException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
