/*
 * Table model listing declarations held in the system repository, one row per
 * IdentificadorDeclaracao in the given collection; each row identifier is fetched through
 * ITRFacade the first time it is needed.
 */
package serpro.ppgd.itr.gui;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.itr.ColecaoIdDeclaracao;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;

/**
 * Model para a tabela que lista as decs. existentes no repositório do sistema.
 */
public class ListaDecRepositorioTableModel extends ListaDeclaracaoTableModel {
	
	private List ids;
	
	public ListaDecRepositorioTableModel() {
		ids = new ArrayList();
	}

	public ListaDecRepositorioTableModel(ColecaoIdDeclaracao ids) {
		super(new IdImovel[ids.recuperarLista().size()]);
		this.ids = ids.recuperarLista();
	}

	public IdImovel novoIdImovel(int index) {
		// Elements of the list must be IdentificadorDeclaracao, or the cast fails.
		return ITRFacade.obterIdImovelRepositorio((IdentificadorDeclaracao) getIds().get(index));
	}
    
	public List getIds() {
		return ids;
	}
	
	public void setIds(ColecaoIdDeclaracao ids) {
		this.ids = ids.recuperarLista();
		// The cache array is sized to the new list so row count matches the identifiers and stale
		// ones are dropped.
		setImoveis(new IdImovel[ids.recuperarLista().size()]);
	}
}
