/*
 * Holds the two sections of the unused-area form and keeps field 30 equal to field 26 of the
 * distribution part plus field 29 of the not-accepted part. One observer, registered in the
 * constructor on both subtotals, rebuilds this total whenever either subtotal fires its observers.
 * Changes therefore flow from the input fields up through the subtotals into this total.
 */
package serpro.ppgd.itr.areanaoutilizada;

import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ObjetoNegocioITR;
import serpro.ppgd.itr.gui.areanaoutilizada.PainelAreaNaoUtilizada;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;

public class AreaNaoUtilizada extends ObjetoNegocioITR implements ObjetoFicha {
	protected DistribuicaoAR distribuicaoPelaAR = new DistribuicaoAR();
	protected AreasNaoAceitas areasNaoAceitas = new AreasNaoAceitas();
	private AreaHectares areaTotalNaoUtilizada = new AreaHectares(this, "30. ÁREA TOTAL NÃO UTILIZADA NA ATIVIDADE RURAL");

	/**
	 * The subparts are created by the field initializers before this body runs, which the observer
	 * wiring needs because it attaches to their subtotal fields.
	 */
	public AreaNaoUtilizada() {
		getAreaTotalNaoUtilizada().setReadOnly(true);
		adicionarValidadores();
		adicionarObservadores();
		setFicha("Área Não Utilizada");
	}

	// Placeholder para validadores dos campos de Area Nao Utilizada
	private void adicionarValidadores() {
	}

	private void adicionarObservadores() {
		Observador observadorAreaNaoUtilizada = new Observador() {
			public void notifica(Object arg0, String arg1, Object arg2,	Object arg3) {
				// Observers are switched off while clearing and appending, so the partial sums are
				// never announced. One notification goes out at the end with the finished value.
				// For example, subtotals 12 and 3 leave the total at 15.
				setAtivo(false);
				getAreaTotalNaoUtilizada().setObservadoresAtivos(false);
				getAreaTotalNaoUtilizada().clear();
				getAreaTotalNaoUtilizada().append('+',getDistribuicaoPelaAR().getAreaNaoUtilizada());
				getAreaTotalNaoUtilizada().append('+',getAreasNaoAceitas().getAreaTotalNaoAceita());
				setAtivo(true);
				getAreaTotalNaoUtilizada().setObservadoresAtivos(true);
				getAreaTotalNaoUtilizada().disparaObservadores();
			}
		};
		
		getDistribuicaoPelaAR().getAreaNaoUtilizada().addObservador(
				observadorAreaNaoUtilizada);
		getAreasNaoAceitas().getAreaTotalNaoAceita().addObservador(
				observadorAreaNaoUtilizada);
	}

	public DistribuicaoAR getDistribuicaoPelaAR() {
		return distribuicaoPelaAR;
	}

	public void setDistribuicaoPelaAR(DistribuicaoAR distribuicaoPelaAR) {
		this.distribuicaoPelaAR = distribuicaoPelaAR;
	}

	public AreasNaoAceitas getAreasNaoAceitas() {
		return areasNaoAceitas;
	}

	public void setAreasNaoAceitas(AreasNaoAceitas areasNaoAceitas) {
		this.areasNaoAceitas = areasNaoAceitas;
	}

	public AreaHectares getAreaTotalNaoUtilizada() {
		return areaTotalNaoUtilizada;
	}

	public void setAreaTotalNaoUtilizada(AreaHectares areaTotalNaoUtilizada) {
		this.areaTotalNaoUtilizada = areaTotalNaoUtilizada;
	}

	@Override
	public void zera() {
		// Resets the inputs of the distribution part and all of the not-accepted part, then
		// empties the total directly.
		distribuicaoPelaAR.zeraValores();
		areasNaoAceitas.zera();
		areaTotalNaoUtilizada.clear();
	}
	
	@Override
	protected List recuperarListaCamposPendencia() {
		List retorno = super.recuperarListaCamposPendencia();
		return retorno;
	}

	//Interface ObjetoFicha
	
	@Override
	public String getClasseFicha() {
		return PainelAreaNaoUtilizada.class.getName();
	}

	@Override
	public String getNomeAba() {
		return null;
	}

	@Override
	public String getTituloFichaDashboard() {
		return null;
	}
}
