package serpro.ppgd.itr.gui;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Classe super utilitária para manutenção de métodos ou implementações comuns de modelo.
 */
public abstract class ITRTableModel extends AbstractTableModel {
	
	/**
	 * Guarda o objeto de negócio ao modelo da tabela <code>objetoNegocio</code>
	 */
	private ObjetoNegocio objetoNegocio = null;
		
	public abstract boolean isCellEditable(int rowIndex, int columnIndex);
	public abstract Informacao getInformacaoAt(int rowIndex, int columnIndex);
	public abstract void setValueAt(Object aValue, int rowIndex, int columnIndex);
	public abstract String getColumnName(int columnIndex);
	/**
	 * Construtor 
	 * <p>
	 * Guarda o objeto de negócio informado.
	 */
	public ITRTableModel(ObjetoNegocio pObj){
		objetoNegocio = pObj;
	}

	/**
	 * The previous object must be non-null, so the constructor argument must not be null. Its
	 * JEditCampo observers are removed before the switch.
	 */
	public void setObjetoNegocio(ObjetoNegocio pObj){
		//Removendo os Observadores do Objeto Negócio anterior
		objetoNegocio.removeObservadores(new Class[] {JEditCampo.class});
		objetoNegocio = pObj;
		fireTableDataChanged();
	}	
	public ObjetoNegocio getObjetoNegocio(){
		return objetoNegocio;
	}
}
