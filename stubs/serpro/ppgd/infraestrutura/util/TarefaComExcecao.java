/* Substituto (stubs/) do TarefaComExcecao do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

/** Trabalho que pode lançar exceção, executado por {@link ProcessoSwing#executa(TarefaComExcecao)}. */
public abstract class TarefaComExcecao {

	/** @return resultado devolvido por ProcessoSwing.executa */
	public abstract Object run() throws Exception;
}
