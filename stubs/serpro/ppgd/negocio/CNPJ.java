/* Substituto (stubs/) do CNPJ do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/** CNPJ: 14 caracteres sem máscara; exibido como 00.000.000/0000-00. */
public class CNPJ extends Informacao<String> {

	public CNPJ(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	@Override
	protected String normaliza(String pConteudo) {
		return UtilitariosString.retiraMascara(pConteudo).toUpperCase();
	}

	@Override
	public String getConteudoFormatado() {
		return UtilitariosString.formataCNPJ(asString());
	}
}
