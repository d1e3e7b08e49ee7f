/*
 * Frames any organized screen inside one window body: a title bar at the top, then an optional
 * message panel, a scroll pane holding the current screen, and a bottom row with the save-time
 * panel and four buttons. mudaCorpoPainelPrincipal swaps a PainelDeclaracaoIf into the scroll
 * viewport. It reads the screen's isTelaCom* flags to show or hide the message panel and each
 * button, and binds the buttons to the screen's executa* methods. As a listener, the class also
 * lets the current screen change the title text, the message and the help ID after the swap. The
 * components must exist before any swap, so every constructor runs initComponents first.
 */
package serpro.ppgd.itr.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.gui.componente.BarraTitulo;
import serpro.ppgd.itr.gui.componente.MensagemPanel;
import serpro.ppgd.itr.gui.listener.CabecalhoFichaListener;
import serpro.ppgd.itr.gui.listener.HelpListener;
import serpro.ppgd.itr.gui.listener.MensagemFichaListener;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Essa classe eh resposavel por display toda e qualquer interface ORGANIZADA do
 * sistema, ou seja, qualquer tela com um titulo, "menu" de abas, etc. podera
 * usar esse painel como contexto para a renderizacao do mesmo.
 * 
 */
public class PainelContainer extends JPanel implements CabecalhoFichaListener, MensagemFichaListener, HelpListener {

	/** Serial Id **/
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the icon label and the title label. setImagem, mudaCorpoPainelPrincipal and
	 * cabecalhoAlterado write to them.
	 */
	private BarraTitulo barraTitulo1;

	/**
	 * Each call to mudaCorpoPainelPrincipal resets the visibility of these buttons, and for the
	 * visible ones it also resets their action, mnemonic and tooltip.
	 */
	private JButton btnAjuda;
	private JButton btnCancelar;
	private JButton btnImprimir;
	private JButton btnVoltar;

	private HoraSalvamentoPanel horaSalvamentoPanel1;
	private JPanel jPanel1;
	/**
	 * Central region that holds the message panel, the scroll pane and the bottom row.
	 */
	public JPanel pnlAreaUtil;
	private MensagemPanel pnlMensagem;
	/**
	 * Its viewport holds one screen at a time, the one passed in the latest call to
	 * mudaCorpoPainelPrincipal.
	 */
	private JScrollPane scrollAreaProg;

	public PainelContainer() {
		initComponents();
	}

	/**
	 * Caso uma tela ja seja definida. chamar esse construtor.
	 * 
	 * @param painel
	 */
	public PainelContainer(PainelDeclaracaoIf painel) {
		// this() must come first so that the fields exist before mudaCorpoPainelPrincipal uses
		// them.
		this();
		mudaCorpoPainelPrincipal(painel);
	}

	/**
	 * Seta o icone da barratitulo.
	 * 
	 * @param pIcon o icone
	 */
	public void setImagem(ImageIcon pIcon) {
		barraTitulo1.getLblIcone().setIcon(pIcon);
	}

	/**
	 * Pega o icone da barratitulo.
	 * 
	 * @return o icone
	 */
	public ImageIcon getImagem() {
		// Returns null when no icon has been set. The cast assumes the label holds an ImageIcon,
		// as setImagem stores one.
		return (ImageIcon) barraTitulo1.getLblIcone().getIcon();
	}

