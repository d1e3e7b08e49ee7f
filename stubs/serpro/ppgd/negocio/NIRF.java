/* Substituto (stubs/) do NIRF do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/** NIRF/CIB: 8 caracteres sem máscara, em maiúsculas; exibido como 1.234.567-8 (ou XXXXXXX-X se alfanumérico). */
public class NIRF extends Informacao<String> {

	public NIRF(String pNomeCampo) {
		this(null, pNomeCampo);
	}

	public NIRF(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	@Override
	protected String normaliza(String pConteudo) {
		return UtilitariosString.retiraMascara(pConteudo).toUpperCase();
	}

	@Override
	public String getConteudoFormatado() {
		String s = asString();
		if (s.length() != 8) {
			return s;
		}
		return s.matches("\\d{8}") ? UtilitariosString.formataNIRF(s) : s.substring(0, 7) + "-" + s.substring(7);
	}
}
