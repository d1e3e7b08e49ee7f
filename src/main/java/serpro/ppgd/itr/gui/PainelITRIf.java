package serpro.ppgd.itr.gui;

import javax.swing.JComponent;

/**
 * Painel do ITR com título e componente de foco inicial.
 */
public interface PainelITRIf {

	/** Componente que recebe o foco ao exibir o painel (pode ser null). */
	JComponent getDefaultFocus();

	/** Título exibido na barra de título da área de trabalho. */
	String getTituloPainel();
}
