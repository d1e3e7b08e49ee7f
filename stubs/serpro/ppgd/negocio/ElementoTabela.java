/* Substituto (stubs/) do ElementoTabela do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/** Uma linha de tabela de códigos: colunas de texto (coluna 0 = código). */
public class ElementoTabela {

	private final List<String> colunas = new ArrayList<>();

	public ElementoTabela() {
	}

	public int size() {
		return colunas.size();
	}

	public String getConteudo(int pColuna) {
		return pColuna < colunas.size() ? colunas.get(pColuna) : "";
	}

	/** Define a coluna, aumentando a linha quando preciso. */
	public void setConteudo(int pColuna, String pConteudo) {
		while (colunas.size() <= pColuna) {
			colunas.add("");
		}
		colunas.set(pColuna, pConteudo);
	}

	@Override
	public String toString() {
		return size() > 1 ? getConteudo(1) : getConteudo(0);
	}
}
