/* Substituto (stubs/) do DataHora do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Data e hora, guardadas como texto "dd/MM/yyyy HH:mm:ss". */
public class DataHora extends Informacao<String> {

	static final String FORMATO = "dd/MM/yyyy HH:mm:ss";
	private static final String[] FORMATOS_LEITURA = { FORMATO, "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "ddMMyyyyHHmmss", "ddMMyyyy" };

	public DataHora(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	/** A data/hora, ou null se vazia ou em formato desconhecido. */
	public Date asDate() {
		String s = asString().trim();
		for (String lFormato : FORMATOS_LEITURA) {
			SimpleDateFormat lLeitor = new SimpleDateFormat(lFormato);
			lLeitor.setLenient(false);
			try {
				if (s.length() == lFormato.length()) {
					return lLeitor.parse(s);
				}
			} catch (ParseException e) {
				// tenta o próximo formato
			}
		}
		return null;
	}
}
