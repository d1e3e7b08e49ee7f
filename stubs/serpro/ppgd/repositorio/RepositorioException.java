/* Stand-in for the PPGD framework's RepositorioException (serpro.ppgd.repositorio), written from this program's calls. */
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
