/*
 * Observer that recomputes the calculated and accepted pasture areas on every notification,
 * whichever field changed.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.lang.ref.WeakReference;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.negocio.Observador;

public class CalculaAreaPastagem extends Observador {
	
	/**
	 * Weak references, so get() returns null once a referenced object has been collected.
	 */
	private WeakReference refRebanho;
	private WeakReference refAreaServida;
	private WeakReference refAtivPecuaria;

	/** Construtor padrão 
	 */
	public CalculaAreaPastagem(AtividadePecuaria atv, Rebanho rebanho, AreaServidaPastagem area) {
		this.refAreaServida = new WeakReference(area);
		this.refRebanho = new WeakReference(rebanho);
		this.refAtivPecuaria = new WeakReference(atv);
	}

	/** (non-Javadoc)
	 * @see serpro.ppgd.negocio.Observador#notifica(java.lang.Object, java.lang.String, java.lang.Object, java.lang.Object)
	 */
	public void notifica(Object origem, String campo, Object valorAnterior, Object valorNovo) {
		areaPastagemCalculada();
	}
	
	
	private void areaPastagemCalculada() {
		Rebanho rebanho = (Rebanho) refRebanho.get();
		AreaServidaPastagem areaServidaPastagem = (AreaServidaPastagem) refAreaServida.get();
		
		AreaHectares aux = new AreaHectares();
		
		aux.setConteudo(rebanho.getTotalRebanhoAjustado());
		// The calculated area is the adjusted herd total divided by the stocking index.
		aux.append('/',areaServidaPastagem.getIndiceLotacaoPecuaria());
		areaServidaPastagem.getPastagemCalculada().setConteudo(aux);
		
		// The accepted area is the smaller of calculated and declared. For example, 300 heads over
		// index 1,5 give 200, so a declared 250 keeps 200 and a declared 180 gives 180. A tie
		// takes the declared value.
		if( aux.comparacao("<",areaServidaPastagem.getPastagemDeclarada()) ){
			areaServidaPastagem.getPastagemAceita().setConteudo(aux);
		}else{
			areaServidaPastagem.getPastagemAceita().setConteudo(areaServidaPastagem.getPastagemDeclarada());
		}
				
	}
	
}
