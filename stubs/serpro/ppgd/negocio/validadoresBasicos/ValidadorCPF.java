/* Substituto (stubs/) do ValidadorCPF do framework PPGD (serpro.ppgd.negocio.validadoresBasicos), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;

/** CPF com dígitos verificadores corretos. */
public class ValidadorCPF extends ValidadorNI {

	public ValidadorCPF(byte pSeveridade) {
		super(pSeveridade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		return isCPFValido(getInformacao().asString().trim()) ? null : invalido();
	}
}
