/* Stand-in for the PPGD framework's CPF (serpro.ppgd.negocio), written from this program's calls. */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/** CPF: 11 dígitos sem máscara; exibido como 000.000.000-00. */
public class CPF extends Informacao<String> {

	public CPF() {
		this(null, "");
	}

	public CPF(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	@Override
	protected String normaliza(String pConteudo) {
		return UtilitariosString.retiraMascara(pConteudo);
	}

	@Override
	public String getConteudoFormatado() {
		return UtilitariosString.formataCPF(asString());
	}
}
