/* Substituto (stubs/) do Logico do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.util.LinkedHashMap;
import java.util.Map;

/** Campo de opções (botões de rádio): o conteúdo é o valor da opção escolhida. */
public class Logico extends Informacao<String> {

	public static final String SIM = "1";
	public static final String NAO = "0";
	public static final String LABEL_SIM = "Sim";
	public static final String LABEL_NAO = "Não";

	private final Map<String, String> opcoes = new LinkedHashMap<>();

	public Logico() {
		this(null, "");
	}

	public Logico(ObjetoNegocio pOwner, String pNomeCampo) {
		super(pOwner, pNomeCampo);
	}

	/** Registra a opção de valor pValor, exibida com o texto pRotulo. */
	public void addOpcao(String pValor, String pRotulo) {
		opcoes.put(pValor, pRotulo);
	}

	/** Opções na ordem de cadastro: valor → rótulo. */
	public Map<String, String> getOpcoes() {
		return opcoes;
	}
}
