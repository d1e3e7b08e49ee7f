/* Substituto (stubs/) do Valor do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Número decimal de ponto fixo: {@link #conteudo} guarda o valor multiplicado por 10^casasDecimais.
 * Formato brasileiro ("1.234,56"); reduções de casas truncam, a menos de {@link #ARREDONDA}; divisão por zero dá zero.
 */
public class Valor extends Informacao<Long> {

	/** Tratamento de casas decimais: trunca (padrão). */
	public static final int TRUNCA = 0;
	/** Tratamento de casas decimais: arredonda (meio para cima). */
	public static final int ARREDONDA = 1;

	protected long conteudo;
	private int casasDecimais = 2;
	private int maximoDigitosParteInteira = 13;
	private int tratamentoCasasDecimais = TRUNCA;
	private String msgErroEstouroDigitos;

	public Valor() {
		this(null, "");
	}

	public Valor(Long pConteudo) {
		this(null, "");
		conteudo = pConteudo == null ? 0 : pConteudo.longValue();
	}

	/** Valor de um literal; as casas decimais são as do literal ("0,0" tem uma). */
	public Valor(String pValor) {
		this(null, "");
		BigDecimal lValor = parse(pValor);
		casasDecimais = Math.max(0, lValor.scale());
		conteudo = converte(lValor);
	}

