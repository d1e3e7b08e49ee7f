package serpro.ppgd.itr.txt;

import java.util.Vector;

import serpro.hash.Crc32;
import serpro.ppgd.formatosexternos.txt.DocumentoTXTDefault;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.util.TabelaMensagens;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.util.Validador;
import serpro.util.PLong;

/**
 * Documento texto da declaracao ITR, responsavel pelo calculo e pela
 * validacao dos CRCs de suas linhas.
 */
public class DocumentoTxtITR extends DocumentoTXTDefault {
	/** Hash acumulado do registro da declaracao lido do documento. */
	private String hashAcumuladoLido;
	
	public static final String TIPO_ARQ_DECLARACAO = "ARQ_ITR";
	public static final String TIPO_ARQ_DECLARACAO_EXERCICIO_ANTERIOR= "ARQ_ITR_ANO_ANTERIOR";
	public static final String TIPO_ARQ_COPIA_SEGURANCA_ANTERIOR = "ARQ_ITR_COPIA_SEGURANCA_ANO_ANTERIOR";
	//Cabecalho
	public static final String REG_HEADER = "ITR";  
	//Demonstrativo
	public static final String REG_CORPO_RECIBO = "L";
	public static final String REG_CORPO_DECLARACAO = "F"; 
	public static final String REG_F1_DIAC_DIAT = "F1";
	public static final String REG_DEMAIS_CONDOMINOS = "F2";
	public static final String REG_AQUISICAO_ALIENACAO = "F3";
	public static final String REG_ATIVIDADE_EXTRATIVA = "F6";
	public static final String REG_ATIVIDADE_PECUARIA = "F5";
	public static final String REG_CORPORECIBO_L36= "L36";
	public static final String REG_CORPORECIBO_L37= "L37";
	//Trailler
	public static final String TRAILLER_DECLARACAO = "T9";
	public static final String TRAILLER_RECIBO = "R9";
	//Campos Validacoes DIAC_DIAt
	public static final String CAMPO_F1_DIAC_DIAT_CPF_CONTRIB = "CPF CONTRIBUINTE";
	public static final String CAMPO_F1_DIAC_DIAT_CNPJ_CONTRIB = "CNPJ CONTRIBUINTE";
	public static final String CAMPO_F1_DIAC_DIAT_QTD_QUOTAS = "QUANTIDADE QUOTAS";
	public static final String CAMPO_F1_DIAC_DIAT_ISENTO = "INDICADOR IMUNIDADE";
	public static final String CAMPO_HASHCODE = "HASHCODE";
	public static final String CAMPO_HEADER_HASHCODEDECLARACAO = "HASHCODE_ACUMULADO";
	public static final String CAMPO_TRAILLER_DECLARACAO_HASHCODE = "HASH DECLARACAO";
	public static final String CAMPO_TRAILLER_RECIBO_HASHCODE = "HASH RECIBO";
	public static final String CAMPO_QTD_REGISTROS = "QTD REGISTROS";

	private TabelaMensagens tab = TabelaMensagens.getTabelaMensagens();
	private String hashCodeGeradoParaDeclaracaoGravadaParaEntrega = "";

	public DocumentoTxtITR( String pTipoDec, String path ) {
		super( pTipoDec, path );
	}

	/**
	 * Builds the name that feeds the header CRC. The name is upper-cased, its base is cut to 8
	 * characters, and the extension is appended again. For example, a base "DECLARACAOITR" becomes
	 * "DECLARAC". Renaming the file therefore changes the header CRC.
	 */
	private String preparaNomeArquivoParaCrc(){
		String filenameTemp = UtilitariosArquivo.extraiNomeArquivo(getPath()).toUpperCase();
		String filename = UtilitariosArquivo.extraiNomeAquivoSemExtensao(filenameTemp);
		if(filename.length() > 8){//Garantindo que o nome nao sera maior que 8
		    filename = filename.substring(0, 8);
		}
		filename = filename.concat(UtilitariosArquivo.extraiExtensaoAquivo(filenameTemp));		
		return filename; 
	}
	
