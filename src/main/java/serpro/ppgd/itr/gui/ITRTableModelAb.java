/*
 * Base table model that shows the cells of a business object, which must be a Colecao for row
 * counting, as JPanels each holding a JLabel with the cell's formatted text. Subclasses supply
 * getInformacaoAt. getValorExibir turns that Informacao into display text, and getDesAlinhamento
 * picks the label's alignment. An observer kept on the current Colecao refires a full data change
 * whenever an object is inserted or removed. setObjetoNegocio moves that observer from the old
 * object to the new one.
 */
package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Classe super utilitária para manutenção de métodos ou implementações comuns de modelo.
 */
public abstract class ITRTableModelAb extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Guarda o objeto de negócio ao modelo da tabela
	 */
	private ObjetoNegocio objetoNegocio = null;
		
	public static final String ALINHA_DIREITA = "right";
	public static final String ALINHA_ESQUERDA = "left";
	public static final String ALINHA_CENTRO = "center";
		
	/**
	 * Observador que atualiza a tabela quando objetos são inseridos ou
	 * removidos da coleção.
	 */
	private Observador observadorColecao = null;
	
	/**
	 * Construtor 
	 * <p>
	 * Chama setObjetoNegocio(pOb);
	 * 
	 * @see #setObjetoNegocio(ObjetoNegocio)
	 */
	public ITRTableModelAb(ObjetoNegocio pObj){
		// The observer is built before setObjetoNegocio runs below, because that call registers
		// it. Property names other than ObjetoInserido and ObjetoRemovido are ignored.
		observadorColecao = new Observador(){
			public void notifica(Object observado, String nomePropriedade,
					Object valorAntigo, Object valorNovo) {
				if (nomePropriedade.equals("ObjetoInserido")
						|| nomePropriedade.equals("ObjetoRemovido")){	
					fireTableDataChanged();
				}
			}};		
		setObjetoNegocio(pObj);
	}
	
	/**
	 * Rows 0 to 11 become month abbreviations and row 12 becomes a bold "Total", so row 3 gives
	 * "ABR". Any other row gets an empty label. Only rows below 12 get the dark blue text colour.
	 */
	protected JPanel getCelulaMes(int row) {
    	JLabel lbl = new JLabel();
    	lbl.setHorizontalAlignment(JLabel.CENTER);
    	lbl.setVerticalAlignment(JLabel.CENTER);
    	switch (row) {
    	case 0 :
    		lbl.setText("JAN");
    		break;
    	case 1 :
    		lbl.setText("FEV");
    		break;
    	case 2 :
    		lbl.setText("MAR");
    		break;
    	case 3 :
    		lbl.setText("ABR");
    		break;
    	case 4 :
    		lbl.setText("MAI");
    		break;
    	case 5 :
    		lbl.setText("JUN");
    		break;
    	case 6 :
    		lbl.setText("JUL");
    		break;
    	case 7 :
    		lbl.setText("AGO");
    		break;
    	case 8 :
    		lbl.setText("SET");
    		break;
    	case 9 :
    		lbl.setText("OUT");
    		break;
    	case 10 :
    		lbl.setText("NOV");
    		break;
    	case 11 :
    		lbl.setText("DEZ");
    		break;
    	case 12 :
    		lbl.setText("Total");
    		lbl.setFont(lbl.getFont().deriveFont(Font.BOLD));
    	}
    	if (row < 12) lbl.setForeground(new Color(11, 56, 90));
    	JPanel lPanel = new JPanel();
        lPanel.setLayout(new BorderLayout());
        lPanel.add(lbl, BorderLayout.CENTER);
        return lPanel;
    }
	
	
	/**
	 * The observer is removed from the previous Colecao first, so the old collection stops
	 * refreshing this table. A null or non-Colecao object simply gets no observer.
	 */
	public void setObjetoNegocio(ObjetoNegocio pObj){
		//Removendo o observador do Objeto Negócio anterior
		if (objetoNegocio != null && objetoNegocio instanceof Colecao){
			((Colecao)objetoNegocio).removeObservador(observadorColecao);
		}

		//Adicionando o observador da coleção
		if (pObj != null && pObj instanceof Colecao){
			((Colecao)pObj).addObservador(observadorColecao);
		}
		
		//Depois de removidos os observadores anteriores, guarda o novo objeto.
		objetoNegocio = pObj;
		
		// This fires even when the same object is passed again, forcing a full redraw.
		fireTableDataChanged();
	}
	public ObjetoNegocio getObjetoNegocio(){
		return objetoNegocio;
	}
	
	public int getRowCount() {
		// Requires the current object to be a non-null Colecao; the row count is the size of its
		// recovered list.
		return ((Colecao)getObjetoNegocio()).recuperarLista().size();
	}
	public int getColumnCount() {
		return 2;
	}
	
	/**
	 * A new panel is built on every call. An alignment string that matches neither the centre nor
	 * the right constant falls back to left. Even rows use Table.background and odd rows use
	 * Table.alternateRowColor, so row 3 gets the alternate colour.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		JLabel lbl = new JLabel();
		lbl.setText(getValorExibir(rowIndex, columnIndex));
	    String desAlinhamento = getDesAlinhamento(rowIndex, columnIndex);
	    JPanel lPanel = new JPanel();
        if (ALINHA_CENTRO.equals(desAlinhamento)){
	       lPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        }
        else if (ALINHA_DIREITA.equals(desAlinhamento)){
            lPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
         }
        else{
            lPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        }

	    lPanel.add(lbl);
        //recuperar a cor definida no laf atual.
        if (rowIndex % 2 == 0) {
	    	lPanel.setBackground(UIManager.getColor("Table.background"));
	    } else {
	    	lPanel.setBackground(UIManager.getColor("Table.alternateRowColor"));
	    }
        return lPanel;
    }
	
	
	/**
	 * Returns null when the cell has no Informacao, and the table's tooltip code then shows no
	 * tooltip.
	 */
	public String getValorExibir(int rowIndex, int columnIndex){
		Informacao lInformacao = getInformacaoAt(rowIndex, columnIndex);
		if (lInformacao != null){
			return lInformacao.getConteudoFormatado();
		}
		else{
			return null;
		}
		
	}
	
	
	public abstract Informacao getInformacaoAt(int rowIndex, int columnIndex);
	
	
	protected String getDesAlinhamento(int rowIndex, int columnIndex){
		return ALINHA_ESQUERDA;
	}
	
	
	/**
	 * Por padrão, todas as células são editáveis.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}
	
	/**
	 * Writes are ignored here; a subclass must override this to store edited values.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {   
	}
	
	/**
	 * Utilitário do Model
	 */
	public void refresh(){
		fireTableDataChanged();
	}
	
	
	
	/**
	 * Notifica o listener com o estado atual do modelo antes de registrá-lo.
	 */
    public void addTableModelListener(TableModelListener pListener) {
    	// The listener first receives a full-table change event, so it syncs with the current data
    	// before it is registered.
    	pListener.tableChanged(new TableModelEvent(this));
    	super.addTableModelListener(pListener);
    }
	
}
