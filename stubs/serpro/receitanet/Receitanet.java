/* Substituto (stubs/) do Receitanet (serpro.receitanet), programa de transmissão da Receita Federal, escrito a partir das chamadas deste programa. */
package serpro.receitanet;

import java.awt.Component;
import java.io.File;

public interface Receitanet {

	/**
	 * Entrega um arquivo .DEC. Retorna 0 (ou 2) se a declaração foi recebida, com o recibo .REC ao lado do .DEC;
	 * outro valor indica que não foi, e msg diz o motivo.
	 */
	int enviarDeclaracao(Component parent, File dec, boolean certificado, StringBuffer msg) throws Exception;
}
