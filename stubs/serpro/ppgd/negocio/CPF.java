/* Substituto (stubs/) do CPF do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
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
