package serpro.ppgd.itr.gui.dialogs;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;

/**
 * Escolha das declarações a excluir (uma ou várias). A exclusão, com a confirmação de cada uma, é feita por
 * ExcluirDeclaracaoAction quando {@link #getRetorno()} vale 1.
 */
public class PainelExcluirDeclaracao extends PainelAbrirDeclaracao {

	public PainelExcluirDeclaracao() {
		super("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":", "Excluir", 'E',
				"Menu_Declaracao_Excluir", null, true, false);
		setModelo(new ListaDecRepositorioTableModel(ITRFacade.getListaIdDeclaracoes()));
	}

	/** Já seleciona a declaração que estava aberta. */
	public PainelExcluirDeclaracao(IdentificadorDeclaracao pIdDec) {
		this();
		selecionar(pIdDec);
	}

	@Override
	protected void acaoOk() {
	}
}
