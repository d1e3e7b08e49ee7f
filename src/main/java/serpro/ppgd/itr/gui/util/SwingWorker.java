package serpro.ppgd.itr.gui.util;

import javax.swing.SwingUtilities;

/**
 * Executa um trabalho demorado numa thread própria e, ao final, chama {@link #finished()}
 * na thread de eventos do Swing.<br>
 * Uso: crie uma subclasse que implemente {@link #construct()} e chame {@link #start()}.
 */
public abstract class SwingWorker {

	/** Valor produzido por construct(); acessado apenas de forma sincronizada. */
	private Object value;

	/** Referência à thread de trabalho, limpa ao fim da execução. */
	private ThreadVar threadVar;

	private static class ThreadVar {
		private Thread thread;

		ThreadVar(Thread pThread) {
			thread = pThread;
		}

		synchronized Thread get() {
			return thread;
		}

		synchronized void clear() {
			thread = null;
		}
	}

	/**
	 * Cria a thread de trabalho, sem iniciá-la.
	 */
	public SwingWorker() {
		final Runnable lFinalizar = new Runnable() {
			public void run() {
				finished();
			}
		};

		Runnable lExecutar = new Runnable() {
			public void run() {
				try {
					setValue(construct());
				} finally {
					threadVar.clear();
				}
				SwingUtilities.invokeLater(lFinalizar);
			}
		};

		threadVar = new ThreadVar(new Thread(lExecutar));
	}

	/**
	 * Trabalho executado na thread própria.
	 * @return o valor a ser devolvido por {@link #get()}.
	 */
	public abstract Object construct();

	/**
	 * Chamado na thread de eventos após o término de construct(). Não faz nada por padrão.
	 */
	public void finished() {
	}

	protected synchronized Object getValue() {
		return value;
	}

	private synchronized void setValue(Object pValor) {
		value = pValor;
	}

	/**
	 * Inicia a thread de trabalho.
	 */
	public void start() {
		Thread lThread = threadVar.get();
		if (lThread != null) {
			lThread.start();
		}
	}

	/**
	 * Interrompe a thread de trabalho, se ainda estiver em execução.
	 */
	public void interrupt() {
		Thread lThread = threadVar.get();
		if (lThread != null) {
			lThread.interrupt();
		}
		threadVar.clear();
	}

	/**
	 * Aguarda o término do trabalho e devolve o valor produzido por construct()
	 * (ou null se a thread corrente for interrompida durante a espera).
	 */
	public Object get() {
		while (true) {
			Thread lThread = threadVar.get();
			if (lThread == null) {
				return getValue();
			}
			try {
				lThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
	}

}
