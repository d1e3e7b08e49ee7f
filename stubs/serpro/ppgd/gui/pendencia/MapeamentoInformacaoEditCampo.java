/* Substituto (stubs/) do MapeamentoInformacaoEditCampo do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.pendencia;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Informacao;

/**
 * Registro Informacao -> JEditCampo que a edita (o último associado prevalece), preenchido por
 * JEditCampo.setInformacao e usado para levar o foco ao campo de uma pendência. Referências fracas: os painéis
 * descartados não ficam presos aqui.
 */
public class MapeamentoInformacaoEditCampo {

	private static final Map<Informacao, WeakReference<JEditCampo>> associacoes = new WeakHashMap<>();

	/** Associa a informação ao campo de edição que a exibe. */
	public static synchronized void associa(Informacao pInformacao, JEditCampo pEdit) {
		if (pInformacao != null) {
			associacoes.put(pInformacao, new WeakReference<>(pEdit));
		}
	}

	/** @return o JEditCampo associado à informação, ou null */
	public static synchronized JEditCampo getEditAssociado(Informacao pInformacao) {
		WeakReference<JEditCampo> lRef = pInformacao == null ? null : associacoes.get(pInformacao);
		return lRef == null ? null : lRef.get();
	}

	public static synchronized void limpaAssociacoes() {
		associacoes.clear();
	}
}
