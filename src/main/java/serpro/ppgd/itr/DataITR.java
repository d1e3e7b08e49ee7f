package serpro.ppgd.itr;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Data dos campos da declaração do ITR.<br>
 * Os validadores próprios de cada campo (limite do exercício, data simples etc.)
 * são acrescentados pelos objetos de negócio que a utilizam.
 */
public class DataITR extends Data {

	public DataITR(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

}
