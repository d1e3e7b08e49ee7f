/*
 * Holds the five areas that make up the land not used in rural activity, and keeps field 26 as
 * their sum. One observer is attached to all five parts. Any change clears field 26, appends each
 * part with '+', then fires field 26's observers once, which is how the enclosing unused-area
 * object learns of the new subtotal. The same six fields are listed for pending-item checks, and
 * the class reports the shared unused-area panel.
 */
package serpro.ppgd.itr.areanaoutilizada;

import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.gui.areanaoutilizada.PainelAreaNaoUtilizada;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

public class DistribuicaoAR extends ObjetoNegocio implements ObjetoFicha{
	private AreaHectares demaisBenfeitorias = new AreaHectares(this, "21. Área com Demais Benfeitorias");

	private AreaHectares mineracao = new AreaHectares(this, "22. Área de Mineração (jazida/mina)");

	private AreaHectares imprestaveis = new AreaHectares(this, "23. Área Imprestável para a Atividade Rural Não declarada de Interesse Ecológico");

	private AreaHectares inexploradas = new AreaHectares(this, "24. Área Inexplorada");

	private AreaHectares outras = new AreaHectares(this, "25. Outras Áreas");

	private AreaHectares areaNaoUtilizada = new AreaHectares(this, "26. ÁREA NÃO UTILIZADA NA ATIVIDADE RURAL");

	/**
	 * Only the subtotal is read-only; the five parts stay editable. Observers attach to the
	 * instances present now, so a field swapped in later through a setter carries none of them.
	 */
	public DistribuicaoAR() {
		getAreaNaoUtilizada().setReadOnly(true);
		adicionarValidadores();
		adicionarObservadores();
		setFicha("Área Não Utilizada");
	}

	// Placeholder para validacao das informacoes das areas
	private void adicionarValidadores() {
	}

	private void adicionarObservadores() {
		Observador observadorDistribuicao = new Observador() {
			// Clearing first and then appending all five parts keeps the sum independent of which
			// part changed. For parts 1, 2, 0, 3 and 4, the subtotal ends as 10. Observers stay
			// off while appending, so no partial sum is announced.
			public void notifica(Object arg0, String arg1, Object arg2, Object arg3) {
				setAtivo(false);
				getAreaNaoUtilizada().setObservadoresAtivos(false);
				getAreaNaoUtilizada().clear();
				getAreaNaoUtilizada().append('+', DistribuicaoAR.this.getDemaisBenfeitorias());
				getAreaNaoUtilizada().append('+', DistribuicaoAR.this.getMineracao());
				getAreaNaoUtilizada().append('+', DistribuicaoAR.this.getImprestaveis());
				getAreaNaoUtilizada().append('+', DistribuicaoAR.this.getInexploradas());
				getAreaNaoUtilizada().append('+', DistribuicaoAR.this.getOutras());
				setAtivo(true);
				getAreaNaoUtilizada().setObservadoresAtivos(true);
				getAreaNaoUtilizada().disparaObservadores();
			}
		};
		getDemaisBenfeitorias().addObservador(observadorDistribuicao);
		getMineracao().addObservador(observadorDistribuicao);
		getImprestaveis().addObservador(observadorDistribuicao);
		getInexploradas().addObservador(observadorDistribuicao);
		getOutras().addObservador(observadorDistribuicao);
	}

	public AreaHectares getDemaisBenfeitorias() {
		return demaisBenfeitorias;
	}

	public void setDemaisBenfeitorias(AreaHectares demaisBenfeitorias) {
		this.demaisBenfeitorias = demaisBenfeitorias;
	}

	public AreaHectares getMineracao() {
		return mineracao;
	}

	public void setMineracao(AreaHectares mineracao) {
		this.mineracao = mineracao;
	}

	public AreaHectares getImprestaveis() {
		return imprestaveis;
	}

	public void setImprestaveis(AreaHectares imprestaveis) {
		this.imprestaveis = imprestaveis;
	}

	public AreaHectares getInexploradas() {
		return inexploradas;
	}

	public void setInexploradas(AreaHectares inexploradas) {
		this.inexploradas = inexploradas;
	}

	public AreaHectares getOutras() {
		return outras;
	}

	public void setOutras(AreaHectares outras) {
		this.outras = outras;
	}

	public AreaHectares getAreaNaoUtilizada() {
		return areaNaoUtilizada;
	}

	public void setAreaNaoUtilizada(AreaHectares areaNaoUtilizada) {
		this.areaNaoUtilizada = areaNaoUtilizada;
	}
	
	/**
	 * Clears only the five parts; the subtotal, field 26, is not cleared here.
	 */
	public void zeraValores() {
		demaisBenfeitorias.clear();
		mineracao.clear();
		imprestaveis.clear();
		inexploradas.clear();
		outras.clear();
	}
	
	@Override
	protected List recuperarListaCamposPendencia() {
		List retorno = super.recuperarListaCamposPendencia();
		retorno.add(getDemaisBenfeitorias());
		retorno.add(getMineracao());
		retorno.add(getImprestaveis());
		retorno.add(getInexploradas());
		retorno.add(getOutras());
		retorno.add(getAreaNaoUtilizada());
		return retorno;
	}
	
	//Interface ObjetoFicha
	
	@Override
	public String getClasseFicha() {
		// All three classes of this form name the same panel class, and each leaves the tab name
		// and dashboard title null.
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
