package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;

import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelDeclaracaoIf;
import serpro.ppgd.itr.gui.Toast;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;

/**
 * Abstração para as ações da aplicação
 */
public abstract class ActionAb extends AbstractAction {

	private static final long serialVersionUID = 1L;

	public ActionAb() {
		super();

	}

	/**
	 * @param pNomeAcao
	 */
	public ActionAb(String pNomeAcao) {
		super(pNomeAcao);

	}

	/**
	 * Método que deve ser implementado para executar a ação
	 * 
	 * @param e
	 */
	public abstract void executarAcao(ActionEvent e);

	/**
	 * Método para informar se a ação necessita que uma declaração seja fechada. Deve ser utilizado somente quando
	 * retornar true.
	 */
	public boolean isFecharDeclaracaoExigido() {
		return false;
	}

	/**
	 * Método para informar se a ação irá ser desabilitada caso o programa seja executado no modo Beta.
	 */
	public boolean isDesabilitadoVersaoBeta() {
		return false;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */

	public void actionPerformed(ActionEvent e) {
		// Order matters: the beta block comes first, then closing the open declaration.
		// executarAcao runs only when both pass.
		boolean ok = true;
		if (verificarDesabilitadoVersaoBeta()){
			return;
		}
		if (isFecharDeclaracaoExigido()) {
			ok = verificarDeclaracaoFechado();
		}
		
		if (ok) {
			executarAcao(e);
		}		
	}

	private boolean verificarDesabilitadoVersaoBeta() {
		boolean retorno = false;
		// Blocks only when running as beta and the subclass opts in through
		// isDesabilitadoVersaoBeta.
		if (AplicacaoPropertiesUtil.isBeta() && isDesabilitadoVersaoBeta()) {
			GuiUtil.mostrarAviso("FuncionalidadeNaoDisponivelNessaVersao");
			retorno = true;
		}
		return retorno;
	}

	/**
	 * Método para fechar a declaração aberta, se houver
	 * 
	 * @return true se a declaração pode ser fechada com sucesso.
	 */
	protected boolean verificarDeclaracaoFechado() {
		boolean lResultado = true;
		try {
			if (ControladorGui.isDeclaracaoAberta()) {
				PainelDeclaracaoIf painel = ControladorGui.getPainelAtualmenteExibido();
				if (painel.isPodeSair()) {
					
						// %1$tT prints the time as HH:MM:SS, e.g. "Informações salvas às
						// 14:05:09."
						Toast.makeText(ControladorGui.getJanelaPrincipal(), String.format("Informações salvas às %1$tT.", new Date()),
								Toast.Style.NORMAL).display();
						ProcessoSwing.executa(new Tarefa() {
							public Object run() {
								ControladorGui.getJanelaPrincipal().transferFocus();
								ControladorGui.fecharDeclaracao();
								return null;
							}
						});

					// Checked again after the closing task, so the action runs only when no
					// declaration remains open.
					if (ControladorGui.isDeclaracaoAberta()) {
						lResultado = false;
					}

				} else {
					// The open panel refused to exit, so the action is not run.
					lResultado = false;
				}
			}
		} catch (Exception e) {
			// Any failure is reported and counts as not closed, so executarAcao is skipped.
			ControladorGui.tratarException(e);
			lResultado = false;
		}
		return lResultado;
	}

	/**
	 * Método para retornar a chave da mensagem a ser exibida quando o usuário deve confirmar o fechamento da
	 * declaração
	 * 
	 * @return
	 */
	protected String getChaveMensagemConfirmaFecharDeclaracao() {
		// Default key; subclasses return their own key for this confirmation.
		return "111121";
	}
}
