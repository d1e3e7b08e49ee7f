/* Substituto (stubs/) do ValidadorImpeditivoDefault do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/**
 * Validador executado pela tela antes de gravar um novo conteúdo no campo: o retorno abre um popup
 * (severidade 4 = confirmação OK/Cancelar, 5 = bloqueio). O valor proposto é lido com {@link #getProximoConteudo()}.
 */
public abstract class ValidadorImpeditivoDefault extends ValidadorDefault {

	private Object proximoConteudo;
	private boolean temProximoConteudo;

	public ValidadorImpeditivoDefault(String pMensagem) {
		super((byte) 4);
		setMensagemValidacao(pMensagem);
	}

	public abstract String getTituloPopup();

	public abstract void acaoOk();

	public abstract void acaoCancelar();

	/** O valor prestes a ser gravado; fora de uma edição, o conteúdo atual (ElementoTabela para Codigo). */
	public Object getProximoConteudo() {
		if (temProximoConteudo) {
			return proximoConteudo;
		}
		Informacao lInformacao = getInformacao();
		if (lInformacao instanceof Codigo) {
			return ((Codigo) lInformacao).getElementoTabela();
		}
		return lInformacao == null ? null : lInformacao.asString();
	}

	/** Define o valor proposto pela tela (String, ou ElementoTabela para Codigo). */
	public void setProximoConteudo(Object pProximo) {
		proximoConteudo = pProximo;
		temProximoConteudo = true;
	}

	/** Volta a usar o conteúdo atual do campo como próximo conteúdo. */
	public void limpaProximoConteudo() {
		proximoConteudo = null;
		temProximoConteudo = false;
	}

	/** Valida o campo com o valor proposto pela tela; null quando a alteração pode ser gravada sem perguntar. */
	public RetornoValidacao validarImpeditivo(Informacao pInformacao, Object pProximo) {
		setProximoConteudo(pProximo);
		try {
			return validar(pInformacao);
		} finally {
			limpaProximoConteudo();
		}
	}

	@Override
	protected boolean isValorEmTesteVazio() {
		Object lProximo = getProximoConteudo();
		return lProximo == null || lProximo.toString().trim().length() == 0;
	}

	/** Sem efeito neste substituto. */
	public void setDesfazModificacaoAoCancelar(boolean pDesfaz) {
	}

	/** Sem efeito neste substituto. */
	public void setTipoExibicao(int pTipo) {
	}
}
