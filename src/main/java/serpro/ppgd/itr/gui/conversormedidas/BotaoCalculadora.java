/*
 * Provides the calculator buttons for the measure converter, each sized to 20 by 20 pixels.
 * Setting a label binds keyboard shortcuts that click the button, chosen from the label text. The
 * bindings use the window-wide input map, so a key works wherever focus sits in the window. A
 * separate method chooses the font and colour by label. The anti-aliasing flag it may set is read
 * in paint to turn on text anti-aliasing.
 */
package serpro.ppgd.itr.gui.conversormedidas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.KeyStroke;

import serpro.ppgd.gui.ConstantesGlobaisGUI;

/**
 * Classe que comporta os botões da calculadora. Trabalha o nome do botão para 
 * adicionar o comportamento adequado a classe
 *
 */
public class BotaoCalculadora extends JButton {

	//Dimensão padrão do botão
	protected static final Dimension tamanhoPadrao = new Dimension(20, 20);

	private boolean usarAntiAliasing;

	public BotaoCalculadora() {
		super();
		init();
	}
	
	private void init() {
		// The 20 by 20 size is set as minimum, preferred and current size so layouts keep the
		// button square and small; the one-pixel margin leaves room for the label.
		setMargin(new Insets(1,1,1,1));
		setMinimumSize(tamanhoPadrao);
		setPreferredSize(tamanhoPadrao);
		setSize(tamanhoPadrao);
	}

	/*
	 * Ao atribuir uma label ao botão da calculadora ele registra, além do texto,
	 * as teclas de atalho que acionam o clique do botão.
	 */
	public void setText(String pTexto) {
		// The label is stored before the shortcuts are bound, so getText already returns the new
		// label.
		super.setText(pTexto);
		configurarEvento(pTexto);
	}

	protected void configurarEvento(String pTexto){
		KeyStroke stroke = null;
		KeyStroke stroke2 = null;
		boolean ehNumero = false;

		// Only one-character labels and the two words listed get shortcuts, so labels such as
		// "MC", "CE" or "+/-" stay mouse-only.
		if (pTexto.length() == 1 || pTexto.equals("Transportar") || pTexto.equals("AC")){
			
			// Monta a string de Action
			String key = "pressionou" + pTexto;
			
			// Funções
			if (pTexto.equals("-")){
				stroke = KeyStroke.getKeyStroke("SUBTRACT");
				stroke2 = KeyStroke.getKeyStroke("MINUS");
			} else if (pTexto.equals("+")){
				stroke = KeyStroke.getKeyStroke("ADD");
				// Shift plus the equals key is bound as a second "+" key, because on many layouts
				// that key combination types the plus sign.
				stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.SHIFT_MASK);
			} else if (pTexto.equals("X")){
				stroke = KeyStroke.getKeyStroke('*');
			} else if (pTexto.equals("/")){
				stroke = KeyStroke.getKeyStroke('/');
			} else if (pTexto.equals("=")){
				stroke = KeyStroke.getKeyStroke("ENTER");
				stroke2 = KeyStroke.getKeyStroke("EQUALS");
			}else if (pTexto.equals(",")){
				stroke = KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, 0);
				// The system property chooses the second comma key: on Windows it is the keypad
				// decimal key, on other systems the keypad separator key.
				String os = System.getProperty("os.name").toLowerCase();
				if (os.startsWith("windows")){
					stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0);
				} else {
					stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_SEPARATOR, 0);
				}
			} else if ("0123456789".indexOf(pTexto) > -1){
				stroke = KeyStroke.getKeyStroke(pTexto);
				ehNumero = true;
			} else if ("Transportar".equals(pTexto)){
				stroke = KeyStroke.getKeyStroke("T");
			} else if ("AC".equals(pTexto)){
				stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			} else {
				// Any other single-character label is passed to KeyStroke as a key name.
				stroke = KeyStroke.getKeyStroke(pTexto);
			}
			
			// Registra key stroke
			registraKeyStroke(key, stroke);
			
			if (stroke2 != null){
				// The second key gets its own action name, for example "pressionou-2" for the
				// MINUS key, so it does not replace the first entry.
				key = key + "2";
				registraKeyStroke(key, stroke2);
			}
			
			if (ehNumero){
				// Registra no numpad
				key = key + "numpad";
				stroke = KeyStroke.getKeyStroke("NUMPAD" + pTexto);
				registraKeyStroke(key, stroke);
			}
		}

	}

	
	protected void configurarVisualBotao(){
		if (getText() == null || getText().trim().length() == 0){
			return;
		}

		// Only the first character is tested, so any label that starts with a digit gets the blue
		// numeric style.
		boolean ehNumerico = Character.isDigit(getText().charAt(0));
		
		if (getText().equals("Transportar")){
			setFont(ConstantesGlobaisGUI.FONTE_9_NORMAL);
			setForeground(Color.red);
		} else if (getText().equals("/") 
				|| getText().equals("X") 
				|| getText().equals("-") 
				|| getText().equals("+")				
				|| getText().equals("AC")
				|| getText().equals("=")
				){
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setForeground(Color.red);
			setUsarAntiAliasing(true);
		} else if (getText().equals("MC")
				|| getText().equals("MR")
				|| getText().equals("M-")
				|| getText().equals("M+")
				|| getText().equals(",")
				|| ehNumerico){
			
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setForeground(new Color(6,0,117));			
			setUsarAntiAliasing(true);

			
		} else if (getText().equals("CE")
				|| getText().equals("+/-")
				){
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setUsarAntiAliasing(true);
		}
	}
	
	public void paint(Graphics g){
		Graphics2D g2d = (Graphics2D) g;
		RenderingHints rhints = g2d.getRenderingHints();
		// containsValue looks at every hint, so if any hint already has VALUE_ANTIALIAS_ON the
		// Graphics is left as it is.
		boolean antialiasOn = rhints.containsValue(RenderingHints.VALUE_ANTIALIAS_ON);
		if (isUsarAntiAliasing()){
			if (!antialiasOn){
				// The hint is set on the Graphics passed in before super.paint draws the label, so
				// it applies to this paint call.
				g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			}
		}
		super.paint(g);
	}
	
	private void registraKeyStroke(String key, KeyStroke stroke) {
		// Associa key a stroke
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(stroke, key);
		
		// Registra no ActionMap
		getActionMap().put(key, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// doClick fires the button's action listeners as a real mouse click would, so a
				// key press and a click run the same code.
				doClick();
			}
		});		
	}

	public boolean isUsarAntiAliasing() {
		return usarAntiAliasing;
	}

	public void setUsarAntiAliasing(boolean comAA) {
		usarAntiAliasing = comAA;
	}
	
	

}
