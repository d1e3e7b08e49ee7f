/* Substituto (stubs/) do CampoTXT do framework PPGD (serpro.ppgd.formatosexternos.txt), escrito a partir das chamadas deste
 * programa: campo de largura fixa de um registro TXT; alfa alinhado à esquerda com espaços, numérico à direita com zeros. */
package serpro.ppgd.formatosexternos.txt;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

public class CampoTXT {
	private final String nome;
	private final boolean numerico;
	private final int tamanho;
	private final int decimais;
	private final String atributo;
	private String conteudo;

	CampoTXT(String nome, boolean numerico, int tamanho, int decimais, String atributo) {
		this.nome = nome;
		this.numerico = numerico;
		this.tamanho = tamanho;
		this.decimais = decimais;
		this.atributo = atributo;
		clear();
	}

	CampoTXT copia() {
		return new CampoTXT(nome, numerico, tamanho, decimais, atributo);
	}

	public void clear() {
		conteudo = preenche("");
	}

	private String preenche(String s) {
		StringBuilder sb = new StringBuilder();
		if (numerico) {
			String sinal = s.startsWith("-") ? "-" : "";
			String digitos = s.substring(sinal.length());
			sb.append(sinal);
			for (int i = sinal.length() + digitos.length(); i < tamanho; i++) {
				sb.append('0');
			}
			sb.append(digitos);
		} else {
			sb.append(s);
			while (sb.length() < tamanho) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	public void set(String valor) throws GeracaoTxtException {
		String s = valor == null ? "" : valor;
		if (numerico) {
			s = s.trim();
		}
		if (s.length() > tamanho) {
			throw new GeracaoTxtException("O campo " + nome + " excede o tamanho máximo de " + tamanho + " caracteres: \"" + s + "\".");
		}
		conteudo = preenche(s);
	}

	public void setLimitado(String valor) throws GeracaoTxtException {
		String s = valor == null ? "" : valor;
		set(s.length() > tamanho ? s.substring(0, tamanho) : s);
	}

	public void set(int valor) throws GeracaoTxtException {
		set(String.valueOf(valor));
	}

	/** Dígitos do valor com as casas decimais implícitas do campo. */
	public void set(Valor valor) throws GeracaoTxtException {
		String txt = valor.asTxt();
		int casas = valor.getCasasDecimais();
		if (casas < decimais) {
			StringBuilder sb = new StringBuilder(txt);
			for (int i = casas; i < decimais; i++) {
				sb.append('0');
			}
			txt = sb.toString();
		} else if (casas > decimais) {
			txt = txt.substring(0, txt.length() - (casas - decimais));
		}
		if (txt.equals("-") || txt.isEmpty()) {
			txt = "0";
		}
		set(txt);
	}

	public void set(Informacao informacao) throws GeracaoTxtException {
		if (informacao instanceof Valor) {
			set((Valor) informacao);
		} else {
			set(informacao.naoFormatado());
		}
	}

	/** Numérico: o texto bruto (com zeros à esquerda); alfa: sem espaços à direita. */
	public String asString() {
		if (numerico) {
			return conteudo;
		}
		int fim = conteudo.length();
		while (fim > 0 && conteudo.charAt(fim - 1) == ' ') {
			fim--;
		}
		return conteudo.substring(0, fim);
	}

	/** O conteúdo como Valor, com as casas decimais do campo. */
	public Valor asValor() {
		String s = conteudo.trim();
		String sinal = "";
		if (s.startsWith("-")) {
			sinal = "-";
			s = s.substring(1);
		}
		StringBuilder digitos = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (Character.isDigit(c)) {
				digitos.append(c);
			}
		}
		while (digitos.length() <= decimais) {
			digitos.insert(0, '0');
		}
		String inteira = digitos.substring(0, digitos.length() - decimais);
		String texto = decimais > 0 ? inteira + "," + digitos.substring(inteira.length()) : inteira;
		return new Valor(sinal + texto);
	}

	public int asInteger() {
		String s = conteudo.trim();
		if (s.isEmpty()) {
			return 0;
		}
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Texto bruto, do tamanho exato do campo. */
	public String getConteudo() {
		return conteudo;
	}

	/** Texto bruto lido da linha (sem alinhamento). */
	void setConteudoBruto(String bruto) {
		conteudo = bruto;
	}

	public String getNome() {
		return nome;
	}

	public int getTamanho() {
		return tamanho;
	}

	/** Nome do atributo do objeto de negócio ligado ao campo, ou null. */
	public String getAtributo() {
		return atributo;
	}
}
