package serpro.ppgd.itr.gui.listener;

/**
 * Listener para monitoração de operações de abertura, fechamento e gravação da
 * declaração.
 */
public interface DeclaracaoListener {

	public void declaracaoAberta();

	/**
	 * Unlike the other callbacks, this one returns a value to the caller before the declaration
	 * closes.
	 */
	public boolean declaracaoVaiFechar();

	public void declaracaoFechado();

	public void declaracaoSalva();

	public void mudouNumerodeclaracoes();

}
