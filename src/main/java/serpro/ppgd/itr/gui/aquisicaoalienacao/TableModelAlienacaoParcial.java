package serpro.ppgd.itr.gui.aquisicaoalienacao;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo da tabela de alienações de área parcial: Item, CPF/CNPJ do adquirente, Data, Nirf e Área alienada.
 */
public class TableModelAlienacaoParcial extends TableModelAquisicaoTotal {

	public TableModelAlienacaoParcial(ObjetoNegocio obj) {
		super(obj);
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
			case 1:
				return "<html><center>CPF/CNPJ do adquirente</center></html>";
			case 4:
				return "<html><center>Área alienada<br>(em hectares)</center></html>";
			default:
				return super.getColumnName(column);
		}
	}
}
