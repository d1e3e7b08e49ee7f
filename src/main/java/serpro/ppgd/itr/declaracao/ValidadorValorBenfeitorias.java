package serpro.ppgd.itr.declaracao;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Aviso quando o valor das construções, instalações e benfeitorias é informado sem
 * área ocupada com benfeitorias úteis nem área de demais benfeitorias.
 */
public class ValidadorValorBenfeitorias extends ValidadorDefault {

	private AreaHectares areaOcupada;

	private AreaHectares demaisBenfeitorias;

	public ValidadorValorBenfeitorias(byte pSeveridade, AreaHectares pAreaOcupada, AreaHectares pDemaisBenfeitorias) {
		super(pSeveridade);
		areaOcupada = pAreaOcupada;
		demaisBenfeitorias = pDemaisBenfeitorias;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (((Valor) getInformacao()).comparacao(">", "0") && !areaOcupada.comparacao(">", "0")
				&& !demaisBenfeitorias.comparacao(">", "0")) {
			return new RetornoValidacao("Valor das benfeitorias informado sem área ocupada com benfeitorias.", getSeveridade());
		}
		return null;
	}

}
