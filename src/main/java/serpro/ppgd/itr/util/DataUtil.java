package serpro.ppgd.itr.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utilitários de data do ITR.
 */
public class DataUtil {

	/** Formato de data e hora gravado nos campos DataHora da declaração. */
	public static final String FORMATO_DATA_HORA = "dd/MM/yyyy HH:mm:ss";

	/**
	 * @return a data e hora atuais no formato dd/MM/yyyy HH:mm:ss.
	 */
	public static String obterDataAtual() {
		return new SimpleDateFormat(FORMATO_DATA_HORA).format(new Date());
	}

	/**
	 * Converte uma data dd/MM/yyyy para o formato yyyy-MM-dd usado na emissão do Darf.
	 * @param pData data no formato dd/MM/yyyy
	 * @return a data convertida ou "" quando a data não foi informada ou é inválida.
	 */
	public static String formatarDataDarf(String pData) {
		if (pData == null || pData.trim().isEmpty()) {
			return "";
		}
		try {
			SimpleDateFormat lEntrada = new SimpleDateFormat("dd/MM/yyyy");
			lEntrada.setLenient(false);
			return new SimpleDateFormat("yyyy-MM-dd").format(lEntrada.parse(pData.trim()));
		} catch (ParseException e) {
			return "";
		}
	}

}
