package serpro.ppgd.itr.gui;

import serpro.ppgd.itr.gui.listener.ToolBarListener;

/**
 * Tela principal de uma lista (tabela + barra Novo/Abrir/Excluir).
 */
public abstract class PainelPrincipalAb extends PainelDeclaracaoAb implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	/** Tabela da lista; seu modelo é atualizado antes da exibição. */
	public abstract ITRTableAb getTabela();
}
