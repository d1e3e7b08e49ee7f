package serpro.ppgd.itr.gui.listener;

/**
 * Listener para monitoração da apresentação de uma nova mensagem de ficha a
 * atualizar o componente PainelMensagemFicha.
 *
 * @see PainelMensagemFicha
 */
public interface MensagemFichaListener {
	/**
	 * Receives the new message text for the sheet message panel.
	 */
	public void mensagemAlterada(String novoCabecalho);
}
