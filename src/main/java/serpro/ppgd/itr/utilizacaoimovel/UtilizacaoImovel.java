/*
 * Holds the land-use sheet: the read-only utilization degree, the ADA/Ibama receipt number, the
 * CAR number and two area-distribution objects whose fields drive them. The constructor creates
 * every field first. It then attaches one observer that recomputes the degree whenever the usable
 * area or the used area changes. Last, it registers validators that tie the receipt and CAR fields
 * to those areas. verificaADAIbamaHabilitado is the public entry that enables or disables the
 * receipt field, zera clears the entered data, and recuperarListaCamposPendencia exposes the
 * fields for pending checks.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import java.math.BigDecimal;
import java.util.List;

import serpro.ppgd.itr.ObjetoNegocioITR;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class UtilizacaoImovel extends ObjetoNegocioITR implements ObjetoFicha {

	private Valor grauUtilizacao;
	private Alfa numProcessoADAIbama;
	private Alfa numeroCAR;
	protected DistribuicaoAreaImovel distribuicaoAreaImovel;
	protected DistribuicaoAreaUtilizada distribuicaoAreaUtilizada;

	/**
	 * Order matters: both distribution objects and all fields must exist before
	 * adicionarObservadores and adicionarValidadores run, because both read them through the
	 * getters. The observer and validators bind to these specific instances, so objects later
	 * swapped in through the setters do not carry them.
	 */
	public UtilizacaoImovel() {
		grauUtilizacao = new Valor(this, "20. GRAU DE UTILIZAÇÃO (%)", 3, 1);
		numProcessoADAIbama = new Alfa(this, "Número do recibo do ADA/Ibama", 14); 
		numeroCAR= new Alfa(this, "Número do CAR", 43);
		distribuicaoAreaImovel = new DistribuicaoAreaImovel();
		distribuicaoAreaUtilizada = new DistribuicaoAreaUtilizada();
		paramVEL18 = new Valor(this, "Tratamento do Parâmetro(TP) 18");
		paramVEL19 = new Valor(this, "Tratamento do Parâmetro(TP) 19");
		// The degree is not typed by the user; it is written by the area observer set up below.
		getGrauUtilizacao().setReadOnly(true);
		adicionarObservadores();
		adicionarValidadores();
		this.setFicha("Utilização do Imóvel");
	}

	/**
	 * One ValidadorAreaADA per environmental area, each with its own message code, makes the
	 * receipt number mandatory as soon as that area holds a value. verificaADAIbamaHabilitado
	 * tests the same seven areas, so the two lists must be kept in step.
	 */
	private void adicionarValidadores() {
		getNumProcessoADAIbama().addValidador(new ValidadorAreaADA((byte) 2,
				getDistribuicaoAreaImovel().getAreaPreservacaoPermanente(),
				"400031",getNumProcessoADAIbama().getNomeCampo()));
		getNumProcessoADAIbama().addValidador(new ValidadorAreaADA((byte) 2,
				getDistribuicaoAreaImovel().getAreaReservaLegal(),
				"400032",getNumProcessoADAIbama().getNomeCampo()));
		getNumProcessoADAIbama().addValidador(new ValidadorAreaADA((byte) 2,
				getDistribuicaoAreaImovel().getAreaReservaParticular(),
				"400033",getNumProcessoADAIbama().getNomeCampo()));
		getNumProcessoADAIbama().addValidador(new ValidadorAreaADA((byte) 2,
				getDistribuicaoAreaImovel().getAreaInteresseEcologico(),
				"400034",getNumProcessoADAIbama().getNomeCampo()));
		getNumProcessoADAIbama().addValidador(new ValidadorAreaADA((byte) 2,
				getDistribuicaoAreaImovel().getAreaServidaoFlorestal(),
				"400036",getNumProcessoADAIbama().getNomeCampo()));
		getNumProcessoADAIbama().addValidador(new ValidadorAreaADA((byte) 2,
				getDistribuicaoAreaImovel().getAreaFlorestasNativas(),
				"400037",getNumProcessoADAIbama().getNomeCampo()));
		getNumProcessoADAIbama().addValidador(new ValidadorAreaADA((byte) 2,
				getDistribuicaoAreaImovel().getAreaAlagada(),
				"110440",getNumProcessoADAIbama().getNomeCampo()));
		// The pattern accepts 41 characters: two from the letter class, seven digits, then
		// thirty-two hexadecimal digits. ValidadorCAR then checks the state and municipality codes
		// inside it.
		getNumeroCAR().addValidador(new ValidadorCAR((byte) 2,"[a-g|A-G|i|I||l-p|L-P|r-t|R-T]{2}[0-9]{7}[0-9|a-f|A-F]{32}"));
		getGrauUtilizacao().addValidador(new ValidadorGrauUtilizacao((byte) 3));
	}

	private void adicionarObservadores() {
		// A single observer is shared by the usable-area and used-area fields, so a change on
		// either side recomputes the degree.
		Observador observadorAreas = new Observador() {
			public void notifica(Object observado, String nomePropriedade,
					Object valorAntigo, Object valorNovo) {
				// Activity and the degree's observers are switched off while the value is
				// rewritten, so the intermediate clear and set do not notify listeners. Both are
				// switched back on afterwards and one notification is fired at the end.
				setAtivo(false);
				getGrauUtilizacao().setObservadoresAtivos(false);
				// With no usable area, the degree is 100,0 if a taxable area exists, and cleared
				// when both are empty.
				if (getDistribuicaoAreaImovel().getAreaAproveitavel().isVazio()){
					if (!getDistribuicaoAreaImovel().getAreaTributavel().isVazio()){
						getGrauUtilizacao().setConteudo("100,0");
					} else {
						getGrauUtilizacao().clear();
					}
				} else{
					// grau = area utilizada / area aproveitavel, em percentual com uma casa decimal
					BigDecimal numerador = new BigDecimal(getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR().asString().replace(',', '.'));
					// Contents are held with a decimal comma, so it is swapped for a point before
					// BigDecimal parses them.
					BigDecimal denominador = new BigDecimal(getDistribuicaoAreaImovel().getAreaAproveitavel().asString().replace(',', '.'));
					// Example: used 150,5 over usable 200,0 gives 0.752500 after the six-place
					// truncating division, 75.250000 times 100, 75.25 truncated to two places and
					// 75.3 rounded up to one. For 1 over 3 the steps give 0.333333, 33.33 and then
					// 33.4.
					BigDecimal grau = numerador.divide(denominador,6,BigDecimal.ROUND_DOWN);
					grau  = grau.multiply(new BigDecimal("100"));
					grau = grau.setScale(2, BigDecimal.ROUND_DOWN);
					grau = grau.setScale(1, BigDecimal.ROUND_UP);
					// The result goes back to comma form and through a temporary Valor, so the
					// field receives the framework's formatted text.
					Valor aux =  new Valor(grau.toString().replace('.', ','));
					getGrauUtilizacao().clear();
					getGrauUtilizacao().setConteudo(aux.getConteudoFormatado());
				}
				setAtivo(true);
				getGrauUtilizacao().setObservadoresAtivos(true);
				getGrauUtilizacao().disparaObservadores();
			}
		};
		getDistribuicaoAreaImovel().getAreaAproveitavel().addObservador(observadorAreas);
		getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR().addObservador(observadorAreas);
	}

	/**
	 * The receipt field is enabled only when at least one of the seven environmental areas is
	 * filled; otherwise its content is cleared and it is made read-only and disabled.
	 */
	public void verificaADAIbamaHabilitado(){
		if (getDistribuicaoAreaImovel().getAreaPreservacaoPermanente().isVazio() && getDistribuicaoAreaImovel().getAreaReservaLegal().isVazio() &&
				getDistribuicaoAreaImovel().getAreaReservaParticular().isVazio() && getDistribuicaoAreaImovel().getAreaInteresseEcologico().isVazio() &&
				getDistribuicaoAreaImovel().getAreaServidaoFlorestal().isVazio() && getDistribuicaoAreaImovel().getAreaAlagada().isVazio() &&
				getDistribuicaoAreaImovel().getAreaFlorestasNativas().isVazio()){
			getNumProcessoADAIbama().clear();
			getNumProcessoADAIbama().setReadOnly(true);
			getNumProcessoADAIbama().setHabilitado(false);
		} else {
			getNumProcessoADAIbama().setReadOnly(false);
			getNumProcessoADAIbama().setHabilitado(true);
		}
	}

	public Valor getGrauUtilizacao() {
		return grauUtilizacao;
	}

	public void setGrauUtilizacao(Valor grauUtilizacao) {
		this.grauUtilizacao = grauUtilizacao;
	}

	public Alfa getNumProcessoADAIbama() {
		return numProcessoADAIbama;
	}

	public void setNumProcessoADAIbama(Alfa numProcessoADAIbama) {
		this.numProcessoADAIbama = numProcessoADAIbama;
	}

	public DistribuicaoAreaImovel getDistribuicaoAreaImovel() {
		return distribuicaoAreaImovel;
	}

	public void setDistribuicaoAreaImovel(
			DistribuicaoAreaImovel distribuicaoAreaImovel) {
		this.distribuicaoAreaImovel = distribuicaoAreaImovel;
	}

	public DistribuicaoAreaUtilizada getDistribuicaoAreaUtilizada() {
		return distribuicaoAreaUtilizada;
	}

	public void setDistribuicaoAreaUtilizada(
			DistribuicaoAreaUtilizada distribuicaoAreaUtilizada) {
		this.distribuicaoAreaUtilizada = distribuicaoAreaUtilizada;
	}

	public Valor getParamVEL18() {
		return paramVEL18;
	}

	public void setParamVEL18(Valor paramVEL18) {
		this.paramVEL18 = paramVEL18;
	}

	public Valor getParamVEL19() {
		return paramVEL19;
	}

	public void setParamVEL19(Valor paramVEL19) {
		this.paramVEL19 = paramVEL19;
	}

	private Valor paramVEL18;
	private Valor paramVEL19;

	/**
	 * Clears the degree, receipt and CAR and zeroes both distribution objects.
	 */
	public void zera() {
		grauUtilizacao.clear(); 
		numProcessoADAIbama.clear(); 
		this.distribuicaoAreaImovel.zeraValores();
		this.distribuicaoAreaUtilizada.zeraValores();
		this.numeroCAR.clear();
	}

	/**
	 * Adds the two parameter values, receipt, CAR and degree to the list returned by the
	 * superclass, modifying that list directly.
	 */
	protected List recuperarListaCamposPendencia(){
		List retorno = super.recuperarListaCamposPendencia();
		retorno.add(paramVEL18);
		retorno.add(paramVEL19);
		retorno.add(numProcessoADAIbama);
		retorno.add(numeroCAR);
		retorno.add(grauUtilizacao);
		return retorno; 
	}

	public String getClasseFicha() {
		return PainelUtilizacaoImovel.class.getName();
	}

	public String getNomeAba() {
		return null;
	}

	public Alfa getNumeroCAR() {
		return numeroCAR;
	}

	public void setNumeroCAR(Alfa numeroCAR) {
		this.numeroCAR = numeroCAR;
	}

	public String getTituloFichaDashboard() {
		return null;
	}
}
