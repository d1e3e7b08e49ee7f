package serpro.ppgd.app;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.ToolTipManager;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.VisualizadorHelp;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.SplashScreen;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.itr.util.SingleInstanceUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public abstract class PGDAb {

	protected static final String ARG_LEIAME = "--leia-me";
	protected static final String ARG_AJUDA = "--ajuda";
	protected static final String ARG_HELP = "--help";
	protected static final String ARG_H = "-h";
	protected static final String ARG_DESINSTALAR = "--desinstalar";
	protected static final String ARG_VERIFICA = "--verifica";
	

	protected abstract boolean getPermiteMaisDeUmaInstanciaAplicacao();
	protected abstract void posCriar(PlataformaPPGD pPlataforma);
	protected PGDAb(Class<?> pJanelaPrincipal) throws IOException {
		verificarLock();

		SplashScreen splash = new SplashScreen(UtilitariosArquivo.localizaArquivoEmClasspath("/imagens/splash.png"), null, 1500);

		// Define a Plataforma PPGD (singleton).
		PlataformaPPGD.setPlataforma(new PlataformaITRPGD());

		PlataformaPPGD lPlataformaPPGD = PlataformaPPGD.getPlataforma();

		lPlataformaPPGD.carrega(pJanelaPrincipal);

		ITRFacade.getInstancia();
		ITRFacade.verificaIdDeclaracoes();

		String tooltipdelay = FabricaUtilitarios.getProperties().getProperty("aplicacao.tooltipdelay", "");
		if (tooltipdelay.length() > 0)
			try {
				ToolTipManager.sharedInstance().setDismissDelay(Integer.parseInt(tooltipdelay));
			} catch (Exception e) {}

		splash.setShowing(false);

		lPlataformaPPGD.exibe();
		lPlataformaPPGD.getJanelaPrincipal().setExtendedState(lPlataformaPPGD.getJanelaPrincipal().getExtendedState() | JFrame.MAXIMIZED_BOTH);
		posCriar(lPlataformaPPGD );
	}

	protected static void verificaVersaoMinimaJava(String pVersaoRequerida) throws Exception{
		float lNumVersaoEspecificacaoRequerida = Float.parseFloat(pVersaoRequerida.substring(0, 3));
		int lNumVersaoSegundaRequerida = Integer.parseInt(""+pVersaoRequerida.charAt(4));

		String lVersaoJava = System.getProperty("java.version");

		float lNumVersaoEspecificacao = Float.parseFloat(lVersaoJava.substring(0, Math.min(3, lVersaoJava.length())));

		boolean versaoIncompativel = false;
		if (lNumVersaoEspecificacao < lNumVersaoEspecificacaoRequerida) {
			versaoIncompativel = true;
		} else if (lNumVersaoEspecificacao == lNumVersaoEspecificacaoRequerida) {
			int lNumVersaoSegunda = Integer.parseInt(""+lVersaoJava.charAt(4));
			if (lNumVersaoSegunda < lNumVersaoSegundaRequerida) {
				versaoIncompativel = true;
			}
		}

		if (versaoIncompativel) {

			String msg = MensagemUtil.getMensagem("VersaoJavaIncompativel", new String[]{lVersaoJava, pVersaoRequerida});
			throw new Exception(msg);
		}

	}

	protected static void verificarSO() throws Exception {
		if (System.getProperty("os.name").toLowerCase().startsWith("windows 95")){
			String msg = MensagemUtil.getMensagem("ErroCompatibilidadeSO");
			throw new Exception(msg);
		}
	}

	protected static void mostrarHelp() {
		VisualizadorHelp visualizador = new VisualizadorHelp();
		visualizador.exibe();
	}

	protected static void mostrarLeiame() {
		execXdgOpen("Leia-me.htm");
	}

	protected static void mostrarAjuda() {
		execXdgOpen("./help/AjudaITR.pdf");
	}

	protected static void desinstalarLinux() {
		try {
			Runtime.getRuntime().exec("./uninstall", null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.exit(1);
	}

	protected static void execXdgOpen(String file) {
		try {
			Runtime.getRuntime().exec("xdg-open "+file, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.exit(1);
	}

	protected void verificarLock() {
		if (!getPermiteMaisDeUmaInstanciaAplicacao() && verificaPGDEmExecucao()) {
			GuiUtil.mostrarAviso("CopiaJaEmExecucao", new String[]{AplicacaoPropertiesUtil.getTituloVersao()});
			System.exit(1);
		}
	}

	protected static boolean verificaPGDEmExecucao() {
		return SingleInstanceUtil.lock();
	}

	protected static boolean possuiArgumentosExecucao(String[] args) {
		return args.length > 0 &&
			(
				args[0].equals(ARG_LEIAME) ||
				args[0].equals(ARG_AJUDA) ||
				args[0].equals(ARG_HELP) ||
				args[0].equals(ARG_H) ||
				args[0].equals(ARG_DESINSTALAR)
			);
	}

}
