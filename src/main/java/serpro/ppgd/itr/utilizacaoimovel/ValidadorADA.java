/*
 * Raises a warning popup for an area field when it goes from empty to filled, but only while the
 * notice board is shown. It reads the stored value and the incoming value, so the message appears
 * once, on that transition, and not on later edits of a field that already holds a value.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;

public class ValidadorADA extends ValidadorImpeditivoDefault{

	/**
	 * The message comes from the given code with line breaks; display type 0 and severity 4 are
	 * set here.
	 */
	public ValidadorADA(byte severidade, String pCodMsg){
		super(MensagemUtil.getMensagemComQuebraDeLinha(pCodMsg));
		this.setTipoExibicao(0);
		this.setSeveridade((byte) 4);
	}
	
	public RetornoValidacao validarImplementado() {
		if (!ITRUtil.isQuadroAvisosExibidos()) {
			return null;
		}
		AreaHectares areaTemp = new AreaHectares();
		areaTemp.setConteudo(getInformacao().getConteudoFormatado());
		// The current value is formatted into an AreaHectares so emptiness is judged the same way
		// as for the incoming text.
		if (areaTemp.isVazio()){
			String proximoConteudo = (String) getProximoConteudo();
			AreaHectares area = new AreaHectares(); 
			area.setConteudo(proximoConteudo);
			if (!area.isVazio()){
				RetornoValidacao retorno = new RetornoValidacao(getMensagemValidacao());		       
				return retorno;
			}
		}
		return null;
	}

	public void acaoOk() {}
		
	public void acaoCancelar() {}

	public String getTituloPopup() {
		return this.getInformacao().getNomeCampo();
	}	
}
