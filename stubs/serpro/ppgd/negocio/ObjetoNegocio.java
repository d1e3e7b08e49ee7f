/* Substituto (stubs/) do ObjetoNegocio do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Objeto de negócio: seus campos (Informacao) e objetos filhos são os atributos de instância da subclasse,
 * encontrados por reflexão (atributos static e transient são ignorados).
 */
public class ObjetoNegocio {

	private String ficha;

	public ObjetoNegocio() {
	}

	/**
	 * Valores dos atributos de instância declarados pelas subclasses (das superclasses para a classe concreta),
	 * que sejam Informacao ou ObjetoNegocio.
	 */
	public List<Object> recuperarAtributos() {
		List<Class<?>> lClasses = new ArrayList<>();
		for (Class<?> c = getClass(); c != null && !c.getName().startsWith("serpro.ppgd.negocio."); c = c.getSuperclass()) {
			lClasses.add(0, c);
		}
		List<Object> lValores = new ArrayList<>();
		for (Class<?> c : lClasses) {
			for (Field lAtributo : c.getDeclaredFields()) {
				int lMod = lAtributo.getModifiers();
				if (Modifier.isStatic(lMod) || Modifier.isTransient(lMod) || lAtributo.isSynthetic()) {
					continue;
				}
				if (!Informacao.class.isAssignableFrom(lAtributo.getType()) && !ObjetoNegocio.class.isAssignableFrom(lAtributo.getType())) {
					continue;
				}
				try {
					lAtributo.setAccessible(true);
					Object lValor = lAtributo.get(this);
					if (lValor != null) {
						lValores.add(lValor);
					}
				} catch (ReflectiveOperationException | RuntimeException e) {
					// atributo inacessível: ignorado
				}
			}
		}
		return lValores;
	}

	/** Campos que geram pendências (validados por FabricaUtilitarios.verificarPendencias); padrão: lista vazia. */
	protected List recuperarListaCamposPendencia() {
		return new ArrayList();
	}

	/** Acesso do framework à lista de campos de pendência. */
	public List getListaCamposPendencia() {
		return recuperarListaCamposPendencia();
	}

	/** Indica se o campo conta como preenchido para {@link #isVazio()}. */
	protected boolean testaVazio(Informacao pInformacao) {
		return !pInformacao.isVazio();
	}

	/** Verdadeiro quando nenhum campo (nem dos objetos filhos) está preenchido. */
	public boolean isVazio() {
		return isVazio(Collections.newSetFromMap(new IdentityHashMap<>()));
	}

	boolean isVazio(Set<Object> pVisitados) {
		if (!pVisitados.add(this)) {
			return true;
		}
		for (Object lValor : recuperarAtributos()) {
			if (lValor instanceof Informacao) {
				if (testaVazio((Informacao) lValor)) {
					return false;
				}
			} else if (!pVisitados.contains(lValor) && !((ObjetoNegocio) lValor).isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Limpa todos os campos, inclusive dos objetos filhos. */
	public void zera() {
		for (Object lValor : recuperarAtributos()) {
			if (lValor instanceof Informacao) {
				((Informacao) lValor).clear();
			} else {
				((ObjetoNegocio) lValor).zera();
			}
		}
	}

	/** Remove, dos campos deste objeto e dos filhos, os ouvintes que sejam instâncias das classes. */
	public void removeObservadores(Class[] pClasses) {
		removeObservadores(pClasses, Collections.newSetFromMap(new IdentityHashMap<>()));
	}

	void removeObservadores(Class[] pClasses, Set<Object> pVisitados) {
		if (!pVisitados.add(this)) {
			return;
		}
		for (Object lValor : recuperarAtributos()) {
			if (lValor instanceof Informacao) {
				try {
					((Informacao) lValor).removeObservadores(pClasses);
				} catch (ClassNotFoundException e) {
					// não ocorre
				}
			} else {
				((ObjetoNegocio) lValor).removeObservadores(pClasses, pVisitados);
			}
		}
	}

	public String getFicha() {
		return ficha;
	}

	/** Nome da ficha a que o objeto pertence (exibido na lista de pendências). */
	public void setFicha(String pFicha) {
		ficha = pFicha;
	}

	/** Marca de objeto em recálculo; sem efeito neste substituto (não silencia os observadores). */
	public void setAtivo(boolean pAtivo) {
	}
}
