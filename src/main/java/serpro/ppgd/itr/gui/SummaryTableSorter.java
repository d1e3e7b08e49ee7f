package serpro.ppgd.itr.gui;

import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Ordenador que mantém a última linha do modelo (sumário) sempre no fim, qualquer que seja a ordenação.
 * As demais linhas são ordenadas normalmente; a de sumário é excluída da ordenação por um filtro
 * e reposta na última posição da visão.
 */
public class SummaryTableSorter<M extends TableModel> extends TableRowSorter<M> {

	public SummaryTableSorter(final M pModel) {
		super(pModel);
		setRowFilter(new RowFilter<M, Integer>() {
			public boolean include(Entry<? extends M, ? extends Integer> pEntrada) {
				return pEntrada.getIdentifier().intValue() < pModel.getRowCount() - 1;
			}
		});
	}

	private int getLinhaSumario() {
		return getModelWrapper().getRowCount() - 1;
	}

	@Override
	public int getViewRowCount() {
		return getLinhaSumario() >= 0 ? super.getViewRowCount() + 1 : 0;
	}

	@Override
	public int convertRowIndexToModel(int pIndice) {
		int lSumario = getLinhaSumario();
		return lSumario >= 0 && pIndice == super.getViewRowCount() ? lSumario : super.convertRowIndexToModel(pIndice);
	}

	@Override
	public int convertRowIndexToView(int pIndice) {
		int lSumario = getLinhaSumario();
		return lSumario >= 0 && pIndice == lSumario ? super.getViewRowCount() : super.convertRowIndexToView(pIndice);
	}
}
