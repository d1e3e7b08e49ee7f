/* Substituto (stubs/) do UtilitariosString do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import java.text.Normalizer;

/** Operações com textos: máscaras, acentos, quebras de linha. */
public class UtilitariosString {

	private UtilitariosString() {
	}

	/** Tira os acentos ("São" → "Sao"), mantendo o tamanho. */
	public static String removeAcentos(String s) {
		if (s == null) {
			return null;
		}
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Troca acentuados e demais caracteres fora do ASCII por equivalentes ASCII (ou branco), mantendo o tamanho. */
	public static String retiraCaracteresEspeciais(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder lSaida = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (c < 128) {
				lSaida.append(c);
				continue;
			}
			String lSemAcento = removeAcentos(String.valueOf(c));
			if (lSemAcento.length() == 1 && lSemAcento.charAt(0) < 128) {
				lSaida.append(lSemAcento.charAt(0));
			} else if (c == 'ª') {
				lSaida.append('a');
			} else if (c == 'º' || c == '°') {
				lSaida.append('o');
			} else {
				lSaida.append(' ');
			}
		}
		return lSaida.toString();
	}

	/** Tira os caracteres de máscara (. - / ( ) e brancos). */
	public static String retiraMascara(String s) {
		return s == null ? "" : s.replaceAll("[.\\-/()\\s]", "");
	}

	private static String aplicaMascara(String s, String pMascara) {
		StringBuilder lSaida = new StringBuilder();
		int j = 0;
		for (char c : pMascara.toCharArray()) {
			if (c == '#') {
				lSaida.append(s.charAt(j++));
			} else {
				lSaida.append(c);
			}
		}
		return lSaida.toString();
	}

	/** "12345678" → "1.234.567-8" (outros tamanhos: sem alteração). */
	public static String formataNIRF(String s) {
		String lSem = retiraMascara(s);
		return lSem.length() == 8 ? aplicaMascara(lSem, "#.###.###-#") : s;
	}

	/** CPF com máscara 000.000.000-00 (outros tamanhos: sem alteração). */
	public static String formataCPF(String s) {
		String lSem = retiraMascara(s);
		return lSem.length() == 11 ? aplicaMascara(lSem, "###.###.###-##") : s;
	}

	/** CNPJ com máscara 00.000.000/0000-00 (outros tamanhos: sem alteração). */
	public static String formataCNPJ(String s) {
		String lSem = retiraMascara(s);
		return lSem.length() == 14 ? aplicaMascara(lSem, "##.###.###/####-##") : s;
	}

	/** CPF (11) ou CNPJ (14) conforme o tamanho. */
	public static String formataNI(String s) {
		String lSem = retiraMascara(s);
		return lSem.length() == 14 ? formataCNPJ(lSem) : formataCPF(s);
	}

	/** Separa com pontos grupos de pTamanho caracteres, da esquerda para a direita ("123456", 2 → "12.34.56"). */
	public static String formataComPontos(String s, int pTamanho) {
		if (s == null || pTamanho <= 0) {
			return s;
		}
		StringBuilder lSaida = new StringBuilder();
		for (int i = 0; i < s.length(); i += pTamanho) {
			if (i > 0) {
				lSaida.append('.');
			}
			lSaida.append(s, i, Math.min(s.length(), i + pTamanho));
		}
		return lSaida.toString();
	}

	/** Quebra o texto nos brancos, inserindo pQuebra para que nenhuma linha passe de pLargura caracteres. */
	public static String insereQuebraDeLinha(String s, int pLargura, String pQuebra) {
		if (s == null || pLargura <= 0) {
			return s;
		}
		String[] lPalavras = s.split(" ", -1);
		StringBuilder lSaida = new StringBuilder();
		int lColuna = 0;
		for (int i = 0; i < lPalavras.length; i++) {
			String lPalavra = lPalavras[i];
			int lFimPrimeiraLinha = primeiraQuebra(lPalavra, pQuebra);
			int lTamanhoInicio = lFimPrimeiraLinha < 0 ? lPalavra.length() : lFimPrimeiraLinha;
			if (i > 0) {
				if (lColuna > 0 && lColuna + 1 + lTamanhoInicio > pLargura) {
					lSaida.append(pQuebra);
					lColuna = 0;
				} else {
					lSaida.append(' ');
					lColuna++;
				}
			}
			lSaida.append(lPalavra);
			int lUltima = Math.max(lPalavra.lastIndexOf('\n') + 1, ultimaQuebra(lPalavra, pQuebra));
			lColuna = lUltima > 0 ? lPalavra.length() - lUltima : lColuna + lPalavra.length();
		}
		return lSaida.toString();
	}

	private static int primeiraQuebra(String pPalavra, String pQuebra) {
		int a = pPalavra.indexOf('\n');
		int b = pQuebra.isEmpty() ? -1 : pPalavra.toLowerCase().indexOf(pQuebra.toLowerCase());
		return a < 0 ? b : (b < 0 ? a : Math.min(a, b));
	}

	/** Posição logo após a última quebra pQuebra na palavra, ou 0. */
	private static int ultimaQuebra(String pPalavra, String pQuebra) {
		if (pQuebra.isEmpty()) {
			return 0;
		}
		int i = pPalavra.toLowerCase().lastIndexOf(pQuebra.toLowerCase());
		return i < 0 ? 0 : i + pQuebra.length();
	}

	/** Texto como HTML para componentes Swing (quebras de linha viram &lt;br&gt;). */
	public static String strToHtml(String s) {
		if (s == null) {
			return null;
		}
		if (s.trim().toLowerCase().startsWith("<html>")) {
			return s;
		}
		return "<html>" + s.replace("\n", "<br>") + "</html>";
	}
}
