/* Substituto (stubs/) do ProcessoSwing do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.concurrent.Callable;

/**
 * Executa tarefas de forma síncrona. Chamado na thread de eventos (EDT), roda a tarefa numa thread auxiliar
 * enquanto a EDT continua tratando eventos (a tela se redesenha, p. ex. o DialogoOcupado), e só retorna quando
 * a tarefa termina. Fora da EDT, ou com o worker desabilitado (-nofoxtrot), roda na própria thread.
 */
public class ProcessoSwing {

	private static boolean workerHabilitado = true;

	public static void setWorkerHabilitado(boolean pHabilitado) {
		workerHabilitado = pHabilitado;
	}

	/** Executa a tarefa e devolve o retorno de run(); exceções não verificadas são repassadas. */
	public static Object executa(final Tarefa pTarefa) {
		try {
			return executa((Callable<Object>) pTarefa::run);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Executa a tarefa e devolve o retorno de run(); a exceção lançada por run() é repassada sem alteração. */
	public static Object executa(final TarefaComExcecao pTarefa) throws Exception {
		return executa((Callable<Object>) pTarefa::run);
	}

	private static Object executa(final Callable<Object> pTarefa) throws Exception {
		if (!workerHabilitado || !EventQueue.isDispatchThread()) {
			return pTarefa.call();
		}
		final Object[] lRetorno = new Object[1];
		final Throwable[] lErro = new Throwable[1];
		final SecondaryLoop lLaco = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		Thread lThread = new Thread(() -> {
			try {
				lRetorno[0] = pTarefa.call();
			} catch (Throwable t) {
				lErro[0] = t;
			} finally {
				// postado na fila: só é tratado depois que o laço secundário já começou
				EventQueue.invokeLater(lLaco::exit);
			}
		}, "ProcessoSwing");
		lThread.start();
		lLaco.enter();
		if (lErro[0] instanceof Exception) {
			throw (Exception) lErro[0];
		} else if (lErro[0] != null) {
			throw (Error) lErro[0];
		}
		return lRetorno[0];
	}
}
