package serpro.ppgd.itr.gui.aquisicaoalienacao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.Observador;

/**
 * Painel de edição de um item da ficha de desapropriação ou alienação para entidades imunes do ITR.
 */
public class PainelDesapropriacaoDetalhe extends PainelDeclaracaoAb {

	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Desapropriação ou Alienação para Entidades Imunes do ITR</html>";
	public static final String HELP_ID = PainelAbaDesapropriacaoLista.HELP_ID;
	private JEditCNPJ edtCnpj;
	private JEditDataDesapropriacao edtData;
	private JEditValor edtArea;
	private InformacaoDesapropriacao item;

	/** Cria um novo item e o inclui na coleção de desapropriações da declaração aberta. */
	public PainelDesapropriacaoDetalhe() {
		this(new InformacaoDesapropriacao());
		ControladorGui.getDeclaracaoAberta().getAquisicaoAlienacao().getDesapropriacao().itens().add(item);
	}

	public PainelDesapropriacaoDetalhe(InformacaoDesapropriacao info) {
		item = info;
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		edtCnpj.setInformacao(info.getCnpjDesaproprianteAdquirente());
		edtData.setInformacao(info.getData());
		edtArea.setInformacao(info.getArea());
		for (JEditCampo edt : getEdits()) {
			edt.getInformacao().addObservador(new ObsRevalidadorCampos());
		}
	}

	private JEditCampo[] getEdits() {
		return new JEditCampo[] { edtCnpj, edtData, edtArea };
	}

	/** Revalida os demais campos quando um deles muda (as validações do item dependem dos três). */
	protected class ObsRevalidadorCampos extends Observador {
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			for (JEditCampo edt : getEdits()) {
				if (edt.getInformacao() != observado) {
					edt.chamaValidacao();
				}
			}
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtCnpj;
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		ControladorGui.acionarPainel(new PainelDadosAquisicaoAlienacao(PainelAbaDesapropriacaoLista.NOME_ABA));
	}

	@Override
	public void posSair() {
		ControladorGui.getDeclaracaoAberta().getAquisicaoAlienacao().getDesapropriacao().excluirRegistrosEmBranco();
		try {
			for (JEditCampo edt : getEdits()) {
				edt.getInformacao().removeObservadores(new Class[] { ObsRevalidadorCampos.class });
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void preFecharDeclaracao() {
		ControladorGui.getDeclaracaoAberta().getAquisicaoAlienacao().getDesapropriacao().excluirRegistrosEmBranco();
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/ITR40x40/aquisicao_alienacao.png");
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	private static JLabel rotulo(String texto) {
		JLabel lbl = new JLabel(texto);
		lbl.setFont(new Font("Arial", 0, 11));
		lbl.setForeground(new Color(89, 89, 89));
		return lbl;
	}

	private void initComponents() {
		edtCnpj = new JEditCNPJ();
		edtData = new JEditDataDesapropriacao();
		edtArea = new JEditValor();
		JLabel lblCnpj = rotulo("CNPJ do desapropriante ou do adquirente");
		JLabel lblData = rotulo("Data da perda de posse");
		JLabel lblArea = rotulo("Área desapropriada ou alienada (em hectares)");
		JLabel lblTitulo = new JLabel("Dados da Desapropriação ou Alienação para Entidades Imunes do ITR");
		lblTitulo.setFont(new Font("Arial", 1, 12));
		lblTitulo.setForeground(new Color(30, 105, 140));
		setBackground(new Color(240, 245, 240));
		JPanel jPanel1 = new JPanel();
		jPanel1.setBackground(Color.WHITE);
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		GroupLayout l1 = new GroupLayout(jPanel1);
		jPanel1.setLayout(l1);
		l1.setAutoCreateContainerGaps(true);
		l1.setHorizontalGroup(l1.createSequentialGroup()
				.addGroup(l1.createParallelGroup().addComponent(lblCnpj).addComponent(edtCnpj, -2, 200, 32767)).addGap(10)
				.addGroup(l1.createParallelGroup().addComponent(lblData).addComponent(edtData, -2, 122, 32767)).addGap(10)
				.addGroup(l1.createParallelGroup().addComponent(lblArea).addComponent(edtArea, -2, 164, 32767))
				.addContainerGap(-1, 32767));
		l1.setVerticalGroup(l1.createSequentialGroup()
				.addGroup(l1.createParallelGroup().addComponent(lblCnpj).addComponent(lblData).addComponent(lblArea))
				.addGroup(l1.createParallelGroup().addComponent(edtCnpj, -2, -1, -2).addComponent(edtData, -2, -1, -2)
						.addComponent(edtArea, -2, -1, -2)));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup().addComponent(lblTitulo).addComponent(jPanel1, -1, -1, 32767));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(lblTitulo)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel1, -2, -1, -2)
				.addContainerGap(-1, 32767));
	}
}
