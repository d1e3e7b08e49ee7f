/* Substituto (stubs/) do JEditCodigo do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

/** Combo com a tabela (ElementoTabela) do Codigo; a escolha grava a coluna 0 do elemento no Codigo. */
public class JEditCodigo extends JEditCampo {

	private JComboBox combo;
	private List tabela;

	public JEditCodigo() {
		super(new Codigo("Código"));
	}

	@Override
	public JComponent getComponenteEditor() {
		if (combo == null) {
			combo = new JComboBox();
			combo.addActionListener(e -> seleciona());
		}
		return combo;
	}

	private void seleciona() {
		if (ajustando || !(campo instanceof Codigo)) {
			return;
		}
		ElementoTabela lElemento = (ElementoTabela) combo.getSelectedItem();
		if (verificaValidacoesImpeditivas(lElemento)) {
			campo.setConteudo(lElemento == null ? "" : lElemento.getConteudo(0));
			chamaValidacao();
		}
	}

	/** Recarrega a tabela quando ela muda e seleciona o elemento do conteúdo atual. */
	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		if (!(campo instanceof Codigo)) {
			return;
		}
		Codigo lCodigo = (Codigo) campo;
		if (tabela != lCodigo.getColecaoElementoTabela() || Codigo.PROP_COMBO_REINICIADO.equals(evt.getPropertyName())) {
			tabela = lCodigo.getColecaoElementoTabela();
			combo.setModel(tabela == null ? new DefaultComboBoxModel() : new DefaultComboBoxModel(tabela.toArray()));
		}
		combo.setSelectedItem(lCodigo.getElementoTabela());
	}
}