	private void verificacoesCRCHeader(boolean isValidacao)throws GeracaoTxtException{
		//Montando uma String contendo o nome do arquivo em UpperCase.
		String filename = preparaNomeArquivoParaCrc();
 		String pLinha = (String) arquivo().get( 0 );
 		PLong pLong = new PLong();
		Crc32 crc32 = new Crc32();
		StringBuffer linha = new StringBuffer(filename); 
		// The last 10 characters of every line hold its CRC, so they are left out of the data
		// being hashed. Any line shorter than 10 characters makes substring throw.
		linha.append(pLinha.substring(0, pLinha.length() - 10 ));
		crc32.CalcCrc32( linha.toString(), linha.length(), pLong );
		//A ultima 'Posicao' com 10 bytes do CRC
		String hashLido = pLinha.substring( pLinha.length() - 10, pLinha.length() );
		String hashCalculado = crc32.getStrCrc32();
		if ( isValidacao )	{
			validaHash( hashLido, hashCalculado );
		} else {
			preencheHashDeLinha( 0, hashCalculado, REG_HEADER );
		}
	}
	
	private void validaHash( String pHashLido, String pHashCalculado )throws GeracaoTxtException{
		if ( !pHashLido.equals( pHashCalculado ) ){
		   	throw new GeracaoTxtException( MensagemUtil.getMensagem("900045") );
		}
	}
		
