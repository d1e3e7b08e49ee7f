/*
 * Reads and writes ITR declaration files (.DEC for delivery, .DBK for backup copies, .REC
 * receipts, .BAK for the previous .DEC) and rebuilds declarations and receipt data from them.
 * Writing turns a DeclaracaoITR into typed text records through ConversorObjetoRegistros, and
 * DocumentoTxtITR applies CRC checks and saves them. Reading runs the other way: the file is
 * parsed, its CRCs are checked, and ConversorRegistrosObjeto fills the objects from the records,
 * picking them by type code. A declaration counts as transmitted only when the filter from
 * obterNovoFileFilterArquivoDecTransmitida accepts it. That filter checks the file name, the
 * exercise in the header, and that the .REC control value matches the .DEC hash. Copy, restore and
 * status methods all use this check.
 */
package serpro.ppgd.itr.txt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.ComplementoRecibo;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.IdImovel;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.TabelaMensagens;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.repositorio.RepositorioException;

/**
 * File names are built from the identifier in obterNomeArquivoSemExtensao, so every write, copy
 * and status lookup for one declaration resolves to the same base name.
 */
public class RepositorioDeclaracaoTxt {

	/**
	 * Adds the body records shared by delivery and backup files to doc, calling setFicha once per
	 * group in a fixed order: the DIAC/DIAT record, co-owners, total acquisitions, partial
	 * acquisitions, partial alienations, expropriations, livestock, and extractive activity.
	 * Header and trailer records are not added here; gravarParaEntrega adds them around this call.
	 */
	private void gerarRegistros(DeclaracaoITR dec, DocumentoTxtITR doc)
			throws GeracaoTxtException {
		ConversorObjetoRegistros conversor = new ConversorObjetoRegistros();
		
		RegistroTxt regDiacDiat = conversor.gerarRegDiacDiat(dec);
		Vector regs = new Vector();
		regs.add(regDiacDiat);
		doc.setFicha(regs);
		
		regs = conversor.gerarRegsCondominos(dec);
		doc.setFicha(regs);
		
		regs = conversor.gerarRegsAquisTotal(dec);
		doc.setFicha(regs);
		
		regs = conversor.gerarRegsAquisParcial(dec);
		doc.setFicha(regs);
		
		regs = conversor.gerarRegsAlienParcial(dec);
		doc.setFicha(regs);
		
		regs = conversor.gerarRegsDesapropriacao(dec);
		doc.setFicha(regs);
		
		// The livestock converter returns a single record or null, and nothing is added when it is
		// null. The other generators return a Vector that is passed on as it is.
		RegistroTxt regAtivPecuraria = conversor.gerarRegAtivPecuaria(dec);
		if (regAtivPecuraria != null) {
			regs = new Vector();
			regs.add(regAtivPecuraria);
			doc.setFicha(regs);	
		}
		
		regs = conversor.gerarRegsAtivExtrativa(dec);
		doc.setFicha(regs);
	}
	
	/**
	 * Writes the delivery .DEC into destino and returns a fresh File for its path. Records go in
	 * as one header, then the body from gerarRegistros, then two trailer records. The delivery CRC
	 * check then runs with false, and the file is saved.
	 */
	public File gravarParaEntrega(DeclaracaoITR dec, File destino) throws GeracaoTxtException, IOException {
		// Nome do arquivo final.
		try {
			File fileDec = new File(destino.getPath() + File.separator + obterNomeArquivoDec(dec.getIdentificadorDeclaracao()));
			// Deleta arquivo recibo caso a declaração já tenha sido transmitida.
			// Necessário fazer essa verificação antes de apagar o arquivo DEC.
			if (obterNovoFileFilterArquivoDecTransmitida().accept(fileDec)) {
				File fileRec = obterArquivoRec(fileDec);
				fileRec.delete();
			}
			
			// Removing any earlier .BAK first lets the rename below succeed on platforms where
			// renameTo does not replace an existing target.
			if (fileDec.exists() && fileDec.isFile()) {
				File copia = new File(destino.getPath() + File.separator + obterNomeArquivoDecBkp(dec.getIdentificadorDeclaracao()));
				copia.delete();
			}
			// Renomeia arquivo existente para nome .BAK
			if (fileDec.exists() && fileDec.isFile()) { // Arquivo existe
				File backup = new File(destino.getPath() + File.separator + obterNomeArquivoDecBkp(dec.getIdentificadorDeclaracao()));
				fileDec.renameTo(backup);
			}
			
			DocumentoTxtITR doc = new DocumentoTxtITR("ARQ_ITR", fileDec.getPath());
			ConversorObjetoRegistros conversor = new ConversorObjetoRegistros();
			RegistroTxt regHeader = conversor.gerarRegHeader(dec);
			Vector regs = new Vector();
			regs.add(regHeader);
			doc.setFicha(regs);
			
			this.gerarRegistros(dec, doc);
			
			RegistroTxt regTrailler = conversor.gerarRegTrailler(dec);
			regs = new Vector();
			regs.add(regTrailler);
			doc.setFicha(regs);
			
			RegistroTxt regTraillerRecibo = conversor.gerarRegTraillerRecibo(dec);
			regs = new Vector();
			regs.add(regTraillerRecibo);
			doc.setFicha(regs);
			
			// The delivery readers call the same check with true after reading, so the flag
			// separates the write-time pass from the read-time pass.
			doc.verificacoesCRCGravacaoParaEntrega(false);
			doc.salvar();
			
			return new File(fileDec.getPath());
		} catch (GeracaoTxtException e) {
			throw e;
		}
	}
	
