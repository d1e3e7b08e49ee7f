/* Substituto (stubs/) do ValidadorCNPJ do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;

/** CNPJ (numérico ou alfanumérico) com dígitos verificadores corretos. */
public class ValidadorCNPJ extends ValidadorNI {

	public ValidadorCNPJ(byte pSeveridade) {
		super(pSeveridade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		return isCNPJValido(getInformacao().asString().trim().toUpperCase()) ? null : invalido();
	}
}