	/**
	 * Re-parses the line at pos with the layout of pTipoReg, sets its HASHCODE field and writes it
	 * back. The type must match the line, or the field lands in the wrong place.
	 */
	private void preencheHashDeLinha( int pos, String pHash, String pTipoReg ) throws GeracaoTxtException{
		RegistroTxt reg = new RegistroTxt(getTipoArquivo(), pTipoReg);
		reg.setLinha((String) arquivo().get( pos ));
		reg.fieldByName(CAMPO_HASHCODE).set(pHash);
		atualizarRegistros(pos,reg);
		
	}

	
	/**
	 * Verificacao de Crc do documento gravado para entrega.<br>
	 * Em modo validacao compara com os valores calculados:<br>
	 * 		a) o hashcode individual de cada linha da declaracao;<br>
	 * 		b) o HASH DECLARACAO do trailler da declaracao, calculado sobre os hashcodes das linhas da declaracao;<br>
	 * 		c) o hashcode acumulado gravado no cabecalho.<br>
	 * 		Caso nao seja em modo validacao:<br>
	 * 		preenche esses hashcodes, as linhas L36 e L37 com o hashcode da declaracao
	 * 		e o trailler do recibo.
	 * @param isValidacao
	 * @throws GeracaoTxtException 
	 */
	public void verificacoesCRCGravacaoParaEntrega(boolean isValidacao) throws GeracaoTxtException {
		PLong pLongAcumulado = new PLong();
		Crc32 crc32Acumulado = new Crc32();
		String hashAcumuladoCalculadoDeclaracao = "";
		String hashAcumuladoCalculadoRecibo = "";
		// Zero means no line has been accumulated yet, so the shared accumulator keeps its initial
		// seed. Declaration and receipt lines share one accumulator, so the receipt chain
		// continues from where the declaration chain stopped.
		long hashCalculadoLinhaAnterior = 0;
		int totalLinhasCorpoDec = 0;
		int totalLinhasCorpoRecibo = 0;
		StringBuffer strCRCTraillerDeclaracao = new StringBuffer();
		//Realizando a verificacao do CRC do cabecalho
		if (isValidacao){
		 	verificacoesCRCHeader(true);
		}
		//Validando cada Linha de Hashcode 
		for (int i=1; i<arquivo().size()-1; i++) {
			//------- Contando as linhas de Corpo do Recibo -------------------
			String linha = (String) arquivo().get( i );
			// Every line starting with "F" counts, whatever follows, and T9 does not. The count is
			// later written into the T9 trailer.
			if(linha.startsWith(REG_CORPO_RECIBO)){
				totalLinhasCorpoRecibo++;
			}
			//------- Contando as linhas de Corpo da Declaracao -------------------
			else if(linha.startsWith(REG_CORPO_DECLARACAO)){
				totalLinhasCorpoDec++;
			}
			String conteudoLimpo = linha.substring(0, linha.length() - 10);
			//------- Verificando crc para as linhas do Corpo do Recibo -----------
			if (conteudoLimpo.startsWith(REG_CORPO_RECIBO) || conteudoLimpo.startsWith(TRAILLER_RECIBO)){
				if(conteudoLimpo.startsWith(REG_CORPO_RECIBO)){
				    // calculando crc individualmente de cada linha do recibo
					linha = (String) arquivo().get( i );
					conteudoLimpo = linha.substring(0, linha.length() - 10);
					// Only during generation. This relies on T9 having come earlier in this loop,
					// because processing T9 is what sets the declaration hash.
					if(!isValidacao && linha.startsWith(REG_CORPORECIBO_L36)){
						// Preenche na linha L36 o hashcode da declaracao formatado
						StringBuffer linhaPreenchida = new StringBuffer(linha);
						String hashDecSemDV =  UtilitariosString.formataComPontos(hashCodeGeradoParaDeclaracaoGravadaParaEntrega,2);
						// Index 3 is just past the "L36" record type, so the formatted hash
						// overwrites the characters that follow it.
						linhaPreenchida.replace(3, 3+hashDecSemDV.length(), hashDecSemDV);
						arquivo().set(i, linhaPreenchida.toString());
						linha = (String) arquivo().get( i );
						conteudoLimpo = linha.substring(0, linha.length() - 10);
					}
					else if(!isValidacao && linha.startsWith(REG_CORPORECIBO_L37)){
						// Preenche na linha L37 o hashcode da declaracao com os digitos verificadores
						StringBuffer linhaPreenchida = new StringBuffer(linha);
						String DV = "";
						// Two modulo-11 check digits are computed. The second is taken over the
						// hash plus the first digit: dv1 = mod11(H), dv2 = mod11(H + dv1). Both
						// digits are appended before formatting.
						int dv1 = Validador.calcularModulo11(hashCodeGeradoParaDeclaracaoGravadaParaEntrega, null, 2);
						DV+=dv1;
						int dv2 = Validador.calcularModulo11(hashCodeGeradoParaDeclaracaoGravadaParaEntrega+dv1, null, 2);
						DV+=dv2;
						String hashComDV =  UtilitariosString.formataComPontos(hashCodeGeradoParaDeclaracaoGravadaParaEntrega+DV,2);
						linhaPreenchida.replace(32, 32+hashComDV.length(), hashComDV);
						arquivo().set(i, linhaPreenchida.toString());
						linha = (String) arquivo().get( i );
						conteudoLimpo = linha.substring(0, linha.length() - 10);
					}						
					
			    	Crc32 crcAtual = new Crc32();
					PLong pLong = new PLong();
					pLong.setValue( 0 );
					crcAtual.CalcCrc32(conteudoLimpo, conteudoLimpo.length(), pLong);					
					String hashCalculado = crcAtual.getStrCrc32();
					// Receipt line hashes are only written here. In validation this value is not
					// compared.
					if ( !isValidacao ) {
						preencheHashDeLinha( i, hashCalculado, linha.substring(0, 1) );
					}
				//Crc acumulado do recibo
				linha = (String) arquivo().get( i );
				conteudoLimpo = linha.substring(0, linha.length() - 10);
				if (hashCalculadoLinhaAnterior != 0) {
					pLongAcumulado.setValue(hashCalculadoLinhaAnterior);
				}
				// The returned value becomes the seed for the next line, which chains all lines in
				// file order.
				hashCalculadoLinhaAnterior = crc32Acumulado.CalcCrc32(linha, linha.length(), pLongAcumulado);
				hashAcumuladoCalculadoRecibo = crc32Acumulado.getStrCrc32();
				}
			}
			else {
				//------- Verificando crc para as linhas do Corpo da Declaracao -----------
				if ( !conteudoLimpo.startsWith(TRAILLER_DECLARACAO)){
					//Calculando o Crc de cada Linha	
					Crc32 crcAtual = new Crc32();
					PLong pLong = new PLong();
					pLong.setValue( 0 );
					linha = (String) arquivo().get( i );
					conteudoLimpo = linha.substring(0, linha.length() - 10);
					crcAtual.CalcCrc32(conteudoLimpo, conteudoLimpo.length(), pLong);
					String hashLido = linha.substring( linha.length() - 10, linha.length() );
					String hashCalculado = crcAtual.getStrCrc32();
					if ( isValidacao ) {
						validaHash( hashLido, hashCalculado );
					} else {
						// The layout key length depends on the type: F3 uses 3 characters, F6 uses
						// 4, all others use 2.
						if(linha.startsWith(REG_AQUISICAO_ALIENACAO)){
							preencheHashDeLinha(i, hashCalculado,linha.substring(0, 3));
						}
						else if(linha.startsWith(REG_ATIVIDADE_EXTRATIVA)){
							preencheHashDeLinha(i, hashCalculado, linha.substring(0, 4));
						}else{
							preencheHashDeLinha(i, hashCalculado,linha.substring(0, 2));
						}
					}
					// Hashes are concatenated in file order. Each is 10 characters, so 3
					// declaration lines give a 30-character string for the T9 CRC.
					strCRCTraillerDeclaracao.append(hashCalculado);
				}//Verificando crc do trailler de Declaracao
				else{//Verificando HASH DECLARACAO
					linha = (String) arquivo().get( i );
					conteudoLimpo = linha.substring(0, linha.length() - 10);
					//Concatenando todas as strings do Hash ate aqui para no trailler de Declaracao calcular o Crc32
					Crc32 crc32HashConcatenado = new Crc32();
					// A fresh PLong gives this CRC an independent start, not the running
					// accumulated one.
					crc32HashConcatenado.CalcCrc32(strCRCTraillerDeclaracao.toString(), strCRCTraillerDeclaracao.toString().length(), new PLong());
					String strCrcConcatenadoCalculado = crc32HashConcatenado.getStrCrc32();
					RegistroTxt traillerDeclaracao = new RegistroTxt(getTipoArquivo(),TRAILLER_DECLARACAO);
					traillerDeclaracao.setLinha(linha);
					String strCrcConcatenadoLido = traillerDeclaracao.fieldByName(CAMPO_TRAILLER_DECLARACAO_HASHCODE).asString();
					if(isValidacao){
						validaHash(strCrcConcatenadoLido, strCrcConcatenadoCalculado);
					}else{
						// The count includes only the F lines seen before this trailer.
						preencheHashTraillerDeclaracao(i, strCrcConcatenadoCalculado,String.valueOf(totalLinhasCorpoDec));
					} 
				}
				//Crc acumulado da declaracao
				linha = (String) arquivo().get( i );
				conteudoLimpo = linha.substring(0, linha.length() - 10);
				//Calculando o Crc32 Cumulativo, o if'zinho é pra primeira vez servir o valor 0 pro pLong
				if (hashCalculadoLinhaAnterior != 0) {
					pLongAcumulado.setValue(hashCalculadoLinhaAnterior);
				}
				hashCalculadoLinhaAnterior = crc32Acumulado.CalcCrc32(linha, linha.length(), pLongAcumulado);
				hashAcumuladoCalculadoDeclaracao = crc32Acumulado.getStrCrc32();
				if (conteudoLimpo.startsWith(TRAILLER_DECLARACAO)){
					if(isValidacao){
						validarCRCdeclaracao(hashAcumuladoCalculadoDeclaracao);
					}else{
						preencheHashAcumuladoHeader(hashAcumuladoCalculadoDeclaracao);
						//Necessario repetir porque o hash acumulado muda no Header
						verificacoesCRCHeader(false);
					}
					//Sem linhas de recibo, o hash acumulado do recibo assume o resultado da declaracao 
					hashAcumuladoCalculadoRecibo = hashAcumuladoCalculadoDeclaracao;           
				}
			}
		}		
		verificacoesCRCRecibo(isValidacao, hashAcumuladoCalculadoRecibo,String.valueOf(totalLinhasCorpoRecibo));		
	}

