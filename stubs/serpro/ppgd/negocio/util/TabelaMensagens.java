/* Substituto (stubs/) do TabelaMensagens do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import java.util.Properties;

import serpro.ppgd.negocio.exception.MensagemNaoEncontradaException;

/** Tabela de mensagens (/mensagens.properties do classpath, UTF-8); argumentos substituem {0}, {1}, ... */
public class TabelaMensagens {

	private static TabelaMensagens instancia;

	private final Properties mensagens = UtilitariosArquivo.loadProperties("/mensagens.properties", null);

	private TabelaMensagens() {
		if (mensagens.isEmpty()) {
			LogPPGD.erro("mensagens.properties não encontrado no classpath.");
		}
	}

	public static synchronized TabelaMensagens getTabelaMensagens() {
		if (instancia == null) {
			instancia = new TabelaMensagens();
		}
		return instancia;
	}

	/** O texto da chave; tags @(CONSTANTE) vêm intactas. */
	public String msg(String pChave) throws MensagemNaoEncontradaException {
		String lTexto = pChave == null ? null : mensagens.getProperty(pChave.trim());
		if (lTexto == null) {
			throw new MensagemNaoEncontradaException(pChave);
		}
		return lTexto;
	}

	/** O texto da chave com {i} trocado por pArgs[i]. */
	public String msg(String pChave, String[] pArgs) throws MensagemNaoEncontradaException {
		String lTexto = msg(pChave);
		if (pArgs != null) {
			for (int i = 0; i < pArgs.length; i++) {
				lTexto = lTexto.replace("{" + i + "}", pArgs[i] == null ? "" : pArgs[i]);
			}
		}
		return lTexto;
	}
}
