package serpro.ppgd.itr.declaracao;

import java.lang.ref.WeakReference;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.atividadeextrativa.AtividadeExtrativa;
import serpro.ppgd.negocio.Observador;

/**
 * Observa as áreas e quantidades da ficha Atividade Extrativa e, com o imóvel enquadrado,
 * leva a área com exploração extrativa aceita para a Distribuição da Área Utilizada e o
 * excedente (área informada menos aceita) para as Áreas Não Aceitas.
 */
public class CalculaAreaExploracaoExtrativa extends Observador {

	private WeakReference refDeclaracao;

	public CalculaAreaExploracaoExtrativa(DeclaracaoITR pDeclaracao) {
		refDeclaracao = new WeakReference(pDeclaracao);
	}

	public void notifica(Object pOrigem, String pCampo, Object pValorAnterior, Object pValorNovo) {
		DeclaracaoITR lDec = (DeclaracaoITR) refDeclaracao.get();
		if (lDec == null || !lDec.getImovel().enquadramento()) {
			return;
		}
		AtividadeExtrativa lAtividade = lDec.getAtividadeExtrativa();
		// recalcula a área aceita total com o cálculo da própria ficha
		new serpro.ppgd.itr.atividadeextrativa.CalculaAreaExploracaoExtrativa(lAtividade).notifica(pOrigem, pCampo, pValorAnterior, pValorNovo);

		lDec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa().setConteudo(lAtividade.getAreaExploracaoExtrativa());

		AreaHectares lNaoAceita = lAtividade.totalAreaNaoAceita();
		AreaHectares lAreaNaoAceita = lDec.getAreaNaoUtilizada().getAreasNaoAceitas().getAreaExploracaoExtrativa();
		if (lNaoAceita.comparacao(">", "0")) {
			lAreaNaoAceita.setConteudo(lNaoAceita);
		} else {
			lAreaNaoAceita.clear();
		}
	}

}
