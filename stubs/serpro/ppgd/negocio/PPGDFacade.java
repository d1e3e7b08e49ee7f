/* Stand-in for the PPGD framework's PPGDFacade (serpro.ppgd.negocio), written from this program's calls. */
package serpro.ppgd.negocio;

/** Marca a fachada de negócio da aplicação. */
public interface PPGDFacade {
}
