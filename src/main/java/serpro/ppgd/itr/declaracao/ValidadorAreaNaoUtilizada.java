package serpro.ppgd.itr.declaracao;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Aviso quando a área utilizada na atividade rural somada à área total não utilizada
 * não alcança a área aproveitável do imóvel.
 */
public class ValidadorAreaNaoUtilizada extends ValidadorDefault {

	private AreaHectares areaUtilizada;

	private AreaHectares areaAproveitavel;

	private AreaHectares areaTotalNaoUtilizada;

	public ValidadorAreaNaoUtilizada(byte pSeveridade, AreaHectares pAreaUtilizada, AreaHectares pAreaAproveitavel,
			AreaHectares pAreaTotalNaoUtilizada) {
		super(pSeveridade);
		areaUtilizada = pAreaUtilizada;
		areaAproveitavel = pAreaAproveitavel;
		areaTotalNaoUtilizada = pAreaTotalNaoUtilizada;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		AreaHectares lSoma = new AreaHectares();
		lSoma.append('+', areaUtilizada);
		lSoma.append('+', areaTotalNaoUtilizada);
		if (areaAproveitavel.comparacao(">", "0") && lSoma.comparacao("<", areaAproveitavel)) {
			return new RetornoValidacao("A soma da área utilizada na atividade rural com a área total não utilizada"
					+ " é inferior à área aproveitável do imóvel.", getSeveridade());
		}
		return null;
	}

}
