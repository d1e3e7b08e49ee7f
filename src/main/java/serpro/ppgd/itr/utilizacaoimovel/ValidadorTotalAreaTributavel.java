/*
 * Checks that six area fields plus the incoming value do not exceed a total area, returning
 * message code 40 when they do. The areas are passed to the constructor as references, so each
 * validation reads their current contents.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;


public class ValidadorTotalAreaTributavel extends ValidadorImpeditivoDefault {

	private AreaHectares areaUm, areaDois, areaTres, areaQuatro, areaCinco, areaSeis, areaTotal;	

	public ValidadorTotalAreaTributavel(byte severidade, 
			AreaHectares pAreaUm, AreaHectares pAreaDois, 
			AreaHectares pAreaTres, AreaHectares pAreaQuatro, 
			AreaHectares pAreaCinco, AreaHectares pAreaSeis, AreaHectares pAreaTotal){
		super("");
		this.setSeveridade(severidade);
		this.setTipoExibicao(0);
		areaUm = pAreaUm;
		areaDois = pAreaDois;
		areaTres = pAreaTres;
		areaQuatro = pAreaQuatro;
		areaCinco = pAreaCinco;
		areaSeis = pAreaSeis;
		areaTotal = pAreaTotal;
	}

	/**
	 * The sum is rebuilt from an empty AreaHectares on each call by appending each area with '+'.
	 * Example: six areas of 10,0 plus 45,0 typed make 105,0, which fails against a total of 100,0;
	 * a sum equal to the total passes.
	 */
	public RetornoValidacao validarImplementado() {
		AreaHectares areaTemp = new AreaHectares();
		AreaHectares areaDigitada = new AreaHectares(); 
		areaDigitada.setConteudo((String) this.getProximoConteudo());
		areaTemp.clear();
		areaTemp.append('+', areaUm);
		areaTemp.append('+', areaDois);
		areaTemp.append('+', areaTres);
		areaTemp.append('+', areaQuatro);
		areaTemp.append('+', areaCinco);
		areaTemp.append('+', areaSeis);
		areaTemp.append('+', areaDigitada);
		if (areaTemp.comparacao(">", areaTotal)) {
			RetornoValidacao retorno = new RetornoValidacao(
					MensagemUtil.getMensagemComQuebraDeLinha("40")
			);
			this.setMensagemValidacao(retorno.getMensagemValidacao());
			return retorno;
		}
		return null;
	}

	public void acaoOk() {}
	
	public void acaoCancelar() {}

	public String getTituloPopup() {
		return this.getInformacao().getNomeCampo();
	}	
}
