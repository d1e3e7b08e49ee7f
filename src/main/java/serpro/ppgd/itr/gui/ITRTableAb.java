package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.itr.gui.table.JComponentCellEditor;
import serpro.ppgd.itr.gui.table.JPPGDTable;
import serpro.ppgd.itr.gui.table.editors.PPGDCellEditorIf;
import serpro.ppgd.itr.gui.table.editors.PPGDDefaultEditor;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Classe utilitária de facilidades para tabelas não default do ITR.
 * <p>
 * Teclas de navegação:
 * <p>ENTER: Entra em modo de edição na célula selecionada, ou vai para a
 * próxima célula se ela não for editável.
 * <p>F12: Exibe um aviso com a linha e a coluna selecionadas.
 */
public abstract class ITRTableAb extends JPPGDTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Char recebedor da ação do keyListener. Armazena o char a ser injetado no 
	 * editor através do foco.
	 */
	private char veioDoKeyListener = ' ';
	
	/**
	 * Editor de célula default dessa tabela: JEditValor.
	 * @see PPGDDefaultEditor
	 */
	private PPGDDefaultEditor editorDefault = null;
	
	/**
	 * Array recebendo as legendas para acessibilidade dos cabeçalhos verticais 
	 */
	public String[] accessibleRowHeader;
	/**
	 * Array recebendo as legendas para acessibilidade dos cabeçalhos horizontais
	 */
	public String[] accessibleColumnHeader;
	
	/**
	 * Inicializa um modelo vazio
	 */
	protected abstract void iniciaModelVazio();
	
	/**
	 * Construtor da super classe.
	 * <p>
	 * <ul>
	 * <li>Seleção restringida a um intervalo contínuo. ListSelectionModel.SINGLE_INTERVAL_SELECTION;
	 * <li>Inclui ToolTip se hasToolTip() == true;
	 * <li>Instancia um modelo vazio.
	 * <li>Prepara os editores de célula através de preparaEditores.
	 * <li>Aciona os controles de inserção de Informação por meio de editor indireto.
	 * </ul>
	 * <p>
	 * 
	 * @see #hasToolTip()
	 * @see #iniciaModelVazio()
	 * @see #preparaEditores()
	 * @see #configurarKeyListenerEditor()
	 */
	public ITRTableAb() {
		// These hooks run from the superclass constructor, before any subclass field initializers.
		// Overrides must not rely on subclass fields. The model must be created before
		// preparaEditores, because that method walks the columns built from it.
		super();
		// Apenas um intervalo contínuo selecionado por vez.
		setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		// configurar o tooltip na tabela.
		configurarToolTip();

		//configura layout header
		configuraLayoutHeader();
		
		//instancia modelo vazio
		iniciaModelVazio();

        //configura layout
        configuraLayout();
        
        setaDefaultRenderers();
		
        preparaEditores();			
		// This listener is registered before defaultKeyAdapter, so both receive every key press on
		// the table. Typing can therefore be filtered and the cell cleared twice for one key.
		configurarKeyListenerEditor();
		
		//Criando um KeyListener com a finalidade de possibilitar
		//a edição pela digitação direta.
		addKeyListener(defaultKeyAdapter = new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				//Ignora o CTRL+C na tabela.
				if (e.getKeyCode() == KeyEvent.VK_C && e.getModifiers() == 2){
					e.consume();
					return;
				}
				
				// With this set, JTable moves focus into the editor when a keystroke starts
				// editing. It is turned back off below for keys that are not typing.
				ITRTableAb.this.setSurrendersFocusOnKeystroke(true);
				int row = ITRTableAb.this.getSelectedRow();
				int col = ITRTableAb.this.getSelectedColumn();
				
				// Column 0 holds the row header (JComponentCellEditor), so every key there,
				// including F12 and Enter, is ignored.
				if (col == 0) return;
				
				// F12: retorna a linha e a coluna para disparar aviso no leitor de tela
				if (e.getKeyCode() == KeyEvent.VK_F12) {
					
					String txtAviso = "";
					
					if (accessibleRowHeader != null) {
						// accessibleRowHeader must have an entry for every row index. An empty
						// entry falls back to the 1-based row number, so row 0 reads "Linha 1".
						String linha = "".equals(accessibleRowHeader[row]) ? String.valueOf(row + 1) : accessibleRowHeader[row];
						txtAviso = "Linha " + linha;
					} else {
						txtAviso = "Linha " + String.valueOf(row + 1);	
					}
					
					if (accessibleColumnHeader != null) {
						// An empty column legend still produces ". Coluna" with nothing after it.
						String coluna = "".equals(accessibleColumnHeader[col]) ? "" : accessibleColumnHeader[col];
						txtAviso += ". Coluna " + coluna;
					}
					if (!"".equals(txtAviso)) {
						// Aviso shows and focuses itself in its constructor, so the reference is
						// never used.
						@SuppressWarnings("unused")
						Aviso a = new Aviso(txtAviso);	
					}
				}
				//Evento do Enter
				if (e.getKeyCode() == KeyEvent.VK_ENTER){
					ITRTableAb.this.setSurrendersFocusOnKeystroke(true);
					if (row != -1 && col != -1) {
						// For a read-only cell, Enter goes to the proximaCelula hook, which does
						// nothing unless a subclass overrides it.
						if (!isCellEditable(row, col)){						
							proximaCelula(row, col);
							return;
						}
						editarCelula(row, col);
					}
				}
				//DEL e F1 não iniciam a edição indireta.
				if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_F1){
					// DEL and F1 return before the typing logic, so they never clear the cell.
					return;
				}
				
				//		Detectando chamada a edição indireta
				int ch = e.getKeyCode();
				// Only unmodified keys other than navigation and editing keys count as typing that
				// replaces the cell content.
				boolean eventosEhInclusao = 
						ch != KeyEvent.VK_TAB 
				&&  	ch != KeyEvent.VK_ENTER 
				&& 		ch != KeyEvent.VK_BACK_SPACE
				&&  	ch != KeyEvent.VK_DELETE 
				&&	  	ch != KeyEvent.VK_LEFT
				&&	  	ch != KeyEvent.VK_RIGHT
				&&  	ch != KeyEvent.VK_UP
				&&  	ch != KeyEvent.VK_DOWN
				&&		ch != KeyEvent.VK_SHIFT
				&& 		ch != KeyEvent.VK_ALT
				&& 		!e.isAltDown()
				&& 		!e.isShiftDown()
				&& 		!e.isAltGraphDown()
				&& 		!e.isControlDown();						
				
				if (eventosEhInclusao){
					//Bloqueando a digitação quando não há célula selecionada
					if (row == -1 || col == -1) {
						// With no selection, the editor of cell (0,0) is used only to give error
						// feedback. If it is not a PPGDCellEditorIf, the key passes through
						// unconsumed.
						if (ITRTableAb.this.getCellEditor(0, 0) instanceof PPGDCellEditorIf) {
							PPGDCellEditorIf cellEditor = (PPGDCellEditorIf) ITRTableAb.this.getCellEditor(0, 0);
							cancelaKeyTyped(e, cellEditor);
						}
						return;
					}
					
					// Every column except 0 must have an editor implementing PPGDCellEditorIf.
					// Overrides of instanciaCellEditor must keep this rule.
					PPGDCellEditorIf cellEditor = (PPGDCellEditorIf) ITRTableAb.this.getCellEditor(row, col);
					//Bloqueando a digitação indevida direta de caracteres em JEditValor na edição de célula default.
					if (cellEditor.getEditCampo() instanceof JEditValor){		
						// JEditValor cells accept only digits, '-' and ',' as the first typed
						// character.
						boolean ehCaracterValido = Character.isDigit(e.getKeyChar()) 
												|| e.getKeyChar() == '-' 
												|| e.getKeyChar() == ',' 
												|| e.getKeyCode() == KeyEvent.VK_ENTER;
						if (!ehCaracterValido){
							cancelaKeyTyped(e, cellEditor);
							return;
						}
					}
					//Limpa a célula e guarda o caractere digitado para o editor
					setValueAt("", row, col);
					veioDoKeyListener = e.getKeyChar();
				}
				else{
					// Keeps JTable from moving focus into the editor for navigation or modified
					// keys.
					ITRTableAb.this.setSurrendersFocusOnKeystroke(false);
					return;
				}				
			}
			
			// CHAR_UNDEFINED plus consume stops the key from reaching JTable's automatic editing.
			// The look and feel beeps, and the observers of the field's Informacao are notified
			// again.
			private void cancelaKeyTyped(KeyEvent e, PPGDCellEditorIf cellEditor){
				ITRTableAb.this.setSurrendersFocusOnKeystroke(false);
				e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
				e.consume();
				UIManager.getLookAndFeel().provideErrorFeedback(cellEditor.getEditCampo().getComponenteFoco());
				cellEditor.getEditCampo().getInformacao().disparaObservadores();
			}
		});
	}
		
	
	/**
	 * An undecorated, focused window whose accessible name is the message. It closes on any typed
	 * key, click or loss of focus.
	 */
	class Aviso extends JFrame implements Accessible{
		
		private String texto = "";
		Aviso (String texto){
			this.texto = texto;
			
			JPanel p = new JPanel();
			p.setBackground(Color.WHITE);
			p.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			
			p.add(new JLabel(texto), BorderLayout.CENTER);
			getContentPane().add(p);
			
			addKeyListener(new KeyAdapter(){
				public void keyTyped(KeyEvent e) {
					close();
			}});
			this.addMouseListener(new MouseAdapter(){
				public void mouseClicked(java.awt.event.MouseEvent e) {
					close();
				}
			});
			this.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					close();
				}
			});
			
			this.setUndecorated(true);
			this.setLocationRelativeTo(null);
			pack();
			this.setVisible(true);
			// It must get focus, or focusLost would never fire to close it.
			this.requestFocusInWindow();
		}
		
		private void close() {
			this.setVisible(false);
			this.dispose();
		}
		
		/**
		 * Created lazily. It exposes the message as the name of a LABEL, so assistive tech reads
		 * it.
		 */
		public AccessibleContext getAccessibleContext(){
			if (accessibleContext == null){
				accessibleContext = new AccessibleAviso();
			}
			return accessibleContext;
		}
		protected class AccessibleAviso extends JComponent.AccessibleJComponent{
			protected AccessibleAviso(){
				super();
			}
			public String getAccessibleName(){return texto;}
			public AccessibleRole getAccessibleRole() {return AccessibleRole.LABEL;}
		}
	}
	
	
	//Edição indireta com KeyAdapter
	protected void configurarKeyListenerEditor() {
		// Unlike the default listener, this one sends Enter with no selection to proximaCelula(0,
		// 0). It ignores typing on read-only cells, and it applies the digit filter to every
		// editor, not only JEditValor.
		this.addKeyListener(new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent e) {
				setSurrendersFocusOnKeystroke(true);
				int row = getSelectedRow();
				int col = getSelectedColumn();
				
				if (col == 0) return;
				
				if (e.getKeyCode() == KeyEvent.VK_ENTER){
					setSurrendersFocusOnKeystroke(true);
					if (row == -1 || col == -1){
						proximaCelula(0, 0);
						return;
					}
					if (!isCellEditable(row, col)){						
						proximaCelula(row, col);
						return;
					}
					editarCelula(row, col);
				}
				if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_F1){
					return;
				}
				//Detectando chamada a edição indireta
				int ch = e.getKeyCode();
				boolean eventosEhInclusao = 
						ch != KeyEvent.VK_TAB 
				&&  	ch != KeyEvent.VK_ENTER 
				&& 		ch != KeyEvent.VK_BACK_SPACE
				&&  	ch != KeyEvent.VK_DELETE 
				&&	  	ch != KeyEvent.VK_LEFT
				&&	  	ch != KeyEvent.VK_RIGHT
				&&  	ch != KeyEvent.VK_UP
				&&  	ch != KeyEvent.VK_DOWN
				&&		ch != KeyEvent.VK_SHIFT
				&& 		ch != KeyEvent.VK_ALT
				&& 		ch != KeyEvent.VK_BACK_SPACE
				&& 		!e.isAltDown()
				&& 		!e.isShiftDown()
				&& 		!e.isAltGraphDown()
				&& 		!e.isControlDown();
				
				if (eventosEhInclusao){
					if (row == -1 || col == -1 || !isCellEditable(row, col)) return;
					PPGDCellEditorIf cellEditor = (PPGDCellEditorIf) getCellEditor(row, col);
					boolean ehCaracterValido = Character.isDigit(e.getKeyChar()) 
											|| e.getKeyChar() == '-' 
											|| e.getKeyChar() == ',' 
											|| e.getKeyCode() == KeyEvent.VK_ENTER;
					if (!ehCaracterValido){
						cancelaKeyTyped(e, cellEditor);
						return;
					}
					setValueAt("", row, col);
					veioDoKeyListener = e.getKeyChar();
				}
				else{
					setSurrendersFocusOnKeystroke(false);
					return;
				}				
			}
			private void cancelaKeyTyped(KeyEvent e, PPGDCellEditorIf cellEditor){
				ITRTableAb.this.setSurrendersFocusOnKeystroke(false);
				e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
				e.consume();
				UIManager.getLookAndFeel().provideErrorFeedback(cellEditor.getEditCampo().getComponenteFoco());
				cellEditor.getEditCampo().getInformacao().disparaObservadores();
			}
		});
	}
	
	/**
	 * Indica se a tabela exibe tooltip nas células.
	 */
	protected boolean hasToolTip(){
		return true;
	}
	protected void configurarToolTip(){
		if (this.hasToolTip()) {
			ToolTipManager.sharedInstance().registerComponent(this);
			this.addMouseMotionListener(new MouseMotionAdapter() {
				/**
				 * Sobreposição de método para capturar todas as células
				 * com tooltip.
				 * 
				 * @param me
				 */
				public void mouseMoved(MouseEvent me) {
					setToolTipText("");
					int lin = rowAtPoint(new Point(me.getX(), me.getY())); //Recupera a linha apontada pelo mouse
					int col = columnAtPoint(new Point(me.getX(), me.getY())); //Recupera a coluna apontada pelo mouse
					String msg = null;
					// Column 0 has no tooltip. Cell text is wrapped in HTML so Swing renders it as
					// HTML.
					if (col != -1 && lin != -1 && col != 0) {
						// Assumes the model extends ITRTableModelAb.
						String info = ((ITRTableModelAb)getModel()).getValorExibir(lin, col);
						if (info != null) msg = "<HTML>"+info+"</HTML>";
					}	
					// A null message hides the tooltip for cells without an Informacao.
					setToolTipText(msg);
				}
			});
		}
	}

	protected void setaDefaultRenderers(){	}
	
	/**
	 * @see javax.swing.JTable#getScrollableTracksViewportHeight()
	 */
	public boolean getScrollableTracksViewportHeight() {
		// False keeps the table at its row-based height inside a scroll pane instead of stretching
		// to the viewport.
		return false;
	}

	/**
	 * Prepara os editores para cada célula.
	 * <p>
	 * Celula em modo de edição direta. Ao clicar uma vez, já deve entrar
	 * em modo de edição, via default.setClickCountToStart(1).
	 * <p>
	 * Método executado no construtor dessa classe.
	 * <p>
	 * - Determina o editor de cada coluna através de instanciaCellEditor.
	 * 
	 * @see javax.swing.DefaultCellEditor#setClickCountToStart(int)
	 * @see PPGDDefaultEditor
	 */
	@SuppressWarnings("serial")
	public void preparaEditores() {
		TableColumnModel cm = this.getColumnModel();
		// This one editor instance is shared by every column except 0 (see instanciaCellEditor).
		// The listeners below therefore apply to all of them.
		setEditorDefault(new PPGDDefaultEditor(new JEditValor((Informacao) new Valor())));
		getEditorDefault().setClickCountToStart(1);

		/*
		 * Usa no editor de célula default a fonte padrão de um JLabel.
		 */
		Font fonteDefault = new JLabel().getFont();
		getEditorDefault().getEditCampo().getComponenteEditor().setFont(fonteDefault);
		
		((JTextField) getEditorDefault().getComponent()).addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if (isEditing()){
					int row = getEditingRow(), col = getEditingColumn();
					getColumnModel().getColumn(col).getCellEditor().stopCellEditing();
					proximaCelula(row, col);
				}
			}
		});
		//Seleciona o conteúdo do editor ao receber o foco e valida a célula ao perdê-lo
		getEditorDefault().getComponent().addFocusListener(new FocusAdapter() {
			boolean keyListener = false;
			private int linhaEditada = -1;
			private int colunaEditada = -1;
			public void focusGained(FocusEvent e) {
				// The cell is captured on focus gain because by focusLost editing may already have
				// stopped, and getEditingRow would then return -1.
				linhaEditada = getEditingRow();
				colunaEditada = getEditingColumn();
				// A space doubles as the "nothing pending" marker, so a typed space is never
				// injected.
				if (veioDoKeyListener != ' '){
					((JTextField) getEditorDefault().getComponent()).setText(String.valueOf(veioDoKeyListener));
					veioDoKeyListener = ' ';
					keyListener = true;
				}
				String textoAjustado = ((JTextField) getEditorDefault().getComponent()).getText().trim();
				final String texto = textoAjustado;
				// This is deferred so the selection is applied after the text field's own focus
				// handling. An injected character leaves the caret at 1; otherwise all the text is
				// selected, e.g. 0..8 for "1.234,00".
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						int pos = texto.length();
						if (keyListener){
							((JTextField) getEditorDefault().getComponent()).setSelectionStart(1);
							((JTextField) getEditorDefault().getComponent()).setSelectionEnd(1);
							keyListener = false;
						} else{
							((JTextField) getEditorDefault().getComponent()).setSelectionStart(0);
							((JTextField) getEditorDefault().getComponent()).setSelectionEnd(pos);
						}
					}});
			}
			public void focusLost(FocusEvent e) {
				if (colunaEditada >= 0){
					// A null opposite component means focus left to another window, so editing is
					// stopped here. colunaEditada stays set after the first edit, so every later
					// focus loss reruns validation for that cell.
					if (e.getOppositeComponent() == null){
						getColumnModel().getColumn(colunaEditada).getCellEditor().stopCellEditing();
					}
					executaValidacaoAposEdicao(colunaEditada, linhaEditada);
				}
			}
		});
		// Editors are assigned only to the columns that exist at this moment.
		for (int i = 0; i < cm.getColumnCount(); i++){
			getColumnModel().getColumn(i).setCellEditor(instanciaCellEditor(i));
		}
	}
	
	protected TableCellEditor instanciaCellEditor(int col){
		if (col == 0){
			return new JComponentCellEditor();
		}						
		return getEditorDefault();
	}

	
	/**
	 * Utilitário para seleção de uma célula específica.
	 * 
	 * @param col
	 * @param lin
	 */
	public void selecionaCelula(int col, int lin) {
		// The arguments are (column, row), the reverse of JTable's usual order.
		setRowSelectionInterval(lin, lin);
		setColumnSelectionInterval(col, col);
	}

	/**
	 * Utilitário para configurar uma célula em modo de edição.
	 * <p>
	 * Deixa-a pronta para se digitar um novo valor.
	 * 
	 * @param pRow
	 *            : Linha para edição
	 * @param pCol
	 *            : Coluna para edição
	 */
	public void editarCelula(int pRow, int pCol) {
		// Focus is moved into the editor component so keystrokes go straight to it.
		editCellAt(pRow, pCol);
		((PPGDCellEditorIf)getColumnModel().getColumn(pCol).getCellEditor()).getEditCampo().getComponenteEditor().requestFocusInWindow();
	}
	
	
	/* Disable VK_ENTER */
	protected boolean processKeyBinding(KeyStroke ks, 
            							KeyEvent e, 
            							int condition, 
            							boolean pressed){
		
		// Returning true marks Enter as handled, so JTable's default move-down action never runs.
		// Key listeners still see Enter, because they run before key bindings.
		if (ks.getKeyCode() == KeyEvent.VK_ENTER) return true;
		return super.processKeyBinding(ks, e, condition, pressed);
	}
	
	/**
	 * Associa um objeto de negócio ao modelo da tabela 
	 * @param obj
	 */
	public void setObjetoNegocio(ObjetoNegocio obj){
		((ITRTableModelAb)getModel()).setObjetoNegocio(obj);
	}	
	
	public void editingStopped(ChangeEvent e) {
    	super.editingStopped(e);
    	// Repaints the whole table, not only the edited cell.
    	repaint();
	}
		
	/**
	 * Preenche o editor com o conteúdo formatado da informação da célula.
	 */
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		// Every editor reaching this point must return a JTextComponent. The cell's Informacao
		// must not be null, and its formatted content replaces whatever the editor held.
		JTextComponent component = (JTextComponent) super.prepareEditor(editor, row, column);
		Informacao inf = ((ITRTableModelAb)getModel()).getInformacaoAt(row, column);		
		component.setText(inf.getConteudoFormatado());
		return component;
	}

	/**
	 * Altera o editor default dessa tabela.
	 * @param editorDefault The editorDefault to set.
	 */
	public void setEditorDefault(PPGDDefaultEditor editorDefault) {
		this.editorDefault = editorDefault;
	}
	/**
	 * Retorna o editor default dessa tabela.
	 * @return Returns the editorDefault.	 
	 */
	public PPGDDefaultEditor getEditorDefault() {
		return editorDefault;
	}
	
	/**
	 * Como comportamento default, não faz nada. Para colocar uma validação e uma espécie de
	 * rotina após a edição, sobrescreve-se este método.
	 * <p>
	 * Call Back.
	 * 
	 * @param col
	 * @param row
	 */
	protected void executaValidacaoAposEdicao(int col, int row){
	}
	
	
	/**
	 * Layout do header.
	 */
	protected void configuraLayoutHeader(){
		getTableHeader().setReorderingAllowed(false);
        getTableHeader().setForeground(new Color(0, 76, 119));
        getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
	}
	
	protected void configuraLayout() {
        // mostrar grid da tabela
        setShowGrid(true);
        
        // altura da linha
        setRowHeight(20);
    }
	
	/**
	 * Vai para a próxima célula da tabela.
	 * <p>
	 * Esse método deverá ser sobreposto em classes filhas que precisem
	 * desse tratamento. Por padrão, não faz nada.
	 * <p>
	 * Call Back
	 */
	public void proximaCelula(int row, int col){
	}
	
	public KeyAdapter getDefaultKeyAdapter() {
		return defaultKeyAdapter;
	}
	/**
	 * Only the stored reference changes. The listener added in the constructor stays attached.
	 */
	public KeyAdapter setDefaultKeyAdapter(KeyAdapter defaultKeyAdapter) {
		this.defaultKeyAdapter = defaultKeyAdapter;
		return defaultKeyAdapter;
	}
	private KeyAdapter defaultKeyAdapter;
}
