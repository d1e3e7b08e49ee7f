/* Substituto (stubs/) do Colecao do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Coleção de objetos de negócio. A lista de {@link #itens()} é viva: toda inclusão chama {@link #objetoInserido(Object)}
 * e dispara "ObjetoInserido"; toda remoção dispara "ObjetoRemovido" (fonte = a coleção, valorNovo = o item).
 */
public class Colecao<T> extends ObjetoNegocio {

	public static final String OBJETO_INSERIDO = "ObjetoInserido";
	public static final String OBJETO_REMOVIDO = "ObjetoRemovido";

	private final String nomeClasseItem;
	private final PropertyChangeSupport observadores = new PropertyChangeSupport(this);
	private final List<T> itens = new ListaObservada();

	/** @param pNomeClasseItem nome completo da classe dos itens (com construtor público sem argumentos) */
	public Colecao(String pNomeClasseItem) {
		nomeClasseItem = pNomeClasseItem;
	}

	public List<T> itens() {
		return itens;
	}

	public List<T> recuperarLista() {
		return itens;
	}

	/** Cria um item da classe da coleção e o inclui; retorna o índice, ou -1 se não foi possível criá-lo. */
	@SuppressWarnings("unchecked")
	public int novoObjeto() {
		try {
			Class<?> lClasse = Class.forName(nomeClasseItem, true, getClass().getClassLoader());
			itens.add((T) lClasse.getDeclaredConstructor().newInstance());
			return itens.size() - 1;
		} catch (ReflectiveOperationException | RuntimeException e) {
			return -1;
		}
	}

	/**
	 * Chamado a cada inclusão. Padrão: repassa a um método público objetoInserido(X) da subclasse cujo parâmetro
	 * aceite o item (ex.: objetoInserido(Condomino)).
	 */
	public void objetoInserido(Object pObjeto) {
		if (pObjeto == null) {
			return;
		}
		for (Method lMetodo : getClass().getMethods()) {
			Class<?>[] lParametros = lMetodo.getParameterTypes();
			if (lMetodo.getName().equals("objetoInserido") && lParametros.length == 1 && lParametros[0] != Object.class
					&& lParametros[0].isInstance(pObjeto) && !lMetodo.isBridge()) {
				try {
					lMetodo.invoke(this, pObjeto);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				return;
			}
		}
	}

	public void excluirRegistrosEmBranco() {
		itens.removeIf(lItem -> ((ObjetoNegocio) lItem).isVazio());
	}

	public int recuperarNumeroObjetosNaoNulos() {
		int lTotal = 0;
		for (T lItem : itens) {
			if (!((ObjetoNegocio) lItem).isVazio()) {
				lTotal++;
			}
		}
		return lTotal;
	}

	public void clear() {
		itens.clear();
	}

	public void addObservador(Observador pObservador) {
		observadores.addPropertyChangeListener(pObservador);
	}

	public void addObservador(String pNomePropriedade, Observador pObservador) {
		observadores.addPropertyChangeListener(pNomePropriedade, pObservador);
	}

	public void removeObservador(Observador pObservador) {
		observadores.removePropertyChangeListener(pObservador);
		for (String lNome : new String[] { OBJETO_INSERIDO, OBJETO_REMOVIDO }) {
			observadores.removePropertyChangeListener(lNome, pObservador);
		}
	}

	/** Vazia quando todos os itens estão vazios (ou não há itens). */
	@Override
	boolean isVazio(Set<Object> pVisitados) {
		pVisitados.add(this);
		for (T lItem : itens) {
			if (!((ObjetoNegocio) lItem).isVazio()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void zera() {
		itens.clear();
	}

	@Override
	void removeObservadores(Class[] pClasses, Set<Object> pVisitados) {
		if (pVisitados.contains(this)) {
			return;
		}
		super.removeObservadores(pClasses, pVisitados);
		Informacao.removeOuvintes(observadores, pClasses);
		for (T lItem : new ArrayList<>(itens)) {
			((ObjetoNegocio) lItem).removeObservadores(pClasses, pVisitados);
		}
	}

	private void inserido(T pItem) {
		objetoInserido(pItem);
		observadores.firePropertyChange(new PropertyChangeEvent(this, OBJETO_INSERIDO, null, pItem));
	}

	private void removido(Object pItem) {
		observadores.firePropertyChange(new PropertyChangeEvent(this, OBJETO_REMOVIDO, null, pItem));
	}

	/** Lista que avisa a coleção de cada inclusão e remoção. */
	private class ListaObservada extends ArrayList<T> {

		@Override
		public boolean add(T pItem) {
			super.add(pItem);
			inserido(pItem);
			return true;
		}

		@Override
		public void add(int pIndice, T pItem) {
			super.add(pIndice, pItem);
			inserido(pItem);
		}

		@Override
		public boolean addAll(Collection<? extends T> pItens) {
			for (T lItem : new ArrayList<T>(pItens)) {
				add(lItem);
			}
			return !pItens.isEmpty();
		}

		@Override
		public boolean addAll(int pIndice, Collection<? extends T> pItens) {
			int i = pIndice;
			for (T lItem : new ArrayList<T>(pItens)) {
				add(i++, lItem);
			}
			return !pItens.isEmpty();
		}

		@Override
		public T set(int pIndice, T pItem) {
			T lAntigo = super.set(pIndice, pItem);
			removido(lAntigo);
			inserido(pItem);
			return lAntigo;
		}

		@Override
		public T remove(int pIndice) {
			T lItem = super.remove(pIndice);
			removido(lItem);
			return lItem;
		}

		@Override
		public boolean remove(Object pItem) {
			int i = indexOf(pItem);
			if (i < 0) {
				return false;
			}
			remove(i);
			return true;
		}

		@Override
		public void clear() {
			List<T> lRemovidos = new ArrayList<>(this);
			super.clear();
			for (T lItem : lRemovidos) {
				removido(lItem);
			}
		}

		@Override
		public boolean removeIf(Predicate<? super T> pFiltro) {
			boolean lRemoveu = false;
			for (int i = size() - 1; i >= 0; i--) {
				if (pFiltro.test(get(i))) {
					remove(i);
					lRemoveu = true;
				}
			}
			return lRemoveu;
		}

		@Override
		public boolean removeAll(Collection<?> pItens) {
			return removeIf(pItens::contains);
		}

		@Override
		public boolean retainAll(Collection<?> pItens) {
			return removeIf(lItem -> !pItens.contains(lItem));
		}
	}
}
