/*
 * Adapts a collection of Condomino items to four table columns. Column 0 comes from the
 * superclass, and columns 1 to 3 read the Ni, name and percentage of the item at the row's
 * position in the collection.
 */
package serpro.ppgd.itr.gui.demaiscondominos;

import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelCondominos extends TableListaModel {

	public TableModelCondominos(ObjetoNegocio obj) {
		super(obj);
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
			case 0:
				return super.getColumnName(0);
			case 1:
				return "<html><center>CPF ou CNPJ</center></html>";
			case 2:
				return "<html><center>Nome da Pessoa Física ou<br>Nome empresarial</center></html>";
			case 3:
				return "<html><center>Percentual (%)</center></html>";
			default:
				return "";
		}
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		Colecao condominos = (Colecao) this.getObjetoNegocio();
		// The row is a model index, and the cast requires every item in the list to be a
		// Condomino.
		Condomino item = (Condomino) condominos.recuperarLista().get(row);
		switch (col) {
			case 0:
				return super.getInformacaoAt(row, col);
			case 1:
				return item.getNi();
			case 2:
				return item.getNome();
			case 3:
				return item.getPercentual();
			default:
				// Any column outside 0 to 3 yields no Informacao.
				return null;
		}
	}
}
