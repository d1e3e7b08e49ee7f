/* Substituto (stubs/) do LogPPGD do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Registro de eventos na saída de erro (que a aplicação redireciona para o arquivo de log). */
public class LogPPGD {

	private static final DateTimeFormatter FORMATO = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

	private LogPPGD() {
	}

	private static void registra(String pNivel, String pMensagem) {
		System.err.println(LocalDateTime.now().format(FORMATO) + " [" + pNivel + "] " + pMensagem);
	}

	public static void erro(String pMensagem) {
		registra("ERRO", pMensagem);
	}

	public static void aviso(String pMensagem) {
		registra("AVISO", pMensagem);
	}

	/** Só registra com a propriedade de sistema ppgd.debug=true. */
	public static void debug(String pMensagem) {
		if (Boolean.getBoolean("ppgd.debug")) {
			registra("DEBUG", pMensagem);
		}
	}
}
