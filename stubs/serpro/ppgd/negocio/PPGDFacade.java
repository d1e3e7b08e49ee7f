/* Substituto (stubs/) do PPGDFacade do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Marca a fachada de negócio da aplicação. */
public interface PPGDFacade {
}