	/**
	 * Writes a .DBK backup that holds only the body records, with no header or trailers, so it is
	 * checked with the backup CRC routine instead of the delivery one. IOException is wrapped so
	 * callers handle a single exception type.
	 */
	public void gravarCopiaSeguranca(DeclaracaoITR dec, File destino) throws GeracaoTxtException {
		try {
			// Nome do arquivo final.
			File fileDec = new File(destino.getPath() + File.separator + obterNomeArquivoDecCopia(dec.getIdentificadorDeclaracao()));
			// Deleta arquivo existente.
			if (fileDec.exists()) {
				File copia = new File(fileDec.getPath());
				copia.delete();
			}
			
			DocumentoTxtITR doc = new DocumentoTxtITR("ARQ_ITR", fileDec.getPath());
			
			this.gerarRegistros(dec, doc);
			
			doc.verificacoesCRCGravacaoCopiaSeguranca(false);
			doc.salvar();
		} catch (IOException e) {
			throw new GeracaoTxtException(e);
		} catch (GeracaoTxtException e) {
			throw e;
		}
	}
	
	/**
	 * Copies a transmitted declaration and its receipt into destino. It refuses with an exception
	 * when the filter does not accept the file, for example when the .REC is missing or its
	 * control value does not match the .DEC hash.
	 */
	public void gravarCopiaDeclaracaoTransmitida(File arqDecOrigem, File destino) throws GeracaoTxtException {
		if (! obterNovoFileFilterArquivoDecTransmitida().accept(arqDecOrigem)) {
			throw new GeracaoTxtException("Não foi encontrado o Recibo para esta declaração.");
		}
		
		copiarDeclaracaoGravada(arqDecOrigem, destino, true);
	}
	
	/**
	 * Imports a .DEC into the saved-declarations folder, and brings its .REC along only when the
	 * file passes the transmitted check.
	 */
	public void importarDeclaracaoGravada(File arqDecOrigem) throws GeracaoTxtException {
		File destino = new File(ConstantesGlobaisITR.PATH_GRAVADAS);
		
		boolean transmitida = false;
		if (obterNovoFileFilterArquivoDecTransmitida().accept(arqDecOrigem)) {
			transmitida = true;
		}
		copiarDeclaracaoGravada(arqDecOrigem, destino, transmitida);
	}
	
	/**
	 * The skip test compares path strings exactly, so a target file of the same name is deleted
	 * and recopied only when the folders differ as strings. The receipt path comes from
	 * obterArquivoRec, so arqDecOrigem must end in DEC when transmitida is true.
	 */
	protected void copiarDeclaracaoGravada(
			File arqDecOrigem, File destino, boolean transmitida) {
		// Se o diretório de origem for igual o diretório de destino, não faz nada.		
		if (destino.getPath().equals(arqDecOrigem.getParent())) {
			// Não faz nada.
			
		} else {			
			// Verifica se existe arquivo no destino com o mesmo nome do arquivo de origem.
			File arq = new File(destino.getPath() + File.separator + arqDecOrigem.getName());
			// Any existing file with the same name in destino is deleted before the copy.
			if (arq.exists()) {
				arq.delete();
			}
			UtilitariosArquivo.copiaArquivo(arqDecOrigem.getPath(), destino.getPath());
			if (transmitida) {
				File arqRecOrigem = obterArquivoRec(arqDecOrigem);
				// Verifica se existe arquivo no destino com o mesmo nome do arquivo de origem.
				arq = new File(destino.getPath() + File.separator + arqRecOrigem.getName());
				if (arq.exists()) {
					arq.delete();			
				}				
				UtilitariosArquivo.copiaArquivo(arqRecOrigem.getPath(), destino.getPath());
			}
		}
	}
	
