/* Stand-in for the PPGD framework's ObjetoFicha (serpro.ppgd.negocio), written from this program's calls. */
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
