/* Substituto (stubs/) do IdentificadorDeclaracaoXML do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Marca o identificador de uma declaração gravada em XML. */
public interface IdentificadorDeclaracaoXML {
}
