/*
 * Contract for a tab panel: its tab name, parent declaration panel and aposCriarAbas hook.
 */
package serpro.ppgd.itr.gui;

public interface PainelAbaIf {
	
	String getNomeAba();

	PainelDeclaracaoIf getPainelPai();

	void aposCriarAbas();

}
