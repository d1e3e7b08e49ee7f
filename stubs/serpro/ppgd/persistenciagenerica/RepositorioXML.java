/* Substituto (stubs/) do RepositorioXML do framework PPGD (serpro.ppgd.persistenciagenerica), escrito a partir das chamadas
 * deste programa: base do repositório de declarações; a subclasse do programa (RepositorioXMLITR) implementa os ganchos. */
package serpro.ppgd.persistenciagenerica;

import java.io.File;

import javax.xml.parsers.SAXParser;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.DeclaracaoComIdentificador;
import serpro.ppgd.negocio.IdentificadorDeclaracaoXML;

public abstract class RepositorioXML {

	public abstract Colecao getListaIdDeclaracoes();

	public abstract IdentificadorDeclaracaoXML getIdDeclaracaoAberto();

	public abstract DeclaracaoComIdentificador getDeclaracaoAberta();

	protected abstract void antesDeSalvar(DeclaracaoComIdentificador declaracao);

	protected abstract Colecao criarListaIdDeclaracoes();

	protected abstract boolean existeDeclaracao(IdentificadorDeclaracaoXML identificador);

	public abstract String getXPathCopiaId();

	protected abstract DeclaracaoComIdentificador instanciarDeclaracao(IdentificadorDeclaracaoXML identificador);

	protected abstract String obterExpressaoRegularNomePasta();

	protected abstract IdentificadorDeclaracaoXML obterIdentificador(Colecao listaIds, String numeroIdentificacao);

	protected abstract String obterNumeroIdentificacao(IdentificadorDeclaracaoXML identificador);

	protected abstract String obterPathDados();

	protected abstract String obterPathXmlIdsDeclaracoes();

	protected abstract DefaultTagHandler obterTagHandler();

	protected abstract void parseXml(Colecao colecaoIds, SAXParser parser, DefaultTagHandler tagHandler, XMLSaxHandler xmlHandler, File[] decXml);

	protected abstract void removerIdentificador(Colecao colecaoIds, IdentificadorDeclaracaoXML identificador);

	protected abstract void copiaIdentificador(IdentificadorDeclaracaoXML origem, IdentificadorDeclaracaoXML destino);
}
