/*
 * A serializable bean that carries identification, amount, date and text fields for a DARF. Every
 * setter stores its argument without any check or conversion.
 */
package serpro.ppgd.itr;

import java.io.Serializable;

public class DarfPayload implements Serializable {

	/**
	 * Fixed at 1. Changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The boxed Integer and Double fields start as null. Unboxing an unset tipoNi, codigoReceita,
	 * valorPrincipal, cota or exercicio throws NullPointerException.
	 */
	private Integer tipoNi;
	private String ni;
	private Integer codigoReceita;
	private Double valorPrincipal;
	private String numeroReferencia;
	private String nirf;
	private String observacao1;
	private String observacao2;
	private Integer cota;
	private String area;
	/**
	 * Dates are kept as plain strings, and no format is enforced here.
	 */
	private String dataVencimento;
	/**
	 * This is the only field with a non-null starting value, so an unset dataCiencia reads as
	 * empty text rather than null.
	 */
	private String dataCiencia = "";
	private String dataPeriodoApuracao;
	private Integer exercicio;
	
	
	public Integer getTipoNi() {
		return tipoNi;
	}
	
	public void setTipoNi(Integer tipoNi) {
		this.tipoNi = tipoNi;
	}
	
	public String getNi() {
		return ni;
	}
	
	public void setNi(String ni) {
		this.ni = ni;
	}
	
	public Integer getCodigoReceita() {
		return codigoReceita;
	}
	
	public void setCodigoReceita(Integer codigoReceita) {
		this.codigoReceita = codigoReceita;
	}
	
	public Double getValorPrincipal() {
		return valorPrincipal;
	}
	
	public void setValorPrincipal(Double valorPrincipal) {
		this.valorPrincipal = valorPrincipal;
	}
	
	public String getNumeroReferencia() {
		return numeroReferencia;
	}
	public void setNumeroReferencia(String numeroReferencia) {
		this.numeroReferencia = numeroReferencia;
	}
	
	public String getNirf() {
		return nirf;
	}
	
	public void setNirf(String nirf) {
		this.nirf = nirf;
	}
	
	public String getObservacao1() {
		return observacao1;
	}

	public void setObservacao1(String observacao1) {
		this.observacao1 = observacao1;
	}

	public String getObservacao2() {
		return observacao2;
	}

	public void setObservacao2(String observacao2) {
		this.observacao2 = observacao2;
	}

	public Integer getCota() {
		return cota;
	}

	public void setCota(Integer cota) {
		this.cota = cota;
	}

	public String getDataVencimento() {
		return dataVencimento;
	}
	
	public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public String getDataPeriodoApuracao() {
		return dataPeriodoApuracao;
	}

	public void setDataPeriodoApuracao(String dataPeriodoApuracao) {
		this.dataPeriodoApuracao = dataPeriodoApuracao;
	}

	public Integer getExercicio() {
		return exercicio;
	}

	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDataCiencia() {
		return dataCiencia;
	}

	public void setDataCiencia(String dataCiencia) {
		this.dataCiencia = dataCiencia;
	}

	/**
	 * A static accessor that returns the serialVersionUID constant, which is 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
