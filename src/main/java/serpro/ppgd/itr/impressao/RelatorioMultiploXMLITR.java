package serpro.ppgd.itr.impressao;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.print.PrintServiceLookup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRLoader;


import serpro.ppgd.itr.gui.util.PdfUtil;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Relatório composto por um ou mais relatórios JasperReports, cujas páginas são unidas num só
 * documento, acrescido, se for o caso, dos Darfs em PDF emitidos pelo SENDA.<br>
 * Cada relatório é preenchido com os parâmetros globais e os do seu índice, a partir do XML
 * da declaração (consulta XPath) ou de uma fonte de dados vazia.
 */
public class RelatorioMultiploXMLITR {

	private static final String MSG_ERRO = "Ocorreu um erro ao gerar o relatório ";

	/** Relatórios compilados, por nome do arquivo .jasper. */
	private static final Map<String, JasperReport> cacheRelatorios = new HashMap<String, JasperReport>();

	private List<ItemRelatorio> relatorios = new ArrayList<ItemRelatorio>();

	private Map<String, Object> parametros = new HashMap<String, Object>();

	private String titulo = "Darf";

	private String nomeArquivo = "Relatorio";

	private boolean darf;

	private boolean reciboMaed;

	private String[] darfsSenda = new String[0];

	/** Um relatório da composição: arquivo, fonte de dados e parâmetros próprios. */
	private static class ItemRelatorio {
		private String titulo;
		private String arquivoJasper;
		private String pathXml;
		private String xpath;
		private Map<String, Object> parametros = new HashMap<String, Object>();
	}

	/**
	 * Relatório formado apenas pelos Darfs do SENDA (ver {@link #setDarfsSenda(String[])}).
	 */
	public RelatorioMultiploXMLITR() {
	}

	public RelatorioMultiploXMLITR(String pTitulo, String pArquivoJasper, String pPathXml, String pXpath, String pNomeArquivo) {
		titulo = pTitulo;
		nomeArquivo = pNomeArquivo;
		addRelatorioXML(pTitulo, pArquivoJasper, pPathXml, pXpath);
	}

	public RelatorioMultiploXMLITR(String pTitulo, String pArquivoJasper, String pNomeArquivo) {
		this(pTitulo, pArquivoJasper, null, null, pNomeArquivo);
	}

	/** Parâmetro de todos os relatórios. */
	public void addParametro(String pNome, Object pValor) {
		parametros.put(pNome, pValor);
	}

	/** Parâmetro apenas do relatório de índice informado (na ordem de inclusão). */
	public void addParametro(String pNome, String pValor, int pIndiceRelatorio) {
		relatorios.get(pIndiceRelatorio).parametros.put(pNome, pValor);
	}

	/** Acrescenta um relatório preenchido com os nós do XML selecionados pela consulta XPath. */
	public void addRelatorioXML(String pTitulo, String pArquivoJasper, String pPathXml, String pXpath) {
		ItemRelatorio lItem = new ItemRelatorio();
		lItem.titulo = pTitulo;
		lItem.arquivoJasper = pArquivoJasper;
		lItem.pathXml = pPathXml;
		lItem.xpath = pXpath;
		relatorios.add(lItem);
	}

	/** Acrescenta um relatório sem fonte de dados (apenas parâmetros). */
	public void addRelatorioXML(String pTitulo, String pArquivoJasper) {
		addRelatorioXML(pTitulo, pArquivoJasper, null, null);
	}

	public void setDarf(boolean pDarf) {
		darf = pDarf;
	}

	public void setReciboMaed(boolean pReciboMaed) {
		reciboMaed = pReciboMaed;
	}

	public void setNomeArquivo(String pNomeArquivo) {
		nomeArquivo = pNomeArquivo;
	}

	/** Darfs emitidos pelo SENDA, em PDF codificado em base64. */
	public void setDarfsSenda(String[] pDarfsSenda) {
		darfsSenda = (pDarfsSenda == null) ? new String[0] : pDarfsSenda;
	}

	public String[] getDarfsSenda() {
		return darfsSenda;
	}

	/**
	 * Mantém apenas os Darfs efetivamente emitidos pelo SENDA (os erros de emissão já foram
	 * informados ao usuário).
	 * @return true se algum Darf foi emitido.
	 */
	public boolean verificarDarfSendaGerado() {
		List<String> lGerados = new ArrayList<String>();
		for (String lDarf : darfsSenda) {
			if (lDarf != null && !lDarf.isEmpty()) {
				lGerados.add(lDarf);
			}
		}
		darfsSenda = lGerados.toArray(new String[0]);
		return darfsSenda.length > 0;
	}

