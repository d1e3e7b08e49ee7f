/* Stand-in for the PPGD framework's RepositorioXMLListener (serpro.ppgd.persistenciagenerica), written from this program's calls. */
package serpro.ppgd.persistenciagenerica;

import serpro.ppgd.negocio.DeclaracaoComIdentificador;

public interface RepositorioXMLListener {

	void abriuDeclaracao(DeclaracaoComIdentificador declaracao);

	void criouDeclaracao(DeclaracaoComIdentificador declaracao);

	void recuperouDeclaracao(DeclaracaoComIdentificador declaracao);
}
