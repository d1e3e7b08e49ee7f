/* Substituto (stubs/) do HashInvalidoException do framework PPGD (serpro.ppgd.persistenciagenerica): declaração gravada alterada fora do programa. */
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
