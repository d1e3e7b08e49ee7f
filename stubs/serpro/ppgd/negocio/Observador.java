/* Substituto (stubs/) do Observador do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Observador de um campo ou de uma coleção: recebe as alterações de conteúdo e os eventos de coleção
 * ("ObjetoInserido"/"ObjetoRemovido"); os eventos de estado de tela (habilitado, readOnly, ...) não chegam a ele.
 */
public abstract class Observador implements PropertyChangeListener {

	public Observador() {
	}

	/**
	 * @param observado o campo (ou a coleção) alterado
	 * @param nomePropriedade nome do evento
	 * @param valorAntigo valor anterior
	 * @param valorNovo novo conteúdo como texto, ou o item inserido/removido
	 */
	public abstract void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo);

	@Override
	public void propertyChange(PropertyChangeEvent pEvento) {
		if (!Informacao.isPropriedadeEstado(pEvento.getPropertyName())) {
			notifica(pEvento.getSource(), pEvento.getPropertyName(), pEvento.getOldValue(), pEvento.getNewValue());
		}
	}
}
