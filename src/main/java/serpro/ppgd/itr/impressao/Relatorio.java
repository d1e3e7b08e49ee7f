package serpro.ppgd.itr.impressao;

/**
 * Relatório JasperReports único preenchido a partir do XML da declaração, impresso em
 * uma ou mais vias.
 */
public class Relatorio extends RelatorioMultiploXMLITR {

	public Relatorio(String pTitulo, String pArquivoJasper, String pPathXml, String pXpath, int pVias, String pNomeArquivo) {
		super(pTitulo, pArquivoJasper, pPathXml, pXpath, pNomeArquivo);
		for (int i = 1; i < pVias; i++) {
			addRelatorioXML(pTitulo, pArquivoJasper, pPathXml, pXpath);
		}
	}

}
