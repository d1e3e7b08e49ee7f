/* Substituto (stubs/) do JEditCampo do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;

/**
 * Base dos campos de edição ligados a uma Informacao: o campo observa a Informacao (a tela mostra na hora
 * o que for alterado em outro lugar) e grava nela o que o usuário edita; o resultado da validação aparece
 * no {@link JButtonMensagem}. Ganchos para as subclasses: buildComponente, getComponenteEditor,
 * habilitado/readOnlyPropertyChange, conteudoPropertyChange, informacaoModificada, implementacaoPropertyChange.
 */
public abstract class JEditCampo extends JPanel implements PropertyChangeListener {

	protected Informacao campo;
	protected int incrementoTamanhoFonte;
	protected float tamanhoOriginal = -1f;
	private JButtonMensagem buttonMensagem = new JButtonMensagem();
	private boolean aceitaFoco = true;
	private boolean focusLostAtivo = true;
	/** O usuário alterou o editor desde a última exibição do conteúdo da Informacao. */
	protected boolean editado;
	/** O editor está sendo atualizado pelo programa (alterações que não são do usuário). */
	protected boolean ajustando;
	private boolean construido;

	public JEditCampo(Informacao pCampo) {
		this(pCampo, null);
	}

	public JEditCampo(Informacao pCampo, String pIdAjuda) {
		setOpaque(false);
		buildComponente();
		setInformacao(pCampo);
		if (pIdAjuda != null && PlataformaPPGD.getPlataforma() != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, pIdAjuda);
		}
		construido = true;
	}

	/** Monta o campo: editor ao centro e o botão de mensagens à direita. */
	protected void buildComponente() {
		removeAll();
		setLayout(new BorderLayout());
		add(getComponenteEditor(), BorderLayout.CENTER);
		if (buttonMensagem != null) {
			add(new PainelBotao(buttonMensagem), BorderLayout.EAST);
		}
	}

	/** O componente de edição. */
	public abstract JComponent getComponenteEditor();

	/** O componente que recebe o foco. */
	public JComponent getComponenteFoco() {
		return getComponenteEditor();
	}

	/** Liga o campo à Informacao (deixando de observar a anterior) e exibe o seu conteúdo e estado. */
	public void setInformacao(Informacao pCampo) {
		if (campo != null) {
			campo.getObservadores().removePropertyChangeListener(this);
		}
		campo = pCampo;
		if (campo == null) {
			return;
		}
		campo.getObservadores().addPropertyChangeListener(this);
		MapeamentoInformacaoEditCampo.associa(campo, this);
		buttonMensagemExibe(null);
		habilitadoPropertyChange(campo.isHabilitado());
		readOnlyPropertyChange(campo.isReadOnly());
		reexibe();
	}

	public Informacao getInformacao() {
		return campo;
	}

	/** Reexibe o conteúdo atual da Informacao, descartando a edição não gravada. */
	protected void reexibe() {
		if (campo != null) {
			trata(new PropertyChangeEvent(campo, Informacao.PROP_CONTEUDO, null, campo.asString()));
		}
	}

	/** Eventos da Informacao observada (em qualquer thread: a tela é atualizada na thread do Swing). */
	public void propertyChange(final PropertyChangeEvent evt) {
		if (SwingUtilities.isEventDispatchThread()) {
			if (evt.getSource() == campo) {
				trata(evt);
			}
		} else {
			SwingUtilities.invokeLater(() -> propertyChange(evt));
		}
	}

	private void trata(PropertyChangeEvent evt) {
		boolean lAjustando = ajustando;
		ajustando = true;
		try {
			String lNome = evt.getPropertyName();
			if (Informacao.PROP_HABILITADO.equals(lNome)) {
				habilitadoPropertyChange(campo.isHabilitado());
			} else if (Informacao.PROP_READONLY.equals(lNome)) {
				readOnlyPropertyChange(campo.isReadOnly());
			} else if (Informacao.PROP_VALIDO_EDIT.equals(lNome)) {
				chamaValidacao();
			} else if (Informacao.PROP_CONTEUDO.equals(lNome)) {
				editado = false;
				conteudoPropertyChange(evt);
				informacaoModificada();
				// validadores que alteram o próprio campo não revalidam de novo (recursão infinita)
				if (buttonMensagem != null && buttonMensagem.isVisible() && !lAjustando) {
					chamaValidacao();
				}
			}
			implementacaoPropertyChange(evt);
		} finally {
			ajustando = lAjustando;
		}
	}

	/** Gancho: a Informacao foi (des)habilitada. */
	protected void habilitadoPropertyChange(boolean pHabilitado) {
		aplicaEstado();
	}

	/** Gancho: a Informacao passou a (não) ser somente leitura. */
	protected void readOnlyPropertyChange(boolean pReadOnly) {
		aplicaEstado();
	}

	/** Aplica ao editor habilitado, somente leitura e foco (campos só de leitura não recebem foco). */
	protected void aplicaEstado() {
		JComponent lEditor = getComponenteEditor();
		if (campo == null || lEditor == null) {
			return;
		}
		lEditor.setEnabled(campo.isHabilitado());
		if (lEditor instanceof JTextComponent) {
			((JTextComponent) lEditor).setEditable(!campo.isReadOnly());
		} else if (campo.isReadOnly()) {
			lEditor.setEnabled(false);
		}
		getComponenteFoco().setFocusable(aceitaFoco && campo.isHabilitado() && !campo.isReadOnly());
		if (!campo.isHabilitado()) {
			buttonMensagemExibe(null);
		}
	}

	/** Gancho: o conteúdo mudou. */
	public void conteudoPropertyChange(PropertyChangeEvent evt) {
	}

	/** Gancho: o conteúdo mudou (atualização da tela pelo modelo). */
	protected void informacaoModificada() {
	}

	/** Gancho chamado a cada evento da Informacao (os campos de texto reexibem o conteúdo aqui). */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
	}

	/** Valida a Informacao e mostra o resultado no botão de mensagens. */
	public void chamaValidacao() {
		if (campo != null) {
			buttonMensagemExibe(campo.isHabilitado() ? campo.validar() : null);
		}
	}

	private void buttonMensagemExibe(serpro.ppgd.negocio.RetornosValidacoes pRetornos) {
		if (buttonMensagem != null) {
			buttonMensagem.exibe(pRetornos);
		}
	}

	/** Falso enquanto o próprio campo exibe um popup (a perda de foco deve ser ignorada). */
	public boolean isFocusLostAtivo() {
		return focusLostAtivo;
	}

	/**
	 * Executa os validadores impeditivos com o valor proposto; cada falha pergunta ao usuário (OK segue,
	 * Cancelar desfaz a edição). Retorna se o valor pode ser gravado.
	 */
	public boolean verificaValidacoesImpeditivas(Object pProximoConteudo) {
		if (campo == null) {
			return true;
		}
		for (Object lItem : campo.getListaValidadoresImpeditivos()) {
			ValidadorImpeditivoDefault lValidador = (ValidadorImpeditivoDefault) lItem;
			RetornoValidacao lRetorno = lValidador.validarImpeditivo(campo, pProximoConteudo);
			if (lRetorno == null) {
				continue;
			}
			focusLostAtivo = false;
			try {
				boolean lOk;
				if (lRetorno.getSeveridade() >= 5) {
					JOptionPane.showMessageDialog(this, lRetorno.getMensagemValidacao(), lValidador.getTituloPopup(), JOptionPane.ERROR_MESSAGE);
					lOk = false;
				} else {
					lOk = JOptionPane.showConfirmDialog(this, lRetorno.getMensagemValidacao(), lValidador.getTituloPopup(),
							JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;
				}
				if (lOk) {
					lValidador.acaoOk();
				} else {
					lValidador.acaoCancelar();
					reexibe();
					return false;
				}
			} finally {
				focusLostAtivo = true;
			}
		}
		return true;
	}

	public JButtonMensagem getButtonMensagem() {
		return buttonMensagem;
	}

	/** Troca o botão de mensagens (null retira o botão e o seu espaço). */
	public void setButtonMensagem(JButtonMensagem pBotao) {
		buttonMensagem = pBotao;
		buildComponente();
		revalidate();
	}

	/** Falso: o campo fica fora da navegação por TAB. */
	public void setAceitaFoco(boolean pAceita) {
		aceitaFoco = pAceita;
		aplicaEstado();
	}

	public void setaVisivel(boolean pVisivel) {
		setVisible(pVisivel);
	}

	public void setEstiloFonte(int pEstilo) {
		JComponent lEditor = getComponenteEditor();
		lEditor.setFont(lEditor.getFont().deriveFont(pEstilo));
	}

	public void setIncrementoTamanhoFonte(int pIncremento) {
		incrementoTamanhoFonte = pIncremento;
		JComponent lEditor = getComponenteEditor();
		Font lFonte = lEditor.getFont();
		if (tamanhoOriginal == -1f) {
			tamanhoOriginal = lFonte.getSize2D();
		}
		lEditor.setFont(lFonte.deriveFont(tamanhoOriginal + pIncremento));
	}

	public int getIncrementoTamanhoFonte() {
		return incrementoTamanhoFonte;
	}

	// Fonte e dica aplicadas ao campo valem para o editor (depois de construído).

	@Override
	public void setFont(Font pFonte) {
		super.setFont(pFonte);
		if (construido && getComponenteEditor() != null) {
			getComponenteEditor().setFont(pFonte);
		}
	}

	@Override
	public void setToolTipText(String pTexto) {
		super.setToolTipText(pTexto);
		if (construido && getComponenteEditor() != null) {
			getComponenteEditor().setToolTipText(pTexto);
		}
	}

	// O foco pedido ao campo vai para o editor.

	@Override
	public void requestFocus() {
		getComponenteFoco().requestFocus();
	}

	@Override
	public boolean requestFocusInWindow() {
		return getComponenteFoco().requestFocusInWindow();
	}

	@Override
	public void grabFocus() {
		getComponenteFoco().grabFocus();
	}

	@Override
	public void transferFocus() {
		getComponenteFoco().transferFocus();
	}

	// Linha de base do editor, para alinhar com os rótulos (GroupLayout.BASELINE).

	@Override
	public int getBaseline(int pLargura, int pAltura) {
		JComponent lEditor = getComponenteEditor();
		Insets i = getInsets();
		int lBase = lEditor == null ? -1 : lEditor.getBaseline(Math.max(0, pLargura - i.left - i.right), Math.max(0, pAltura - i.top - i.bottom));
		return lBase < 0 ? -1 : lBase + i.top;
	}

	@Override
	public BaselineResizeBehavior getBaselineResizeBehavior() {
		JComponent lEditor = getComponenteEditor();
		return lEditor == null ? BaselineResizeBehavior.OTHER : lEditor.getBaselineResizeBehavior();
	}
}
