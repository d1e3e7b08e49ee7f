package serpro.ppgd.itr.gui.pendencias;

import java.util.List;

import javax.swing.ImageIcon;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Cria o Table model para a tabela de pendencia.
 *
 * @see TablePendencia
 */
public class TableModelPendenciaITR extends TableModelPendencia {

	/**
	 * Icone de erro - Tamanho 14
	 */
	protected static final ImageIcon ICO_ERRO_EXTENDIDO = new ImageIcon(
			UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png14px/erro.png"));

	/**
	 * Icone de Aviso - Tamanho 14
	 */
	protected static final ImageIcon ICO_AVISO_EXTENDIDO = new ImageIcon(
			UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png14px/atencao.png"));

	/**
	 * Construtor do TableModelPendencia.
	 *
	 * @param nomeColunas
	 *            array com os nomes das colunas
	 * @param numMinLinhas
	 *            número de linhas mínimo para a tabela possuir
	 * @param pTamColunas
	 *            array com os tamanhos para as colunas
	 * @param lstPendencia
	 *            Lista de pendencias para serem exibidas
	 */
	public TableModelPendenciaITR(String[] nomeColunas, int numMinLinhas, int[] pTamColunas, List lstPendencia)
 {
		super(nomeColunas, numMinLinhas, pTamColunas, lstPendencia);
	}

	public Object getValueAt(int row, int col) {
		LinhaPendencia linhaPendencia = getLinhaPendenciaAt(row);

		if (linhaPendencia != null) {
			switch (col) {
			case 0:
				// Severity 3 shows the error icon and 2 the warning icon. Any other severity
				// leaves column 0 null, which the renderer paints with the title background.
				if (linhaPendencia.getSeveridade() == 3) {
					return ICO_ERRO_EXTENDIDO;
				} else if (linhaPendencia.getSeveridade() == 2) {
					return ICO_AVISO_EXTENDIDO;
				}
				break;
			case 1:
				// Gives the whole line so the renderer can read both the severity and the text.
				return linhaPendencia;
			}
		}
		// Also null for rows without a line and for columns beyond 1.
		return null;
	}

	/**
	 * These classes pick the table's default renderers for the icon column and the line column.
	 */
	public Class<?> getColumnClass(int c) {
		if (c == 0) {
			return ImageIcon.class;
		} else if (c == 1) {
			return LinhaPendencia.class;
		}
		return String.class;
	}
}
