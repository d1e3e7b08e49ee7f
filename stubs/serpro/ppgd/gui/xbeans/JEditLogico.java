/* Substituto (stubs/) do JEditLogico do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import serpro.ppgd.negocio.Logico;

/** Um botão de rádio por opção do Logico; a escolha grava o valor da opção. */
public class JEditLogico extends JEditCampo {

	private JPanel painel;
	private List<String> valores;
	private ButtonGroup grupo;

	public JEditLogico() {
		super(new Logico());
	}

	@Override
	public JComponent getComponenteEditor() {
		if (painel == null) {
			painel = new JPanel();
			painel.setOpaque(false);
			painel.setLayout(new BoxLayout(painel, BoxLayout.X_AXIS));
			valores = new ArrayList<>();
		}
		return painel;
	}

	@Override
	public JComponent getComponenteFoco() {
		for (Component lRadio : painel.getComponents()) {
			if (((JRadioButton) lRadio).isSelected()) {
				return (JComponent) lRadio;
			}
		}
		return painel.getComponentCount() > 0 ? (JComponent) painel.getComponent(0) : painel;
	}

	/** SwingConstants.VERTICAL empilha as opções; outro valor as põe lado a lado. */
	public void setOrientacaoTexto(int pOrientacao) {
		painel.setLayout(new BoxLayout(painel, pOrientacao == SwingConstants.VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
		painel.revalidate();
	}

	/** Cria os rádios quando as opções mudam e marca o da opção atual. */
	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		if (!(campo instanceof Logico)) {
			return;
		}
		Map<String, String> lOpcoes = ((Logico) campo).getOpcoes();
		if (!valores.equals(new ArrayList<>(lOpcoes.keySet()))) {
			painel.removeAll();
			valores.clear();
			grupo = new ButtonGroup();
			for (Map.Entry<String, String> lOpcao : lOpcoes.entrySet()) {
				JRadioButton lRadio = new JRadioButton(lOpcao.getValue());
				lRadio.setOpaque(false);
				lRadio.setFont(getFont());
				lRadio.setForeground(getForeground());
				lRadio.setCursor(getCursor());
				final String lValor = lOpcao.getKey();
				lRadio.addActionListener(e -> seleciona(lValor));
				valores.add(lValor);
				grupo.add(lRadio);
				painel.add(lRadio);
			}
			aplicaEstado();
			painel.revalidate();
		}
		int lIndice = valores.indexOf(campo.asString());
		if (lIndice >= 0) {
			((JRadioButton) painel.getComponent(lIndice)).setSelected(true);
		} else if (grupo != null) {
			grupo.clearSelection();
		}
	}

	private void seleciona(String pValor) {
		if (!ajustando && campo != null && !pValor.equals(campo.asString())) {
			if (verificaValidacoesImpeditivas(pValor)) {
				campo.setConteudo(pValor);
				chamaValidacao();
			}
		}
	}

	@Override
	protected void aplicaEstado() {
		if (campo == null || painel == null) {
			return;
		}
		boolean lAtivo = campo.isHabilitado() && !campo.isReadOnly();
		aplicaAosRadios(r -> r.setEnabled(lAtivo));
		super.aplicaEstado();
	}

	// Fonte, cor e cursor valem para as opções.

	@Override
	public void setFont(Font pFonte) {
		super.setFont(pFonte);
		aplicaAosRadios(r -> r.setFont(pFonte));
	}

	@Override
	public void setForeground(Color pCor) {
		super.setForeground(pCor);
		aplicaAosRadios(r -> r.setForeground(pCor));
	}

	@Override
	public void setCursor(Cursor pCursor) {
		super.setCursor(pCursor);
		aplicaAosRadios(r -> r.setCursor(pCursor));
	}

	private void aplicaAosRadios(java.util.function.Consumer<Component> pAcao) {
		if (painel != null) {
			for (Component lRadio : painel.getComponents()) {
				pAcao.accept(lRadio);
			}
		}
	}
}