	private void initComponents() {// GEN-BEGIN:initComponents
		barraTitulo1 = new BarraTitulo();
		pnlAreaUtil = new JPanel();
		scrollAreaProg = new JScrollPane();
		jPanel1 = new JPanel();
		btnVoltar = new JButton();
		btnCancelar = new JButton();
		btnImprimir = new JButton();
		btnAjuda = new JButton();
		horaSalvamentoPanel1 = new HoraSalvamentoPanel();
		pnlMensagem = new MensagemPanel();

		// Keyboard focus traversal cycles among the components inside this panel.
		setFocusCycleRoot(true);
		setLayout(new BorderLayout());

		add(barraTitulo1, BorderLayout.PAGE_START);

		pnlAreaUtil.setBackground(new Color(238, 238, 238));
		pnlAreaUtil.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
				BorderFactory.createEmptyBorder(5, 5, 0, 5)));

		scrollAreaProg.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		jPanel1.setBackground(new Color(238, 238, 238));
		jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// These texts are only initial values. setAction in mudaCorpoPainelPrincipal replaces them
		// with the action's name.
		btnVoltar.setText("OK");
		btnVoltar.setToolTipText("Retornar a tela principal");
		btnVoltar.setPreferredSize(new Dimension(98, 25));
		jPanel1.add(btnVoltar);

		btnCancelar.setText("Cancelar");
		btnCancelar.setPreferredSize(new Dimension(98, 25));
		jPanel1.add(btnCancelar);

		btnImprimir.setText("Imprimir");
		btnImprimir.setToolTipText("Imprimir");
		btnImprimir.setPreferredSize(new Dimension(98, 25));
		jPanel1.add(btnImprimir);

		btnAjuda.setText("Ajuda");
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setPreferredSize(new Dimension(98, 25));
		jPanel1.add(btnAjuda);

		horaSalvamentoPanel1.setBackground(new Color(238, 238, 238));

		GroupLayout pnlAreaUtilLayout = new GroupLayout(pnlAreaUtil);
		pnlAreaUtil.setLayout(pnlAreaUtilLayout);
		// Horizontally, the save-time panel and the button row share one line, while the scroll
		// pane and the message panel each span the full width.
		pnlAreaUtilLayout.setHorizontalGroup(
			pnlAreaUtilLayout.createParallelGroup(GroupLayout.LEADING)
			.add(pnlAreaUtilLayout.createSequentialGroup()
			.add(horaSalvamentoPanel1, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.UNRELATED)
			.add(jPanel1, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE))
			.add(scrollAreaProg, GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)
			.add(pnlMensagem, GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE));
		// Vertically, the message panel keeps its preferred height at the top, the scroll pane
		// takes the spare height, and the bottom row comes last.
		pnlAreaUtilLayout.setVerticalGroup(
			pnlAreaUtilLayout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, pnlAreaUtilLayout.createSequentialGroup()
			.add(pnlMensagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(scrollAreaProg, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(pnlAreaUtilLayout.createParallelGroup(GroupLayout.LEADING)
			.add(jPanel1, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
			.add(horaSalvamentoPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		);

		// Forces the save-time panel and the button row to have the same height.
		pnlAreaUtilLayout.linkSize(new Component[] { horaSalvamentoPanel1, jPanel1 }, GroupLayout.VERTICAL);

		add(pnlAreaUtil, BorderLayout.CENTER);
	}// GEN-END:initComponents

	/**
	 * Muda o corpo do painel principal de acordo com o "state" recebido. UTILIZA ABORDAGEM
	 * BASICO COMMAND PATTERN.
	 * 
	 * @param pPainel
	 */
	public void mudaCorpoPainelPrincipal(final PainelDeclaracaoIf pPainel) {

		// The message is only set when the panel is shown, so a hidden panel keeps whatever text
		// the previous screen left in it.
		this.pnlMensagem.setVisible(pPainel.isTelaComMensagem());

		if (pPainel.isTelaComMensagem()) {
			this.pnlMensagem.setMensagem(pPainel.getMensagemTela());
		}

		// Clearing the viewport first leaves only the new screen inside it. The cast requires
		// every PainelDeclaracaoIf passed here to be a JPanel, or it throws ClassCastException.
		this.scrollAreaProg.getViewport().removeAll();
		this.scrollAreaProg.getViewport().add((JPanel) pPainel);
		this.barraTitulo1.getLblTitulo().setText(pPainel.getTituloPainel());
		this.barraTitulo1.getLblTitulo().getAccessibleContext().setAccessibleName(pPainel.getTituloPainel());
		// Validates the viewport so it lays out the newly added child.
		this.scrollAreaProg.getViewport().validate();

		if (pPainel.isTelaComVoltar()) {
			this.btnVoltar.setVisible(true);
			// A new action is built on each call, so the button invokes the screen passed most
			// recently. setAction reloads the mnemonic and the tooltip from the action, which is
			// why both are set after it.
			this.btnVoltar.setAction(new AbstractAction("OK") {
				@Override
				public void actionPerformed(ActionEvent ae) {
					pPainel.executaVoltar();
				}
			});
			this.btnVoltar.setMnemonic(KeyEvent.VK_O);
			this.btnVoltar.setToolTipText("Voltar à tela principal");
		} else {
			// Only the visibility changes here; the button keeps the action from an earlier
			// screen.
			this.btnVoltar.setVisible(false);
		}

		if (pPainel.isTelaComCancelar()) {
			this.btnCancelar.setVisible(true);
			this.btnCancelar.setAction(new AbstractAction("Cancelar") {
				@Override
				public void actionPerformed(ActionEvent ae) {
					pPainel.executaCancelar();
				}
			});

			this.btnCancelar.setMnemonic(KeyEvent.VK_C);
			this.btnCancelar.setToolTipText("Cancelar");
		} else {
			this.btnCancelar.setVisible(false);
		}

		if (pPainel.isTelaComImpressao()) {
			this.btnImprimir.setVisible(true);
			this.btnImprimir.setAction(new AbstractAction("Imprimir") {
				@Override
				public void actionPerformed(ActionEvent ae) {
					pPainel.executaImpressao();
				}
			});
			this.btnImprimir.setMnemonic(KeyEvent.VK_I);
			this.btnImprimir.setToolTipText("Imprimir");
		} else {
			this.btnImprimir.setVisible(false);
		}

		if (pPainel.isTelaComAjuda()) {
			// With a null help ID the method only logs an error. The button is still shown and
			// keeps any earlier help binding.
			if (pPainel.getHelpID() != null) {
				// The cast assumes the running platform is a PlataformaITRPGD.
				PlataformaITRPGD plataforma = (PlataformaITRPGD) PlataformaPPGD.getPlataforma();
				plataforma.getHelpPDF().setHelpID(btnAjuda, pPainel.getHelpID());
			} else {
				LogPPGD.erro("Atenção! A tela " + pPainel.getClass().getName() + " possui Ajuda mas não possui HelpID!");
			}
			this.btnAjuda.setVisible(true);
			this.btnAjuda.setToolTipText("Ajuda");
			this.btnAjuda.setMnemonic(KeyEvent.VK_J);
		} else {
			this.btnAjuda.setVisible(false);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.itr.gui.listener.CabecalhoFichaListener#cabecalhoAlterado(java.lang.String)
	 */
	@Override
	public void cabecalhoAlterado(String novoTextoCabecalho) {
		// Only the visible text changes; the accessible name keeps the value set in
		// mudaCorpoPainelPrincipal.
		this.barraTitulo1.getLblTitulo().setText(novoTextoCabecalho);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.itr.gui.listener.MensagemFichaListener#mensagemAlterada(java.lang.String)
	 */
	@Override
	public void mensagemAlterada(String novaMensagem) {
		// Updates the text even while the message panel is hidden, and does not make it visible.
		this.pnlMensagem.setMensagem(novaMensagem);
	}

	/**
	 * @param novoHelpId o novo HelpID do botao de ajuda
	 */
	@Override
	public void helpIdAlterado(String novoHelpId) {
		// Rebinds the help button directly, with none of the null check done in
		// mudaCorpoPainelPrincipal.
		PlataformaITRPGD plataforma = (PlataformaITRPGD) PlataformaPPGD.getPlataforma();
		plataforma.getHelpPDF().setHelpID(btnAjuda, novoHelpId);
	}

	/**
	 * Gets the hora salvamento panel.
	 * 
	 * @return the hora salvamento panel
	 */
	public HoraSalvamentoPanel getHoraSalvamentoPanel1() {
		return horaSalvamentoPanel1;
	}

	/**
	 * @return Returns the btnAjuda.
	 */
	public JButton getBtnAjuda() {
		return btnAjuda;
	}

}
