/*
 * Hosts the measure converter and transfers its converted area into fields of the main window.
 * Buttons on the embedded form send action commands to actionPerformed, and "Transportar" starts
 * transfer mode: the dialog shrinks to a compact panel and a mouse listener is added to the main
 * window's glass pane. While transfer mode is on, mouse moves find the component under the cursor
 * and change the cursor to show whether it can take the value. A click on an eligible field writes
 * the value and ends transfer mode. The transportando flag and the component under the cursor,
 * destComponent, are shared between the listener and these methods, and terminouTransporte undoes
 * what iniciaTransportar set up.
 */
package serpro.ppgd.itr.gui.conversormedidas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ValorPositivo;
import serpro.ppgd.itr.conversormedidas.Medida;
import serpro.ppgd.itr.gui.table.editors.PPGDCellEditorIf;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Painel do conversor de medidas, com transporte da área convertida
 * para campos da janela principal.
 */
public class PainelMedidasComValorInterno extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Set from outside through setJanela; while it is null the compact and full views are not
	 * swapped.
	 */
	private JDialog janela = null;
	private PainelMedidasForm	calculadoraForm = null;
	private Valor memoria = null;
	private String operador = null;
	private boolean iniciouOperacao = false;
	private boolean reiniciaDigitos = false;
	private boolean isTransporteEmTabela;
	
	private EscutadorMouse escutadorMouse;
	private boolean transportando = false;
	private PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
	private JComponent contentPlataforma;
	private Component glassPlataforma;
	private JMenuBar menuBar;
	private Component destComponent;
	private Medida objMedida;

	// Construtor.
	public PainelMedidasComValorInterno(){
		super(new BorderLayout());
		setBackground(new Color(220,236,244));

		objMedida = new Medida();
		calculadoraForm = new PainelMedidasForm(objMedida);
		calculadoraForm.addActionListener(this);

		memoria = new Valor(null, "Memória");

		// The menu bar and content pane of the main window are read once here, so the mouse
		// listener maps positions against these objects.
		menuBar = plataforma.getJanelaPrincipal().getJMenuBar();
		contentPlataforma = (JComponent) plataforma.getJanelaPrincipal().getContentPane();
		add(calculadoraForm, BorderLayout.CENTER);
		escutadorMouse = new EscutadorMouse();

	}

	/**
	 * Swaps the form to its compact panel and packs the dialog so it shrinks to that panel's size.
	 */
	private void compactaJanela()  {
		if (getJanela() != null){
			calculadoraForm.setCompacto(true);
			getJanela().pack();
		}		
	}

	private void descompactaJanela() {
		if (getJanela() != null){
			calculadoraForm.setCompacto(false);
			getJanela().pack();
		}		
	}

	public void actionPerformed(ActionEvent e) {

		String cmd = e.getActionCommand();
		
	   	if ("Transportar".equals(cmd)){
    		iniciaTransportar();
    	} else if ("Cancelar transporte".equals(cmd)){
    		// Cancelling runs the same cleanup as a completed transfer.
    		terminouTransporte();	    	
    	} else if ("Fechar".equals(cmd)){
    		((JDialog) SwingUtilities.getRoot(this)).dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
    	}
	   	
	   	// After every command the focus goes back to the converted-area field.
	   	calculadoraForm.getTecladoForm().getAreaConvertida().grabFocus(); 
	}

	private void iniciaTransportar() {
		isTransporteEmTabela = false;
		compactaJanela();
		updateUI();
		
		// Ativa o GlassPane
		glassPlataforma = plataforma.getJanelaPrincipal().getGlassPane();
		// The glass pane lies over the whole main window, so once it is visible with this listener
		// it gets every mouse event there.
		glassPlataforma.setVisible(true);
		glassPlataforma.addMouseMotionListener(escutadorMouse);
		glassPlataforma.addMouseListener(escutadorMouse);
		setTransportando(true);
    }


	
	/**
	 * Verifica se a celula seria valida para selecao
	 * @param lin
	 * @param col
	 * @return true se pode trasnportar
	 */
	private boolean podeTransportarParaGrid(int lin, int col) {
		// This flag stays true until the next iniciaTransportar, and while it is true
		// tentaTransportar skips the negative-value warning.
		isTransporteEmTabela = true;
		
		if (lin >= 0 && col >= 0){
			// editCellAt runs before the editor is read, so the cell is in edit mode when the
			// editor's field is checked.
			if (((JTable) destComponent).isCellEditable(lin, col)){
				// Tenta entrar em modo de edicao da Celula
				((JTable) destComponent).editCellAt(lin, col);
				
				// The cell editor is cast to PPGDCellEditorIf, the type whose getEditCampo gives
				// the field whose Informacao is checked.
				PPGDCellEditorIf cellEditor = (PPGDCellEditorIf) ((JTable) destComponent).getCellEditor(lin, col);
	
				JEditCampo edit = cellEditor.getEditCampo();
				if (( edit.getInformacao() instanceof Valor)
						&& edit.getInformacao().isHabilitado()
						&& (! edit.getInformacao().isReadOnly()) ){
					return true;
				}
			}
		}

		return false;
	}

	/**
     * Muda o cursor indicando que é possível fazer a cópia
     */
    private void aplicaCursorPodeTransportar(){
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

	/**
	 * Muda o cursor indicando que não é possível transportar
	 */
	private void aplicaCursorNaoPodeTransportar(){
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(DragSource.DefaultCopyNoDrop);
	}

	
	/**
	 * Tenta fazer o trasporte de informação para o campo sob o cursor.
	 */ 
    private void tentaTransportar() {
	    	if (destComponent instanceof PPGDFormattedTextField){
	    		PPGDFormattedTextField formattedTextField = (PPGDFormattedTextField) destComponent;
	    		
	    		Informacao info = formattedTextField.getInformacao();
	    		if (destComponent.isEnabled()
						&& info != null 
						&& info.isHabilitado()
						&& (! info.isReadOnly()) 
						&& (info instanceof AreaHectares) ){				
					
					Valor valorDest = (Valor) formattedTextField.getInformacao();
					String valorDeTransporte = calculadoraForm.getTecladoForm().getAreaConvertida().getInformacao().asString();
					// The displayed value is turned into a form Double can parse: "1.234,56" loses
					// its thousands dots to give "1234,56", and the comma then becomes a point to
					// give "1234.56".
					valorDeTransporte = valorDeTransporte.replaceAll("\\.", "");
					valorDeTransporte = valorDeTransporte.replace(',', '.');
					
					// The warning is shown only when the value is negative, the destination holds
					// a ValorPositivo and no table was checked during this transfer; in every
					// other case the formatted text is written unchanged.
					if ((Double.valueOf(valorDeTransporte) < 0) && (info instanceof ValorPositivo) && !isTransporteEmTabela){
						GuiUtil.mostrarAviso("ErroDeTentativaDeTrasnporteDeValorNegativo");
					} else {
						formattedTextField.setText(calculadoraForm.getTecladoForm().getAreaConvertida().getInformacao().asString());
						formattedTextField.requestFocus();
					}
					// Transfer mode ends after any click on an eligible field, whether the value
					// was written or refused; clicks elsewhere leave it on.
					terminouTransporte();
				}
			}
    }
    
	public void terminouTransporte() {
		// Only acts while transfer mode is on, so calling it again after a transfer does nothing.
		if (isTransportando()){
			descompactaJanela();
			
			glassPlataforma.removeMouseMotionListener(escutadorMouse);
			glassPlataforma.removeMouseListener(escutadorMouse);
			aplicaCursorDefault();
			setTransportando(false);
		}		
	}
    
	private void aplicaCursorDefault(){
		PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getDefaultCursor());
		super.setCursor(Cursor.getDefaultCursor());
	}

    private void setTransportando(boolean transportando) {
		this.transportando = transportando;
	}

	public boolean isTransportando() {
		return transportando;
	}
	
	public void setJanela(JDialog janela) {
		this.janela = janela;
	}

	public JDialog getJanela() {
		return janela;
	}
    
    /**
     * One instance is added as both mouse and mouse-motion listener on the glass pane, so clicks
     * and moves share destComponent.
     */
    class EscutadorMouse extends MouseAdapter{
    	public void mouseClicked(MouseEvent e){
    		if (isTransportando()){
    			tentaTransportar();
    		}
    	}
   		    
   		public void mouseMoved(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			
			if (menuBar != null){
				// The glass pane covers the menu bar but the content pane begins below it, so the
				// menu height is subtracted: a point at y = 50 with a 20-pixel menu bar becomes y
				// = 30 in the content pane.
				y -= menuBar.getHeight();
			}

			destComponent = SwingUtilities.getDeepestComponentAt(contentPlataforma, x, y);
			
			if (isTransportando()){
			    	if (destComponent instanceof PPGDFormattedTextField){
			    		Informacao info = ((PPGDFormattedTextField) destComponent).getInformacao();
			    		if (destComponent.isEnabled()
								&& info != null 
								&& (info instanceof AreaHectares)
								&& info.isHabilitado()
								&& (! info.isReadOnly())
								){
							aplicaCursorPodeTransportar();
						}					
					} else if (destComponent instanceof JTable){
						// The point is converted from the glass pane to the table's own
						// coordinates; rowAtPoint and columnAtPoint return -1 outside the cells,
						// and podeTransportarParaGrid rejects that.
						Point p = SwingUtilities.convertPoint((Component)e.getSource(), e.getX(), e.getY(), destComponent);
						int lin = ((JTable) destComponent).rowAtPoint(p);
						int col = ((JTable) destComponent).columnAtPoint(p);
						if (podeTransportarParaGrid(lin, col)){
							aplicaCursorPodeTransportar();
						} else {
							aplicaCursorNaoPodeTransportar();							
						}
					} else {
						aplicaCursorNaoPodeTransportar();
					}
		
			}
   		}
    }
	

}
