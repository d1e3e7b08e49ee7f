/* Substituto (stubs/) do Pendencia do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Uma pendência da declaração: um retorno de validação (aviso 2, erro 3 ou 5) de um campo. */
public class Pendencia {

	private final Informacao informacao;
	private final RetornoValidacao retorno;
	private final ObjetoNegocio objeto;
	private final ObjetoFicha objetoFicha;
	private final int numItem;

	/**
	 * @param pInformacao campo validado
	 * @param pRetorno retorno do validador
	 * @param pObjeto objeto que lista o campo em recuperarListaCamposPendencia()
	 * @param pObjetoFicha ficha mais próxima (o objeto ou um ascendente), ou null
	 * @param pNumItem posição (a partir de 1) do item na coleção, ou -1
	 */
	public Pendencia(Informacao pInformacao, RetornoValidacao pRetorno, ObjetoNegocio pObjeto, ObjetoFicha pObjetoFicha, int pNumItem) {
		informacao = pInformacao;
		retorno = pRetorno;
		objeto = pObjeto;
		objetoFicha = pObjetoFicha;
		numItem = pNumItem;
	}

	public byte getSeveridade() {
		return retorno.getSeveridade();
	}

	public String getMensagem() {
		return retorno.getMensagemValidacao();
	}

	public Informacao getInformacao() {
		return informacao;
	}

	/** Nome (curto) do campo. */
	public String getNomeCampo() {
		return informacao.getNomeCampoCurto();
	}

	public ObjetoNegocio getObjeto() {
		return objeto;
	}

	/** Nome da ficha: o definido com setFicha no objeto, senão o título da ficha. */
	public String getFicha() {
		if (objeto.getFicha() != null) {
			return objeto.getFicha();
		}
		return objetoFicha == null ? null : objetoFicha.getTituloFichaDashboard();
	}

	public String getClasseFicha() {
		return objetoFicha == null ? null : objetoFicha.getClasseFicha();
	}

	public String getNomeAba() {
		return objetoFicha == null ? null : objetoFicha.getNomeAba();
	}

	public int getNumItem() {
		return numItem;
	}

	@Override
	public String toString() {
		return getNomeCampo() + ": " + getMensagem();
	}
}
