package serpro.ppgd.itr.declaracao;

import serpro.ppgd.itr.atividadepecuaria.AreaServidaPastagem;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Observa o município do imóvel e preenche o índice de lotação para pecuária da
 * Área Servida de Pastagem com a coluna 2 da tabela de municípios (3 dígitos com
 * 2 casas decimais: "025" = 0,25 UA/ha).
 */
public class ObservadorIndiceLotacaoPecuaria extends Observador {

	private Imovel imovel;

	private AreaServidaPastagem areaServidaPastagem;

	public ObservadorIndiceLotacaoPecuaria(Imovel pImovel, AreaServidaPastagem pArea) {
		imovel = pImovel;
		areaServidaPastagem = pArea;
	}

	public void notifica(Object pOrigem, String pCampo, Object pValorAnterior, Object pValorNovo) {
		String lIndice = imovel.getMunicipio().isVazio() ? "" : imovel.getMunicipio().getConteudoAtual(2);
		if (lIndice == null || lIndice.trim().isEmpty()) {
			areaServidaPastagem.getIndiceLotacaoPecuaria().clear();
		} else {
			Valor lValor = new Valor();
			lValor.setConteudo(lIndice.trim());
			areaServidaPastagem.getIndiceLotacaoPecuaria().setConteudo(lValor.operacao('/', "100"));
		}
	}

}
