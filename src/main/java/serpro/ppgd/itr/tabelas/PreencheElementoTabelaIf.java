package serpro.ppgd.itr.tabelas;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Interface para preencher os itens da tabela. Essa lógica irá variar para
 * cada tabela lida, mas o laço para percorrer todas as linhas é o mesmo,
 * por isso permite que seja injetado nesse laço o objeto que preenche item. 
 * 
 */
interface PreencheElementoTabelaIf {
	/**
	 * pNumLinha is the 1-based physical line number; blank lines are counted but never passed in.
	 */
	public void preencheElementoTabela(ElementoTabela pElementoTabela, String pLinha, int pNumLinha);
}
