/* Substituto (stubs/) do RepositorioXMLListener do framework PPGD (serpro.ppgd.persistenciagenerica), escrito a partir das chamadas deste programa. */
package serpro.ppgd.persistenciagenerica;

import serpro.ppgd.negocio.DeclaracaoComIdentificador;

public interface RepositorioXMLListener {

	void abriuDeclaracao(DeclaracaoComIdentificador declaracao);

	void criouDeclaracao(DeclaracaoComIdentificador declaracao);

	void recuperouDeclaracao(DeclaracaoComIdentificador declaracao);
}