	/**
	 * Calcula, ou valida, o hashcode individual de todas as linhas da copia de seguranca.
	 * @param isValidacao
	 * @throws GeracaoTxtException 
	 */
	public void verificacoesCRCGravacaoCopiaSeguranca(boolean isValidacao) throws GeracaoTxtException {
		// In the backup copy every line, header and last included, gets only its own independent
		// CRC. There is no accumulated chain and no trailer totals.
		for (int i=0; i<arquivo().size(); i++) {
			Crc32 crcAtual = new Crc32();
			PLong pLong = new PLong();
			pLong.setValue( 0 );
			String linha = (String) arquivo().get( i );
			String conteudoLimpo = linha.substring(0, linha.length() - 10);
			crcAtual.CalcCrc32(conteudoLimpo, conteudoLimpo.length(), pLong);					
			String hashLido = linha.substring( linha.length() - 10, linha.length() );
			String hashCalculado = crcAtual.getStrCrc32();
			if ( isValidacao ) {
				validaHash( hashLido, hashCalculado );
			} else {
				if(linha.startsWith(REG_AQUISICAO_ALIENACAO)){
					preencheHashDeLinha(i, hashCalculado,linha.substring(0, 3));
				}
				else if(linha.startsWith(REG_ATIVIDADE_EXTRATIVA)){
					preencheHashDeLinha(i, hashCalculado, linha.substring(0, 4));
				}else{
					preencheHashDeLinha(i, hashCalculado,linha.substring(0, 2));
				}
			}
		}
	}
	

