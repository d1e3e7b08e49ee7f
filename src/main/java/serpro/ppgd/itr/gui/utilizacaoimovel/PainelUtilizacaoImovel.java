package serpro.ppgd.itr.gui.utilizacaoimovel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaImovel;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaUtilizada;
import serpro.ppgd.itr.utilizacaoimovel.UtilizacaoImovel;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel da ficha "Distribuição da Área do Imóvel e Área Utilizada na Atividade Rural" (itens 01 a 20).
 * Os métodos estáticos de montagem de seções também servem às fichas de área não utilizada e de atividade pecuária.
 */
public class PainelUtilizacaoImovel extends PainelDeclaracaoAb {

	public static final String HELP_ID = "Preenchimento das Fichas/Distribuição da Área do Imóvel e Área Utilizada na Atividade Rural";
	public static final String TITULO = "<html>Documento de Informação e Apuração do ITR - Diat<br>Distribuição da Área do Imóvel e Área Utilizada na Atividade Rural</html>";
	public static final Color COR_TITULO = new Color(30, 105, 140);
	public static final Color COR_TEXTO = new Color(89, 89, 89);

	private JEditValor edtAreaPreservacaoPermanente;

	public PainelUtilizacaoImovel() {
		UtilizacaoImovel utilizacao = ITRFacade.getDeclaracaoAberta().getUtilizacaoImovel();
		DistribuicaoAreaImovel dai = utilizacao.getDistribuicaoAreaImovel();
		DistribuicaoAreaUtilizada dau = utilizacao.getDistribuicaoAreaUtilizada();

		JPanel secao = criarSecao("Distribuição da Área do Imóvel (em hectares)");
		adicionarValor(secao, dai.getAreaTotalImovel(), true);
		edtAreaPreservacaoPermanente = adicionarValor(secao, dai.getAreaPreservacaoPermanente(), false);
		adicionarValor(secao, dai.getAreaReservaLegal(), false);
		adicionarValor(secao, dai.getAreaReservaParticular(), false);
		adicionarValor(secao, dai.getAreaInteresseEcologico(), false);
		adicionarValor(secao, dai.getAreaServidaoFlorestal(), false);
		adicionarValor(secao, dai.getAreaFlorestasNativas(), false);
		adicionarValor(secao, dai.getAreaAlagada(), false);
		adicionarValor(secao, dai.getAreaTributavel(), true);
		adicionarValor(secao, dai.getAreaOcupada(), false);
		adicionarValor(secao, dai.getAreaAproveitavel(), true);
		JEditAlfa edtAda = new JEditAlfa();
		edtAda.setInformacao(utilizacao.getNumProcessoADAIbama());
		adicionarLinha(secao, utilizacao.getNumProcessoADAIbama().getNomeCampo(), edtAda, false);
		JEditAlfa edtCar = new JEditAlfa();
		edtCar.setInformacao(utilizacao.getNumeroCAR());
		adicionarLinha(secao, utilizacao.getNumeroCAR().getNomeCampo(), edtCar, false);

		JPanel secao2 = criarSecao("Distribuição da Área Utilizada na Atividade Rural (em hectares)");
		adicionarValor(secao2, dau.getAreaProdutosVegetais(), false);
		adicionarValor(secao2, dau.getAreaEmDescanso(), false);
		adicionarValor(secao2, dau.getAreaReflorestamento(), false);
		adicionarValor(secao2, dau.getAreaPastagens(), false);
		adicionarValor(secao2, dau.getAreaExploracaoExtrativa(), false);
		adicionarValor(secao2, dau.getAreaAtividadeGranjeira(), false);
		adicionarValor(secao2, dau.getAreaFrustracaoSafra(), false);
		adicionarValor(secao2, dau.getAreaUtilizadaPelaAR(), true);
		adicionarValor(secao2, utilizacao.getGrauUtilizacao(), true);

		montarPainel(this, secao, secao2);
		((PlataformaITRPGD) PlataformaPPGD.getPlataforma()).getHelpPDF().setHelpID(this, HELP_ID);
	}

	/** Cria uma seção (painel branco com borda titulada) em grade de duas colunas: rótulo e campo. */
	public static JPanel criarSecao(String pTitulo) {
		JPanel lSecao = new JPanel(new GridBagLayout());
		lSecao.setBackground(Color.WHITE);
		lSecao.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null, pTitulo, 0, 0,
				FontesUtil.FONTE_TITULO_MENOR, COR_TITULO), new EmptyBorder(0, 5, 5, 5)));
		return lSecao;
	}

	/** Cria um JEditValor associado à informação e o acrescenta à seção, rotulado com o nome do campo. */
	public static JEditValor adicionarValor(JPanel pSecao, Informacao pInformacao, boolean pCalculado) {
		JEditValor lEdit = new JEditValor();
		lEdit.setInformacao(pInformacao);
		adicionarLinha(pSecao, pInformacao.getNomeCampo(), lEdit, pCalculado);
		return lEdit;
	}

	/** Acrescenta uma linha (rótulo e campo) à seção; campos calculados não recebem foco. */
	public static void adicionarLinha(JPanel pSecao, String pRotulo, JComponent pEdit, boolean pCalculado) {
		JLabel lLabel = new JLabel(pRotulo);
		lLabel.setFont(pCalculado ? FontesUtil.FONTE_TITULO_MENOR : FontesUtil.FONTE_NORMAL);
		lLabel.setForeground(pCalculado ? COR_TITULO : COR_TEXTO);
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = pSecao.getComponentCount() / 2;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.insets = new Insets(2, 0, 2, 10);
		pSecao.add(lLabel, c);
		c.gridx = 1;
		c.weightx = 0;
		c.insets = new Insets(2, 0, 2, 0);
		pEdit.setPreferredSize(new Dimension(170, pEdit.getPreferredSize().height));
		if (pCalculado && pEdit instanceof JEditCampo) {
			((JEditCampo) pEdit).setAceitaFoco(false);
		}
		pSecao.add(pEdit, c);
	}

	/** Empilha as seções num painel branco, dentro do fundo padrão das fichas. */
	public static void montarPainel(JPanel pFicha, JComponent... pSecoes) {
		JPanel lBranco = new JPanel();
		lBranco.setLayout(new BoxLayout(lBranco, BoxLayout.Y_AXIS));
		lBranco.setBackground(Color.WHITE);
		lBranco.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				new EmptyBorder(8, 8, 8, 8)));
		for (JComponent lSecao : pSecoes) {
			lSecao.setAlignmentX(0f);
			lBranco.add(lSecao);
		}
		pFicha.setBackground(new Color(240, 245, 240));
		pFicha.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(10, 10, 10, 10);
		pFicha.add(lBranco, c);
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtAreaPreservacaoPermanente;
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/ITR40x40/calculo_imposto.png");
	}
}
