package serpro.ppgd.itr.txt;

import serpro.ppgd.itr.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Constantes dos arquivos texto da declaração (.DEC, .DBK, .REC).
 */
public class ConstantesRepositorioTxt {

	/** Nome do arquivo da declaração gravada para entrega: CIB-ITR-EXERCICIO-ORIGI|RETIF.DEC */
	public static final String EXP_REG_ARQ_DEC = "[0-9A-Za-z]{8}-ITR-" + ConstantesGlobais.EXERCICIO + "-(ORIGI|RETIF)\\.DEC";

	/** Nome do arquivo da cópia de segurança: CIB-ITR-EXERCICIO-ORIGI|RETIF.DBK */
	public static final String EXP_REG_ARQ_COPIA = "[0-9A-Za-z]{8}-ITR-" + ConstantesGlobais.EXERCICIO + "-(ORIGI|RETIF)\\.DBK";

	/** Declaração ou cópia de segurança do exercício anterior. */
	public static final String EXP_REG_ARQ_EXERCICIO_ANTERIOR = "[0-9A-Za-z]{8}-ITR-" + ConstantesGlobais.EXERCICIO_ANTERIOR
			+ "-(ORIGI|RETIF)\\.(DEC|DBK)";

	/** Versão do programa gravada no cabeçalho (só os dígitos da versão). */
	public static final String VERSAO_PGD = AplicacaoPropertiesUtil.getVersao().replaceAll("[^0-9]", "");

	/** Sistema gravado nos traillers da declaração e do recibo. */
	public static final String VALOR_TRAILLER_SISTEMA = "ITR";

	/** Data (ddMMaaaa) desta versão do programa, gravada nos traillers. */
	public static final String VALOR_TRAILLER_DATA_PROGRAMA = "0101" + ConstantesGlobais.EXERCICIO;

}
