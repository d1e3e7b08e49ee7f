/* Stand-in for the PPGD framework's Codigo (serpro.ppgd.negocio), written from this program's calls. */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.util.List;

/** Código escolhido numa tabela de ElementoTabela; o conteúdo é a coluna 0 do elemento escolhido. */
public class Codigo extends Informacao<String> {

	private List colecaoElementoTabela;
	private int colunaFiltro = 1;
	private boolean simples;

	public Codigo(String pNomeCampo) {
		super(null, pNomeCampo);
	}

	public Codigo(ObjetoNegocio pOwner, String pNomeCampo, List pTabela) {
		super(pOwner, pNomeCampo);
		colecaoElementoTabela = pTabela;
	}

	@Override
	protected String normaliza(String pConteudo) {
		return pConteudo == null ? "" : pConteudo.trim();
	}

	public List getColecaoElementoTabela() {
		return colecaoElementoTabela;
	}

	/** Troca a tabela (o conteúdo não muda) e avisa as telas com o evento "ComboReiniciado". */
	public void setColecaoElementoTabela(List pTabela) {
		colecaoElementoTabela = pTabela;
		getObservadores().firePropertyChange(new PropertyChangeEvent(this, PROP_COMBO_REINICIADO, null, pTabela));
	}

	/** O elemento da tabela cujo código é o conteúdo, ou null. */
	public ElementoTabela getElementoTabela() {
		if (colecaoElementoTabela == null || isVazio()) {
			return null;
		}
		String lCodigo = asString();
		for (Object lItem : colecaoElementoTabela) {
			ElementoTabela lElemento = (ElementoTabela) lItem;
			if (lElemento != null && lCodigo.equals(lElemento.getConteudo(0))) {
				return lElemento;
			}
		}
		return null;
	}

	/** Coluna do elemento escolhido, ou "" quando não há elemento. */
	public String getConteudoAtual(int pColuna) {
		ElementoTabela lElemento = getElementoTabela();
		return lElemento == null ? "" : lElemento.getConteudo(pColuna);
	}

	public int getColunaFiltro() {
		return colunaFiltro;
	}

	public void setColunaFiltro(int pColuna) {
		colunaFiltro = pColuna;
	}

	public boolean isSimples() {
		return simples;
	}

	public void setSimples(boolean pSimples) {
		simples = pSimples;
	}
}
