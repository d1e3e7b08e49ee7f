/* Stand-in for the PPGD framework's RepositorioXMLException (serpro.ppgd.repositorio.repositorioXML), written from this program's calls. */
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
