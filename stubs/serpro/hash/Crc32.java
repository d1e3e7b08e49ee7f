/* Stand-in for serpro.hash.Crc32 (SERPRO hash library), written from this program's calls:
 * CRC-32 (poly 0xEDB88320, zlib style) over the chars as ISO-8859-1 bytes, continuing from the seed in a PLong. */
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

	/** CRC of the first len chars of s, continuing from seed (0 = new CRC); the result is also stored in seed. */
	public long CalcCrc32(String s, int len, PLong seed) {
		int c = ~(int) seed.getValue();
		for (int i = 0; i < len; i++) {
			c = TABELA[(c ^ (byte) s.charAt(i)) & 0xFF] ^ (c >>> 8);
		}
		crc = (~c) & 0xFFFFFFFFL;
		seed.setValue(crc);
		return crc;
	}

	public long getCrc32() {
		return crc;
	}

	/** Last result as unsigned decimal, zero-padded to 10 digits. */
	public String getStrCrc32() {
		String s = Long.toString(crc);
		while (s.length() < 10) {
			s = "0" + s;
		}
		return s;
	}
}
