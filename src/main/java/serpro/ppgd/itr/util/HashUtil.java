package serpro.ppgd.itr.util;

import org.apache.commons.codec.digest.DigestUtils;

import serpro.ppgd.itr.DarfPayload;

/**
 * Hash enviado no cabeçalho das requisições de DARF ao barramento.
 */
public class HashUtil {

	/**
	 * Gera o hash SHA-256 dos dados principais do DARF.
	 * 
	 * @param dp
	 * @return
	 */
	public static String createHash(final DarfPayload dp) {

		// Fields are concatenated in this fixed order with no separator, so reordering them or
		// changing their text form changes the hash.
		final StringBuilder sb = new StringBuilder()
				.append(dp.getTipoNi())
				.append(dp.getNi())
				.append(dp.getCodigoReceita())
				.append(dp.getNirf())
				.append(dp.getValorPrincipal());

		return DigestUtils.sha256Hex(sb.toString());
	}

}
