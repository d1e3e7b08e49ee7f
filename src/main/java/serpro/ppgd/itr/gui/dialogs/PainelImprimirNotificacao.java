package serpro.ppgd.itr.gui.dialogs;

import java.io.File;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.ListaDecGravadaTableModel;
import serpro.ppgd.itr.impressao.RelatorioMultiploXMLITR;
import serpro.ppgd.negocio.Observador;

/**
 * Impressão da Notificação de Lançamento das declarações entregues com multa por atraso, escolhidas numa pasta
 * (inicialmente a das transmitidas): visualizar, gerar PDF ou imprimir.
 */
public class PainelImprimirNotificacao extends PainelAbrirDeclaracao {

	private final ListaDecGravadaTableModel model = new ListaDecGravadaTableModel();

	public PainelImprimirNotificacao() {
		super("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":", "Ok", 'O',
				"Menu_Declaracao_Imprimir", "Selecione a pasta contendo declarações transmitidas para impressão da notificação:", true,
				true);
		PainelLocalizadorPasta lPasta = getPnlLocalizadorPasta();
		lPasta.setTitulo("Selecionar a pasta para impressão da notificação");
		lPasta.setBtnSelecionarTooltip("Selecionar a pasta das declarações transmitidas");
		lPasta.setPasta(ITRFacade.obterPastaPadraoTransmitidas());
		lPasta.getTextoPasta().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				model.setDecFiles(arquivos());
				getBtnTodas().setEnabled(model.getRowCount() > 0);
			}
		});
		model.setDecFiles(arquivos());
		setModelo(model);
	}

	private File[] arquivos() {
		File[] lArquivos = getPnlLocalizadorPasta().getPasta().listFiles(ITRFacade.obterNovoFileFilterArquivoDecTransmitidaMaed());
		return lArquivos == null ? new File[0] : lArquivos;
	}

	@Override
	protected void acaoOk() {
		imprimir("Imprimindo Notificação");
	}

	@Override
	protected RelatorioMultiploXMLITR obterRelatorio(int pIndiceModelo) throws Exception {
		return ITRFacade.imprimirNotificacao(model.getDecFiles()[pIndiceModelo]);
	}
}
