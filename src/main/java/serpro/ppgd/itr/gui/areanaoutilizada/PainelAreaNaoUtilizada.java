package serpro.ppgd.itr.gui.areanaoutilizada;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.areanaoutilizada.AreaNaoUtilizada;
import serpro.ppgd.itr.areanaoutilizada.AreasNaoAceitas;
import serpro.ppgd.itr.areanaoutilizada.DistribuicaoAR;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;

/**
 * Painel da ficha "Área Não Utilizada na Atividade Rural" (itens 21 a 30).
 */
public class PainelAreaNaoUtilizada extends PainelDeclaracaoAb {

	public static final String HELP_ID = "Preenchimento das Fichas/Área Não Utilizada na Atividade Rural";
	public static final String TITULO = "<html>Documento de Informação e Apuração do ITR - Diat<br>Área Não Utilizada na Atividade Rural</html>";

	private JEditValor edtDemaisBenfeitorias;

	public PainelAreaNaoUtilizada() {
		AreaNaoUtilizada anu = ITRFacade.getDeclaracaoAberta().getAreaNaoUtilizada();
		DistribuicaoAR dist = anu.getDistribuicaoPelaAR();
		AreasNaoAceitas naoAceitas = anu.getAreasNaoAceitas();

		JPanel secao = PainelUtilizacaoImovel.criarSecao("Distribuição da Área Não Utilizada na Atividade Rural (em hectares)");
		edtDemaisBenfeitorias = PainelUtilizacaoImovel.adicionarValor(secao, dist.getDemaisBenfeitorias(), false);
		PainelUtilizacaoImovel.adicionarValor(secao, dist.getMineracao(), false);
		PainelUtilizacaoImovel.adicionarValor(secao, dist.getImprestaveis(), false);
		PainelUtilizacaoImovel.adicionarValor(secao, dist.getInexploradas(), false);
		PainelUtilizacaoImovel.adicionarValor(secao, dist.getOutras(), false);
		PainelUtilizacaoImovel.adicionarValor(secao, dist.getAreaNaoUtilizada(), true);

		JPanel secao2 = PainelUtilizacaoImovel.criarSecao("Áreas Não Aceitas (em hectares)");
		PainelUtilizacaoImovel.adicionarValor(secao2, naoAceitas.getAreaPastagem(), true);
		PainelUtilizacaoImovel.adicionarValor(secao2, naoAceitas.getAreaExploracaoExtrativa(), true);
		PainelUtilizacaoImovel.adicionarValor(secao2, naoAceitas.getAreaTotalNaoAceita(), true);

		JPanel secao3 = PainelUtilizacaoImovel.criarSecao("Área Total Não Utilizada (em hectares)");
		PainelUtilizacaoImovel.adicionarValor(secao3, anu.getAreaTotalNaoUtilizada(), true);

		PainelUtilizacaoImovel.montarPainel(this, secao, secao2, secao3);
		((PlataformaITRPGD) PlataformaPPGD.getPlataforma()).getHelpPDF().setHelpID(this, HELP_ID);
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtDemaisBenfeitorias;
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
