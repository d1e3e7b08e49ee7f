/* Stand-in for the PPGD framework's DeclaracaoComIdentificador (serpro.ppgd.negocio), written from this program's calls. */
package serpro.ppgd.negocio;

/** Declaração que tem um identificador gravado no índice de declarações. */
public interface DeclaracaoComIdentificador {

	IdentificadorDeclaracaoXML getIdentificador();
}