	/** Exibe o relatório no visualizador de PDF do programa. */
	public void visualizar() {
		final String[] lPdfs = gerarPdfs();
		if (lPdfs.length == 0) {
			return;
		}
		final String lPdf = (lPdfs.length == 1) ? lPdfs[0] : Base64.getEncoder().encodeToString(unirPdfs(lPdfs));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				PdfUtil.exibirPdf(lPdf, titulo, nomeArquivo + ".pdf");
			}
		});
	}

	/** Grava o relatório em PDF no arquivo escolhido pelo usuário (sugerido: nome do arquivo + ".pdf"). */
	public void gerarPDF() {
		byte[] lBytes = getPdf();
		if (lBytes == null) {
			return;
		}
		final File[] lArquivo = new File[1];
		Runnable lEscolha = new Runnable() {
			public void run() {
				JFileChooser lFc = new JFileChooser(UtilitariosArquivo.getPathUsuario());
				lFc.setDialogTitle("Salvar PDF - " + titulo);
				lFc.setFileFilter(new FileNameExtensionFilter("Arquivos PDF", "pdf"));
				lFc.setSelectedFile(new File(UtilitariosArquivo.getPathUsuario(), nomeArquivo + ".pdf"));
				if (lFc.showSaveDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal()) == JFileChooser.APPROVE_OPTION) {
					lArquivo[0] = lFc.getSelectedFile();
				}
			}
		};
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				lEscolha.run();
			} else {
				SwingUtilities.invokeAndWait(lEscolha);
			}
			if (lArquivo[0] != null) {
				File lDestino = lArquivo[0].getName().toLowerCase().endsWith(".pdf") ? lArquivo[0] : new File(lArquivo[0].getPath() + ".pdf");
				Files.write(lDestino.toPath(), lBytes);
			}
		} catch (Exception e) {
			LogPPGD.erro(MSG_ERRO + titulo + ": " + e.getMessage());
			JOptionPane.showMessageDialog(null, "Erro ao gravar o PDF: " + e.getMessage(), titulo, JOptionPane.ERROR_MESSAGE);
		}
	}

	/** @return o relatório em PDF (os documentos unidos num só), ou null se não foi gerado. */
	byte[] getPdf() {
		String[] lPdfs = gerarPdfs();
		if (lPdfs.length == 0) {
			return null;
		}
		return (lPdfs.length == 1) ? Base64.getDecoder().decode(lPdfs[0]) : unirPdfs(lPdfs);
	}

	/** Envia o relatório para a impressora padrão. */
	public void imprimir() {
		if (PrintServiceLookup.lookupDefaultPrintService() == null) {
			JOptionPane.showMessageDialog(null, "Não há impressora instalada.", titulo, JOptionPane.ERROR_MESSAGE);
			return;
		}
		String[] lPdfs = gerarPdfs();
		if (lPdfs.length > 0) {
			PdfUtil.imprimir(lPdfs, arquivoTemporario().getPath());
		}
	}

	/**
	 * @return os PDFs (base64) do relatório: o dos relatórios Jasper unidos, se houver,
	 * seguido dos Darfs do SENDA no modo Darf ou recibo com MAED.
	 */
	private String[] gerarPdfs() {
		List<String> lPdfs = new ArrayList<String>();
		if (!relatorios.isEmpty()) {
			try {
				lPdfs.add(Base64.getEncoder().encodeToString(JasperExportManager.exportReportToPdf(preencher())));
			} catch (Exception e) {
				LogPPGD.erro(MSG_ERRO + titulo + ": " + e.getMessage());
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, MSG_ERRO + titulo + ".", titulo, JOptionPane.ERROR_MESSAGE);
				return new String[0];
			}
		}
		if (darf || reciboMaed) {
			verificarDarfSendaGerado();
			for (String lDarf : darfsSenda) {
				lPdfs.add(lDarf);
			}
		}
		return lPdfs.toArray(new String[0]);
	}

	/** Preenche os relatórios e une suas páginas no primeiro. */
	private JasperPrint preencher() throws JRException {
		JasperPrint lResultado = null;
		for (ItemRelatorio lItem : relatorios) {
			Map<String, Object> lParametros = new HashMap<String, Object>(parametros);
			lParametros.putAll(lItem.parametros);
			lParametros.put(JRParameter.REPORT_LOCALE, new Locale("pt", "BR"));
			JRDataSource lDados = (lItem.pathXml == null) ? new JREmptyDataSource()
					: new JRXmlDataSource(new File(lItem.pathXml), lItem.xpath);
			JasperPrint lPrint = JasperFillManager.fillReport(carregarRelatorio(lItem.arquivoJasper), lParametros, lDados);
			if (lResultado == null) {
				lResultado = lPrint;
			} else {
				for (JRPrintPage lPagina : lPrint.getPages()) {
					lResultado.addPage(lPagina);
				}
			}
		}
		return lResultado;
	}

	/**
	 * Carrega o relatório compilado (.jasper) do classpath ou, na sua falta, compila o .jrxml
	 * de mesmo nome na primeira utilização.
	 */
	private static synchronized JasperReport carregarRelatorio(String pArquivoJasper) throws JRException {
		JasperReport lRelatorio = cacheRelatorios.get(pArquivoJasper);
		if (lRelatorio == null) {
			String lNome = pArquivoJasper.startsWith("/") ? pArquivoJasper : "/" + pArquivoJasper;
			InputStream lJasper = RelatorioMultiploXMLITR.class.getResourceAsStream(lNome);
			if (lJasper != null) {
				lRelatorio = (JasperReport) JRLoader.loadObject(lJasper);
			} else {
				InputStream lJrxml = RelatorioMultiploXMLITR.class.getResourceAsStream(lNome.replaceAll("\\.jasper$", "") + ".jrxml");
				if (lJrxml == null) {
					throw new JRException("Relatório não encontrado: " + pArquivoJasper);
				}
				lRelatorio = JasperCompileManager.compileReport(lJrxml);
			}
			cacheRelatorios.put(pArquivoJasper, lRelatorio);
		}
		return lRelatorio;
	}

	private static byte[] unirPdfs(String[] pPdfs) {
		File lArquivo = arquivoTemporario();
		byte[] lBytes = PdfUtil.mergePdfs(pPdfs, lArquivo.getPath());
		lArquivo.delete();
		return lBytes;
	}

	private static File arquivoTemporario() {
		try {
			File lArquivo = File.createTempFile("ITR", ".pdf");
			lArquivo.delete();
			return lArquivo;
		} catch (java.io.IOException e) {
			return new File(System.getProperty("java.io.tmpdir"), "ITR" + System.nanoTime() + ".pdf");
		}
	}

}
