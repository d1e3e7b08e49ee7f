/* Stand-in for the PPGD framework's HashInvalidoException (serpro.ppgd.persistenciagenerica): a saved declaration changed outside the program. */
package serpro.ppgd.persistenciagenerica;

public class HashInvalidoException extends Exception {
	private static final long serialVersionUID = 1L;

	public HashInvalidoException() {
		super();
	}

	public HashInvalidoException(String msg) {
		super(msg);
	}

	public HashInvalidoException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
