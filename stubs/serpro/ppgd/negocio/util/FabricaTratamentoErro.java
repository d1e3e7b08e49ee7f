/* Substituto (stubs/) do FabricaTratamentoErro do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/** Fornece o tratamento de erro sistêmico: registra, avisa o usuário (se houver tela) e encerra a aplicação. */
public class FabricaTratamentoErro {

	private static TrataErroSistemicoIf tratamento = pErro -> {
		LogPPGD.erro("Erro sistêmico: " + pErro);
		pErro.printStackTrace();
		if (!GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(null, "Erro sistêmico: " + pErro.getMessage() + "\nA aplicação será encerrada.",
					"Erro", JOptionPane.ERROR_MESSAGE);
		}
		System.exit(1);
	};

	private FabricaTratamentoErro() {
	}

	public static TrataErroSistemicoIf getTrataErroSistemico() {
		return tratamento;
	}
}
