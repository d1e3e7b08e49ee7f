/*
 * Shared constants for screen navigation. Each PAINEL_ key except PAINEL_NOVA_DECLARACAO is the
 * fully qualified name of a panel class, taken with Class.getName(), so moving or renaming a panel
 * class changes its key. The ABA_ values are plain tab labels.
 */
package serpro.ppgd.itr.gui;

import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaAlienacaoParcialLista;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaAquisicaoParcialLista;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaAquisicaoTotalLista;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelAbaDesapropriacaoLista;
import serpro.ppgd.itr.gui.aquisicaoalienacao.PainelDadosAquisicaoAlienacao;
import serpro.ppgd.itr.gui.areanaoutilizada.PainelAreaNaoUtilizada;
import serpro.ppgd.itr.gui.atividadeextrativa.PainelAtividadeExtrativa;
import serpro.ppgd.itr.gui.atividadepecuaria.PainelAtividadePecuaria;
import serpro.ppgd.itr.gui.calculoimposto.PainelCalculoImposto;
import serpro.ppgd.itr.gui.contribuinte.PainelContribuinte;
import serpro.ppgd.itr.gui.demaiscondominos.PainelCondominosLista;
import serpro.ppgd.itr.gui.imovel.PainelImovel;
import serpro.ppgd.itr.gui.imovel.PainelMotivoIsento;
import serpro.ppgd.itr.gui.imovel.PainelPerguntasImuneIsento;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;

public interface NavegacaoIf {

	/**
	 * The only panel key not taken from a class name.
	 */
	public static final String PAINEL_NOVA_DECLARACAO = "";

	/**
	 * Example: this yields "serpro.ppgd.itr.gui.ITRBemVindos", since ITRBemVindos is used here
	 * without an import and so sits in this package.
	 */
	public static final String PAINEL_BEM_VINDOS = ITRBemVindos.class.getName();

	/**
	 * Keys for panels from other packages carry that package in their value, e.g. the imovel
	 * subpackage here.
	 */
	public static final String PAINEL_IDENTIFICACAO_IMOVEL = PainelImovel.class.getName();

	public static final String PAINEL_IDENTIFICACAO_CONTRIBUINTE = PainelContribuinte.class.getName();

	public static final String PAINEL_DEMAIS_CONDOMINOS = PainelCondominosLista.class.getName();

	public static final String PAINEL_AQUISICAO_ALIENACAO = PainelDadosAquisicaoAlienacao.class.getName();

	public static final String PAINEL_AQUISICAO_TOTAL = PainelAbaAquisicaoTotalLista.class.getName();

	/**
	 * Because these values are computed at run time rather than written as literals, they are not
	 * compile-time constants and cannot serve as switch case labels.
	 */
	public static final String PAINEL_AQUISICAO_PARCIAL = PainelAbaAquisicaoParcialLista.class
			.getName();

	public static final String PAINEL_ALIENACAO_PARCIAL = PainelAbaAlienacaoParcialLista.class
			.getName();

	public static final String PAINEL_DESAPROPRIACAO_ALIENACAO = PainelAbaDesapropriacaoLista.class
			.getName();

	public static final String PAINEL_UTILIZACAO_IMOVEL = PainelUtilizacaoImovel.class.getName();

	public static final String PAINEL_AREA_NAO_UTILIZADA = PainelAreaNaoUtilizada.class.getName();

	public static final String PAINEL_CALCULO_IMPOSTO = PainelCalculoImposto.class.getName();

	public static final String PAINEL_ATIVIDADE_PECUARIA = PainelAtividadePecuaria.class.getName();

	public static final String PAINEL_ATIVIDADE_EXTRATIVA = PainelAtividadeExtrativa.class
			.getName();

	public static final String PAINEL_MOTIVO_ISENTO = PainelMotivoIsento.class.getName();

	public static final String PAINEL_PEGUNTAS_ISENTO = PainelPerguntasImuneIsento.class.getName();

	/**
	 * Tab titles are string literals, unlike the class-derived panel keys, so they are
	 * compile-time constants copied into the code that reads them.
	 */
	public static final String ABA_TITULAR = "Titular";
	public static final String ABA_DEPENDENTES = "Dependentes";
	public static final String ABA_BRASIL = "Brasil";
	public static final String ABA_EXTERIOR = "Exterior";
	public static final String ABA_REAIS = "Reais";
	public static final String ABA_MOEDA_ESTRANGEIRA = "Moeda Estrangeira";
	public static final String ABA_REAIS_MOEDA_ESTRANGEIRA = "Reais e Moeda Estrangeira";

}
