package serpro.ppgd.itr.gui.update;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Aviso sobre atualização do programa: título, mensagem e até dois botões (rótulo null = sem o botão).
 * {@link #getRetorno()} indica o botão escolhido.
 */
public class PainelAvisoVerificarAtualizacoes extends JPanel {

	private static final long serialVersionUID = 1L;

	public static final int RETORNO_FECHADO = 0;

	public static final int RETORNO_BOTAO1 = 1;

	public static final int RETORNO_BOTAO2 = 2;

	private int retorno = RETORNO_FECHADO;

	public PainelAvisoVerificarAtualizacoes(String pTitulo, String pMensagem, String pTextoBotao1, String pTextoBotao2) {
		super(new BorderLayout(0, 10));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
		JLabel lTitulo = new JLabel(pTitulo);
		lTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lTitulo.setForeground(new Color(30, 105, 140));
		add(lTitulo, BorderLayout.NORTH);
		JTextArea lMensagem = new JTextArea(pMensagem == null ? "" : pMensagem);
		lMensagem.setEditable(false);
		lMensagem.setLineWrap(true);
		lMensagem.setWrapStyleWord(true);
		lMensagem.setFont(FontesUtil.FONTE_NORMAL);
		lMensagem.setCaretPosition(0);
		JScrollPane lScroll = new JScrollPane(lMensagem);
		lScroll.setPreferredSize(new Dimension(420, 160));
		add(lScroll, BorderLayout.CENTER);
		JPanel lBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		lBotoes.setOpaque(false);
		adicionaBotao(lBotoes, pTextoBotao1, RETORNO_BOTAO1);
		adicionaBotao(lBotoes, pTextoBotao2, RETORNO_BOTAO2);
		add(lBotoes, BorderLayout.SOUTH);
	}

	private void adicionaBotao(JPanel pBotoes, String pTexto, final int pRetorno) {
		if (pTexto == null) {
			return;
		}
		JButton lBotao = new JButton(pTexto);
		lBotao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				retorno = pRetorno;
				Window lJanela = SwingUtilities.getWindowAncestor(PainelAvisoVerificarAtualizacoes.this);
				if (lJanela != null) {
					lJanela.dispatchEvent(new WindowEvent(lJanela, WindowEvent.WINDOW_CLOSING));
				}
			}
		});
		pBotoes.add(lBotao);
	}

	/** 1 ou 2 conforme o botão escolhido; 0 se o diálogo foi fechado. */
	public int getRetorno() {
		return retorno;
	}
}