	/**
	 * Builds a ComplementoRecibo from a transmitted .DEC and its .REC. Each file is read and
	 * CRC-checked first, and any read or check failure becomes a RepositorioException carrying
	 * message 900065. The property data comes from the .DEC header and first F1 record, and the
	 * receipt data from the .REC records.
	 */
	public ComplementoRecibo restaurarRecibo(File arqDec) throws RepositorioException {
		if (! obterNovoFileFilterArquivoDecTransmitida().accept(arqDec)) {
			throw new RepositorioException("Arquivo selecionado não possui recibo.");
		}
		File arqRec = obterArquivoRec(arqDec);
	
		DocumentoTxtITR docDec = new DocumentoTxtITR("ARQ_ITR", arqDec.getPath());
		try {
			docDec.ler();
			docDec.verificacoesCRCGravacaoParaEntrega(true);
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new RepositorioException(MensagemUtil.getMensagem("900065"));
		}
		
		DocumentoTxtComplRecibo docRec = new DocumentoTxtComplRecibo(arqRec.getPath());
		try {
			docRec.ler();
			docRec.validarCRCAcumulado();
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new RepositorioException(MensagemUtil.getMensagem("900065"));
		}
		
		ComplementoRecibo recibo = new ComplementoRecibo();
		try {
			this.montarImovelRecibo(docDec, recibo);
			this.montarDadosRecibo(docRec, recibo);
		} catch(Exception e) {
			e.printStackTrace();
			throw new RepositorioException("Ocorreu um erro durante impressão do reibo.");
		}
		
		return recibo;
	}
	
	/**
	 * Uses the first "ITR" record (header) and the first "F1" record. An empty list for either
	 * type makes get(0) throw, which restaurarRecibo turns into its generic error.
	 */
	public void montarImovelRecibo(DocumentoTxtITR doc, ComplementoRecibo recibo) throws GeracaoTxtException, IOException {
		// Registro Header
		RegistroTxt regHeader = (RegistroTxt) doc.getRegistrosTxt("ITR").get(0);
		// Primeiro Registro DIAC/DIAT
		RegistroTxt regDiacDiat = (RegistroTxt) doc.getRegistrosTxt("F1").get(0);
		ConversorRegistrosObjeto conversor = new ConversorRegistrosObjeto();
		conversor.montarImovelRecibo(regHeader, regDiacDiat, recibo);
	}
	
	/**
	 * Nothing is filled unless at least one RC record exists. Only the first NC and first VC
	 * records are used, and each is passed as null when absent. All VC02 records are passed as a
	 * list.
	 */
	public void montarDadosRecibo(DocumentoTxtComplRecibo docRecibo, ComplementoRecibo recibo) throws GeracaoTxtException {
		ConversorRegistrosObjeto conversor = new ConversorRegistrosObjeto();
		
		List regsDados = docRecibo.getRegistrosTxt("RC");
		if(regsDados.size() > 0) {
			RegistroTxt regDados = (RegistroTxt) regsDados.get(0);
			List regsNotificacao = docRecibo.getRegistrosTxt("NC");
			RegistroTxt regNotificacao = null;
			if (regsNotificacao.size() > 0) {
				regNotificacao = (RegistroTxt) regsNotificacao.get(0);
			}
			
			List regsValidador01 = docRecibo.getRegistrosTxt("VC");
			RegistroTxt regValidador01 = null;
			if(regsValidador01.size() > 0) {
				regValidador01 = (RegistroTxt) regsValidador01.get(0);
			}
			
			List regsValidador02 = docRecibo.getRegistrosTxt("VC02");
			conversor.montarDadosRecibo(regDados, regNotificacao, regValidador01, regsValidador02, recibo);
		}
	}
	
	/**
	 * Returns null without reading when the file does not match the expected name pattern: the
	 * backup pattern when copia is true, the .DEC pattern when it is false. The CRC routine is
	 * chosen the same way. The new DeclaracaoITR is seeded with the NIRF from the first F1 record
	 * before montarDeclaracao fills it.
	 */
	public DeclaracaoITR restaurarDeclaracao(File arquivo, boolean copia) throws Exception {
		// Case check: with copia=true the first clause reduces to "backup filter rejects" and the
		// second is true. With copia=false the first is true and the second reduces to "DEC filter
		// rejects".
		if (((!copia) || copia && !obterNovoFileFilterArquivoCopiaSeguranca().accept(arquivo)) && 
			 (copia || !copia && !obterNovoFileFilterArquivoDec().accept(arquivo))) {			
			return null;
		}
		String path = arquivo.getPath();
		DocumentoTxtITR doc = new DocumentoTxtITR("ARQ_ITR", path);
		
		try {
			doc.ler();
			//Efetua as verificacoes de CRC
			if (copia){
				doc.verificacoesCRCGravacaoCopiaSeguranca(true);
			} else {
				doc.verificacoesCRCGravacaoParaEntrega(true);
			}
		}catch(Exception ex){
			// Read errors and CRC failures both end up as the same message-table error 900065.
			throw new RepositorioException(TabelaMensagens.getTabelaMensagens().msg("900065"));
		}
		
		String nirf = null;
		try {
			List regs = doc.getRegistrosTxt("F1");
			RegistroTxt reg = (RegistroTxt) regs.get(0);
			nirf = reg.fieldByName("NIRF").asString();
		} catch (GeracaoTxtException e) {
			throw new Exception(e.getMessage());
		}
		
		IdentificadorDeclaracao idDec = new IdentificadorDeclaracao();
		idDec.getNirf().setConteudo(nirf);
		DeclaracaoITR dec = new DeclaracaoITR(idDec);
		
		this.montarDeclaracao(doc, dec);
		
		return dec;
	}
	
