/* Substituto (stubs/) do HashInvalidoException do framework PPGD (serpro.ppgd.persistenciagenerica): declaração gravada alterada fora do programa. */
package serpro.ppgd.persistenciagenerica;

public class HashInvalidoException extends Exception {
	private static final long serialVersionUID = 1L;

	public HashInvalidoException(String msg) {
		super(msg);
	}
}
