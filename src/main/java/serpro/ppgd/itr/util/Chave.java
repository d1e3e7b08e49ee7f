package serpro.ppgd.itr.util;

import java.util.Arrays;
import java.util.Objects;

/**
 * Chave do cache de mensagens de {@link MensagemUtil}: código da mensagem e seus argumentos.
 */
public class Chave {

	private String chave;

	private String[] args;

	public Chave(String pChave) {
		this(pChave, null);
	}

	public Chave(String pChave, String[] pArgs) {
		chave = pChave;
		args = (pArgs == null) ? null : pArgs.clone();
	}

	@Override
	public boolean equals(Object pObj) {
		if (!(pObj instanceof Chave)) {
			return false;
		}
		Chave lOutra = (Chave) pObj;
		return Objects.equals(chave, lOutra.chave) && Arrays.equals(args, lOutra.args);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(chave) * 31 + Arrays.hashCode(args);
	}

}
