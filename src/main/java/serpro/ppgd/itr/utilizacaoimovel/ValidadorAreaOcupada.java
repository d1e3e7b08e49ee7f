/*
 * Rejects an occupied area larger than the taxable area it is given. It compares the incoming, not
 * yet stored, value.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;

public class ValidadorAreaOcupada extends ValidadorImpeditivoDefault {

	private AreaHectares areaTributavel;	

	public ValidadorAreaOcupada(byte severidade, AreaHectares pAreaTributavel){
		super("");
		this.setSeveridade(severidade);
		this.setTipoExibicao(0);
		areaTributavel = pAreaTributavel;
	}

	public RetornoValidacao validarImplementado() {
		AreaHectares areaDigitada = new AreaHectares(); 
		areaDigitada.setConteudo((String) this.getProximoConteudo());
		// The message is code 50, raised only when the taxable area is strictly smaller; for
		// example taxable 100,0 with 120,0 typed fails, while 100,0 passes.
		if (areaTributavel.comparacao("<", areaDigitada))	{
			RetornoValidacao retorno = new RetornoValidacao(
					MensagemUtil.getMensagemComQuebraDeLinha("50")
			);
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
