package serpro.ppgd.itr.gui.dialogs;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;
import serpro.ppgd.itr.impressao.RelatorioMultiploXMLITR;

/**
 * Impressão das declarações escolhidas: visualizar, gerar PDF ou imprimir.
 */
public class PainelImprimirDeclaracao extends PainelAbrirDeclaracao {

	public PainelImprimirDeclaracao() {
		super("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":", "Ok", 'O',
				"Menu_Declaracao_Imprimir", null, true, true);
		setModelo(new ListaDecRepositorioTableModel(ITRFacade.getListaIdDeclaracoes()));
	}

	/**
	 * @param pIdDec declaração que estava aberta, já selecionada
	 * @param pFechar se a declaração foi fechada; se continua aberta, só ela pode ser impressa
	 */
	public PainelImprimirDeclaracao(IdentificadorDeclaracao pIdDec, boolean pFechar) {
		this();
		selecionar(pIdDec);
		getTabela().setEnabled(pFechar);
		getBtnTodas().setEnabled(pFechar);
	}

	@Override
	protected void acaoOk() {
		if (ControladorGui.isDeclaracaoAberta()) {
			// o relatório lê o arquivo da declaração
			try {
				ControladorGui.salvarDeclaracaoAberta();
			} catch (Exception e) {
				ControladorGui.tratarException(e);
			}
		}
		imprimir("Imprimindo Declaração");
	}

	@Override
	protected RelatorioMultiploXMLITR obterRelatorio(int pIndiceModelo) throws Exception {
		return ITRFacade.imprimirDeclaracao(((IdentificadorDeclaracao) getIds().get(pIndiceModelo)).getNirf().naoFormatado());
	}
}
