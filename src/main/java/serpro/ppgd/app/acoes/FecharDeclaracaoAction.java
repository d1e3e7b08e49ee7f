package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

/**
 * Ação para fechar a declaração atual.
 */
public class FecharDeclaracaoAction extends ActionAb {

	public FecharDeclaracaoAction() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.app.acoes.ActionAb#executarAcao(java.awt.event.ActionEvent)
	 */
	@Override
	public void executarAcao(ActionEvent e) {

	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.app.acoes.ActionAb#isFecharDeclaracaoExigido()
	 */
	@Override
	public boolean isFecharDeclaracaoExigido() {
		// Returning true makes ActionAb.actionPerformed close the open declaration; that close is
		// the whole action, which is why executarAcao is empty.
		return true;
	}

}
