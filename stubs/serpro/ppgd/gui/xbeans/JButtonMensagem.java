/* Substituto (stubs/) do JButtonMensagem do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;

/** Botão do campo que sinaliza erro (severidade 3+) ou aviso (2); visível só nesses casos; o clique mostra as mensagens. */
public class JButtonMensagem extends JButton {

	private static final Icon ICONE_ERRO = icone("/icones/png14px/erro.png");
	private static final Icon ICONE_AVISO = icone("/icones/png14px/atencao.png");

	private int severidade;
	private String mensagens = "";

	public JButtonMensagem() {
		setBorder(BorderFactory.createEmptyBorder());
		setContentAreaFilled(false);
		setFocusable(false);
		setVisible(false);
		addActionListener(e -> JOptionPane.showMessageDialog(this, mensagens, "Mensagens",
				severidade >= 3 ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE));
	}

	private static Icon icone(String pCaminho) {
		URL lUrl = JButtonMensagem.class.getResource(pCaminho);
		return lUrl == null ? null : new ImageIcon(lUrl);
	}

	/** Exibe o resultado de uma validação (null ou sem retornos de severidade 2+ esconde o botão). */
	public void exibe(RetornosValidacoes pRetornos) {
		severidade = 0;
		StringBuilder lTexto = new StringBuilder();
		if (pRetornos != null) {
			for (RetornoValidacao lRetorno : pRetornos.getRetornos()) {
				if (lRetorno.getSeveridade() >= 2 && lRetorno.getMensagemValidacao() != null) {
					severidade = Math.max(severidade, lRetorno.getSeveridade());
					lTexto.append(lTexto.length() > 0 ? "\n" : "").append(lRetorno.getMensagemValidacao());
				}
			}
		}
		mensagens = lTexto.toString();
		setIcon(severidade >= 3 ? ICONE_ERRO : ICONE_AVISO);
		setToolTipText(severidade < 2 ? null : "<html>" + mensagens.replace("\n", "<br>") + "</html>");
		setVisible(severidade >= 2);
	}
}
