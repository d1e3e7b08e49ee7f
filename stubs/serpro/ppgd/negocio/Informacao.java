/* Substituto (stubs/) do Informacao do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Campo de negócio: conteúdo, observadores, validadores e estado de edição.
 * <p>
 * Eventos disparados em {@link #getObservadores()} (fonte = esta Informacao):
 * <ul>
 * <li>{@link #PROP_CONTEUDO} "conteudo": conteúdo alterado (setConteudo/clear/append) ou {@link #disparaObservadores()};
 * valorAntigo = texto anterior (null em disparaObservadores), valorNovo = {@link #asString()} (nunca null).
 * Não é disparado com {@link #setObservadoresAtivos(boolean)} false.</li>
 * <li>{@link #PROP_HABILITADO} "habilitado" (Boolean), {@link #PROP_READONLY} "readOnly" (Boolean),
 * {@link #PROP_VALIDO_EDIT} "validoEdit" ({@link #sinalizaValidoEdit()}: a tela deve revalidar o campo),
 * "ComboReiniciado" (Codigo: tabela trocada). {@link #validar()} não dispara evento.
 * Estes são eventos de estado de tela: não chegam ao {@link Observador#notifica}.</li>
 * </ul>
 */
public abstract class Informacao<T> {

	public static final String PROP_CONTEUDO = "conteudo";
	public static final String PROP_HABILITADO = "habilitado";
	public static final String PROP_READONLY = "readOnly";
	public static final String PROP_VALIDO_EDIT = "validoEdit";
	public static final String PROP_COMBO_REINICIADO = "ComboReiniciado";

	private final ObjetoNegocio owner;
	private String nomeCampo;
	private String nomeCampoCurto;
	private String texto = "";
	private String conteudoAntigo = "";
	private boolean habilitado = true;
	private boolean readOnly;
	private boolean observadoresAtivos = true;
	private boolean validadoresAtivos = true;
	private boolean valido = true;
	private final PropertyChangeSupport observadores = new PropertyChangeSupport(this);
	private final List<ValidadorDefault> validadores = new ArrayList<>();

	public Informacao(ObjetoNegocio pOwner, String pNomeCampo) {
		owner = pOwner;
		nomeCampo = pNomeCampo;
	}

	/** Indica se o nome de propriedade é um evento de estado de tela (não repassado aos Observadores). */
	static boolean isPropriedadeEstado(String pNome) {
		return PROP_HABILITADO.equals(pNome) || PROP_READONLY.equals(pNome) || PROP_VALIDO_EDIT.equals(pNome) || PROP_COMBO_REINICIADO.equals(pNome);
	}

	// ---------------------------------------------------------------- conteúdo

	/** Normaliza o texto recebido em setConteudo(String) (null vira ""). */
	protected String normaliza(String pConteudo) {
		return pConteudo == null ? "" : pConteudo;
	}

	public void setConteudo(String pConteudo) {
		String lNovo = normaliza(pConteudo);
		if (lNovo.equals(texto)) {
			return;
		}
		String lAntigo = asString();
		texto = lNovo;
		conteudoAlterado(lAntigo);
	}

	/** Registra o conteúdo anterior e notifica os observadores (chamado por subclasses após alterarem o conteúdo). */
	protected void conteudoAlterado(String pAntigo) {
		conteudoAntigo = pAntigo;
		if (observadoresAtivos) {
			observadores.firePropertyChange(new PropertyChangeEvent(this, PROP_CONTEUDO, pAntigo, asString()));
		}
	}

	public String asString() {
		return texto;
	}

	public String naoFormatado() {
		return asString();
	}

	public String formatado() {
		return getConteudoFormatado();
	}

	public String getConteudoFormatado() {
		return asString();
	}

	public String getConteudoAntigo() {
		return conteudoAntigo;
	}

	public boolean isVazio() {
		return asString().trim().length() == 0;
	}

	public void clear() {
		setConteudo("");
	}

	@Override
	public String toString() {
		return getConteudoFormatado();
	}

	// ---------------------------------------------------------------- observadores

	public PropertyChangeSupport getObservadores() {
		return observadores;
	}

	public void addObservador(Observador pObservador) {
		observadores.addPropertyChangeListener(pObservador);
	}

	/** Remove todos os ouvintes (Observadores ou componentes de tela) que sejam instâncias de uma das classes. */
	public void removeObservadores(Class[] pClasses) throws ClassNotFoundException {
		removeOuvintes(observadores, pClasses);
	}

