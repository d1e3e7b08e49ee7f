package serpro.ppgd.app;

import java.io.IOException;

import javax.swing.JOptionPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.util.OpcoesApp;

/**
 * Classe de partida do PGD ITR.
 */
public class PGDITR extends PGDAb {

	private static final String VERSAO_MINIMA_JAVA = "1.8.0";

	protected PGDITR() throws IOException {
		super(JanelaPrincipalITR.class);
	}

	@Override
	protected boolean getPermiteMaisDeUmaInstanciaAplicacao() {
		return false;
	}

	/**
	 * Exibe o painel de boas-vindas e despacha o estado inicial da declaração.
	 */
	@Override
	protected void posCriar(PlataformaPPGD pPlataforma) {
		ControladorGui.init();
	}

	public static void main(String[] args) {
		if (possuiArgumentosExecucao(args)) {
			if (args[0].equals(ARG_LEIAME)) {
				mostrarLeiame();
			} else if (args[0].equals(ARG_AJUDA)) {
				mostrarAjuda();
			} else if (args[0].equals(ARG_DESINSTALAR)) {
				desinstalarLinux();
			} else {
				mostrarHelp();
			}
			return;
		}
		if (args.length > 0 && args[0].equals(ARG_VERIFICA)) {
			System.exit(verificaPGDEmExecucao() ? 1 : 0);
		}
		new OpcoesApp(args).processaArgs();
		try {
			verificarSO();
			// A verificação lê "x.y.z" de java.version: só se aplica a esse formato
			if (System.getProperty("java.version", "").matches("\\d+\\.\\d+\\.\\d.*")) {
				verificaVersaoMinimaJava(VERSAO_MINIMA_JAVA);
			}
			new PGDITR();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage());
			System.exit(1);
		}
	}
}
