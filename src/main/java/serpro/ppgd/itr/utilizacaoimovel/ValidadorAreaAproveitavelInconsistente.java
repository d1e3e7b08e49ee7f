/*
 * Checks that a usable-area value lies between zero and a total area. The check returns code 58
 * above the total and code 59 below zero, and stores the chosen text as this validator's message.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorAreaAproveitavelInconsistente extends ValidadorNaoNulo{
	
	private AreaHectares areaTotal;

	/**
	 * This constructor leaves areaTotal unset; only the two-argument form supplies the bound used
	 * in the check.
	 */
	public ValidadorAreaAproveitavelInconsistente(byte severidade) {
		super(severidade);
	}

	public ValidadorAreaAproveitavelInconsistente(byte severidade, AreaHectares pAreaTotal) {
		super(severidade);
		areaTotal = pAreaTotal;
	}

	public RetornoValidacao validarImplementado() {
		AreaHectares areaInformada = new AreaHectares();
		areaInformada.setConteudo(getInformacao().asString());
		// Equal to the total is allowed; for example a total of 100,0 accepts 100,0 and rejects
		// 100,1.
		if (areaInformada.comparacao(">", areaTotal)) {
			RetornoValidacao retorno = new RetornoValidacao(
					MensagemUtil.getMensagemComQuebraDeLinha("58")
			);
			this.setMensagemValidacao(retorno.getMensagemValidacao());
			return retorno;
		} else{
			if (areaInformada.comparacao("<", "0,0")) {
				RetornoValidacao retorno = new RetornoValidacao(
						MensagemUtil.getMensagemComQuebraDeLinha("59")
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
