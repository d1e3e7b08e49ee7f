/* Substituto (stubs/) do ConstantesGlobais do framework PPGD (serpro.ppgd.negocio), escrito a partir das chamadas deste programa. */
package serpro.ppgd.negocio;

import java.time.LocalDate;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

/** Constantes da aplicação, lidas de aplicacao.properties (propriedade "exercicio"). */
public class ConstantesGlobais {

	/** Exercício da declaração (ano com 4 dígitos). */
	public static final String EXERCICIO = FabricaUtilitarios.getProperties().getProperty("exercicio",
			String.valueOf(LocalDate.now().getYear())).trim();
	public static final String EXERCICIO_ANTERIOR = String.valueOf(Integer.parseInt(EXERCICIO) - 1);
	/** Ano-base: o ano anterior ao exercício. */
	public static final String ANO_BASE = EXERCICIO_ANTERIOR;
	public static final String NOME_PROGRAMA = FabricaUtilitarios.getProperties().getProperty("nomePrograma", "ITR").trim();

	public ConstantesGlobais() {
	}
}
