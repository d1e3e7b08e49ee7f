package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import serpro.ppgd.itr.exception.AplicacaoException;
import serpro.ppgd.itr.gui.update.PainelAvisoVerificarAtualizacoes;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.util.SwingWorker;
import serpro.ppgd.itr.util.update.ITRUpdateProperties;
import serpro.ppgd.itr.util.update.ITRUpdater;

/**
 * Verifica se há nova versão do programa e, havendo, oferece a atualização.<br>
 * No menu a verificação é feita na hora; na abertura do programa
 * ({@link #verificarUltimaVersao()}) apenas após o período de espera definido pelo servidor.
 */
public class VerificarNovaVersaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	private static final String TITULO = "Verificar Atualizações";

	public void executarAcao(ActionEvent e) {
		verificarUltimaVersao(true);
	}

	/**
	 * Verificação automática, feita em segundo plano na abertura do programa.
	 */
	public void verificarUltimaVersao() {
		verificarUltimaVersao(false);
	}

	private void verificarUltimaVersao(final boolean pManual) {
		final ITRUpdater lUpdater = ITRUpdater.getInstance();
		new SwingWorker() {

			private ITRUpdateProperties updateProperties;

			private AplicacaoException excecao;

			public Object construct() {
				try {
					if (pManual || (lUpdater.temPermissaoEscritaPastaBase() && lUpdater.verificarUltimaVersaoAposPeriodo())) {
						updateProperties = lUpdater.verificarUltimaVersaoOnline();
					}
				} catch (AplicacaoException e) {
					excecao = e;
				}
				return null;
			}

			public void finished() {
				verificacaoFinalizada(lUpdater, updateProperties, excecao);
			}
		}.start();
	}

	/**
	 * Chamado na thread de eventos ao fim da verificação. Na verificação pelo menu informa
	 * o erro ou a ausência de nova versão, ou oferece a nova versão.
	 */
	public void verificacaoFinalizada(ITRUpdater pUpdater, ITRUpdateProperties pUpdateProperties, AplicacaoException pExcecao) {
		if (pExcecao != null) {
			GuiUtil.informa(pExcecao.getMessage(), TITULO, JOptionPane.ERROR_MESSAGE);
		} else if (pUpdateProperties == null) {
			GuiUtil.informa("O programa já está na versão mais recente.", TITULO, JOptionPane.INFORMATION_MESSAGE);
		} else {
			confirmarNovaVersao(pUpdater, pUpdateProperties, false);
		}
	}

	/**
	 * Apresenta a nova versão e, com a concordância do usuário (dispensada se a atualização é
	 * obrigatória), abre a página de download manual ou baixa e executa a atualização.
	 * @param pAutomatico true quando a verificação foi feita na abertura do programa
	 */
	public void confirmarNovaVersao(final ITRUpdater pUpdater, final ITRUpdateProperties pUpdateProperties, boolean pAutomatico) {
		StringBuilder lMsg = new StringBuilder("Está disponível a versão ").append(pUpdateProperties.getUltimaVersao()).append(" do programa.");
		if (pUpdateProperties.getMensagem() != null && !pUpdateProperties.getMensagem().trim().isEmpty()) {
			lMsg.append("\n\n").append(pUpdateProperties.getMensagem().trim());
		}
		boolean lObrigatoria = pUpdateProperties.getTipoAtualizacao() == ITRUpdateProperties.TipoAtualizacao.Obrigatoria;
		lMsg.append(lObrigatoria ? "\n\nA atualização é obrigatória." : "\n\nDeseja atualizar agora?");
		PainelAvisoVerificarAtualizacoes lAviso = new PainelAvisoVerificarAtualizacoes("Nova versão disponível", lMsg.toString(), "Atualizar",
				lObrigatoria ? null : "Agora não");
		GuiUtil.exibeDialog(lAviso, true, TITULO, false);
		if (!lObrigatoria && lAviso.getRetorno() != PainelAvisoVerificarAtualizacoes.RETORNO_BOTAO1) {
			return;
		}
		try {
			if (pUpdateProperties.isDownloadManual()) {
				pUpdater.execNavegador(obterEnderecoDownloadManual(pUpdater, pUpdateProperties));
				return;
			}
		} catch (AplicacaoException e) {
			GuiUtil.informa(e.getMessage(), TITULO, JOptionPane.ERROR_MESSAGE);
			return;
		}
		GuiUtil.startWaitCursor();
		new SwingWorker() {

			private AplicacaoException excecao;

			public Object construct() {
				try {
					pUpdater.download(pUpdateProperties, null);
					pUpdater.execUpdate(pUpdateProperties);
				} catch (AplicacaoException e) {
					excecao = e;
				}
				return null;
			}

			public void finished() {
				GuiUtil.stopWaitCursor();
				if (excecao != null) {
					GuiUtil.informa(excecao.getMessage(), TITULO, JOptionPane.ERROR_MESSAGE);
				} else {
					// o atualizador substitui os arquivos e reinicia o programa após o seu término
					System.exit(0);
				}
			}
		}.start();
	}

	private String obterEnderecoDownloadManual(ITRUpdater pUpdater, ITRUpdateProperties pUpdateProperties) {
		if (pUpdater.getAmbienteUpdater() == ITRUpdater.TIPO_AMBIENTE_UPDATER_DESENVOLVIMENTO) {
			return pUpdateProperties.getEnderecoServidorDownloadManualDes();
		} else if (pUpdater.getAmbienteUpdater() == ITRUpdater.TIPO_AMBIENTE_UPDATER_HOMOLOGACAO) {
			return pUpdateProperties.getEnderecoServidorDownloadManualHom();
		}
		return pUpdateProperties.getEnderecoServidorDownloadManual();
	}

	/**
	 * A atualização encerra o programa: a declaração aberta é fechada (e gravada) antes.
	 */
	public boolean isFecharDeclaracaoExigido() {
		return true;
	}
}
