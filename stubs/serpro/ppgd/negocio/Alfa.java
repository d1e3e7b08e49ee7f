/* Substituto (stubs/) do Alfa do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Texto livre; o máximo de caracteres é um limite para a tela (o conteúdo é guardado como recebido). */
public class Alfa extends Informacao<String> {

	private int maximoCaracteres = Integer.MAX_VALUE;

	public Alfa() {
		this(null, "");
	}

	public Alfa(String pNomeCampo) {
		this(null, pNomeCampo);
	}

	public Alfa(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	public Alfa(ObjetoNegocio pOwner, String pNomeCampo, int pMaximoCaracteres) {
		super(pOwner, pNomeCampo);
		maximoCaracteres = pMaximoCaracteres;
	}

	public int getMaximoCaracteres() {
		return maximoCaracteres;
	}

	public void setMaximoCaracteres(int pMaximo) {
		maximoCaracteres = pMaximo;
	}
}
