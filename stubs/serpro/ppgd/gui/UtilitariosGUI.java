/* Substituto (stubs/) do UtilitariosGUI do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/** Utilitários de interface. */
public class UtilitariosGUI {

	/**
	 * Cria um seletor de arquivos com título, rótulo "Procurar em", texto e dica do botão de aprovação já definidos.
	 */
	public static JFileChooser setFileChooserProperties(String pTitulo, String pRotuloProcurarEm, String pTextoBotao,
			String pDicaBotao) {
		UIManager.put("FileChooser.lookInLabelText", pRotuloProcurarEm);
		JFileChooser lSeletor = new JFileChooser();
		lSeletor.setDialogTitle(pTitulo);
		lSeletor.setApproveButtonText(pTextoBotao);
		lSeletor.setApproveButtonToolTipText(pDicaBotao);
		return lSeletor;
	}
}
