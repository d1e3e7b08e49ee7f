package serpro.ppgd.itr.gui.aquisicaoalienacao;

import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicaoAlienacao;
import serpro.ppgd.itr.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo da tabela de aquisições de área total (também base das tabelas de aquisição e alienação parciais):
 * Item, CPF/CNPJ, Data, Nirf e Área.
 */
public class TableModelAquisicaoTotal extends TableListaModel {

	public TableModelAquisicaoTotal(ObjetoNegocio obj) {
		super(obj);
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
			case 0:
				return super.getColumnName(0);
			case 1:
				return "<html><center>CPF/CNPJ do alienante</center></html>";
			case 2:
				return "<html><center>Data</center></html>";
			case 3:
				return "<html><center>Nirf</center></html>";
			case 4:
				return "<html><center>Área adquirida<br>(em hectares)</center></html>";
			default:
				return "";
		}
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		InformacaoAquisicaoAlienacao item = (InformacaoAquisicaoAlienacao) ((Colecao) getObjetoNegocio()).recuperarLista().get(row);
		switch (col) {
			case 0:
				return super.getInformacaoAt(row, col);
			case 1:
				return item.getNiAlienanteAdquirente();
			case 2:
				return item.getData();
			case 3:
				return item.getNirfImovelAlienanteAdquirente();
			case 4:
				return item.getArea();
			default:
				return null;
		}
	}
}
