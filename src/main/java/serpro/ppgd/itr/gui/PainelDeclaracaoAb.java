package serpro.ppgd.itr.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Base das telas da declaração: implementação padrão (vazia) de todo o PainelDeclaracaoIf.
 */
public abstract class PainelDeclaracaoAb extends JPanel implements PainelDeclaracaoIf {

	private static final long serialVersionUID = 1L;

	public void preExibir() {
	}

	public void posExibir() {
	}

	public boolean isPodeSair() {
		return true;
	}

	public void posSair() {
	}

	public ImageIcon getImagemTitulo() {
		return null;
	}

	public JComponent getDefaultFocus() {
		return null;
	}

	public String getTituloPainel() {
		return "";
	}

	public void preFecharDeclaracao() {
	}

	public boolean isTelaComMensagem() {
		return false;
	}

	public String getMensagemTela() {
		return null;
	}

	public boolean isTelaComVoltar() {
		return false;
	}

	public void executaVoltar() {
	}

	public boolean isTelaComCancelar() {
		return false;
	}

	public void executaCancelar() {
	}

	public boolean isTelaComImpressao() {
		return false;
	}

	public void executaImpressao() {
	}

	public boolean isTelaComAjuda() {
		return getHelpID() != null;
	}

	public String getHelpID() {
		return null;
	}

	public void initListener() {
	}

	/** Atualiza a lista exibida (padrão: nada). */
	public void atualizarLista() {
	}

	/** Abas do painel (null se não tiver). */
	public JTabbedPane getTabbedPane() {
		return null;
	}

	/** Componentes do JTabbedPane que são abas (PainelAbaIf). */
	public List<PainelAbaIf> getAbas() {
		List<PainelAbaIf> lAbas = new ArrayList<PainelAbaIf>();
		if (getTabbedPane() != null) {
			for (Component lComp : getTabbedPane().getComponents()) {
				if (lComp instanceof PainelAbaIf) {
					lAbas.add((PainelAbaIf) lComp);
				}
			}
		}
		return lAbas;
	}

	/** Seleciona a aba de título <code>pNomeAba</code> e, se pedido, foca o seu componente padrão. */
	public void acionarAba(String pNomeAba, boolean pFocar) {
		JTabbedPane lAbas = getTabbedPane();
		if (lAbas == null || pNomeAba == null) {
			return;
		}
		for (int i = 0; i < lAbas.getTabCount(); i++) {
			if (pNomeAba.equals(lAbas.getTitleAt(i))) {
				lAbas.setSelectedIndex(i);
				Component lAba = lAbas.getComponentAt(i);
				if (pFocar && lAba instanceof PainelDeclaracaoIf && ((PainelDeclaracaoIf) lAba).getDefaultFocus() != null) {
					((PainelDeclaracaoIf) lAba).getDefaultFocus().requestFocusInWindow();
				}
				return;
			}
		}
	}
}
