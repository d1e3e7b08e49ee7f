/* Substituto (stubs/) do LinhaPendencia do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.pendencia;

import serpro.ppgd.negocio.Pendencia;

/** Linha da tabela de pendências: título de ficha (severidade 0) ou uma pendência (2 = aviso, 3 = erro). */
public class LinhaPendencia {

	private final int severidade;
	private final String campo;
	private final Pendencia pendencia;

	/** Linha de título da ficha. */
	LinhaPendencia(String pTitulo) {
		severidade = 0;
		campo = pTitulo;
		pendencia = null;
	}

	/** Linha de uma pendência: "[Item n - ]campo: mensagem"; severidades de erro (3 e acima) viram 3. */
	LinhaPendencia(Pendencia pPendencia) {
		pendencia = pPendencia;
		severidade = pPendencia.getSeveridade() >= 3 ? 3 : pPendencia.getSeveridade();
		String lNome = pPendencia.getNomeCampo();
		String lMensagem = pPendencia.getMensagem() == null ? "" : pPendencia.getMensagem();
		campo = (pPendencia.getNumItem() > -1 ? "Item " + pPendencia.getNumItem() + " - " : "")
				+ (lNome == null || lNome.isEmpty() ? lMensagem : lNome + ": " + lMensagem);
	}

	public int getSeveridade() {
		return severidade;
	}

	/** Texto exibido na coluna do campo. */
	public String getCampo() {
		return campo;
	}

	/** A pendência da linha, ou null na linha de título. */
	public Pendencia getPendencia() {
		return pendencia;
	}

	@Override
	public String toString() {
		return campo;
	}
}
