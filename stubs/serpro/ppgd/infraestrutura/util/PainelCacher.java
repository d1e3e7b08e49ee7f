/* Substituto (stubs/) do PainelCacher do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;

/**
 * Cria os painéis (fichas) pelo nome da classe, na hora em que são pedidos, e guarda as instâncias: o mesmo nome
 * devolve a mesma instância até {@link #encerra()}.
 */
public class PainelCacher {

	private static final PainelCacher instancia = new PainelCacher();

	private final Map<String, JPanel> cache = new ConcurrentHashMap<>();

	/** Classes mantidas em cache também depois de encerra(). */
	private final Set<String> permanentes = ConcurrentHashMap.newKeySet();

	private boolean fazCacheAoObter = true;

	public static PainelCacher getInstancia() {
		return instancia;
	}

	public void setFazCacheAoObter(boolean pFazCache) {
		fazCacheAoObter = pFazCache;
	}

	/** Mantém em cache a instância da classe, inclusive depois de encerra(). */
	public void fazCacheDe(String pNomeClasse) {
		permanentes.add(pNomeClasse);
	}

	/**
	 * Devolve a instância em cache ou cria uma agora (construtor sem argumentos).
	 *
	 * @return o painel, ou null se não for possível criá-lo
	 */
	public JPanel obtemUrgentemente(String pNomeClasse) {
		JPanel lPainel = cache.get(pNomeClasse);
		if (lPainel == null) {
			try {
				lPainel = (JPanel) Class.forName(pNomeClasse).getDeclaredConstructor().newInstance();
			} catch (Exception | LinkageError e) {
				return null;
			}
			if (fazCacheAoObter || permanentes.contains(pNomeClasse)) {
				JPanel lAnterior = cache.putIfAbsent(pNomeClasse, lPainel);
				if (lAnterior != null) {
					lPainel = lAnterior;
				}
			}
		}
		return lPainel;
	}

	/** Descarta os painéis em cache (salvo os registrados em fazCacheDe). */
	public void encerra() {
		cache.keySet().retainAll(permanentes);
	}
}
