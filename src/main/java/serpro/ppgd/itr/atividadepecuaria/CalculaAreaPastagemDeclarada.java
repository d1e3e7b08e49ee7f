/*
 * Observer that rebuilds the declared pasture area on each notification as native plus planted
 * plus cut-forage area.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.Observador;

public class CalculaAreaPastagemDeclarada extends Observador {
	
	private WeakReference refAreaServida;

	/** Construtor padrão 
	 */
	public CalculaAreaPastagemDeclarada(AreaServidaPastagem area) {
		this.refAreaServida = new WeakReference(area);
	}

	/** (non-Javadoc)
	 * @see serpro.ppgd.negocio.Observador#notifica(java.lang.Object, java.lang.String, java.lang.Object, java.lang.Object)
	 */
	public void notifica(Object origem, String campo, Object valorAnterior, Object valorNovo) {
		areaPastagemDeclarada();
	}
	
	
	private void areaPastagemDeclarada() {
		AreaServidaPastagem areaServidaPastagem = (AreaServidaPastagem) refAreaServida.get();
		
		// Cleared first so the three appends start from zero instead of adding onto the previous
		// sum. For example, 10 + 20 + 5 gives 35.
		areaServidaPastagem.getPastagemDeclarada().clear();
		
		areaServidaPastagem.getPastagemDeclarada().append('+',areaServidaPastagem.getPastagemNativa());
		areaServidaPastagem.getPastagemDeclarada().append('+',areaServidaPastagem.getPastagemPlantada());
		areaServidaPastagem.getPastagemDeclarada().append('+',areaServidaPastagem.getForrageiraCorte());
		
	}
	
}