	/** Remove do suporte os ouvintes (também os de uma propriedade) que sejam instâncias de uma das classes. */
	static void removeOuvintes(PropertyChangeSupport pSuporte, Class[] pClasses) {
		for (PropertyChangeListener lOuvinte : pSuporte.getPropertyChangeListeners()) {
			PropertyChangeListener lReal = lOuvinte instanceof PropertyChangeListenerProxy
					? ((PropertyChangeListenerProxy) lOuvinte).getListener() : lOuvinte;
			for (Class lClasse : pClasses) {
				if (lClasse.isInstance(lReal)) {
					pSuporte.removePropertyChangeListener(lOuvinte);
					break;
				}
			}
		}
	}

	/** Dispara os observadores agora, mesmo sem alteração do conteúdo. */
	public void disparaObservadores() {
		observadores.firePropertyChange(new PropertyChangeEvent(this, PROP_CONTEUDO, null, asString()));
	}

	public void setObservadoresAtivos(boolean pAtivos) {
		observadoresAtivos = pAtivos;
	}

	// ---------------------------------------------------------------- estado

	public boolean isHabilitado() {
		return habilitado;
	}

	public void setHabilitado(boolean pHabilitado) {
		boolean lAntigo = habilitado;
		habilitado = pHabilitado;
		observadores.firePropertyChange(PROP_HABILITADO, lAntigo, pHabilitado);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean pReadOnly) {
		boolean lAntigo = readOnly;
		readOnly = pReadOnly;
		observadores.firePropertyChange(PROP_READONLY, lAntigo, pReadOnly);
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public void setNomeCampo(String pNomeCampo) {
		nomeCampo = pNomeCampo;
	}

	/** Nome curto para a lista de pendências (o nome do campo quando não informado). */
	public String getNomeCampoCurto() {
		return nomeCampoCurto != null ? nomeCampoCurto : nomeCampo;
	}

	public void setNomeCampoCurto(String pNome) {
		nomeCampoCurto = pNome;
	}

	public ObjetoNegocio getOwner() {
		return owner;
	}

	/** Pede aos editores ligados a este campo que atualizem a marca de validação. */
	public void sinalizaValidoEdit() {
		observadores.firePropertyChange(new PropertyChangeEvent(this, PROP_VALIDO_EDIT, null, Boolean.valueOf(valido)));
	}

	// ---------------------------------------------------------------- validação

	public void addValidador(ValidadorDefault pValidador) {
		validadores.add(pValidador);
		pValidador.setInformacao(this);
	}

	/** Validadores impeditivos anexados (executados pela tela antes de gravar um novo conteúdo). */
	public List getListaValidadoresImpeditivos() {
		List<ValidadorImpeditivoDefault> lLista = new ArrayList<>();
		for (ValidadorDefault lValidador : validadores) {
			if (lValidador instanceof ValidadorImpeditivoDefault) {
				lLista.add((ValidadorImpeditivoDefault) lValidador);
			}
		}
		return lLista;
	}

	public void setValidadoresAtivos(boolean pAtivos) {
		validadoresAtivos = pAtivos;
	}

	/** Validação própria do tipo de campo (ex.: estouro de dígitos do Valor); null quando não há problema. */
	protected RetornoValidacao validacaoPropria() {
		return null;
	}

	/**
	 * Executa os validadores, na ordem em que foram anexados, sobre o conteúdo atual.
	 * Retornos de severidade 4 e os validadores impeditivos (avaliam o valor proposto, só têm sentido durante a
	 * edição) não são incluídos.
	 */
	public RetornosValidacoes validar() {
		RetornosValidacoes lRetornos = new RetornosValidacoes();
		if (validadoresAtivos) {
			for (ValidadorDefault lValidador : new ArrayList<>(validadores)) {
				RetornoValidacao lRetorno = lValidador instanceof ValidadorImpeditivoDefault ? null : lValidador.validar(this);
				if (lRetorno != null && lRetorno.getSeveridade() != 4) {
					lRetornos.add(lRetorno);
				}
			}
			RetornoValidacao lPropria = validacaoPropria();
			if (lPropria != null) {
				lRetornos.add(lPropria);
			}
		}
		valido = lRetornos.getPrimeiroRetornoValidacaoMaisSevero().getSeveridade() < 3;
		return lRetornos;
	}

	/** Resultado da última validação: falso quando houve retorno de severidade 3 ou mais. */
	public boolean isValido() {
		return valido;
	}
}
