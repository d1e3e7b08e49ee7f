/* Substituto (stubs/) do ValidadorData do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

/** Data válida (dia, mês e ano). */
public class ValidadorData extends ValidadorDefault {

	public ValidadorData(byte pSeveridade) {
		super(pSeveridade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		RetornoValidacao lRetorno = Validador.validarData(getInformacao().getConteudoFormatado());
		if (lRetorno != null) {
			lRetorno.setSeveridade(getSeveridade());
		}
		return lRetorno;
	}
}
