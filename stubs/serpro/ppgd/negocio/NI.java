/* Substituto (stubs/) do NI do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/** Número de inscrição: CPF (11) ou CNPJ (14, também alfanumérico); guardado sem máscara, em maiúsculas. */
public class NI extends Informacao<String> implements Comparable<NI> {

	public NI() {
		this(null, "");
	}

	public NI(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	@Override
	protected String normaliza(String pConteudo) {
		return UtilitariosString.retiraMascara(pConteudo).toUpperCase();
	}

	@Override
	public String getConteudoFormatado() {
		return UtilitariosString.formataNI(asString());
	}

	@Override
	public int compareTo(NI pOutro) {
		return asString().compareTo(pOutro.asString());
	}
}
