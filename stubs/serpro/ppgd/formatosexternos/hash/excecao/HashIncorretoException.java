/* Stand-in for the PPGD framework's HashIncorretoException (serpro.ppgd.formatosexternos.hash.excecao), written from this program's calls. */
package serpro.ppgd.formatosexternos.hash.excecao;

public class HashIncorretoException extends Exception {
	private static final long serialVersionUID = 1L;

	public HashIncorretoException() {
		super();
	}

	public HashIncorretoException(String msg) {
		super(msg);
	}

	public HashIncorretoException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
