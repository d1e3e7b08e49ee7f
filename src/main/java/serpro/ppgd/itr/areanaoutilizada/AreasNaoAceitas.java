/*
 * Holds the pasture and extractive-exploration areas that were not accepted, and keeps field 29 as
 * their sum. The constructor makes all three fields read-only, then attaches one observer to the
 * two parts. Each change recomputes the total and fires its observers once, which reaches whoever
 * watches field 29, such as the enclosing unused-area object.
 */
package serpro.ppgd.itr.areanaoutilizada;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.gui.areanaoutilizada.PainelAreaNaoUtilizada;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

public class AreasNaoAceitas extends ObjetoNegocio implements ObjetoFicha {
	private AreaHectares areaPastagem = new AreaHectares(this, "27. ÁREA DE PASTAGENS NÃO ACEITA");

	private AreaHectares areaExploracaoExtrativa = new AreaHectares(this, "28. ÁREA COM EXPLORAÇÃO EXTRATIVA NÃO ACEITA");

	private AreaHectares areaTotalNaoAceita = new AreaHectares(this, "29. ÁREA TOTAL NÃO ACEITA");

	public AreasNaoAceitas() {
		getAreaPastagem().setReadOnly(true);
		getAreaExploracaoExtrativa().setReadOnly(true);
		getAreaTotalNaoAceita().setReadOnly(true);
		adicionarValidadores();
		adicionarObservadores();
		setFicha("Área Não Utilizada");
	}

	//Placeholder para  validacao dos campos de areas nao aceitas
	private void adicionarValidadores() {
	}

	private void adicionarObservadores() {
		Observador observadorAreasNaoAceitas = new Observador() {
			// The total is cleared and rebuilt from both parts rather than adjusted, so repeated
			// notifications cannot pile up. With pasture 4 and extractive 1.5, the total ends as
			// 5.5. Notifications are held off until the sum is complete.
			public void notifica(Object arg0, String arg1, Object arg2,	Object arg3) {
				setAtivo(false);
				getAreaTotalNaoAceita().setObservadoresAtivos(false);
				getAreaTotalNaoAceita().clear();
				getAreaTotalNaoAceita().append('+',	AreasNaoAceitas.this.getAreaPastagem());
				getAreaTotalNaoAceita().append('+',	AreasNaoAceitas.this.getAreaExploracaoExtrativa());
				setAtivo(true);
				getAreaTotalNaoAceita().setObservadoresAtivos(true);
				getAreaTotalNaoAceita().disparaObservadores();
			}
		};

		getAreaPastagem().addObservador(observadorAreasNaoAceitas);
		getAreaExploracaoExtrativa().addObservador(observadorAreasNaoAceitas);
	}

	public AreaHectares getAreaPastagem() {
		return areaPastagem;
	}

	public void setAreaPastagem(AreaHectares areaPastagem) {
		this.areaPastagem = areaPastagem;
	}

	public AreaHectares getAreaExploracaoExtrativa() {
		return areaExploracaoExtrativa;
	}

	public void setAreaExploracaoExtrativa(AreaHectares areaExploracaoExtrativa) {
		this.areaExploracaoExtrativa = areaExploracaoExtrativa;
	}

	public AreaHectares getAreaTotalNaoAceita() {
		return areaTotalNaoAceita;
	}

	public void setAreaTotalNaoAceita(AreaHectares areaTotalNaoAceita) {
		this.areaTotalNaoAceita = areaTotalNaoAceita;
	}

	@Override
	protected boolean testaVazio(Informacao pInfo) {
		if (pInfo.isReadOnly()) return false;
		return super.testaVazio(pInfo);
	}
	
	/**
	 * Empties both parts and the total.
	 */
	public void zera() {
		areaPastagem.clear();
		areaExploracaoExtrativa.clear();
		areaTotalNaoAceita.clear();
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
