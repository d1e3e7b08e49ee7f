/* Substituto (stubs/) do ProcessosAssincronos do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Executor único de tarefas em segundo plano, iniciado uma vez. */
public class ProcessosAssincronos {

	private static final ProcessosAssincronos INSTANCIA = new ProcessosAssincronos();

	private ExecutorService executor;

	private ProcessosAssincronos() {
	}

	public static ProcessosAssincronos getInstancia() {
		return INSTANCIA;
	}

	/** Inicia o executor (chamadas seguintes não fazem nada). */
	public synchronized void inicia() {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, "ProcessosAssincronos");
				t.setDaemon(true);
				return t;
			});
		}
	}
}
