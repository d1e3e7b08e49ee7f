/* Substituto (stubs/) do GeracaoTxtException do framework PPGD (serpro.ppgd.formatosexternos.txt.excecao), escrito a partir das chamadas deste programa. */
package serpro.ppgd.formatosexternos.txt.excecao;

public class GeracaoTxtException extends Exception {
	private static final long serialVersionUID = 1L;

	public GeracaoTxtException(String msg) {
		super(msg);
	}

	public GeracaoTxtException(Throwable causa) {
		super(causa == null ? null : causa.getMessage(), causa);
	}

	public GeracaoTxtException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
