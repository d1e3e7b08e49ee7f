/* Stand-in for the PPGD framework's RepositorioTabelasBasicasIf (serpro.ppgd.repositorio); the program only holds a reference. */
package serpro.ppgd.repositorio;

public interface RepositorioTabelasBasicasIf {
}
