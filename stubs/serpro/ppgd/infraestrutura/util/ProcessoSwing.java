/* Substituto (stubs/) do ProcessoSwing do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

/**
 * Executa tarefas de forma síncrona, na própria thread que chama. As tarefas deste programa montam painéis
 * Swing; rodá-las numa thread auxiliar enquanto a EDT trata eventos trava as duas (travas da árvore Swing e do
 * documento dos campos), por isso a escolha do worker (desligado por -nofoxtrot) é ignorada.
 */
public class ProcessoSwing {

	public static void setWorkerHabilitado(boolean pHabilitado) {
	}

	/** Executa a tarefa e devolve o retorno de run(); exceções não verificadas são repassadas. */
	public static Object executa(final Tarefa pTarefa) {
		return pTarefa.run();
	}

	/** Executa a tarefa e devolve o retorno de run(); a exceção lançada por run() é repassada sem alteração. */
	public static Object executa(final TarefaComExcecao pTarefa) throws Exception {
		return pTarefa.run();
	}
}