	/**
	 * Rebuilds every section of dec from the records grouped by type code. Because lookup is by
	 * type, the order of these calls does not depend on the order the records were written. The
	 * first F1 record fills six sections. The F1 list is also passed with F2 so the co-owner
	 * conversion can use the main holder's data.
	 */
	public void montarDeclaracao(DocumentoTxtITR doc, DeclaracaoITR dec) throws GeracaoTxtException {
		ConversorRegistrosObjeto conversor = new ConversorRegistrosObjeto();
		
		List regsDiacDiat = doc.getRegistrosTxt("F1");		
		if(regsDiacDiat.size() > 0) {
			RegistroTxt reg = (RegistroTxt) regsDiacDiat.get(0);
			conversor.montarIdentificadorDeclaracao(reg, dec.getIdentificadorDeclaracao());
			conversor.montarContribuinte(reg, dec.getContribuinte());
			conversor.montarImovel(reg, dec.getImovel());
			conversor.montarAreaNaoUtilizada(reg, dec.getAreaNaoUtilizada());
			conversor.montarUtilizacaoImovel(reg, dec.getUtilizacaoImovel());
			conversor.montarCalculoImposto(reg, dec.getCalculoImposto());
		}
		
		List regsCondominos = doc.getRegistrosTxt("F2");
		conversor.montarDemaisCondominos(regsCondominos, regsDiacDiat, dec.getContribuinte(), dec.getDemaisCondominos());
		
		//aquisicao/alienacao
		List regsAquisParcial = doc.getRegistrosTxt("F32");
		List regsAquisTotal = doc.getRegistrosTxt("F31");
		List regsAlienParcial = doc.getRegistrosTxt("F33");
		List regsDesapropriacao = doc.getRegistrosTxt("F34");
		conversor.montarAquisicaoAlienacao(regsAquisParcial,regsAquisTotal,regsAlienParcial,regsDesapropriacao,dec.getAquisicaoAlienacao());
		
		List regsAtivPecuaria = doc.getRegistrosTxt("F5");		
		if(regsAtivPecuaria.size() > 0) {
			RegistroTxt reg = (RegistroTxt) regsAtivPecuaria.get(0);
			conversor.montarAtividadePecuaria(reg, dec.getAtividadePecuaria());
		}
		
		// The nine extractive-activity record types F601 to F609 are merged into one list in
		// ascending type order before a single conversion call.
		List regsAtivExtrativa = new Vector();
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F601"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F602"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F603"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F604"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F605"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F606"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F607"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F608"));
		regsAtivExtrativa.addAll(doc.getRegistrosTxt("F609"));
		conversor.montarAtividadeExtrativa(regsAtivExtrativa, dec.getAtividadeExtrativa());
	}

	/**
	 * Reads a previous exercise's file with the ARQ_ITR_EXERCICIO_ANTERIOR layout. An IOException
	 * from reading is wrapped in a plain Exception. The CRC routine follows the extension: names
	 * ending in DEC get the delivery check, and anything else accepted by the filter gets the
	 * backup check.
	 */
	public DeclaracaoITR recuperarDeclaracaoExercicioAnterior(File arquivo) throws Exception {
		DocumentoTxtITR doc = null;
		
		if (! obterNovoFileFilterArquivoExercicioAnterior().accept(arquivo)) {
			throw new RepositorioException("Arquivo inválido.");
		}
		
		doc = new DocumentoTxtITR("ARQ_ITR_EXERCICIO_ANTERIOR", arquivo.getPath());
		
		try {
			//Efetua a leitura do arquivo
			doc.ler();
		} catch (IOException e) {
			throw new Exception(e);
		}
		
		//Efetua as verificacoes de CRC de acordo com a extensao do arquivo
		if (arquivo.getName().endsWith("DEC")){		
			doc.verificacoesCRCGravacaoParaEntrega(true);			
		}else {			
			doc.verificacoesCRCGravacaoCopiaSeguranca(true);			
		}
		
		String nirf = null;
		try {
			List regs = doc.getRegistrosTxt("F1");
			RegistroTxt reg = (RegistroTxt) regs.get(0);
			nirf = reg.fieldByName("NIRF").asString();
		} catch (GeracaoTxtException e) {
			throw new Exception(e.getMessage());
		}
		
		IdentificadorDeclaracao idDec = new IdentificadorDeclaracao();
		idDec.getNirf().setConteudo(nirf);
		DeclaracaoITR dec = new DeclaracaoITR(idDec);
		
		this.montarDeclaracaoExercicioAnterior(doc, dec);
		
		return dec;
	}
	
	/**
	 * Only the identifier, taxpayer, property and co-owners are carried over from the previous
	 * exercise. The other sections of dec stay as the constructor left them.
	 */
	private void montarDeclaracaoExercicioAnterior(DocumentoTxtITR doc, DeclaracaoITR dec) throws GeracaoTxtException {
		ConversorRegistrosObjetoExercicioAnterior conversor = new ConversorRegistrosObjetoExercicioAnterior();
		
		List regsDiacDiat = doc.getRegistrosTxt("F1");
		if(regsDiacDiat.size() > 0) {
			RegistroTxt reg = (RegistroTxt) regsDiacDiat.get(0);
			
			conversor.montarIdentificadorDeclaracao(reg, dec.getIdentificadorDeclaracao());
			conversor.montarContribuinte(reg, dec.getContribuinte());
			conversor.montarImovel(reg, dec.getImovel());
		}
		
		List regsCondominos = doc.getRegistrosTxt("F2");
		conversor.montarDemaisCondominos(regsCondominos, regsDiacDiat, dec.getContribuinte(), dec.getDemaisCondominos());
	}
	
	/**
	 * The first eight characters of the name are the NIRF prefix that obterNomeArquivoSemExtensao
	 * writes first. The substring is taken only after the filter accepts the name. Otherwise null
	 * is returned.
	 */
	public String obterNirfArquivoDeclaracao(File arquivo) {
		if (obterNovoFileFilterArquivoDec().accept(arquivo)) {
			return arquivo.getName().substring(0, 8);
		} else {
			return null;
		}
	}

	public String obterNirfArquivoCopiaSeguranca(File arquivo) {
		if (obterNovoFileFilterArquivoCopiaSeguranca().accept(arquivo)) {
			return arquivo.getName().substring(0, 8);
		} else {
			return null;
		}
	}

	public String obterNirfArquivoExercicioAnterior(File arquivo) {
		if (obterNovoFileFilterArquivoExercicioAnterior().accept(arquivo)) {
			return arquivo.getName().substring(0, 8);
		} else {
			return null;
		}
	}
	
	/**
	 * Example: an unformatted NIRF of 12345678 on a non-rectifying declaration gives
	 * 12345678-ITR-, then the current EXERCICIO, then -ORIGI. A rectifying one ends in -RETIF
	 * instead. The extension methods below append .DEC, .DBK, .REC or .BAK.
	 */
	public static String obterNomeArquivoSemExtensao(IdentificadorDeclaracao id) {
		StringBuffer nome = new StringBuffer(id.getNirf().naoFormatado());
		
		nome.append("-ITR-");
		nome.append(ConstantesGlobais.EXERCICIO);
		nome.append("-");
		
		if (id.getRetificadora().formatado().equals(Logico.SIM)) {
			nome.append("RETIF");
		} else {
			nome.append("ORIGI");
		}
		
		return nome.toString();		
	}
	
	public String obterNomeArquivoDec(IdentificadorDeclaracao id) {
		return obterNomeArquivoSemExtensao(id) + ".DEC";
	}

	public String obterNomeArquivoDecCopia(IdentificadorDeclaracao id) {
		return obterNomeArquivoSemExtensao(id) + ".DBK";
	}

	public String obterNomeArquivoRec(IdentificadorDeclaracao id) {
		return obterNomeArquivoSemExtensao(id) + ".REC";
	}
	
	/**
	 * Replaces the last three characters of the path with REC whatever they are. For example, a
	 * path ending in ORIGI.DEC becomes one ending in ORIGI.REC. Callers pass files already
	 * accepted by a .DEC-pattern filter.
	 */
	private File obterArquivoRec(File arqDec) {
		String path = arqDec.getPath();
		return new File(path.substring(0, path.length() - "DEC".length()) + "REC");		
	}
	
	public String obterNomeArquivoDecBkp(IdentificadorDeclaracao id) {
		return obterNomeArquivoSemExtensao(id) + ".BAK";
	}
	
	public FileFilter obterNovoFileFilterArquivoDec() {
		return new DeclaracaoITRFileFilter(ConstantesRepositorioTxt.EXP_REG_ARQ_DEC);
	}

	/**
	 * Swing chooser variant of the .DEC filter, labelled for the file dialog.
	 */
	public javax.swing.filechooser.FileFilter obterNovoFileChooserFilterArquivoDec() {
		return new DeclaracaoITRFileChooserFilter(ConstantesRepositorioTxt.EXP_REG_ARQ_DEC, "Arquivos .DEC");
	}

	public FileFilter obterNovoFileFilterArquivoDecTransmitida() {
		return obterNovoFileFilterArquivoDecTransmitida(false, false);
	}

	public FileFilter obterNovoFileFilterArquivoDecTransmitidaMaed() {
		return obterNovoFileFilterArquivoDecTransmitida(true, false);
	}

	public FileFilter obterNovoFileFilterArquivoDecUltimaTransmitida() {
		return obterNovoFileFilterArquivoDecTransmitida(false, true);
	}
	
	/**
	 * Builds a .DEC filter that also requires transmission evidence. The header's EXERCICIO PGD
	 * must equal the current EXERCICIO. The .REC must exist as a file, and the decoded
	 * CONTROLE_SRF of its first RC record must equal the .DEC header's HASHCODE_ACUMULADO. comMaed
	 * additionally demands an NC record. ultimaTrasmitida rejects an ORIGI file when a RETIF file
	 * with the matching name sits in the same folder.
	 */
	public FileFilter obterNovoFileFilterArquivoDecTransmitida(boolean comMaed, boolean ultimaTrasmitida) {
		return new DeclaracaoITRFileFilter(ConstantesRepositorioTxt.EXP_REG_ARQ_DEC) {
			public boolean accept(File pathname) {
				if (super.accept(pathname)) {
					File arqRec = obterArquivoRec(pathname);
					try {
						RegistroTxt regHeaderDec = obterPrimeirosRegistros(pathname, "ARQ_ITR", "ITR", 1).get(0);
						
						String exercicio = regHeaderDec.fieldByName("EXERCICIO PGD").asString();
						
						if (!exercicio.equals(ConstantesGlobais.EXERCICIO)){
							return false;
						}
						
						// RC is searched first and NC only in the lines after it, so an NC that
						// appears before the RC is not found. A missing .REC throws
						// FileNotFoundException and ends in the IOException branch.
						List<RegistroTxt> regsRec = obterPrimeirosRegistros(arqRec, "ARQ_RECIBO", new String[]{"RC", "NC"}, new int[]{1, 1});
						RegistroTxt regDadosRec = null;
						RegistroTxt regNotificacaoRec = null;
						for (RegistroTxt regRec : regsRec) {
							if (regRec.getTipo().equals("RC")) {
								regDadosRec = regRec;
							} else if (regRec.getTipo().equals("NC")) {
								regNotificacaoRec = regRec;
							}
						}
						
						String nomeArqDec = pathname.getName();
						if (ultimaTrasmitida && nomeArqDec.contains("ORIGI")) {
							nomeArqDec = nomeArqDec.replace("ORIGI", "RETIF");
							File arqDecRetificadora = new File(pathname.getParent() + File.separator + nomeArqDec);
							if (arqDecRetificadora.exists()) {
								return false;
							}
						}
						
						// A missing RC record leaves regDadosRec null, which makes controleSRF
						// throw. The catch blocks below log every failure and reject the file
						// instead of propagating it.
						return arqRec.exists() && arqRec.isFile() && 
							controleSRF(regHeaderDec, regDadosRec) &&
							(! comMaed || regNotificacaoRec != null);
						
					} catch (GeracaoTxtException e) {
						LogPPGD.erro("Erro GeracaoTxtException: "+e.getMessage());
						return false;
					} catch (IOException e) {
						LogPPGD.erro("Erro IOException: "+e.getMessage());
						return false;
					} catch (Exception e) {
						LogPPGD.erro("Erro Exception: "+e.getMessage());						
						return false;
					}
				} else {
					return false;
				}
			}
		}; 
	}

	/**
	 * Decodes the receipt's CONTROLE_SRF field and compares it as a string with the declaration's
	 * accumulated hash, so both must be ten-digit zero-padded forms.
	 */
	private boolean controleSRF(RegistroTxt regHeaderDec, RegistroTxt regDadosRec)
			throws GeracaoTxtException, IOException {
		String controleSRFcodificado = regDadosRec.fieldByName("CONTROLE_SRF").asString();
		String controleDecodificado = decodificaControleSRF(controleSRFcodificado.getBytes());
		String hash = regHeaderDec.fieldByName("HASHCODE_ACUMULADO").asString();
		
		return hash.equals(controleDecodificado);
	}
	
	/**
	 * Rebuilds a 32-bit value spread over ten bytes: result bit i comes from bit (i/10) of byte
	 * (i%10). Bits 0 to 9 use bit 0 of each byte, 10 to 19 bit 1, 20 to 29 bit 2, and 30 and 31
	 * bit 3 of bytes 0 and 1. Example: if only byte 3 has bit 1 set, i=13 is the only bit set, the
	 * value is 8192, and the result is 0000008192.
	 */
	private String decodificaControleSRF(byte[] bits) {
		if (null == bits) {
			throw new NullPointerException("Campo nulo.");
		}
		if (bits.length != 10) {
			throw new IllegalArgumentException("Campo inválido.");
		}		
		BigInteger crc32 = BigInteger.ZERO;
		for (int i = 0; i < 32; i++) {
			if ( (bits[i % 10] & (1 << (i/10))) != 0 ) {
				crc32 = crc32.setBit(i);
			}
		}
		String stCrc = crc32.toString();
		// Zero-pads to ten digits, which fits any 32-bit unsigned value (at most 4294967295).
		while (stCrc.length() < 10) {
			stCrc = "0" + stCrc;
		}
		return stCrc;
	}
	
	public FileFilter obterNovoFileFilterArquivoCopiaSeguranca() {
		return new DeclaracaoITRFileFilter(ConstantesRepositorioTxt.EXP_REG_ARQ_COPIA);
	}
	
	public javax.swing.filechooser.FileFilter obterNovoFileChooserFilterArquivoCopiaSeguranca() {
		return new DeclaracaoITRFileChooserFilter(ConstantesRepositorioTxt.EXP_REG_ARQ_COPIA, "Arquivos .DBK");
	}

	public FileFilter obterNovoFileFilterArquivoExercicioAnterior() {
		return new DeclaracaoITRFileFilter(ConstantesRepositorioTxt.EXP_REG_ARQ_EXERCICIO_ANTERIOR);
	}
	
	public javax.swing.filechooser.FileFilter obterNovoFileChooserFilterArquivoExercicioAnterior() {
		return new DeclaracaoITRFileChooserFilter(ConstantesRepositorioTxt.EXP_REG_ARQ_EXERCICIO_ANTERIOR, "Arquivos .DEC, .DBK");
	}

	/**
	 * Plain FileFilter that accepts only existing regular files whose whole name matches the
	 * regular expression. Directories, null and empty names are rejected.
	 */
	public static class DeclaracaoITRFileFilter implements FileFilter {
		private Pattern patternDecITR;
		
		public DeclaracaoITRFileFilter(String regExp) {
			patternDecITR = Pattern.compile(regExp);
		}
		
		public boolean accept(File pathname) {
			if (pathname != null && pathname.getName() != null && 
				pathname.getName().length() > 0 && pathname.isFile()) {			
				return patternDecITR.matcher(pathname.getName()).matches();
			} else {
				return false;
			}
		}
	}
	
	public static class DeclaracaoITRFileChooserFilter extends javax.swing.filechooser.FileFilter {
		private Pattern patternDecITR;
		private String description;
		
		public DeclaracaoITRFileChooserFilter(String regExp, String description) {
			patternDecITR = Pattern.compile(regExp);
			this.description = description;
		}
		
		/**
		 * Unlike DeclaracaoITRFileFilter, this returns true for anything that is not a regular
		 * file, so directories stay listed in a JFileChooser. The pattern is applied only to
		 * regular files.
		 */
		public boolean accept(File f) {
			if (f != null && f.getName() != null && 
				f.getName().length() > 0 && f.isFile()) {
				return patternDecITR.matcher(f.getName()).matches();								
			} else {
				return true;
			}
		}

		public String getDescription() {
			return description;
		}
	}
	
	/**
	 * Método que recupera os primeiros registros do arquivo, lendo para cada tipo
	 * de registro a quantidade correspondente especificada.
	 * @param arq
	 * @param tipoArq
	 * @param tiposReg
	 * @param qtdRegs
	 * @return
	 * @throws GeracaoTxtException
	 * @throws IOException
	 */
	public List<RegistroTxt> obterPrimeirosRegistros(File arq, String tipoArq, 
			String[] tiposReg, int[] qtdRegs) throws GeracaoTxtException, IOException {
		
		// Vector is returned directly and holds the records in the order they were found across
		// all requested types.
		Vector<RegistroTxt> list = new Vector<RegistroTxt>();
		BufferedReader arqDec = null;			
		try {
			arqDec = new BufferedReader(new FileReader(arq));
			String reg = null;
			
			// Lines are consumed strictly forward. For each type i, lines are read until
			// qtdRegs[i] lines starting with tiposReg[i] are found, and non-matching lines are
			// skipped for good. Then qtdLido is reset and i advances. Example: types {ITR, F1}
			// with counts {1,1} returns the first ITR line and the first F1 line after it. A count
			// of zero advances immediately. End of file stops the loop and returns whatever was
			// found, possibly an empty list.
			for (int i = 0, qtdLido = 0; i < tiposReg.length && i < qtdRegs.length;) {
				// Lê próximo Registro.
				if (qtdLido < qtdRegs[i]) {
					reg = arqDec.readLine();
					if (reg != null) {
						if (reg.startsWith(tiposReg[i])) {
							RegistroTxt registroTxt = new RegistroTxt(tipoArq, tiposReg[i]);
							registroTxt.setLinha(reg);
							list.add(registroTxt);					
							qtdLido++;
						}						
					} else {
						break;
					}						
				} else {
					qtdLido = 0;
					i++;
				}
			}
			return list;
			
		} catch (GeracaoTxtException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} finally {
			// The reader is closed in every case, and any error while closing is ignored so it
			// cannot hide the method's own result or exception.
			try {
				if (arqDec != null) {
					arqDec.close();
				}
			} catch (Exception e) {
				
			}			
		}		
	}
	
	/**
	 * Método que recupera o(s) primeiro(s) registro(s) do arquivo especificado
	 * de acordo com o tipo especificado.
	 * 
	 * @param arq
	 * @param tipoArq
	 * @param tipoReg
	 * @param qtdRegs
	 * @return
	 * @throws GeracaoTxtException
	 * @throws IOException
	 */
	public List<RegistroTxt> obterPrimeirosRegistros(File arq, String tipoArq, 
			String tipoReg, int qtdRegs) throws GeracaoTxtException, IOException {
		// Single-type form, wrapping the arguments into one-element arrays.
		return obterPrimeirosRegistros(arq, tipoArq, new String[]{tipoReg}, new int[]{qtdRegs});
	}
	
	/**
	 * Returns 3 when both the .DEC and .REC named after id exist as files in PATH_TRANSMITIDAS,
	 * and 0 otherwise. Only their presence is checked, not their contents or control value.
	 */
	public int obterStatusIdImovel(IdentificadorDeclaracao id) {
		// Verifica se já foi transmitida e possui recibo
		File arqDec = new File(ConstantesGlobaisITR.PATH_TRANSMITIDAS+File.separator+obterNomeArquivoDec(id));
				
		if (arqDec.exists() && arqDec.isFile()) {
			// Verifica se arquivo de recibo existe.
			File arqRec = new File(ConstantesGlobaisITR.PATH_TRANSMITIDAS+File.separator+obterNomeArquivoRec(id));
			if (arqRec.exists() && arqRec.isFile()) {
				return 3;
			}
		} 
		
		return 0;
	}
	
	/**
	 * Returns the HASHCODE_ACUMULADO field from the header of the transmitted .DEC. Read and
	 * format errors give an empty string.
	 */
	public String obterRecibo(IdentificadorDeclaracao id) {
		File arqDec = new File(ConstantesGlobaisITR.PATH_TRANSMITIDAS+File.separator+obterNomeArquivoDec(id));
		
		try {
			List<RegistroTxt> regs = obterPrimeirosRegistros(arqDec, "ARQ_ITR", "ITR", 1);
			RegistroTxt reg = regs.get(0);
			return reg.fieldByName("HASHCODE_ACUMULADO").asString();
		} catch (GeracaoTxtException e) {
			return "";
		} catch(IOException e) {
			return "";
		}
	}
	
	/**
	 * Fills IdImovel from the identifier alone. Retificadora is set only when the identifier has a
	 * value. The receipt is looked up only for status 3, the value obterStatusIdImovel gives when
	 * both files exist.
	 */
	public IdImovel obterIdImovelRepositorio(IdentificadorDeclaracao id) {
		IdImovel idImovel = new IdImovel();
		
		idImovel.setNirf(ITRUtil.formatarIdentificacaoImovel(id.getNirf().naoFormatado()));
		if (!id.getRetificadora().isVazio()) {
			idImovel.setRetificadora(id.getRetificadora().naoFormatado().equals(Logico.SIM));	
		}
		idImovel.setNomeImovel(id.getNomeImovel().formatado());
		idImovel.setNomeContribuinte(id.getNomeContribuinte().formatado());
		idImovel.setNiContribuinte(id.getNiContribuinte().formatado());
		idImovel.setStatus(obterStatusIdImovel(id));

		if (idImovel.getStatus() == 3) {
			idImovel.setRecibo(ITRUtil.formatarRecibo(obterRecibo(id)));
		}
		
		return idImovel;
	}

	/**
	 * Reads just the header and the first F1 record, instead of parsing the whole file. NIRF,
	 * rectification flag, property name, taxpayer ID and hash come from the header, and the
	 * taxpayer name from F1. Every exception is swallowed, so a bad file yields whatever fields
	 * were set before the failure.
	 */
	public IdImovel obterIdImovelDecGravada(File arqDec) {
		IdImovel idImovel = new IdImovel();
		
		if (arqDec.exists() && arqDec.isFile()) {
			try {
				List regs = obterPrimeirosRegistros(
					arqDec, "ARQ_ITR", new String[]{"ITR","F1"}, new int[]{1,1});
				
				RegistroTxt reg = (RegistroTxt) regs.get(0);
				String nirf = reg.fieldByName("NIRF").asString();
				String retificadora = reg.fieldByName("RETIFICADORA").asString();
				String nomeImovel = reg.fieldByName("NOME IMOVEL").asString();
				String niContribuinte = reg.fieldByName("NI CONTRIBUINTE").asString();
				String recibo = reg.fieldByName("HASHCODE_ACUMULADO").asString();
				
				reg = (RegistroTxt) regs.get(1);
				String nomeContribuinte = reg.fieldByName("NOME CONTRIBUINTE").asString();
				
				idImovel.setNirf(ITRUtil.formatarIdentificacaoImovel(nirf));
				idImovel.setNomeImovel(nomeImovel.trim());
				idImovel.setNiContribuinte(UtilitariosString.formataNI(niContribuinte));
				idImovel.setNomeContribuinte(nomeContribuinte.trim());
				// Values other than SIM and NAO leave retificadora at its default.
				if (retificadora.equals(Logico.SIM)) {
					idImovel.setRetificadora(true);
				} else if (retificadora.equals(Logico.NAO)) {
					idImovel.setRetificadora(false);
				}
				
				// Status 3 and the receipt are set only when the full transmitted check passes,
				// which is stricter than the presence-only check in obterStatusIdImovel.
				if(obterNovoFileFilterArquivoDecTransmitida().accept(arqDec)) {
					idImovel.setStatus(3);
					idImovel.setRecibo(ITRUtil.formatarRecibo(recibo.trim()));
				}
			} catch (GeracaoTxtException e) { } 
			  catch(IOException e) { }
			  catch(Exception e) { }
		}
		
		return idImovel;
	}
}
