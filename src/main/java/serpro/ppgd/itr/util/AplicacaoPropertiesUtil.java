package serpro.ppgd.itr.util;

import java.util.Properties;

import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class AplicacaoPropertiesUtil {

	private static Properties propriedadesApp;
	private static String nomeVersao;

	static {
		// Properties are read once, when the class loads; every getter reads from this copy.
		propriedadesApp = FabricaUtilitarios.getProperties();
	}

	/**
	 * Retorna o título da versão da aplicação, que inclui o nome da aplicação e o exercicio.
	 * 
	 * @return String o título da versão da aplicação
	 */
	public static String getTituloVersao() {
		// The title is built once and cached; later changes to properties or phase are not
		// reflected.
		if (nomeVersao == null) {
			StringBuilder lSb = new StringBuilder(10);
			lSb.append(getNomeAplicacao());
			lSb.append(" ");
			lSb.append(getExercicio());
			lSb.append(" - Vers\u00e3o ");
			// Beta builds leave out the version number. For any phase the suffix uses versao_teste
			// when in tests and versao_hom otherwise. With homologação on, "ITR", "2023", "1.0"
			// and versao_hom "2" give "ITR 2023 - Versão 1.0 - Homologação  2" (double space,
			// because getFase ends with one).
			if (!isBeta()) {
				lSb.append(getVersao());
			}
			if (getFase() != null) {
				lSb.append(" - ");
				lSb.append(getFase());
				lSb.append(" ");
				lSb.append(isTestes() ? getVersaoTeste() : getVersaoHomologacao());
			}
			nomeVersao = lSb.toString();
		}
		return nomeVersao;
	}

	/**
	 * Retorna o exercício definido nas propriedades da aplicação.
	 * 
	 * @return o exercício.
	 */
	public static String getExercicio() {
		return propriedadesApp.getProperty("exercicio");
	}

	/**
	 * Retorna o exercício definido nas propriedades da aplicação como um "int".
	 * 
	 * @return o exercício.
	 */
	public static int getExercicioAsInt() {
		// Throws NumberFormatException if "exercicio" is missing or not numeric.
		return Integer.parseInt(propriedadesApp.getProperty("exercicio"));
	}

	/**
	 * Retorna o titulo da aplicaçao.
	 * 
	 * @return String o título da aplicação
	 */
	public static String getTitulo() {
		return propriedadesApp.getProperty("titulo");
	}

	public static String getNomeAplicacao() {
		return propriedadesApp.getProperty("nomeAplicacao");
	}

	public static String getVersao() {
		return propriedadesApp.getProperty("versao");
	}

	public static String getVersaoTeste() {
		return propriedadesApp.getProperty("versao_teste");
	}

	public static String getVersaoHomologacao() {
		return propriedadesApp.getProperty("versao_hom");
	}

	public static String getNomeAplicacaoPorExtenso() {
		return propriedadesApp.getProperty("nomeAplicacaoExtenso");
	}

	public static String getFase() {
		// The precedence is tests, then beta, then homologação, then development. Every value ends
		// in a space, and the result is null when no phase applies.
		return isTestes() ? "Testes " : isBeta() ? "Beta " : isHomologacao() ? "Homologa\u00e7\u00e3o " : isDesenvolvimento() ? "Desenvolvimento " : null;
	}

	public static boolean isTestes() {
		// True only for "true" in any letter case; a missing property counts as false.
		return Boolean.valueOf(propriedadesApp.getProperty("versao_testes")).booleanValue();
	}

	public static boolean isBeta() {
		return Boolean.valueOf(propriedadesApp.getProperty("versao_beta")).booleanValue();
	}

	public static boolean isHomologacao() {
		return Boolean.valueOf(propriedadesApp.getProperty("versao_homologacao")).booleanValue();
	}

	public static boolean isDesenvolvimento() {
		// Development comes from the compiled constant, not from the properties file.
		return ConstantesGlobaisITR.FASE.equalsIgnoreCase("Desenvolvimento");
	}

	public static String getSiteIRPF() {
		return propriedadesApp.getProperty("aplicacao.site.irpf");
	}

	public static String getSiteCorreiosBuscaCEP() {
		return propriedadesApp.getProperty("aplicacao.site.correios");
	}

	public static String getSiteADAIbama() {
		return propriedadesApp.getProperty("aplicacao.site.ada.ibama");
	}

    public static String getSiteCAR() {
        return propriedadesApp.getProperty("aplicacao.site.car");
    }

}
