package serpro.ppgd.itr.gui.aquisicaoalienacao;

import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo da tabela de desapropriações ou alienações para entidades imunes: Item, CNPJ, Data e Área.
 */
public class TableModelDesapropriacao extends TableListaModel {

	public TableModelDesapropriacao(ObjetoNegocio obj) {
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
				return "<html><center>CNPJ do desapropriante<br>ou do adquirente</center></html>";
			case 2:
				return "<html><center>Data da perda de posse por<br>desapropriação ou alienação</center></html>";
			case 3:
				return "<html><center>Área desapropriada ou alienada<br>(em hectares)</center></html>";
			default:
				return "";
		}
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		InformacaoDesapropriacao item = (InformacaoDesapropriacao) ((Colecao) getObjetoNegocio()).recuperarLista().get(row);
		switch (col) {
			case 0:
				return super.getInformacaoAt(row, col);
			case 1:
				return item.getCnpjDesaproprianteAdquirente();
			case 2:
				return item.getData();
			case 3:
				return item.getArea();
			default:
				return null;
		}
	}
}
