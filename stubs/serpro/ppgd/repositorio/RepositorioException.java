/* Substituto (stubs/) do RepositorioException do framework PPGD (serpro.ppgd.repositorio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.repositorio;

public class RepositorioException extends Exception {
	private static final long serialVersionUID = 1L;

	public RepositorioException(String msg) {
		super(msg);
	}

	public RepositorioException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
