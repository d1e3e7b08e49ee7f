/* Stand-in for the PPGD framework's RepositorioTabelasBasicasXML (serpro.ppgd.repositorio.repositorioXML); only constructed by the program. */
package serpro.ppgd.repositorio.repositorioXML;

import serpro.ppgd.repositorio.RepositorioTabelasBasicasIf;

public class RepositorioTabelasBasicasXML implements RepositorioTabelasBasicasIf {
}
