/* Substituto (stubs/) do DeclaracaoComIdentificador do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Declaração que tem um identificador gravado no índice de declarações. */
public interface DeclaracaoComIdentificador {

	IdentificadorDeclaracaoXML getIdentificador();
}
