package serpro.ppgd.itr.gui;

import javax.swing.ImageIcon;

/**
 * Contrato das telas exibidas na área de trabalho (sempre JPanels), acionadas pelo ControladorGui.
 */
public interface PainelDeclaracaoIf extends PainelITRIf {

	/** Chamado antes de exibir o painel. */
	void preExibir();

	/** Chamado depois de exibido e focado. */
	void posExibir();

	/** Indica se o painel pode ser substituído por outro. */
	boolean isPodeSair();

	/** Chamado depois que outro painel o substituiu. */
	void posSair();

	/** Ícone da barra de título; null mantém o anterior. */
	ImageIcon getImagemTitulo();

	/** Chamado antes de fechar a declaração aberta. */
	void preFecharDeclaracao();

	/** Seleciona a aba de título <code>pNomeAba</code>, se houver. */
	void acionarAba(String pNomeAba, boolean pFocar);

	boolean isTelaComMensagem();

	String getMensagemTela();

	/** Exibe o botão "OK" (voltar). */
	boolean isTelaComVoltar();

	void executaVoltar();

	boolean isTelaComCancelar();

	void executaCancelar();

	boolean isTelaComImpressao();

	void executaImpressao();

	boolean isTelaComAjuda();

	String getHelpID();

	/** Chamado quando o painel é exibido num diálogo. */
	void initListener();
}
