/*
 * A clickable menu-entry label that runs an Action when clicked or when Enter or Space is pressed.
 * Constructors either wrap a command string in a MudarPainelAction or take an Action directly; all
 * of them chain to the protected constructor, which sets the look and the listeners. Its name is
 * wrapped every LINE_WRAP_LOCATION characters with <BR> and shown as HTML. Hovering underlines it
 * by rewriting its html tags. A Ctrl-click, or the popup item shown when permiteAbrirEmAbas is
 * true, runs the action with CTRL_MASK to open it in a new tab. The static usouAbas flag records
 * that the popup item was used.
 */
package serpro.ppgd.itr.gui.componente;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;

import org.apache.commons.collections.map.HashedMap;

import serpro.ppgd.app.acoes.MudarPainelAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosString;

public class JTaskAction extends JLabel {
    private static final long serialVersionUID = 1L;

    // Cores padrão
    public static final Color BACKGROUND_COLOR = new Color(240, 245, 240);
    protected static final Color DEFAULT_LAST_ACCESSED_BACKGROUND = new Color(210, 230, 210);
    
    protected static final Border DEFAULT_FOCUS_BORDER = new DashedBorder(Color.gray, 1, 1, 1);
    protected static final Border DEFAULT_EMPTY_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    
    /**
     * Read only when a label is constructed, so the static block must lower it before any instance
     * exists; later changes do not rewrap existing labels.
     */
    protected static int LINE_WRAP_LOCATION = 50;
    
    protected static HashedMap mapUnderlineFont = new HashedMap();
    protected static HashedMap mapPlainFont = new HashedMap();
    
    protected Action action;
    private boolean lastAccessed;
    private Color lastAccessedBackground;
    /**
     * Holds the wrapped HTML text so that setMinimized can restore the label after clearing it.
     */
    protected String backupName;

    private boolean permiteAbrirEmAbas;

	private boolean abaFixa = false;

	/**
	 * Static, so it is shared by every instance. It is set only from the "Abrir em nova aba" popup
	 * item and is never reset here.
	 */
	private static boolean usouAbas = false;

    
    static {
    	// Reduzindo a largura do menu caso a proporcao da tela seja menor que a 16:9
    	if (GuiUtil.getProporcaoTelaAtual() < GuiUtil.getProporcaoTela16por9()) {
    		System.out.println("Proporcao da tela eh menor que 16:9, reduzindo aba lateral...");
    		LINE_WRAP_LOCATION = 42;
    	}    	
    }

    public JTaskAction(String pName, String pCommandAction) {
        this(pName, pCommandAction, null);
    }

    public JTaskAction(String pName, String pCommandAction, Icon pIcon) {
        this(pName, pCommandAction, pIcon, LEFT);
    }
    
    /**
     * The flag is assigned after the chained constructor returns. This is still in time, because
     * the mouse listener reads it only when an event arrives.
     */
    public JTaskAction(String pName, String pCommandAction, Icon pIcon, boolean permiteAbrirEmAbas) {
        this(pName, pCommandAction, pIcon, LEFT);
        this.permiteAbrirEmAbas = permiteAbrirEmAbas;
    }

    public JTaskAction(String pName, String pCommandAction, Icon pIcon, int pHorizontalAlignment) {
        this(pName, pIcon, pHorizontalAlignment);
        // The listeners registered in the protected constructor reach the action only through
        // actionPerformed at event time, so assigning it here is enough. While action is null,
        // clicks do nothing.
        this.action = new MudarPainelAction(pCommandAction);            
    }

    public JTaskAction(String pName, Action pAction) {
        this(pName, pAction, null);
    }

    public JTaskAction(String pName, Action pAction, Icon pIcon) {
        this(pName, pAction, pIcon, LEFT);
    }
    
    public JTaskAction(String pName, Action pAction, Icon pIcon, boolean permiteAbrirEmAbas) {
        this(pName, pAction, pIcon, LEFT);
        this.permiteAbrirEmAbas = permiteAbrirEmAbas;
    }

    public JTaskAction(String pName, Action pAction, Icon pIcon, int pHorizontalAlignment) {
        this(pName, pIcon, pHorizontalAlignment);
        this.action = pAction;            
    }

    protected JTaskAction(String pName, Icon pIcon, int pHorizontalAlignment) {
        // The name is wrapped first and then converted to HTML. This is the same computation
        // stored in backupName.
        super(UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(pName, LINE_WRAP_LOCATION,"<BR>")), pIcon, pHorizontalAlignment);
        