	/**
	 * @param hashAcumulado
	 * @throws GeracaoTxtException 
	 */
	private void preencheHashAcumuladoHeader(String hashAcumulado) throws GeracaoTxtException{
		String linhaHeader = (String)arquivo().get( 0 );
		RegistroTxt reg = new RegistroTxt(getTipoArquivo(), REG_HEADER);
		reg.setLinha(linhaHeader);
		reg.fieldByName(CAMPO_HEADER_HASHCODEDECLARACAO).set(hashAcumulado);
		// The value is also kept so that the L36 and L37 lines processed later can print it.
		hashCodeGeradoParaDeclaracaoGravadaParaEntrega = hashAcumulado;
		atualizarRegistros(0, reg);
	}
	
	/**
	 * @param pos 
	 * @param hashConcatenado
	 * @param totalLinhasDecl 
	 * @throws GeracaoTxtException
	 */
	private void preencheHashTraillerDeclaracao(int pos, String hashConcatenado, String totalLinhasDecl) throws GeracaoTxtException{
		RegistroTxt reg = new RegistroTxt(getTipoArquivo(), TRAILLER_DECLARACAO);
		reg.setLinha((String) arquivo().get(pos));
		// Both fields are set before the line CRC is computed, so the stored HASHCODE matches the
		// final content of the line.
		reg.fieldByName(CAMPO_TRAILLER_DECLARACAO_HASHCODE).set(hashConcatenado);
		reg.fieldByName(CAMPO_QTD_REGISTROS).set(totalLinhasDecl);
		//Preenchendo o HashCode da Linha
		Crc32 crcAtual = new Crc32();
		PLong pLong = new PLong();
		pLong.setValue( 0 );
		String linha = reg.getLinha();
		String conteudoLimpo = linha.substring(0, linha.length() - 10);
		crcAtual.CalcCrc32(conteudoLimpo, conteudoLimpo.length(), pLong);					
		String hashCalculado = crcAtual.getStrCrc32();
		reg.fieldByName(CAMPO_HASHCODE).set(hashCalculado);
		atualizarRegistros(pos, reg);
	}

