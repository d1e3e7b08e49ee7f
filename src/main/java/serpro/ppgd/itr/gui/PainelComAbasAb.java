package serpro.ppgd.itr.gui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.itr.gui.componente.JCustomTabbedPane;
import serpro.ppgd.itr.gui.util.GuiUtil;

/**
 * Base for screens made of tabs. Subclasses supply the tab names, the tabs, the observers and the
 * reaction to a tab change.
 */
public abstract class PainelComAbasAb extends PainelDeclaracaoAb {
	
	/** Serial Id **/
	private static final long serialVersionUID = 1L;
	
	/** The imagem titulo. */
	protected ImageIcon imagemTitulo;
	
	/** The nome abas. */
	private String[] nomeAbas;
	
	/** The panel area principal. */
	private JCustomTabbedPane panelAreaPrincipal;
	
	/**
	 * Montar as Abas para o TabbedPane.
	 */
	protected abstract void montarAbas();
	
	/**
	 * Utilize esse metodo para montar os observadores da janela.
	 */
	protected abstract void configObservadores();
	
	/**
	 * Excecutar alguma validação, etc. NO MOMENTO QUE A ABA EH MUDADA!!
	 */
	protected abstract void tratarMudancaTabbedPane();
	
	/**
	 * Cria o Vetor com o nome da Abas as serem geradas.
	 * 
	 * @return Um vetor contendo os nomes das acas a serem geradas
	 */
	protected abstract String[] definirNomeAbas();
	
	/**
	 * Instantiates a new painel com abas ab.
	 */
	public PainelComAbasAb() {
		// The tabbed pane must exist before the abstract steps use getTabbedPane. These steps run
		// from the superclass constructor, before the subclass's own field initializers have run.
		initComponents();
		this.nomeAbas = definirNomeAbas();
		iniciarComponentes();
		montarAbas();
		configObservadores();
		configListeners();
	}
	
	/**
	 * Instantiates a new painel com abas ab.
	 * 
	 * @param pImagemTitulo the img titulo
	 */
	public PainelComAbasAb(String pImagemTitulo) {
		initComponents();
		this.nomeAbas = definirNomeAbas();
		iniciarComponentes();
		// Set after iniciarComponentes, so that method always sees imagemTitulo as null. The
		// no-arg constructor leaves it null for good.
		this.imagemTitulo = GuiUtil.getImage(pImagemTitulo);
		montarAbas();
		configObservadores();
		configListeners();
	}

	/**
	 * Metodo auxiliar para a iniciacao dos componentes do usuario de
	 * montar e inicializar algum dado variaval dentro de sua tela.
	 * 
	 */
	protected void iniciarComponentes() {
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.itr.gui.PainelDeclaracaoIf#getImagemTitulo()
	 */
	@Override
	public ImageIcon getImagemTitulo() {
		return this.imagemTitulo;
	}

	/* (non-Javadoc)
	 * @see serpro.ppgd.itr.gui.PainelDeclaracaoAb#isPodeSair()
	 */
	@Override
	public boolean isPodeSair() {
		// Delegates to the selected tab. It fails when no tab is selected or when the tab is not a
		// PainelDeclaracaoAb.
		return ((PainelDeclaracaoAb) getTabbedPane().getSelectedComponent()).isPodeSair();
	}
	
	/**
	 * Chama a rotina de preExibicao de todasas abas.
	 */
	@Override
	public void preExibir() {
		// Each element from getAbas is cast to PainelDeclaracaoAb.
		for (PainelAbaIf painelAba : getAbas()) {
			((PainelDeclaracaoAb) painelAba).preExibir();
		}
	}
	
	/**
	 * Trata a habilitacao das abas apos a exibicao.
	 */
	@Override
	public void posExibir(){
		tratarHabilitacaoAbas();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.itr.gui.PainelDeclaracaoAb#getDefaultFocus()
	 */
	@Override
	public JComponent getDefaultFocus(){
		return getTabbedPane();
	}
	
	/**
	 * Utilize esse metodo para adicionar outros listeners que nao sejam os listeners
	 * default: (mudança de abas do tabbedtpane).
	 */
	protected  void configListeners() {
		// Registered after montarAbas, so selection changes made while the tabs are first added do
		// not reach tratarMudancaTabbedPane.
		getTabbedPane().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				tratarMudancaTabbedPane();
			}
		});
	}
	
	/**
	 *Define todas as abas que devem ser habilitadas.
	 */
	protected void tratarHabilitacaoAbas(){
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see serpro.ppgd.itr.gui.PainelDeclaracaoAb#getTabbedPane()
	 */
	@Override
	public JTabbedPane getTabbedPane() {
		return this.panelAreaPrincipal;
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		panelAreaPrincipal = new JCustomTabbedPane();

		setBackground(new Color(212, 212, 212));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
			.addContainerGap()
			.add(panelAreaPrincipal, GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)
			.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
			.addContainerGap()
			.add(panelAreaPrincipal, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
			.addContainerGap())
		);
	}
	
	/**
	 * Gets the nome abas.
	 * 
	 * @return the nome abas
	 */
	public String[] getNomeAbas() {
		return nomeAbas;
	}
	
	/**
	 * Sets the nome abas.
	 * 
	 * @param nomeAbas the nome abas
	 */
	public void setNomeAbas(String[] nomeAbas) {
		// Only replaces the array. Tabs that already exist are not rebuilt.
		this.nomeAbas = nomeAbas;
	}
	
	
}