        // The raw, unwrapped name becomes the command string of every ActionEvent this label
        // sends.
        this.setName(pName);
        this.backupName = UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(pName, LINE_WRAP_LOCATION,"<BR>"));
        this.setFocusable(true);
        this.setOpaque(true);
        this.setBackground(BACKGROUND_COLOR);
        this.setBorder(DEFAULT_EMPTY_BORDER);
        this.setFont(FontesUtil.FONTE_MENOR);
        this.setForeground(new Color(30, 105, 140));
                
        // Both borders have 1-pixel insets (a DashedBorder of thickness 1 and an empty 1-pixel
        // border), so the label does not change size when focus moves.
        this.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent e) { 
                JTaskAction.this.setBorder(JTaskAction.DEFAULT_EMPTY_BORDER); 
            }

            public void focusGained(FocusEvent e) { 
                JTaskAction.this.setBorder(JTaskAction.DEFAULT_FOCUS_BORDER);
            }
        });


        this.addMouseListener(new MouseAdapter() {
            
            // Por causa do suporte no linux e solaris ao popup menu,
            // talvez seja necessario verificar os dois eventos de mouse
            // para verificar corretamente
            public void mousePressed(MouseEvent e) {
            	// The popup trigger comes on press on non-Windows systems and on release on
            	// Windows. Handling only one event per platform keeps a single click from running
            	// the action twice.
            	if (!FabricaUtilitarios.isWindows()) {
                    talvezExibirPopup(e);	
            	}
            }

            public void mouseReleased(MouseEvent e) {
            	if (FabricaUtilitarios.isWindows()) {
                    talvezExibirPopup(e);	
            	}
            }

            private void talvezExibirPopup(MouseEvent e) {
                // A plain click runs the action, opening a new tab if Ctrl is held. A popup
                // trigger on a label with permiteAbrirEmAbas false does nothing.
                if (!e.isPopupTrigger()) {
                    doClick(e.isControlDown());
                } else 
                if (permiteAbrirEmAbas) {
                    JPopupMenu popup = new JPopupMenu();
                    JMenuItem menuNovaAba = new JMenuItem("Abrir em nova aba");
                    menuNovaAba.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						doClick(true);
						usouAbas = true;
					}
					});
					
                    popup.add(menuNovaAba);
                    popup.show(e.getComponent(), e.getX(), e.getY());
                }
            }

            public void mouseEntered(MouseEvent e) {
                // The underline is added only when the text contains "<html>". A minimized label,
                // whose text is empty, stays unchanged.
                setText(getText().replaceAll("<html>", "<html><u>").replaceAll("</html>", "</u></html>"));                
                PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent e) {                
                setText(getText().replaceAll("<html><u>", "<html>").replaceAll("</u></html>", "</html>"));
                PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
            }
        });

        this.addKeyListener(new KeyAdapter() {            
            public void keyPressed(KeyEvent e) {
                // The null event becomes a plain event with no modifiers, so the keyboard never
                // opens a new tab.
                if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE))
                    actionPerformed(null);
            } 
        });

    }
  
    public void doClick(boolean novaAba) {
        this.requestFocusInWindow();
        // The CTRL_MASK modifier is the only thing that distinguishes a new-tab request from a
        // normal click.
        int mod = novaAba ? ActionEvent.CTRL_MASK : 0;
        ActionEvent event = new ActionEvent(this, 0, this.getName(), mod);
        actionPerformed(event);
    }

    public void actionPerformed(ActionEvent event) {
        // Clicks on a disabled label, or on one without an action, are ignored. Otherwise a wait
        // cursor is shown around the action call.
        if ((this.action != null) && (this.isEnabled())) {
            if (event == null)
            	event = new ActionEvent(this, 0, this.getName());
            
            GuiUtil.startWaitCursor();
            action.actionPerformed(event);
            GuiUtil.stopWaitCursor();
        }
    }

    public boolean isLastAccessed() {
        return lastAccessed;
    }

    /**
     * The background follows the flag, using the custom or default highlight colour when it is
     * true and BACKGROUND_COLOR when it is false.
     */
    public void setLastAccessed(boolean lastAccessed) {
        this.lastAccessed = lastAccessed;
        if (this.lastAccessed) {
            this.setBackground(getLastAccessedBackground());
        } else {
            this.setBackground(BACKGROUND_COLOR);
        }
    }

    public Color getLastAccessedBackground() {
        if (lastAccessedBackground == null) {
            return DEFAULT_LAST_ACCESSED_BACKGROUND;
        }

        return lastAccessedBackground;
    }

    public void setLastAccessedBackground(Color lastAccessedBackground) {
        this.lastAccessedBackground = lastAccessedBackground;
    }

    public String getActionCommand() {
        String lCommandAction = ""; // Vazio quando a ação não é um MudarPainelAction
        if (this.action instanceof MudarPainelAction) {
            MudarPainelAction lAction = (MudarPainelAction) this.action;
            lCommandAction = lAction.getCommandAction();
        }
        
        return lCommandAction;
    }

    /**
     * When minimized, only the icon remains and the full text moves to the tooltip. Restoring uses
     * backupName, so any hover underline is dropped.
     */
    public void setMinimized(boolean pMinimized) {
        if (pMinimized) {
            this.setText("");
            this.setToolTipText(this.backupName);
        }
        else {
            this.setText(this.backupName);
            this.setToolTipText(null);
        }
    }
    
    public Action getAction() {
        return action;
    }

    public static boolean isUsouAbas() {
    	return usouAbas;
    }
    
	public boolean isAbaFixa() {
		return abaFixa;
	}

	public void setAbaFixa(boolean abaFixa) {
		this.abaFixa = abaFixa;
	}

    
}
