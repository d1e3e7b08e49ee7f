/*
 * Styled JTable for declaration lists: the no-argument constructor gives a white, gridless table
 * with a bold fixed-height header and 25-pixel rows, and draws IdImovel cells as a panel with the
 * getNirf text, a status icon and an original/amending icon. The renderer is one component reused
 * for every such cell, so each call resets all icons and colours. The model-taking constructor
 * skips this styling.
 */
package serpro.ppgd.itr.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Tabela que lista declarações recuperadas no controle de versão.
 */
public class ListaDecITRTable extends JTable {
	
	public ListaDecITRTable() {
		setBackground(Color.WHITE);
	    getTableHeader().setReorderingAllowed(false);
	    getTableHeader().setForeground(new Color(0, 76, 119));
	    getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
	    // Header height is fixed at 25, while the width is whatever the header reports at
	    // construction time.
	    getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 25));
	    
	    setShowGrid(false);
	    setRowHeight(25);
	    // Applies to every column whose class is IdImovel, which ListaDeclaracaoTableModel reports
	    // only for column 0.
	    setDefaultRenderer(IdImovel.class, new NirfImovelCellRenderer());
	}

	/**
	 * Renderer para a chave primária existente na tabela. 
	 */
	private static class NirfImovelCellRenderer extends PainelLegendaNirf implements TableCellRenderer {
		
		private ImageIcon iconGravada = new ImageIcon(getClass().getResource("/icones/png16px/AB_gravado.png"));
		private ImageIcon iconTransmitida = new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png"));
		private ImageIcon iconRetificadora = new ImageIcon(getClass().getResource("/icones/png16px/AB_retif.png"));
		private ImageIcon iconOriginal = new ImageIcon(getClass().getResource("/icones/png16px/AB_original.png"));

		public NirfImovelCellRenderer() {
		}
		
		public Component getTableCellRendererComponent(javax.swing.JTable table,
				java.lang.Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			
			// The value must be a non-null IdImovel, or this cast or the next call fails.
			IdImovel idImovel = (IdImovel) value;
			getLblNirf().setText(idImovel.getNirf());
			
			//Ícones de status de gravada (1) e de transmitida (3)
			if (idImovel.getStatus() == 1) {
				getLblGravada().setIcon(iconGravada);
			} else if (idImovel.getStatus() == 3) {
				getLblGravada().setIcon(iconTransmitida);
			} else {
				// Any status other than 1 or 3 clears the icon, so a reused component never keeps
				// the previous row's icon.
				getLblGravada().setIcon(null);
			}
			
			//Ícones de retificadora e original
			if (idImovel.isRetificadora() != null) {
				// isRetificadora is a Boolean: null shows no icon, true the amending icon and
				// false the original one.
				if (idImovel.isRetificadora()) {
					getLblOriginal().setIcon(iconRetificadora);
				} else {
					getLblOriginal().setIcon(iconOriginal);
				}
			} else {
				getLblOriginal().setIcon(null);
			}
			
			//Configura a cor de fundo e das fontes dos componentes dos ícones considerando
			// se o componente está selecionado ou não
			if (isSelected) {
				setBackground(table.getSelectionBackground());
				getLblGravada().setForeground(table.getSelectionForeground());
				getLblOriginal().setForeground(table.getSelectionForeground());
				getLblNirf().setForeground(table.getSelectionForeground());
			} else {
				setBackground(table.getBackground());
				getLblGravada().setForeground(table.getForeground());
				getLblOriginal().setForeground(table.getForeground());
				getLblNirf().setForeground(table.getForeground());
			}
			
			return this;
		}
	}
	
	public ListaDecITRTable(TableModel dm) {
		super(dm);
	}
	
	/**
	 * Returns a new model with zero rows without installing it; rows set on it later are filled
	 * with blank IdImovel objects.
	 */
	public TableModel getDefaultModel() {
		return new ListaDeclaracaoTableModel() {
			public IdImovel novoIdImovel(int index) {
				return new IdImovel();
			}
		};
	}
}
