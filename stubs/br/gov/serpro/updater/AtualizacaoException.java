/* Stand-in for the SERPRO updater library's AtualizacaoException (br.gov.serpro.updater), written from this program's calls. */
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
