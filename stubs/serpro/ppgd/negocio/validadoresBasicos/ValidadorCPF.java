/* Stand-in for the PPGD framework's ValidadorCPF (serpro.ppgd.negocio.validadoresBasicos), written from this program's calls. */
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
