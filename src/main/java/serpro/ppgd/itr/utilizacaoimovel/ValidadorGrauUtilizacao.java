/*
 * Keeps the utilization degree between 0 and 100 percent. Out-of-range values get message code 56
 * above 100 and 57 below zero, and the chosen text is stored as this validator's message.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorGrauUtilizacao extends ValidadorNaoNulo{
	
	public ValidadorGrauUtilizacao(byte severidade) {
		super(severidade);	
	}

	public RetornoValidacao validarImplementado() {
		Valor valorInformado = new Valor(); 
		valorInformado.setConteudo(getInformacao().asString());
		// Exactly 100 is allowed; for example 100,0 passes and 100,1 fails.
		if (valorInformado.comparacao(">", "100,00")) {
			RetornoValidacao retorno = new RetornoValidacao(
					MensagemUtil.getMensagemComQuebraDeLinha("56")
			);
			this.setMensagemValidacao(retorno.getMensagemValidacao());
			return retorno;
		}else{
			if (valorInformado.comparacao("<", "0,0")) {
				RetornoValidacao retorno = new RetornoValidacao(
						MensagemUtil.getMensagemComQuebraDeLinha("57")
				);
				this.setMensagemValidacao(retorno.getMensagemValidacao());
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
