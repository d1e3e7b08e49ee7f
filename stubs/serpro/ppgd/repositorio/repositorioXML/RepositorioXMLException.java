/* Substituto (stubs/) do RepositorioXMLException do framework PPGD (serpro.ppgd.repositorio.repositorioXML), escrito a partir das chamadas deste programa. */
package serpro.ppgd.repositorio.repositorioXML;

import serpro.ppgd.repositorio.RepositorioException;

public class RepositorioXMLException extends RepositorioException {
	private static final long serialVersionUID = 1L;

	public RepositorioXMLException(String msg) {
		super(msg);
	}

	public RepositorioXMLException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
