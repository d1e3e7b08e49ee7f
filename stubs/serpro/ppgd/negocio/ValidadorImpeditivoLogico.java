/* Substituto (stubs/) do ValidadorImpeditivoLogico do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

/** Validador impeditivo de um Logico, executado só quando a opção proposta é {@link #getValorOpcaoDoLogico()}. */
public abstract class ValidadorImpeditivoLogico extends ValidadorImpeditivoDefault {

	private String valorOpcaoDoLogico;

	public ValidadorImpeditivoLogico(String pMensagem) {
		super(pMensagem);
	}

	public String getValorOpcaoDoLogico() {
		return valorOpcaoDoLogico;
	}

	public void setValorOpcaoDoLogico(String pValor) {
		valorOpcaoDoLogico = pValor;
	}

	@Override
	protected boolean deveValidar() {
		return valorOpcaoDoLogico == null || valorOpcaoDoLogico.equals(getProximoConteudo());
	}
}
