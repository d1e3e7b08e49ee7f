package serpro.ppgd.itr.gui.util;

import java.awt.Dialog;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Base64;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;
import org.icepdf.ri.common.ComponentKeyBinding;
import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;

import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Utilidades para exibir arquivo PDF
 */
public class PdfUtil {
	
	/**
	 * Exibe o arquivo PDF informado.
	 */
	public static void exibirPdf(String pdfBase64, String descricao, String nomeArquivo) {
		// Null or empty input is only logged, and no window opens.
		if (StringUtils.isEmpty(pdfBase64)) {
			LogPPGD.erro("PDF informado inexistente ou n\u00e3o pode ser recuperado para exibi\u00e7\u00e3o.");
			return;
		}

		// Input that is not valid Base64 throws IllegalArgumentException, which is not caught
		// here.
		final byte[] pdf = Base64.getDecoder().decode(pdfBase64);
		final SwingController controller = new SwingController();
		SwingViewBuilder factory = new SwingViewBuilder(controller);
		JPanel viewerComponentPanel = factory.buildViewerPanel();
		ComponentKeyBinding.install(controller, viewerComponentPanel);
		// add interactive mouse link annotation support via callback
		controller.getDocumentViewController().setAnnotationCallback(
				new MyAnnotationCallback(controller.getDocumentViewController()));
		controller.openDocument(pdf, 0, pdf.length, descricao, nomeArquivo);
		controller.setPageViewMode(2, true);
		controller.setPageFitMode(4, false);
		final JFrame window = new JFrame(descricao);
		window.getContentPane().add(viewerComponentPanel);
		// Closing disposes only this viewer frame, leaving the rest of the application running.
		window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Keeps the viewer usable while an application-modal dialog is open.
		window.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		window.pack();
		window.setVisible(true);
	}
	
	/**
	 * Cria arquivo a partir de array de bytes, caso ele ainda não exista.
	 */
	public static void gerarArquivo(String pNome, byte[] pConteudo) {

		OutputStream outputStream = null;
		File file = new File(pNome);
		
		// An existing file is left untouched, so callers that need to replace it delete it first,
		// as gravarArquivo does.
		try {
			
			// Verifica se arquivo existe
			
			if (!file.exists()) {
				
				outputStream = FileUtils.openOutputStream(file);
				outputStream.write(pConteudo);
				
			}
			
		} catch (Exception e) {
			
			// Failures are only printed, so the caller cannot tell whether the file was written.
			e.printStackTrace();
			
		} finally {
			
			IOUtils.closeQuietly(outputStream);
			
		}
		
	}

	/**
	 * Apaga o arquivo.
	 */
	public static void apagarArquivo(File caminho) {
		// Directories and missing paths are skipped, and the result of delete is not checked.
		if (caminho.isFile())
			caminho.delete();
	}

	/**
	 * Apaga arquivo anterior e gera novo.
	 */
	public static void gravarArquivo(String pdfBase64, String caminhoArquivo) {
		// Cria array de bytes
		byte[] pdfByte = Base64.getDecoder().decode(pdfBase64);
		// Antes de gerar novamente, exclui arquivo
		apagarArquivo(new File(caminhoArquivo));
		// Cria arquivo PDF
		gerarArquivo(caminhoArquivo, pdfByte);
	}
	
	/**
	 * Merge dos arquivos PDFs em um unico
	 */
	public static byte[] mergePdfs(String[] pdfs, String destino) {
		byte[] pdfGerado = null;
		try {
			PDFMergerUtility ut = new PDFMergerUtility();
			// Sources are appended in array order, so the pages of the result follow that order.
			for (String pdfBase64 : pdfs) {
				InputStream pdf = new ByteArrayInputStream(Base64.getDecoder().decode(pdfBase64));
				ut.addSource(pdf);
			}
			// The merged file stays at destino after its bytes are read back.
			ut.setDestinationFileName(destino);
			ut.mergeDocuments();
			
			// Recupera PDF gerado em byte[]
			File file = new File(destino);
			pdfGerado = Files.readAllBytes(file.toPath());

		} catch (IOException e) {
			LogPPGD.erro("Ocorreu um erro ao fazer o merge de PDFs: " + e.getMessage());
		}
		// Returns null when the merge or the read-back fails.
		return pdfGerado;
	}
	
	/**
	 * Impressão dos PDFs na impressora padrão
	 */
	public static void imprimir(String[] pdfs, String destino) {
		// The merged file at destino is printed and then deleted; if an exception occurs, it stays
		// on disk.
		File f = new File(destino);
		try {
			// Faz o merge dos arquivos PDFs
			mergePdfs(pdfs, destino);
			// Instancia um objeto PDF
			PDDocument document = PDDocument.load(f);
			// Instancia a classe para impressão
			PrinterJob job = PrinterJob.getPrinterJob();
			// Adiciona o objeto PDF a instancia para impressão
			job.setPageable(new PDFPageable(document));
			// Seta a impressora para o padrão
			job.setPrintService(PrinterJob.getPrinterJob().getPrintService());
			// Realiza a impressão
			job.print();

			// Fecha o objeto PDF
			document.close();

			// Exclui arquivo PDF gerado
			apagarArquivo(f);
			LogPPGD.debug("O arquivo PDF foi enviado para impress\u00e3o com sucesso.");
		} catch (IOException | PrinterException e) {
			LogPPGD.erro("Ocorreu uma falha na impress\u00e3o do PDF: " + e.getMessage());
		}
	}

}
