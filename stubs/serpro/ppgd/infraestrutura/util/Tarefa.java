/* Substituto (stubs/) do Tarefa do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

/** Trabalho executado por {@link ProcessoSwing#executa(Tarefa)}. */
public abstract class Tarefa {

	/** @return resultado devolvido por ProcessoSwing.executa */
	public abstract Object run();
}
