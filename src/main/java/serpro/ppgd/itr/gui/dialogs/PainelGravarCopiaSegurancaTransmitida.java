package serpro.ppgd.itr.gui.dialogs;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.ListaDecGravadaTableModel;

/**
 * Escolha das declarações transmitidas (pasta padrão das transmitidas) e da pasta onde gravar sua cópia (.DEC e .REC);
 * a cópia é feita por GravarCopiaSegurancaAction quando {@link #getRetorno()} vale 1.
 */
public class PainelGravarCopiaSegurancaTransmitida extends PainelAbrirDeclaracao {

	public PainelGravarCopiaSegurancaTransmitida() {
		super("Selecione uma ou mais declarações entregues na lista abaixo ou pressione o botão \"Selecionar Todas\":", "Gravar", 'G',
				PainelGravarCopiaSeguranca.HELP_ID, "Selecione a pasta onde será gravada a cópia da declaração entregue:", true, false);
		getPnlLocalizadorPasta().setTitulo("Selecionar pasta para gravação da cópia de declaração entregue");
		setModelo(new ListaDecGravadaTableModel(
				ITRFacade.obterPastaPadraoTransmitidas().listFiles(ITRFacade.obterNovoFileFilterArquivoDecTransmitida())));
	}

	@Override
	protected void acaoOk() {
	}
}
