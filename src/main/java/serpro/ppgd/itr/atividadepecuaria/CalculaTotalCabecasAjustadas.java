/*
 * Observer that, on any notification, recomputes each herd item's adjusted head count as quantity
 * times adjustment factor, adding one when a decimal part remains. It then rebuilds the adjusted
 * herd total from the GP and MP items.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class CalculaTotalCabecasAjustadas extends Observador {
	
	private WeakReference refRebanho;

	/** Construtor padrão 
	 */
	public CalculaTotalCabecasAjustadas(Rebanho rebanho) {
		this.refRebanho = new WeakReference(rebanho);
	}

	/** (non-Javadoc)
	 * @see serpro.ppgd.negocio.Observador#notifica(java.lang.Object, java.lang.String, java.lang.Object, java.lang.Object)
	 */
	public void notifica(Object origem, String campo, Object valorAnterior, Object valorNovo) {
		// Both items are redone whichever field changed. The total is rebuilt after each item, and
		// the last rebuild, after MP, reflects both new values.
		ItemRebanho itRebanho = ((Rebanho) refRebanho.get()).getItemRebanhoGP();
		qtdCabecasAjustadas(itRebanho);
		itRebanho = ((Rebanho) refRebanho.get()).getItemRebanhoMP();
		qtdCabecasAjustadas(itRebanho);
	}
	
	
	private void qtdCabecasAjustadas(ItemRebanho itRebanho) {
		
		Valor aux = new Valor();
		
		aux.clear();
		aux.append('+',itRebanho.getQtdCabecas());
		aux.append('*',itRebanho.getFatorAjuste());
			
		// Example: 3 heads with factor 0,5 give 1,50. The decimal part 50 is above zero, so 1 is
		// added before the value is stored.
		if( Integer.parseInt( aux.getParteDecimal() ) > 0 ){// Arredondar para numero inteiro seguinte sempre que possuir casa decimal.
			aux.append('+',"1");
		}
					
		// Clear then append replaces the stored value instead of accumulating onto it.
		itRebanho.getQtdCabecasAjustado().clear();		
		itRebanho.getQtdCabecasAjustado().append('+',aux);
		
		totalRebanhoAjustado();
	}
	
	
	private void totalRebanhoAjustado(){
		Rebanho rebanho = (Rebanho) refRebanho.get();
		rebanho.getTotalRebanhoAjustado().clear();
		rebanho.getTotalRebanhoAjustado().append('+',rebanho.getItemRebanhoGP().getQtdCabecasAjustado());
		rebanho.getTotalRebanhoAjustado().append('+',rebanho.getItemRebanhoMP().getQtdCabecasAjustado());
		
	}
	

	
}
