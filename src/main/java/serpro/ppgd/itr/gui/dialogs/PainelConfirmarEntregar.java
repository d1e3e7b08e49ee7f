package serpro.ppgd.itr.gui.dialogs;

/**
 * Confirmação da entrega de uma declaração com avisos; {@link #getRetorno()}: 4 (transmitir), 2 (exibir pendências),
 * 3 (cancelar) ou 0 (passar à próxima).
 */
public class PainelConfirmarEntregar extends PainelConfirmarGravar {

	public PainelConfirmarEntregar(String nirf, String nomeImovel, int indice, int total, String mensagem) {
		super(nirf, nomeImovel, indice, total, mensagem, "Entregar", 'n', RETORNO_TRANSMITIR, true);
	}
}