	/**
	 * 1) Compara o hashcode acumulado lido do cabecalho com o calculado
	 * sobre o conteudo da declaracao.
	 * @param pHashCalculado
	 * @throws GeracaoTxtException
	 */
    private void validarCRCdeclaracao(String pHashCalculado) throws GeracaoTxtException{
		RegistroTxt registroHeader = new RegistroTxt(getTipoArquivo(), REG_HEADER);
		registroHeader.setLinha((String)arquivo().get(0));
		String hashAcumuladoLido = registroHeader.fieldByName(CAMPO_HEADER_HASHCODEDECLARACAO).asString();
		if(!hashAcumuladoLido.equals(pHashCalculado)){
			throw new GeracaoTxtException(MensagemUtil.getMensagem("900045"));
		}
	}

	/**
	 * Caso nao seja em modo validacao, monta o trailler do recibo com
	 * seu hashcode e sua quantidade de linhas atualizados.<br>
	 * @param pHashCalculado
	 * @throws GeracaoTxtException 
	 */
    private void verificacoesCRCRecibo(boolean isValidacao, String pHashCalculado, String totalLinhasRec) throws GeracaoTxtException{
    	// Only the last line is treated as the receipt trailer. In validation mode nothing is
    	// checked here.
    	RegistroTxt registroTraillerRecibo = new RegistroTxt(getTipoArquivo(), TRAILLER_RECIBO);
    	registroTraillerRecibo.setLinha((String) arquivo().get(arquivo().size()-1));
		if (!isValidacao){
			registroTraillerRecibo.fieldByName(CAMPO_TRAILLER_RECIBO_HASHCODE).set(pHashCalculado);
			registroTraillerRecibo.fieldByName(CAMPO_QTD_REGISTROS).set(totalLinhasRec);
			// Calculando o CRC sobre a Linha Trailler Recibo
			Crc32 crcAtual = new Crc32();
			PLong pLong = new PLong();
			pLong.setValue( 0 );
			String linha = registroTraillerRecibo.getLinha();
			String conteudoLimpo = linha.substring(0, linha.length() - 10);
			crcAtual.CalcCrc32(conteudoLimpo, conteudoLimpo.length(), pLong);					
			String hashCalculadoLinha = crcAtual.getStrCrc32();
			//preenchendo no documento a linha trailler Recibo formatada
			atualizarRegistros(arquivo().size()-1, registroTraillerRecibo);
			preencheHashDeLinha(arquivo().size()-1, hashCalculadoLinha, TRAILLER_RECIBO);
		}
		
	}

	
	
	
	protected void antesDeTransformarObjDaDeclaracaoEmRegistrosTXT( RegistroTxt pRegAtual ) throws GeracaoTxtException {
		// implementacao do metodo abstrato nao obrigatoria
	}

	protected void antesDeTransformarTXTEmObjDaDeclaracao( String pTipoArq, String pTipoReg, RegistroTxt pRegAtual ) throws GeracaoTxtException {
		// implementacao do metodo abstrato nao obrigatoria
	}

	protected void incluirLinhas( Vector linhas ) {
		String so = System.getProperty("os.name").toUpperCase();
		for (int i = 0; i < linhas.size(); i++) {
			String linha = (String) linhas.elementAt(i);
			// On Windows, receipt lines starting with "L" keep their special characters. Every
			// other line is always stripped.
			if(linha.startsWith("L") && so.indexOf("WIND")!=-1){
				// No Windows as linhas do recibo mantem os caracteres especiais
			}else{
				linha = UtilitariosString.retiraCaracteresEspeciais(linha);
			}
			arquivo().add(linha);
		}
		// Marca o documento como alterado
		setAlterado();
	}


	
}
