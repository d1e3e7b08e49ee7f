package serpro.ppgd.itr.gui.dialogs;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ListaDecRepositorioTableModel;

/**
 * Escolha das declarações em preenchimento e da pasta onde gravar suas cópias de segurança (.DBK); a gravação é feita
 * por GravarCopiaSegurancaAction quando {@link #getRetorno()} vale 1.
 */
public class PainelGravarCopiaSeguranca extends PainelAbrirDeclaracao {

	public static final String HELP_ID = "Menu_Utilitarios_Gravar_Copia_de_Seguranca";

	public PainelGravarCopiaSeguranca() {
		this("Selecione a pasta onde será gravada a cópia de segurança:");
	}

	/** Já seleciona a declaração que estava aberta. */
	public PainelGravarCopiaSeguranca(IdentificadorDeclaracao pIdDec) {
		this();
		selecionar(pIdDec);
	}

	protected PainelGravarCopiaSeguranca(String pTextoPasta) {
		super("Selecione uma ou mais declarações na lista abaixo ou pressione o botão \"Selecionar Todas\":", "Gravar", 'G', HELP_ID,
				pTextoPasta, true, false);
		getPnlLocalizadorPasta().setTitulo("Selecionar pasta para gravação da cópia de segurança");
		setModelo(new ListaDecRepositorioTableModel(ITRFacade.getListaIdDeclaracoes()));
	}

	@Override
	protected void acaoOk() {
	}
}
