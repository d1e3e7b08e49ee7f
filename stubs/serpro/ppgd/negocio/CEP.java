/* Substituto (stubs/) do CEP do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/** CEP: 8 dígitos sem máscara; exibido como 00000-000. */
public class CEP extends Informacao<String> {

	public CEP(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	@Override
	protected String normaliza(String pConteudo) {
		return UtilitariosString.retiraMascara(pConteudo);
	}

	@Override
	public String getConteudoFormatado() {
		String s = asString();
		return s.length() == 8 ? s.substring(0, 5) + "-" + s.substring(5) : s;
	}
}
