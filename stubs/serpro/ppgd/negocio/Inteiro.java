/* Substituto (stubs/) do Inteiro do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Número inteiro (número da linha nas tabelas de lista). */
public class Inteiro extends Informacao<Integer> {

	public Inteiro() {
		super(null, "");
	}

	public void setConteudo(int pValor) {
		setConteudo(String.valueOf(pValor));
	}

	public int getConteudoInteiro() {
		try {
			return Integer.parseInt(asString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
