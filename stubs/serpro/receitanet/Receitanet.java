/* Stand-in for Receitanet (serpro.receitanet), the Receita Federal's transmission program, written from this program's calls. */
package serpro.receitanet;

import java.awt.Component;
import java.io.File;

public interface Receitanet {

	/**
	 * Delivers a .DEC file. Returns 0 (or 2) when the declaration was received, in which case the .REC receipt
	 * is beside the .DEC; any other value means it was not, and msg tells why.
	 */
	int enviarDeclaracao(Component parent, File dec, boolean certificado, StringBuffer msg) throws Exception;
}
