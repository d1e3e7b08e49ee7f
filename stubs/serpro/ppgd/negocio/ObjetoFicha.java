/* Substituto (stubs/) do ObjetoFicha do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Objeto de negócio exibido numa ficha (painel) da declaração. */
public interface ObjetoFicha {

	/** Nome completo da classe do painel da ficha. */
	String getClasseFicha();

	/** Aba do painel, ou null. */
	String getNomeAba();

	/** Título da ficha no painel de resumo, ou null. */
	String getTituloFichaDashboard();
}
