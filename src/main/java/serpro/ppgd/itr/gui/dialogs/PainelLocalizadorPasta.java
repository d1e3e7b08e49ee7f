package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.negocio.Alfa;

/**
 * Seletor de pasta: caminho (somente leitura) e botão "Selecionar" que abre a escolha de pastas.
 * O caminho fica em {@link #getTextoPasta()}, que os painéis observam para recarregar suas listas.
 * A pasta inicial é a das declarações gravadas.
 */
public class PainelLocalizadorPasta extends JPanel {

	private final Alfa textoPasta = new Alfa("Pasta");
	private final JTextField edtPasta = new JTextField(40);
	private final JButton btnSelecionar = new JButton("Selecionar...");
	private String titulo = "Selecionar pasta";

	public PainelLocalizadorPasta() {
		super(new BorderLayout(6, 0));
		setOpaque(false);
		edtPasta.setEditable(false);
		edtPasta.setFont(FontesUtil.FONTE_NORMAL);
		btnSelecionar.setMnemonic('e');
		btnSelecionar.addActionListener(e -> selecionar());
		add(edtPasta, BorderLayout.CENTER);
		add(btnSelecionar, BorderLayout.EAST);
		setPasta(ITRFacade.obterPastaPadraoGravadas());
	}

	private void selecionar() {
		JFileChooser lFc = new JFileChooser(getPasta());
		lFc.setDialogTitle(titulo);
		lFc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		lFc.setAcceptAllFileFilterUsed(false);
		if (lFc.showDialog(this, "Selecionar") == JFileChooser.APPROVE_OPTION) {
			setPasta(lFc.getSelectedFile());
		}
	}

	/** Título da janela de escolha da pasta. */
	public void setTitulo(String pTitulo) {
		titulo = pTitulo;
	}

	public void setBtnSelecionarTooltip(String pTooltip) {
		btnSelecionar.setToolTipText(pTooltip);
	}

	/** Muda a pasta (notifica os observadores de {@link #getTextoPasta()}). */
	public void setPasta(File pPasta) {
		edtPasta.setText(pPasta.getAbsolutePath());
		textoPasta.setConteudo(pPasta.getAbsolutePath());
	}

	public File getPasta() {
		return new File(textoPasta.asString());
	}

	public Alfa getTextoPasta() {
		return textoPasta;
	}
}
