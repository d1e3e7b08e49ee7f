/* Substituto (stubs/) da lista de retornos de Informacao.validar() do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/** Retornos (com severidade maior que zero) de uma validação, na ordem dos validadores. */
public class RetornosValidacoes {

	private final List<RetornoValidacao> retornos = new ArrayList<>();

	void add(RetornoValidacao pRetorno) {
		retornos.add(pRetorno);
	}

	public List<RetornoValidacao> getRetornos() {
		return retornos;
	}

	/** O primeiro retorno de maior severidade; sem falhas, um retorno de severidade 0 (nunca null). */
	public RetornoValidacao getPrimeiroRetornoValidacaoMaisSevero() {
		RetornoValidacao lMaisSevero = null;
		for (RetornoValidacao lRetorno : retornos) {
			if (lMaisSevero == null || lRetorno.getSeveridade() > lMaisSevero.getSeveridade()) {
				lMaisSevero = lRetorno;
			}
		}
		return lMaisSevero != null ? lMaisSevero : new RetornoValidacao((byte) 0);
	}
}
