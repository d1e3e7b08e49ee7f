package serpro.ppgd.itr.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Modelo que ordena as linhas de outro modelo; um clique no cabeçalho alterna a ordenação da coluna
 * (crescente, decrescente, sem ordenação).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class TableSorter extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/** Compara pelo texto (toString) dos valores. */
	public static final Comparator LEXICAL_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return o1.toString().compareTo(o2.toString());
		}
	};

	private static final Comparator COMPARABLE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return ((Comparable) o1).compareTo(o2);
		}
	};

	private final TableModel tableModel;

	private final Map<Class, Comparator> comparadores = new HashMap<Class, Comparator>();

	private int colunaOrdenada = -1;

	/** 1 crescente, -1 decrescente. */
	private int direcao = 1;

	/** Índices do modelo na ordem de exibição (null = recalcular). */
	private Integer[] viewParaModelo;

	private int[] modeloParaView;

	public TableSorter(TableModel pModelo, final JTableHeader pCabecalho) {
		tableModel = pModelo;
		tableModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				limpaOrdem();
				if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
					fireTableStructureChanged();
				} else {
					fireTableDataChanged();
				}
			}
		});
		if (pCabecalho != null) {
			pCabecalho.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int lColuna = pCabecalho.getColumnModel().getColumnIndexAtX(e.getX());
					if (lColuna < 0) {
						return;
					}
					lColuna = pCabecalho.getColumnModel().getColumn(lColuna).getModelIndex();
					if (lColuna != colunaOrdenada) {
						colunaOrdenada = lColuna;
						direcao = 1;
					} else if (direcao == 1) {
						direcao = -1;
					} else {
						colunaOrdenada = -1;
					}
					limpaOrdem();
					fireTableDataChanged();
				}
			});
		}
	}

	/** Define o comparador usado para as colunas da classe informada. */
	public void setColumnComparator(Class pClasse, Comparator pComparador) {
		if (pComparador == null) {
			comparadores.remove(pClasse);
		} else {
			comparadores.put(pClasse, pComparador);
		}
		limpaOrdem();
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	private void limpaOrdem() {
		viewParaModelo = null;
		modeloParaView = null;
	}

	private Comparator getComparador(int pColuna) {
		Class lClasse = tableModel.getColumnClass(pColuna);
		Comparator lComp = comparadores.get(lClasse);
		if (lComp != null) {
			return lComp;
		}
		return Comparable.class.isAssignableFrom(lClasse) ? COMPARABLE_COMPARATOR : LEXICAL_COMPARATOR;
	}

	private Integer[] getViewParaModelo() {
		if (viewParaModelo == null) {
			int n = tableModel.getRowCount();
			viewParaModelo = new Integer[n];
			for (int i = 0; i < n; i++) {
				viewParaModelo[i] = i;
			}
			if (colunaOrdenada >= 0 && colunaOrdenada < tableModel.getColumnCount()) {
				final Comparator lComp = getComparador(colunaOrdenada);
				Arrays.sort(viewParaModelo, new Comparator<Integer>() {
					public int compare(Integer r1, Integer r2) {
						Object o1 = tableModel.getValueAt(r1, colunaOrdenada);
						Object o2 = tableModel.getValueAt(r2, colunaOrdenada);
						int lRes = o1 == null ? (o2 == null ? 0 : -1) : o2 == null ? 1 : lComp.compare(o1, o2);
						return lRes * direcao;
					}
				});
			}
		}
		return viewParaModelo;
	}

	/** Índice no modelo da linha exibida na posição informada. */
	public int modelIndex(int pViewIndex) {
		return getViewParaModelo()[pViewIndex];
	}

	/** Posição de exibição da linha do modelo informada (-1 se inválida). */
	public int getViewIndex(int pModelIndex) {
		if (modeloParaView == null) {
			Integer[] lV = getViewParaModelo();
			modeloParaView = new int[lV.length];
			for (int i = 0; i < lV.length; i++) {
				modeloParaView[lV[i]] = i;
			}
		}
		return pModelIndex >= 0 && pModelIndex < modeloParaView.length ? modeloParaView[pModelIndex] : -1;
	}

	public int getRowCount() {
		return tableModel.getRowCount();
	}

	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	public String getColumnName(int pColuna) {
		return tableModel.getColumnName(pColuna);
	}

	public Class getColumnClass(int pColuna) {
		return tableModel.getColumnClass(pColuna);
	}

	public boolean isCellEditable(int pLinha, int pColuna) {
		return tableModel.isCellEditable(modelIndex(pLinha), pColuna);
	}

	public Object getValueAt(int pLinha, int pColuna) {
		return tableModel.getValueAt(modelIndex(pLinha), pColuna);
	}

	public void setValueAt(Object pValor, int pLinha, int pColuna) {
		tableModel.setValueAt(pValor, modelIndex(pLinha), pColuna);
	}
}
