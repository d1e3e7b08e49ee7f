/* Substituto (stubs/) do Data do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Data: guarda os dígitos "ddmmaaaa" (brancos nas partes não digitadas) e exibe "dd/mm/aaaa". */
public class Data extends Informacao<String> {

	public Data() {
		this(null, "");
	}

	public Data(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	/** Aceita "dd/mm/aaaa", "ddmmaaaa", entrada parcial ("  /  /2025") ou vazio. */
	@Override
	protected String normaliza(String pConteudo) {
		if (pConteudo == null) {
			return "";
		}
		String lDigitos = pConteudo.replaceAll("[/.\\-]", "");
		return lDigitos.trim().length() == 0 ? "" : lDigitos;
	}

	public void setConteudo(Date pData) {
		setConteudo(pData == null ? "" : new SimpleDateFormat("ddMMyyyy").format(pData));
	}

	@Override
	public String getConteudoFormatado() {
		String s = asString();
		if (s.length() != 8) {
			return s;
		}
		return s.substring(0, 2) + "/" + s.substring(2, 4) + "/" + s.substring(4);
	}

	/** A data, ou null se vazia ou inválida. */
	public Date asDate() {
		String s = asString();
		if (s.length() != 8 || !s.matches("\\d{8}")) {
			return null;
		}
		SimpleDateFormat lFormato = new SimpleDateFormat("ddMMyyyy");
		lFormato.setLenient(false);
		try {
			return lFormato.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	private int compara(Data pOutra) {
		Date a = asDate();
		Date b = pOutra == null ? null : pOutra.asDate();
		if (a == null || b == null) {
			return Integer.MIN_VALUE;
		}
		return a.compareTo(b);
	}

	/** Esta data é anterior à outra (falso se alguma for vazia ou inválida). */
	public boolean maisAntiga(Data pOutra) {
		int c = compara(pOutra);
		return c != Integer.MIN_VALUE && c < 0;
	}

	/** Esta data é posterior à outra (falso se alguma for vazia ou inválida). */
	public boolean maisNova(Data pOutra) {
		int c = compara(pOutra);
		return c != Integer.MIN_VALUE && c > 0;
	}

	/** Mesmo dia (falso se alguma for vazia ou inválida). */
	public boolean igual(Data pOutra) {
		return compara(pOutra) == 0;
	}
}
