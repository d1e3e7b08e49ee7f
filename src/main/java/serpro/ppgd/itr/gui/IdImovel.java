package serpro.ppgd.itr.gui;

/**
 * Informações de identificação do imóvel e da declaração.
 */
public class IdImovel {
	/**
	 * The status stays 0 until set. No constant for 2 is defined here.
	 */
	public static final int STATUS_GRAVADA = 1;
	public static final int STATUS_TRANSMITIDA = 3;
	private String nirf = ""; 
	private int status = 0;
	/**
	 * Null means retificadora has not been set. Callers must check for null before unboxing.
	 */
	private Boolean retificadora = null;
	private String recibo = "";
	private String nomeContribuinte="";
	private String nomeImovel="";
	private String niContribuinte="";
	
	public String getNirf() {
		return nirf;
	}
	public void setNirf(String nirf) {
		this.nirf = nirf;
	}	
	/**
	 * @return Indica se a declaração é retificadora; null quando não definido.
	 */
	public Boolean isRetificadora() {
		return retificadora;
	}
	/**
	 * Despite the parameter name, true marks the declaration as retificadora.
	 */
	public void setRetificadora(Boolean original) {
		this.retificadora = original;
	}
	public String getRecibo() {
		return recibo;
	}
	public void setRecibo(String recibo) {
		this.recibo = recibo;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Status da declaração.
	 * @param status : STATUS_GRAVADA, STATUS_TRANSMITIDA ou 0 quando não definido.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public String getNomeContribuinte() {
		return nomeContribuinte;
	}
	public void setNomeContribuinte(String nomeContribuinte) {
		this.nomeContribuinte = nomeContribuinte;
	}
	public String getNomeImovel() {
		return nomeImovel;
	}
	public void setNomeImovel(String nomeImovel) {
		this.nomeImovel = nomeImovel;
	}
	public String getNiContribuinte() {
		return niContribuinte;
	}
	public void setNiContribuinte(String niContribuinte) {
		this.niContribuinte = niContribuinte;
	}
}
