/*
 * Keeps the total of an AreaServidaPastagem in step with its parts. On each notification it first
 * validates that area's date, then rebuilds the total as accepted pasture plus pasture in
 * formation plus area implanted under a technical project. Both objects are held through weak
 * references, so this observer does not itself keep them alive.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.lang.ref.WeakReference;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.negocio.Observador;

public class CalculaTotalServidaPastagem extends Observador {

	private WeakReference refAreaServida;
	private WeakReference refAtivPecuaria;

	public CalculaTotalServidaPastagem(AtividadePecuaria pecuaria, AreaServidaPastagem area) {
		this.refAreaServida = new WeakReference(area);
		this.refAtivPecuaria = new WeakReference(pecuaria);
	}

	public void notifica(Object origem, String evento, Object antigo, Object novo) {
		AreaServidaPastagem areaServidaPastagem = (AreaServidaPastagem) refAreaServida.get();
		areaServidaPastagem.getData().validar();
		this.totalServidaPastagem();
	}

	private void totalServidaPastagem() {
		AreaServidaPastagem areaServidaPastagem = (AreaServidaPastagem) refAreaServida.get();
		// The sum is built in a separate AreaHectares and then copied into the total in one
		// setConteudo call.
		AreaHectares aux = new AreaHectares();
		aux.setConteudo(areaServidaPastagem.getPastagemAceita());
		aux.append('+', areaServidaPastagem.getPastagemEmFormacao());
		aux.append('+', areaServidaPastagem.getImplantadaObjetoProjetoTecnico());
		areaServidaPastagem.getTotal().setConteudo(aux);
	}
}
