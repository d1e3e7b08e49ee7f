/* Stand-in for the PPGD framework's IdentificadorDeclaracaoXML (serpro.ppgd.negocio), written from this program's calls. */
package serpro.ppgd.negocio;

/** Marca o identificador de uma declaração gravada em XML. */
public interface IdentificadorDeclaracaoXML {
}
