package serpro.ppgd.itr.gui.dialogs;

import serpro.ppgd.itr.IdentificadorDeclaracao;

/**
 * Escolha das declarações e da pasta onde gravar a declaração para entrega (.DEC) como cópia de segurança; a gravação
 * (com a verificação de pendências) é feita por GravarCopiaSegurancaAction quando {@link #getRetorno()} vale 1.
 */
public class PainelGravarCopiaSegurancaGravada extends PainelGravarCopiaSeguranca {

	public PainelGravarCopiaSegurancaGravada() {
		super("Selecione a pasta onde será gravada a declaração para entrega à RFB:");
	}

	/** Já seleciona a declaração que estava aberta. */
	public PainelGravarCopiaSegurancaGravada(IdentificadorDeclaracao pIdDec) {
		this();
		selecionar(pIdDec);
	}
}
