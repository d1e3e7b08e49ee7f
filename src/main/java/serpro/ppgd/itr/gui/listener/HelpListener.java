package serpro.ppgd.itr.gui.listener;

/**
 * Listener para monitoração da apresentação de um novo help a atualizar os
 * componentes que apresentam o help.
 */
public interface HelpListener {

	/**
	 * Receives the identifier of the help to present, not the help text itself.
	 */
	public void helpIdAlterado(String novoHelpId);
}