	public Valor(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	public Valor(ObjetoNegocio pOwner, String pNomeCampo, boolean pReadOnly) {
		super(pOwner, pNomeCampo);
		setReadOnly(pReadOnly);
	}

	public Valor(ObjetoNegocio pOwner, String pNomeCampo, int pMaximoDigitosParteInteira, int pCasasDecimais) {
		super(pOwner, pNomeCampo);
		maximoDigitosParteInteira = pMaximoDigitosParteInteira;
		casasDecimais = pCasasDecimais;
	}

	// ---------------------------------------------------------------- conversões

	/** Lê um número em formato brasileiro (vírgula decimal, pontos de milhar); vazio ou inválido vale 0. */
	static BigDecimal parse(String pValor) {
		if (pValor == null) {
			return BigDecimal.ZERO;
		}
		String s = pValor.replaceAll("[^0-9,.\\-]", "");
		boolean lNegativo = s.startsWith("-");
		s = s.replace("-", "");
		if (s.indexOf(',') >= 0) {
			s = s.replace(".", "").replace(',', '.');
		} else {
			int lPonto = s.indexOf('.');
			boolean lPontoDecimal = lPonto >= 0 && lPonto == s.lastIndexOf('.') && s.length() - lPonto - 1 != 3;
			if (!lPontoDecimal) {
				s = s.replace(".", "");
			}
		}
		if (s.length() == 0 || s.equals(".")) {
			return BigDecimal.ZERO;
		}
		try {
			BigDecimal lValor = new BigDecimal(s.startsWith(".") ? "0" + s : s);
			return lNegativo ? lValor.negate() : lValor;
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private RoundingMode getModoArredondamento() {
		return tratamentoCasasDecimais == ARREDONDA ? RoundingMode.HALF_UP : RoundingMode.DOWN;
	}

	/** Converte um número para o conteúdo bruto na escala deste campo. */
	private long converte(BigDecimal pValor) {
		return pValor.setScale(casasDecimais, getModoArredondamento()).unscaledValue().longValue();
	}

	/** O valor numérico do campo. */
	public BigDecimal asBigDecimal() {
		return BigDecimal.valueOf(conteudo, casasDecimais);
	}

	private static BigDecimal calcula(BigDecimal a, char pOperacao, BigDecimal b) {
		switch (pOperacao) {
		case '+':
			return a.add(b);
		case '-':
			return a.subtract(b);
		case '*':
			return a.multiply(b);
		case '/':
			return b.signum() == 0 ? BigDecimal.ZERO : a.divide(b, MathContext.DECIMAL128);
		default:
			throw new IllegalArgumentException("Operação inválida: " + pOperacao);
		}
	}

	// ---------------------------------------------------------------- conteúdo

	/** Conteúdo bruto (valor × 10^casasDecimais). Todas as alterações passam por aqui. */
	public void setConteudo(Long pConteudo) {
		long lNovo = pConteudo == null ? 0 : pConteudo.longValue();
		if (lNovo == conteudo) {
			return;
		}
		String lAntigo = asString();
		conteudo = lNovo;
		conteudoAlterado(lAntigo);
	}

	@Override
	public void setConteudo(String pValor) {
		setConteudo(Long.valueOf(converte(parse(pValor))));
	}

	public void setConteudo(Valor pValor) {
		setConteudo(Long.valueOf(converte(pValor == null ? BigDecimal.ZERO : pValor.asBigDecimal())));
	}

	public Long getConteudo() {
		return Long.valueOf(conteudo);
	}

	public Long getConteudoAbsoluto() {
		return Long.valueOf(Math.abs(conteudo));
	}

	public Valor getValorAbsoluto() {
		Valor lValor = novoValorMesmaEscala();
		lValor.conteudo = Math.abs(conteudo);
		return lValor;
	}

	private Valor novoValorMesmaEscala() {
		Valor lValor = new Valor();
		lValor.casasDecimais = casasDecimais;
		lValor.maximoDigitosParteInteira = maximoDigitosParteInteira;
		lValor.tratamentoCasasDecimais = tratamentoCasasDecimais;
		return lValor;
	}

	@Override
	public void clear() {
		setConteudo(Long.valueOf(0));
	}

	@Override
	public boolean isVazio() {
		return conteudo == 0;
	}

	// ---------------------------------------------------------------- aritmética

	/** this = this (op) valor, na escala deste campo. */
	public void append(char pOperacao, Valor pValor) {
		setConteudo(Long.valueOf(converte(calcula(asBigDecimal(), pOperacao, pValor.asBigDecimal()))));
	}

	public void append(char pOperacao, String pValor) {
		setConteudo(Long.valueOf(converte(calcula(asBigDecimal(), pOperacao, parse(pValor)))));
	}

	/** Novo Valor = this (op) valor, na escala deste campo; este campo não muda. */
	public Valor operacao(char pOperacao, Valor pValor) {
		return operacao(pOperacao, pValor.asBigDecimal());
	}

	public Valor operacao(char pOperacao, String pValor) {
		return operacao(pOperacao, parse(pValor));
	}

	private Valor operacao(char pOperacao, BigDecimal pValor) {
		Valor lResultado = novoValorMesmaEscala();
		lResultado.conteudo = converte(calcula(asBigDecimal(), pOperacao, pValor));
		return lResultado;
	}

	/** Compara this (op) valor; op é "<", "<=", ">", ">=", "=" (ou "=="), "!=" (ou "<>"). */
	public boolean comparacao(String pOperador, Valor pValor) {
		return compara(pOperador, asBigDecimal().compareTo(pValor.asBigDecimal()));
	}

	public boolean comparacao(String pOperador, String pValor) {
		return compara(pOperador, asBigDecimal().compareTo(parse(pValor)));
	}

	private static boolean compara(String pOperador, int c) {
		switch (pOperador.trim()) {
		case "<":
			return c < 0;
		case "<=":
			return c <= 0;
		case ">":
			return c > 0;
		case ">=":
			return c >= 0;
		case "=":
		case "==":
			return c == 0;
		case "!=":
		case "<>":
			return c != 0;
		default:
			throw new IllegalArgumentException("Operador inválido: " + pOperador);
		}
	}

	/** Arredonda o valor em pCasas decimais, para cima quando o primeiro dígito descartado for >= pCriterio. */
	public void arredonda(int pCasas, int pCriterio) {
		if (pCasas >= casasDecimais) {
			return;
		}
		BigDecimal lAbsoluto = asBigDecimal().abs();
		BigDecimal lResultado = lAbsoluto.setScale(pCasas, RoundingMode.DOWN);
		int lDigito = lAbsoluto.movePointRight(pCasas + 1).toBigInteger().mod(BigDecimal.TEN.toBigInteger()).intValue();
		if (lDigito >= pCriterio) {
			lResultado = lResultado.add(BigDecimal.ONE.movePointLeft(pCasas));
		}
		if (conteudo < 0) {
			lResultado = lResultado.negate();
		}
		setConteudo(Long.valueOf(converte(lResultado)));
	}

	/** Muda a quantidade de casas decimais mantendo o valor (reduzindo conforme o tratamento de casas). */
	public void converteQtdCasasDecimais(int pCasas) {
		BigDecimal lValor = asBigDecimal();
		String lAntigo = asString();
		casasDecimais = pCasas;
		conteudo = converte(lValor);
		if (!lAntigo.equals(asString())) {
			conteudoAlterado(lAntigo);
		}
	}

	// ---------------------------------------------------------------- formatos

	public String getParteInteira() {
		return asBigDecimal().abs().toBigInteger().toString();
	}

	public String getParteDecimal() {
		if (casasDecimais <= 0) {
			return "";
		}
		String lDigitos = Long.toString(Math.abs(conteudo));
		while (lDigitos.length() <= casasDecimais) {
			lDigitos = "0" + lDigitos;
		}
		return lDigitos.substring(lDigitos.length() - casasDecimais);
	}

	private String monta(boolean pAgrupado) {
		String lInteira = getParteInteira();
		if (pAgrupado) {
			StringBuilder lGrupos = new StringBuilder(lInteira);
			for (int i = lInteira.length() - 3; i > 0; i -= 3) {
				lGrupos.insert(i, '.');
			}
			lInteira = lGrupos.toString();
		}
		return (conteudo < 0 ? "-" : "") + lInteira + (casasDecimais > 0 ? "," + getParteDecimal() : "");
	}

	/** "-1234,56": sem separador de milhar. */
	@Override
	public String asString() {
		return monta(false);
	}

	/** "1.234,56". */
	@Override
	public String getConteudoFormatado() {
		return monta(true);
	}

	/** Sinal, parte inteira e parte decimal, sem separadores (campo numérico do TXT). */
	public String asTxt() {
		return (conteudo < 0 ? "-" : "") + getParteInteira() + getParteDecimal();
	}

	// ---------------------------------------------------------------- propriedades

	public int getCasasDecimais() {
		return casasDecimais;
	}

	public void setCasasDecimais(int pCasas) {
		converteQtdCasasDecimais(pCasas);
	}

	public int getMaximoDigitosParteInteira() {
		return maximoDigitosParteInteira;
	}

	public void setMaximoDigitosParteInteira(int pMaximo) {
		maximoDigitosParteInteira = pMaximo;
	}

	public void setTratamentocasasDecimais(int pTratamento) {
		tratamentoCasasDecimais = pTratamento;
	}

	/** Indicação de que o campo é um percentual; sem efeito neste substituto. */
	public void setPorcentagem(boolean pPorcentagem) {
	}

	/** Mensagem da validação de estouro da parte inteira (feita só quando a mensagem é informada). */
	public void setMsgErroEstourodigitos(String pMensagem) {
		msgErroEstouroDigitos = pMensagem;
	}

	@Override
	protected RetornoValidacao validacaoPropria() {
		if (msgErroEstouroDigitos != null && getParteInteira().length() > maximoDigitosParteInteira) {
			return new RetornoValidacao(msgErroEstouroDigitos, (byte) 3);
		}
		return null;
	}
}
