/* Substituto (stubs/) do Release do JUPAR (jupar.objects), escrito a partir das chamadas deste programa: uma versão publicada
 * (pkgver = versão com pontos, pkgrel = liberação de teste/homologação, severity = Obrigatoria/Opcional, message = JSON). */
package jupar.objects;

public class Release implements Comparable<Release> {
	private String pkgver;
	private String pkgrel;
	private String severity;
	private String message;

	public String getpkgver() {
		return pkgver;
	}

	public void setpkgver(String pkgver) {
		this.pkgver = pkgver;
	}

	public String getPkgrel() {
		return pkgrel;
	}

	public void setPkgrel(String pkgrel) {
		this.pkgrel = pkgrel;
	}

	public String getseverity() {
		return severity;
	}

	public void setseverity(String severity) {
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** Compara pkgver parte a parte (numericamente se possível) e depois pkgrel (ausente = 0). */
	@Override
	public int compareTo(Release outra) {
		String[] a = (pkgver == null ? "" : pkgver.trim()).split("\\.");
		String[] b = (outra.pkgver == null ? "" : outra.pkgver.trim()).split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int c = comparaParte(i < a.length ? a[i] : "0", i < b.length ? b[i] : "0");
			if (c != 0) {
				return c;
			}
		}
		return comparaParte(pkgrel, outra.pkgrel);
	}

	private static int comparaParte(String x, String y) {
		x = x == null || x.trim().isEmpty() ? "0" : x.trim();
		y = y == null || y.trim().isEmpty() ? "0" : y.trim();
		try {
			return Long.compare(Long.parseLong(x), Long.parseLong(y));
		} catch (NumberFormatException e) {
			return x.compareTo(y);
		}
	}

	@Override
	public String toString() {
		return pkgver + (pkgrel == null ? "" : "_" + pkgrel);
	}
}
