package serpro.ppgd.itr.gui.listener;

import java.awt.event.ActionEvent;

/**
 * Esta interface realiza a captura dos eventos realizados na toolbar para que
 * os mesmos possam ser tratados pelo componente
 */
public interface ToolBarListener {

	/**
	 * Ação a ser executada ao clicar no botão "Novo"
	 *
	 * @param e
	 *            ActionEvent
	 */
	public void onBtnNovoClick(ActionEvent e);

	/**
	 * Ação a ser executada ao clicar no botão "Abrir"
	 *
	 * @param e
	 */
	public void onBtnAbrirClick(ActionEvent e);

	/**
	 * Ação a ser executada ao clicar no botão "Excluir"
	 *
	 * @param e
	 */
	public void onBtnExcluirClick(ActionEvent e);
}
