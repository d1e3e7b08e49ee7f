/* Substituto (stubs/) do FabricaUtilitarios do framework PPGD (serpro.ppgd.negocio.util), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;

/** Utilitários gerais: propriedades da aplicação, sistema operacional, pendências. */
public class FabricaUtilitarios {

	private static Properties propriedades;

	private FabricaUtilitarios() {
	}

	/** As propriedades da aplicação (/aplicacao.properties do classpath, UTF-8), carregadas uma vez; alteráveis. */
	public static synchronized Properties getProperties() {
		if (propriedades == null) {
			propriedades = UtilitariosArquivo.loadProperties("/aplicacao.properties", null);
		}
		return propriedades;
	}

	private static String getSistemaOperacional() {
		return System.getProperty("os.name", "").toLowerCase();
	}

	public static boolean isWindows() {
		return getSistemaOperacional().startsWith("windows");
	}

	public static boolean isMac() {
		return getSistemaOperacional().startsWith("mac");
	}

	public static boolean isLinux() {
		return getSistemaOperacional().contains("linux");
	}

	public static String getPathCompletoDirGravadas() {
		return new File(UtilitariosArquivo.getPathGravadas()).getAbsolutePath();
	}

	public static String getPathCompletoDirTransmitidas() {
		return new File(UtilitariosArquivo.getPathTransmitidas()).getAbsolutePath();
	}

	/** Ordena uma lista de ElementoTabela pela coluna (sem considerar acentos); coluna inexistente usa a 0. */
	public static void ordenarElementosPorColuna(final int pColuna, List pElementos) {
		Collections.sort(pElementos, (a, b) -> chave((ElementoTabela) a, pColuna).compareTo(chave((ElementoTabela) b, pColuna)));
	}

	private static String chave(ElementoTabela pElemento, int pColuna) {
		return UtilitariosString.removeAcentos(pElemento.getConteudo(pColuna < pElemento.size() ? pColuna : 0)).toUpperCase();
	}

	/** Imprime a pilha só em versões de desenvolvimento/teste (propriedade versao_testes ou versao_teste). */
	public static void printStackEmDesenvolvimento(Exception e) {
		if (Boolean.valueOf(getProperties().getProperty("versao_testes")) || Boolean.valueOf(getProperties().getProperty("versao_teste"))) {
			e.printStackTrace();
		}
	}

	/**
	 * Pendências da declaração: percorre o objeto, seus filhos e os itens das coleções e valida os campos listados
	 * por recuperarListaCamposPendencia() de cada um; cada retorno de severidade 2, 3 ou 5 vira uma Pendencia.
	 */
	public static List verificarPendencias(ObjetoNegocio pDeclaracao) {
		List<Pendencia> lPendencias = new ArrayList<>();
		Set<Object> lVisitados = Collections.newSetFromMap(new IdentityHashMap<>());
		verificarPendencias(pDeclaracao, null, -1, lPendencias, lVisitados);
		return lPendencias;
	}

	private static void verificarPendencias(ObjetoNegocio pObjeto, ObjetoFicha pFicha, int pNumItem, List<Pendencia> pPendencias,
			Set<Object> pVisitados) {
		if (!pVisitados.add(pObjeto)) {
			return;
		}
		ObjetoFicha lFicha = pObjeto instanceof ObjetoFicha ? (ObjetoFicha) pObjeto : pFicha;
		for (Object lCampo : pObjeto.getListaCamposPendencia()) {
			if (!(lCampo instanceof Informacao) || !pVisitados.add(lCampo)) {
				continue;
			}
			Informacao lInformacao = (Informacao) lCampo;
			Set<String> lMensagens = new HashSet<>();
			for (RetornoValidacao lRetorno : lInformacao.validar().getRetornos()) {
				byte lSeveridade = lRetorno.getSeveridade();
				// a mesma mensagem de dois validadores do campo vira uma só pendência
				if ((lSeveridade == 2 || lSeveridade == 3 || lSeveridade == 5) && lMensagens.add(lRetorno.getMensagemValidacao())) {
					pPendencias.add(new Pendencia(lInformacao, lRetorno, pObjeto, lFicha, pNumItem));
				}
			}
		}
		for (Object lFilho : pObjeto.recuperarAtributos()) {
			if (lFilho instanceof ObjetoNegocio) {
				verificarPendencias((ObjetoNegocio) lFilho, lFicha, pNumItem, pPendencias, pVisitados);
			}
		}
		if (pObjeto instanceof Colecao) {
			List lItens = new ArrayList(((Colecao) pObjeto).itens());
			for (int i = 0; i < lItens.size(); i++) {
				verificarPendencias((ObjetoNegocio) lItens.get(i), lFicha, i + 1, pPendencias, pVisitados);
			}
		}
	}
}
