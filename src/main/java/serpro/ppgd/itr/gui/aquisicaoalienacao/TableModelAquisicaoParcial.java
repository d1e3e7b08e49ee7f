package serpro.ppgd.itr.gui.aquisicaoalienacao;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo da tabela de aquisições de área parcial (mesmas colunas da aquisição total).
 */
public class TableModelAquisicaoParcial extends TableModelAquisicaoTotal {

	public TableModelAquisicaoParcial(ObjetoNegocio obj) {
		super(obj);
	}
}
