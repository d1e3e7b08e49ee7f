/* Substituto (stubs/) do FontesUtil do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

import java.awt.Color;
import java.awt.Font;

/** Fontes e cor de texto padrão das telas PPGD. */
public class FontesUtil {

	public static final Font FONTE_NORMAL = new Font("Arial", Font.PLAIN, 11);
	public static final Font FONTE_MENOR = new Font("Arial", Font.PLAIN, 10);
	public static final Font FONTE_XMENOR = new Font("Arial", Font.PLAIN, 9);
	public static final Font FONTE_TITULO_MENOR = new Font("Arial", Font.BOLD, 11);
	public static final Font FONTE_TITULO_NORMAL = new Font("Arial", Font.BOLD, 12);
	public static final Font FONTE_TITULO_MAIOR = new Font("Arial", Font.BOLD, 14);
	public static final Color COR_TEXTO_NORMAL = new Color(89, 89, 89);
}
