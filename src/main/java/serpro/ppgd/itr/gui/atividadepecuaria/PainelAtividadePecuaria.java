package serpro.ppgd.itr.gui.atividadepecuaria;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.atividadepecuaria.AreaServidaPastagem;
import serpro.ppgd.itr.atividadepecuaria.AtividadePecuaria;
import serpro.ppgd.itr.atividadepecuaria.ItemRebanho;
import serpro.ppgd.itr.atividadepecuaria.Rebanho;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel da ficha "Informações sobre Atividade Pecuária": rebanho (itens 01 a 03) e área servida de pastagem
 * (itens 04 a 13, com órgão e data de aprovação do projeto técnico).
 */
public class PainelAtividadePecuaria extends PainelDeclaracaoAb {

	public static final String HELP_ID = "Preenchimento das Fichas/Atividade Pecuária";
	public static final String TITULO = "<html>Documento de Informação e Apuração do ITR - Diat<br>Informações sobre Atividade Pecuária</html>";

	private JEditValor edtQtdGP;

	public PainelAtividadePecuaria() {
		AtividadePecuaria ativ = ITRFacade.getDeclaracaoAberta().getAtividadePecuaria();
		Rebanho rebanho = ativ.getRebanho();
		AreaServidaPastagem pastagem = ativ.getAreaServidaPastagem();

		JPanel secao = PainelUtilizacaoImovel.criarSecao("Rebanho");
		String[] cabecalho = { "", "<html><center>Quantidade de cabeças<br>(média anual)</center></html>",
				"<html><center>Fator de<br>ajuste</center></html>", "<html><center>Quantidade de<br>cabeças ajustada</center></html>" };
		for (int i = 0; i < cabecalho.length; i++) {
			JLabel lbl = new JLabel(cabecalho[i], SwingConstants.CENTER);
			lbl.setFont(FontesUtil.FONTE_TITULO_MENOR);
			lbl.setForeground(PainelUtilizacaoImovel.COR_TITULO);
			secao.add(lbl, celula(i, 0));
		}
		edtQtdGP = adicionarItem(secao, 1, "01. Animais de grande porte", rebanho.getItemRebanhoGP());
		adicionarItem(secao, 2, "02. Animais de médio porte", rebanho.getItemRebanhoMP());
		secao.add(rotulo("03. QUANTIDADE TOTAL DE CABEÇAS DO REBANHO AJUSTADA"), celula(0, 3));
		secao.add(valor(rebanho.getTotalRebanhoAjustado(), true), celula(3, 3));

		JPanel secao2 = PainelUtilizacaoImovel.criarSecao("Área Servida de Pastagem (em hectares)");
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getPastagemNativa(), false);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getPastagemPlantada(), false);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getForrageiraCorte(), false);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getPastagemDeclarada(), true);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getIndiceLotacaoPecuaria(), true);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getPastagemCalculada(), true);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getPastagemAceita(), true);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getPastagemEmFormacao(), false);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getImplantadaObjetoProjetoTecnico(), false);
		JEditAlfa edtOrgao = new JEditAlfa();
		edtOrgao.setInformacao(pastagem.getOrgao());
		PainelUtilizacaoImovel.adicionarLinha(secao2, "Órgão que aprovou o projeto técnico", edtOrgao, false);
		JEditData edtData = new JEditData();
		edtData.setInformacao(pastagem.getData());
		PainelUtilizacaoImovel.adicionarLinha(secao2, "Data de aprovação do projeto técnico", edtData, false);
		PainelUtilizacaoImovel.adicionarValor(secao2, pastagem.getTotal(), true);

		PainelUtilizacaoImovel.montarPainel(this, secao, secao2);
		((PlataformaITRPGD) PlataformaPPGD.getPlataforma()).getHelpPDF().setHelpID(this, HELP_ID);
	}

	private JEditValor adicionarItem(JPanel pSecao, int pLinha, String pRotulo, ItemRebanho pItem) {
		pSecao.add(rotulo(pRotulo), celula(0, pLinha));
		JEditValor lQtd = valor(pItem.getQtdCabecas(), false);
		pSecao.add(lQtd, celula(1, pLinha));
		pSecao.add(valor(pItem.getFatorAjuste(), true), celula(2, pLinha));
		pSecao.add(valor(pItem.getQtdCabecasAjustado(), true), celula(3, pLinha));
		return lQtd;
	}

	private static JLabel rotulo(String pTexto) {
		JLabel lbl = new JLabel(pTexto);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(PainelUtilizacaoImovel.COR_TEXTO);
		return lbl;
	}

	private static JEditValor valor(Informacao pInformacao, boolean pCalculado) {
		JEditValor lEdit = new JEditValor();
		lEdit.setInformacao(pInformacao);
		lEdit.setPreferredSize(new Dimension(130, lEdit.getPreferredSize().height));
		if (pCalculado) {
			lEdit.setAceitaFoco(false);
		}
		return lEdit;
	}

	private static GridBagConstraints celula(int pColuna, int pLinha) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = pColuna;
		c.gridy = pLinha;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = pColuna == 0 ? 1 : 0;
		c.insets = new Insets(2, 0, 2, 8);
		return c;
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtQtdGP;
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
		return GuiUtil.getImage("/icones/ITR40x40/atividade_extrativa.png");
	}
}
