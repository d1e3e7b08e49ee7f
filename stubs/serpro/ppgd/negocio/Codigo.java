/* Substituto (stubs/) do Codigo do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.util.List;

import serpro.ppgd.negocio.util.UtilitariosString;

/** Código escolhido numa tabela de ElementoTabela; o conteúdo é a coluna 0 do elemento escolhido. */
public class Codigo extends Informacao<String> {

	private List colecaoElementoTabela;

	public Codigo(String pNomeCampo) {
		super(null, pNomeCampo);
	}

	public Codigo(ObjetoNegocio pOwner, String pNomeCampo, List pTabela) {
		super(pOwner, pNomeCampo);
		colecaoElementoTabela = pTabela;
	}

	@Override
	protected String normaliza(String pConteudo) {
		String lConteudo = pConteudo == null ? "" : pConteudo.trim();
		// Um nome da tabela (coluna 1, sem acentos nem caixa, como os arquivos TXT o gravam) vira o seu código
		if (colecaoElementoTabela != null && !lConteudo.isEmpty()) {
			if (busca(lConteudo) != null) {
				return lConteudo;
			}
			String lNome = UtilitariosString.removeAcentos(lConteudo);
			for (Object lItem : colecaoElementoTabela) {
				ElementoTabela lElemento = (ElementoTabela) lItem;
				if (lElemento != null && lNome.equalsIgnoreCase(UtilitariosString.removeAcentos(lElemento.getConteudo(1)))) {
					return lElemento.getConteudo(0);
				}
			}
		}
		return lConteudo;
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
		return colecaoElementoTabela == null || isVazio() ? null : busca(asString());
	}

	/** O elemento da tabela com o código dado, ou null. */
	private ElementoTabela busca(String pCodigo) {
		for (Object lItem : colecaoElementoTabela) {
			ElementoTabela lElemento = (ElementoTabela) lItem;
			if (lElemento != null && pCodigo.equals(lElemento.getConteudo(0))) {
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

	/** Sem efeito neste substituto. */
	public void setColunaFiltro(int pColuna) {
	}

	/** Sem efeito neste substituto. */
	public void setSimples(boolean pSimples) {
	}
}
