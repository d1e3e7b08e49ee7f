package serpro.ppgd.itr;

import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

public class ValidadorDataSimples extends ValidadorDefault {

	/**
	 * @param severidade um valor de severidade dentro dos valores possiveis da classe
	 *             Severidade, ou seja, erro ou Advertência
	 */
	public ValidadorDataSimples(byte severidade) {
		super(severidade);
	}
	
	public RetornoValidacao validarImplementado() {
		// The formatted value is checked, with the exercise year plus 6 as the second argument.
		// Any non-null result gives one generic message.
		if (Validador.validarData(getInformacao().getConteudoFormatado(), AplicacaoPropertiesUtil.getExercicioAsInt() + 6) != null) {
			return new RetornoValidacao("Data inválida", this.getSeveridade());
		}
		return null;
	}

}
