/*
 * Starts the ITR application: it switches off design mode, sets fonts, builds the main window from
 * the given class and loads the help. It then installs a window listener. Closing the window runs
 * SairAction instead of closing directly. On first open, the listener checks whether an update has
 * just been completed. If not, it shows the news unless the user preference turns that off, and
 * then checks for a newer version. The same help object answers getHelpPDF and setHelpID.
 */
package serpro.ppgd.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.WindowConstants;

import serpro.ppgd.app.acoes.NovidadesAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.infraestrutura.JanelaPrincipalPPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ajuda.PGDITRHelp;
import serpro.ppgd.itr.exception.AplicacaoException;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.Toast;
import serpro.ppgd.itr.gui.update.PainelAvisoVerificarAtualizacoes;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.itr.util.update.ITRUpdateProperties;
import serpro.ppgd.itr.util.update.ITRUpdater;

public class PlataformaITRPGD extends PlataformaPPGD {

	/**
	 * Closing the window is handed to this action through actionPerformed, so ActionAb's beta and
	 * open-declaration checks run before the exit itself.
	 */
	private SairAction fecharAction = new SairAction();

	private PGDITRHelp help = new PGDITRHelp();

	public void carrega(Class<?> classJanelaPGD) {
		try {
			setEmDesign(false);
			configuraFontes();

			// newInstance needs a public no-argument constructor and a JanelaPrincipalPPGD
			// subtype. Otherwise the exception goes to tratarException and no window listener is
			// installed.
			setAplicativo((JanelaPrincipalPPGD) classJanelaPGD.newInstance());
			
			// Carrega a ajuda do programa
			help.carregaHelp();
			
			// The window must not close by itself; only the listener below, through SairAction,
			// decides whether the program ends.
			getJanelaPrincipal().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			getJanelaPrincipal().addWindowListener(new WindowAdapter() {

				public void windowClosing(WindowEvent e) {
					fecharAction.actionPerformed(null);
				}

				public void windowOpened(WindowEvent e) {
					// When a completed update with a message was just shown, this start skips both
					// the news and the version check.
					if (!finalizouAtualizacao()) {
						if (!ControladorGui.getITRPreferences().getBoolean(ControladorGui.NAO_EXIBIR_NOVIDADES_ITR, false)) {
							NovidadesAction novidades = new NovidadesAction();
							novidades.executarAcao(null);
						}
						verificarNovaVersao();
					}
				}
			});

		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}

	}

	/**
	 * Returns true only when the base folder is writable, a completed update is reported and its
	 * message is not blank. The Toast appears for any completed update, even one with a blank
	 * message. An AplicacaoException is ignored and gives false, so the news and version check
	 * still run.
	 */
	private boolean finalizouAtualizacao() {
		boolean finalizouAtualizacao = false;
		ITRUpdater itrUpdater = ITRUpdater.getInstance();
		if (itrUpdater.temPermissaoEscritaPastaBase()) {
			ITRUpdateProperties updateProperties = null;
			try {
				if ((updateProperties = itrUpdater.temAtualizacaoCompletada()) != null) {
					Toast.makeText(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("111119", new String[] { updateProperties.getVersaoAtual() })).display();
					if ((updateProperties.getMensagem() != null) && (!updateProperties.getMensagem().trim().isEmpty())) {
						finalizouAtualizacao = true;
						GuiUtil.exibeDialog(getJanelaPrincipal(), new PainelAvisoVerificarAtualizacoes("Nova Versão Instalada", updateProperties.getMensagem(), null, "OK"), true, "Verificar Atualizações", false, null, null, false, 0, true, false);
					}
				}
			} catch (AplicacaoException e) {
			}
		}
		return finalizouAtualizacao;
	}

	private void verificarNovaVersao() {
		// The check reports back through verificacaoFinalizada. A new version is offered only when
		// there was no exception and properties came back; errors stay silent.
		new VerificarNovaVersaoAction() {

			private static final long serialVersionUID = 1L;

			@Override
			public void verificacaoFinalizada(ITRUpdater itrUpdater, ITRUpdateProperties updateProperties, AplicacaoException exception) {
				if ((exception == null) && (updateProperties != null)) {
					confirmarNovaVersao(itrUpdater, updateProperties, true);
				}
			}

		}.verificarUltimaVersao();

	}

	public void aplicaArvore(String aFonteArvore) {
	}

	public PGDITRHelp getHelpPDF() {
		return this.help;
	}

	/** Associa o tópico ao componente na ajuda em PDF (botão: clique e F1; painel: F1). */
	@Override
	public void setHelpID(JComponent pComponente, String pHelpId) {
		help.setHelpID(pComponente, pHelpId);
	}
	
	/**
     * @param pHelp the help to set
     */
    public void setHelp(PGDITRHelp pHelp) {
        // carregaHelp is called only in carrega, on whichever help object is set at that moment.
        this.help = pHelp;
    }
}
