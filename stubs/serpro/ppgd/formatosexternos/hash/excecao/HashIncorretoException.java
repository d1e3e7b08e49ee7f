/* Substituto (stubs/) do HashIncorretoException do framework PPGD (serpro.ppgd.formatosexternos.hash.excecao), escrito a partir das chamadas deste programa. */
package serpro.ppgd.formatosexternos.hash.excecao;

public class HashIncorretoException extends Exception {
	private static final long serialVersionUID = 1L;

	public HashIncorretoException(String msg) {
		super(msg);
	}

	public HashIncorretoException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
