/* Substituto (stubs/) do serpro.hash.Crc32 (biblioteca de hash do SERPRO), escrito a partir das chamadas deste programa:
 * CRC-32 (polinômio 0xEDB88320, como o zlib) dos caracteres como bytes ISO-8859-1, continuando da semente num PLong. */
package serpro.hash;

import serpro.util.PLong;

public class Crc32 {
	private static final int[] TABELA = new int[256];
	static {
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++) {
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			}
			TABELA[n] = c;
		}
	}

	private long crc;

	/** CRC dos len primeiros caracteres de s, a partir de seed (0 = CRC novo); o resultado também fica em seed. */
	public long CalcCrc32(String s, int len, PLong seed) {
		int c = ~(int) seed.getValue();
		for (int i = 0; i < len; i++) {
			c = TABELA[(c ^ (byte) s.charAt(i)) & 0xFF] ^ (c >>> 8);
		}
		crc = (~c) & 0xFFFFFFFFL;
		seed.setValue(crc);
		return crc;
	}

	/** Último resultado em decimal sem sinal, com zeros à esquerda até 10 dígitos. */
	public String getStrCrc32() {
		String s = Long.toString(crc);
		while (s.length() < 10) {
			s = "0" + s;
		}
		return s;
	}
}
