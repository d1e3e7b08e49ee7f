/*
 * Gives an ITRTableAb row-based behaviour wired to a ToolBarListener: column selection is turned
 * off, Insert and Delete keys trigger the new and delete actions, and a double click opens the
 * selected row. Each action is called with a null event.
 */
package serpro.ppgd.itr.gui.util;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;

import serpro.ppgd.itr.gui.ITRTableAb;
import serpro.ppgd.itr.gui.TableListaSumario;
import serpro.ppgd.itr.gui.listener.ToolBarListener;

public class ITRTableDecorator {
	
	public static void decorate(final ITRTableAb pTabela, final ToolBarListener pListener) {
		
		// Define o modo de seleção como linha
		
		pTabela.setColumnSelectionAllowed(false);
		
		// Listener para tecla
		
		pTabela.addKeyListener(new KeyAdapter() {
			
			@Override
			public void keyPressed(KeyEvent ke) {
				
				if (ke.getKeyCode() == KeyEvent.VK_INSERT) 
					pListener.onBtnNovoClick(null);
				else if (ke.getKeyCode() == KeyEvent.VK_DELETE)
					pListener.onBtnExcluirClick(null);
				
			}
			
		});
		
		// Listener para o duplo clique
		
		pTabela.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				
				// Needs two clicks and a selected row (index above -1). In a TableListaSumario the
				// last row never opens: with 5 rows, row 4 is skipped.
				if ((e.getClickCount() == 2) && (pTabela.getSelectedRow() > -1) && 
			        !((pTabela instanceof TableListaSumario) && pTabela.getSelectedRow() == pTabela.getRowCount() - 1))
					pListener.onBtnAbrirClick(null);
				
			}
			
		});
		
		// The parent is read once, now, so the table must already sit in its scroll pane for the
		// white viewport background to apply.
		Container lContainer = pTabela.getParent();
		
		if (lContainer instanceof JViewport) {
			
			lContainer.setBackground(Color.white);
			
		}
		
	}
	
}
