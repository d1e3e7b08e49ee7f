package serpro.ppgd.itr.gui.listener;

/**
 * Listener para monitoração da apresentação de um novo cabeçalho de ficha a
 * atualizar o componente PainelCabecalhoFicha.
 *
 * @see PainelCabecalhoFicha
 */
public interface CabecalhoFichaListener_1 {
	public void cabecalhoAlterado(String novoCabecalho);
}
