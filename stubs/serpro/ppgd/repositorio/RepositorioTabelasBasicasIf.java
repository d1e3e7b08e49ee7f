/* Substituto (stubs/) do RepositorioTabelasBasicasIf do framework PPGD (serpro.ppgd.repositorio); o programa só guarda uma referência. */
package serpro.ppgd.repositorio;

public interface RepositorioTabelasBasicasIf {
}
