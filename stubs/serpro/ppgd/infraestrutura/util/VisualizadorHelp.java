/* Substituto (stubs/) do VisualizadorHelp do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.infraestrutura.util;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/** Exibe as opções de linha de comando do programa (--help/-h), sem depender da plataforma. */
public class VisualizadorHelp {

	private static final String TEXTO = "Uso: java -jar pgditr.jar [opção]\n\n"
			+ "  --leia-me      abre o Leia-me\n"
			+ "  --ajuda        abre a ajuda do programa\n"
			+ "  --desinstalar  desinstala o programa (Linux)\n"
			+ "  --verifica     verifica se o programa já está em execução\n"
			+ "  --help, -h     exibe esta mensagem\n"
			+ "  -nolog         não redireciona as mensagens de erro para o arquivo de log\n"
			+ "  -nofoxtrot     executa as tarefas longas na própria thread de eventos\n";

	public VisualizadorHelp() {
	}

	/** Mostra o texto de uso no console e, havendo tela, numa janela. */
	public void exibe() {
		System.out.println(TEXTO);
		if (!GraphicsEnvironment.isHeadless()) {
			JTextArea lTexto = new JTextArea(TEXTO);
			lTexto.setEditable(false);
			lTexto.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
			JOptionPane.showMessageDialog(null, lTexto, "Ajuda", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
