/*
 * Swing detail screen for editing one total-acquisition record of the open declaration, with four
 * editors bound to that record's fields. The no-argument constructor creates a new
 * InformacaoAquisicao and appends it to the declaration's total-acquisition collection before any
 * user input. The other constructor edits a record passed in by the caller. After any bound field
 * notifies a change, its observer makes every other editor in the panel validate itself again.
 * Leaving the panel calls excluirRegistrosEmBranco on the collection and unregisters the
 * observers, and the back action reopens the tab container on the total-acquisition tab.
 */
package serpro.ppgd.itr.gui.aquisicaoalienacao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditNirf;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

public class PainelAquisicaoTotalDetalhe extends PainelDeclaracaoAb {

	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Aquisição Total</html>";
	public static final String HELP_ID = "Preenchimento_do_Diac_Aquisicao_Total";
	private JEditValor edtAreaAdquirida;
	private JEditData edtData;
	private JEditNI edtNi;
	private JEditNirf edtNirf;
	private JPanel jPanel1;
	private JLabel lblAreaAdquirida;
	private JLabel lblData;
	private JLabel lblNi;
	private JLabel lblNirf;
	private JLabel lblTitulo;

	/**
	 * initComponents must run first: associarInformacao and adicionarObservadores dereference the
	 * editor fields, which stay null until then. The new record is put in the list before it is
	 * bound, so it is already there if the user leaves without typing; posSair then runs
	 * excluirRegistrosEmBranco over it.
	 */
	public PainelAquisicaoTotalDetalhe() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		InformacaoAquisicao informacaoAquisicao = new InformacaoAquisicao();
		salvarNovoItem(informacaoAquisicao);
		associarInformacao(informacaoAquisicao);
		adicionarObservadores();
	}

	/**
	 * Unlike the no-argument constructor, this one does not call salvarNovoItem, so info is bound
	 * to the editors but not added to any list here.
	 */
	public PainelAquisicaoTotalDetalhe(InformacaoAquisicao info) {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		InformacaoAquisicao informacaoAquisicao = info;
		associarInformacao(informacaoAquisicao);
		adicionarObservadores();
	}

	/**
	 * One instance is registered on each of the four bound fields, and removerObservadores later
	 * removes them by this class.
	 */
	protected class ObsRevalidadorCampos extends Observador {
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			revalidarEditores(PainelAquisicaoTotalDetalhe.this, observado);
		}

		/**
		 * Walks the component tree depth-first, descending only into JPanel children; the editors
		 * live inside jPanel1, not directly in this panel, so the recursion is what reaches them.
		 * The editor whose Informacao is the notifying object is skipped, and only the other
		 * editors get chamaValidacao.
		 */
		protected void revalidarEditores(JPanel painel, Object observado) {
			Component[] components = painel.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component componente = components[i];
				if (componente instanceof JEditCampo) {
					JEditCampo campo = (JEditCampo) componente;
					if (campo.getInformacao() != observado) {
						campo.chamaValidacao();
					}
				} else if (componente instanceof JPanel) {
					revalidarEditores((JPanel) componente, observado);
				}
			}
		}
	}

	/**
	 * Must run after associarInformacao, because getInformacao has to return the record's fields
	 * rather than whatever the editors held before binding.
	 */
	private void adicionarObservadores() {
		edtNi.getInformacao().addObservador(new ObsRevalidadorCampos());
		edtNirf.getInformacao().addObservador(new ObsRevalidadorCampos());
		edtData.getInformacao().addObservador(new ObsRevalidadorCampos());
		edtAreaAdquirida.getInformacao().addObservador(new ObsRevalidadorCampos());
	}

	/**
	 * Removal is by class, so any ObsRevalidadorCampos on each field is dropped. Each field has
	 * its own try block so that a ClassNotFoundException on one, which is only printed, does not
	 * stop removal from the rest.
	 */
	private void removerObservadores() {
		try {
			edtNi.getInformacao().removeObservadores(new Class[] { ObsRevalidadorCampos.class });
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			edtNirf.getInformacao().removeObservadores(new Class[] { ObsRevalidadorCampos.class });
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			edtData.getInformacao().removeObservadores(new Class[] { ObsRevalidadorCampos.class });
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			edtAreaAdquirida.getInformacao().removeObservadores(new Class[] { ObsRevalidadorCampos.class });
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Three of the getters are cast to Informacao before binding; the area getter is passed as is.
	 */
	private void associarInformacao(InformacaoAquisicao informacaoAquisicao) {
		edtNi.setInformacao((Informacao) informacaoAquisicao.getNiAlienanteAdquirente());
		edtData.setInformacao((Informacao) informacaoAquisicao.getData());
		edtNirf.setInformacao((Informacao) informacaoAquisicao.getNirfImovelAlienanteAdquirente());
		edtAreaAdquirida.setInformacao(informacaoAquisicao.getArea());
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtNi;
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	/**
	 * Returns to the tab container with the total-acquisition tab selected, through the
	 * constructor that takes a tab name.
	 */
	@Override
	public void executaVoltar() {
		ControladorGui.acionarPainel(new PainelDadosAquisicaoAlienacao(PainelAbaAquisicaoTotalLista.NOME_ABA));
	}

	protected void salvarNovoItem(InformacaoAquisicao informacaoAquisicao) {
		// a inclusão da informação da declaração aberta ocorre antes
		// das alterações do usuário
		List<InformacaoAquisicao> aquisicao = ControladorGui.getDeclaracaoAberta().getAquisicaoAlienacao().getAquisicaoTotal()
				.itens();
		aquisicao.add(informacaoAquisicao);
	}

	/**
	 * Runs excluirRegistrosEmBranco on the collection first, then detaches this panel's observers
	 * from the bound fields.
	 */
	@Override
	public void posSair() {
		ControladorGui.getDeclaracaoAberta().getAquisicaoAlienacao().getAquisicaoTotal().excluirRegistrosEmBranco();
		removerObservadores();
	}

	/**
	 * Only runs excluirRegistrosEmBranco; unlike posSair, it leaves the observers registered.
	 */
	@Override
	public void preFecharDeclaracao() {
		ControladorGui.getDeclaracaoAberta().getAquisicaoAlienacao().getAquisicaoTotal().excluirRegistrosEmBranco();
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/ITR40x40/aquisicao_alienacao.png");
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	/**
	 * Font style 1 is Font.BOLD and 0 is Font.PLAIN. In the GroupLayout calls, -2 is
	 * PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is Short.MAX_VALUE.
	 */
	private void initComponents() {
		lblTitulo = new JLabel();
		jPanel1 = new JPanel();
		lblNi = new JLabel();
		edtNi = new JEditNI();
		lblData = new JLabel();
		edtData = new JEditData();
		lblNirf = new JLabel();
		edtNirf = new JEditNirf();
		lblAreaAdquirida = new JLabel();
		edtAreaAdquirida = new JEditValor();

		setBackground(new Color(240, 245, 240));

		lblTitulo.setFont(new Font("Arial", 1, 12));
		lblTitulo.setForeground(new Color(30, 105, 140));
		lblTitulo.setText("Dados da Aquisição de Área Total");

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		lblNi.setFont(new Font("Arial", 0, 11));
		lblNi.setForeground(new Color(89, 89, 89));
		lblNi.setText("CPF/CNPJ do alienante");

		lblData.setFont(new Font("Arial", 0, 11));
		lblData.setForeground(new Color(89, 89, 89));
		lblData.setText("Data");

		lblNirf.setFont(new Font("Arial", 0, 11));
		lblNirf.setForeground(new Color(89, 89, 89));
		lblNirf.setText("Nirf");

		lblAreaAdquirida.setFont(new Font("Arial", 0, 11));
		lblAreaAdquirida.setForeground(new Color(89, 89, 89));
		lblAreaAdquirida.setText("Área adquirida (em hectares)");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Two rows share the left edge: the labels with fixed gaps, and below them the editors
		// with zero gaps at fixed widths of 160, 122, 117 and 164, or 563 pixels. The trailing
		// container gap is at least 52 and can grow up to Short.MAX_VALUE to absorb extra width.
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(lblNi)
																		.addGap(50, 50, 50)
																		.addComponent(lblData)
																		.addGap(100, 100, 100)
																		.addComponent(lblNirf)
																		.addGap(100, 100, 100)
																		.addComponent(lblAreaAdquirida))
														.addGroup(
																jPanel1Layout.createSequentialGroup()
																		.addComponent(edtNi, -2, 160, -2)
																		.addGap(0, 0, 0)
																		.addComponent(edtData, -2, 122, -2)
																		.addGap(0, 0, 0)
																		.addComponent(edtNirf, -2, 117, -2)
																		.addGap(0, 0, 0)
																		.addComponent(edtAreaAdquirida, -2, 164, -2)))
										.addContainerGap(52, 32767)));
		// The label row sits above the editor row. Every editor keeps its preferred height except
		// the area editor, whose preferred height is set to 23. The bottom gap can stretch.
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblNi)
												.addComponent(lblData).addComponent(lblNirf).addComponent(lblAreaAdquirida))
								.addGroup(
										jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(edtNi, -2, -1, -2).addComponent(edtData, -2, -1, -2)
												.addComponent(edtNirf, -2, -1, -2).addComponent(edtAreaAdquirida, -2, 23, -2))
								.addContainerGap(-1, 32767)));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// jPanel1 stretches across the full width between the container gaps, while the title
		// stays left-aligned with a stretchable gap after it.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(jPanel1, GroupLayout.Alignment.LEADING, -1, -1, 32767).addGroup(
								GroupLayout.Alignment.LEADING,
								layout.createSequentialGroup().addComponent(lblTitulo).addGap(0, 0, 32767))).addContainerGap()));
		// The title sits above jPanel1 with a RELATED gap; jPanel1 keeps its preferred height, and
		// the bottom gap takes any extra vertical space.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(lblTitulo)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel1, -2, -1, -2)
						.addContainerGap(-1, 32767)));
	}
}
