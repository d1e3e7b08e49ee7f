/* Substituto (stubs/) do RepositorioTabelasBasicasXML do framework PPGD (serpro.ppgd.repositorio.repositorioXML); o programa só o instancia. */
package serpro.ppgd.repositorio.repositorioXML;

import serpro.ppgd.repositorio.RepositorioTabelasBasicasIf;

public class RepositorioTabelasBasicasXML implements RepositorioTabelasBasicasIf {
}
