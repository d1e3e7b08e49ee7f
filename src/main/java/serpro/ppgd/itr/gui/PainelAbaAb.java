/*
 * Base for tab panels: keeps the parent declaration panel passed at construction and gives
 * aposCriarAbas an empty default, leaving getNomeAba to subclasses.
 */
package serpro.ppgd.itr.gui;

public abstract class PainelAbaAb extends PainelDeclaracaoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private PainelDeclaracaoIf painelPai;

	public PainelAbaAb(PainelDeclaracaoIf pPainelPai) {
		painelPai = pPainelPai;
	}

	public void aposCriarAbas() {
	}
	
	public PainelDeclaracaoIf getPainelPai() {
		return painelPai;
	}
}
