package serpro.ppgd.itr.declaracao;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Aviso quando o valor das culturas, pastagens cultivadas e melhoradas e florestas
 * plantadas é informado sem área utilizada na atividade rural.
 */
public class ValidadorValorCulturas extends ValidadorDefault {

	private AreaHectares areaUtilizada;

	public ValidadorValorCulturas(byte pSeveridade, AreaHectares pAreaUtilizada) {
		super(pSeveridade);
		areaUtilizada = pAreaUtilizada;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (((Valor) getInformacao()).comparacao(">", "0") && !areaUtilizada.comparacao(">", "0")) {
			return new RetornoValidacao("Valor das culturas informado sem área utilizada na atividade rural.", getSeveridade());
		}
		return null;
	}

}
