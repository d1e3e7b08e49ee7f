/* Stand-in for the PPGD framework's Inteiro (serpro.ppgd.negocio), written from this program's calls. */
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
