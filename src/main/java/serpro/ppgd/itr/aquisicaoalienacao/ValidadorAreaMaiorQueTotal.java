/*
 * Blocking validator that rejects an area entered for a field when it is larger than a reference
 * total area. The pending content is parsed into a new AreaHectares and compared with the total
 * given to the constructor. The first constructor argument is used only for the popup title,
 * through its field name.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;

public class ValidadorAreaMaiorQueTotal extends ValidadorImpeditivoDefault {

	private AreaHectares areaDesap;
	private AreaHectares areaTotal;

	public ValidadorAreaMaiorQueTotal(AreaHectares aAreaDesapropriacao, AreaHectares aAreaTotal) {
		super(MensagemUtil.getMensagemComQuebraDeLinha("55"));
		areaDesap = aAreaDesapropriacao;
		areaTotal = aAreaTotal;
		setTipoExibicao(0);
		setSeveridade((byte) 5);
	}

	
	public RetornoValidacao validarImplementado() {

		// Reads the pending content rather than getInformacao() and parses it into a new
		// AreaHectares, so neither stored area is changed.
		String proximoConteudo = (String) this.getProximoConteudo();
		AreaHectares area = new AreaHectares();
		area.setConteudo(proximoConteudo);
		// The comparison is strict: an area equal to the total passes, and a null return means
		// there is no error.
		if (area.comparacao(">", areaTotal)){
			return new RetornoValidacao( getMensagemValidacao());

		} else {
			return null;
		}

	}


	@Override
	public void acaoOk() {
	}

	@Override
	public void acaoCancelar() {
	}

	@Override
	public String getTituloPopup() {
		return areaDesap.getNomeCampo();
	}

}
