/*
 * Builds the printable outputs of an ITR declaration: the filled-in declaration, DARF payment
 * slips for each quota and for the late-filing fine, the notification, the receipt and the list of
 * pending issues. Each public method reads values from a DeclaracaoITR, a ComplementoRecibo or a
 * list of LinhaPendencia rows. It formats them and stores them as named parameters on a
 * RelatorioMultiploXMLITR or Relatorio tied to a compiled Jasper template, and returns that object
 * without rendering it. Each output file name starts from getPrefixoNomeArq, so all files for one
 * property and exercise share a prefix. The DARF_SENDA flag picks the DARF route: payloads sent
 * through BarramentoUtil that come back as strings, or local templates filled with due dates read
 * from the FabricaUtilitarios properties.
 */
package serpro.ppgd.itr.impressao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang3.StringUtils;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.DarfPayload;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.declaracao.ComplementoRecibo;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.util.BarramentoUtil;
import serpro.ppgd.itr.util.DataUtil;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Holds no instance state besides the two label constants. Each method builds and returns a new
 * report, so one instance can serve any number of calls.
 */
public class ImpressaoDeclaracao {

    /**
     * Label referente a Erro de validação para exibição no Relatório de Pendências.
     */
    private static final String LABEL_ERRO = "Erro";

    /**
     * Label referente a Aviso de validação para exibição no Relatório de Pendências.
     */
    private static final String LABEL_AVISO = "Aviso";

	/**
	 * Joins NIRF, "-ITR-" and the exercise, then adds a suffix only when retificadora is not
	 * empty. With NIRF N and exercise E, SIM gives "N-ITR-E-RETIF", and any other non-empty value
	 * gives "N-ITR-E-ORIGI". An empty Logico gives "N-ITR-E". Callers then append their own
	 * ending, such as "-Recibo" or "-Darf".
	 */
	public String getPrefixoNomeArq(String nirf, Logico retificadora) {
		String nomeArq = nirf + "-ITR-" + ConstantesGlobais.EXERCICIO
				+ (retificadora.isVazio() ? "" : "-" + (retificadora.naoFormatado().equals(Logico.SIM) ? "RETIF" : "ORIGI"));
		return nomeArq;
	}
	
	/**
	 * Returns a single report built on relDeclaracaoITR.jasper, loaded from the declaration's own
	 * file path under "/classe". Only header values are passed here; the template takes everything
	 * else from the declaration data it is given.
	 */
	public RelatorioMultiploXMLITR imprimirDeclaracao(DeclaracaoITR dec) {
		
		IdentificadorDeclaracao identificadorDec = dec.getIdentificadorDeclaracao();
		identificadorDec.getPathArquivo();
		
		String nomeArq = getPrefixoNomeArq(dec.getIdentificadorDeclaracao().getNirf().naoFormatado(), dec.getIdentificadorDeclaracao().getRetificadora()) + "-Declaracao";
		RelatorioMultiploXMLITR novaImpressao = new RelatorioMultiploXMLITR("Declaração", "relDeclaracaoITR.jasper",identificadorDec.getPathArquivo(), "/classe",nomeArq);

        novaImpressao.addParametro("PATH", "");
        
        // The exercise and the previous exercise come from global constants, not from the
        // declaration, so they match whatever year the program is built for.
        novaImpressao.addParametro("EXERCICIO", ConstantesGlobais.EXERCICIO);
        novaImpressao.addParametro("EXERCICIO_ANTERIOR", ConstantesGlobais.EXERCICIO_ANTERIOR);
        // CIB is the NIRF taken without formatting and then reformatted by ITRUtil. The same value
        // is used as "nirf" on the local DARF and as "codigoImovel" on the notification and the
        // receipt.
        novaImpressao.addParametro("CIB", ITRUtil.formatarIdentificacaoImovel(identificadorDec.getNirf().naoFormatado())); 
        
        // The enquadramento boolean goes to the template as the text "true" or "false", not as a
        // Boolean object.
        novaImpressao.addParametro("enquadrada", new Boolean(dec.getImovel().enquadramento()).toString());
        // Tipos de logradouros contendo acentos
        novaImpressao.addParametro("tipoLogradouroImovelComAcento", 	(dec.getImovel().getTipoLogradouro().getConteudoAtual(1).equals(""))      ? " " : dec.getImovel().getTipoLogradouro().getConteudoAtual(1));
        // As on the line above, column 1 of the current table entry is read, and an empty result
        // is replaced by one space, so the parameter is never an empty string.
        novaImpressao.addParametro("tipoLogradouroContribuinteComAcento", (dec.getContribuinte().getTipoLogradouro().getConteudoAtual(1).equals(""))? " " : dec.getContribuinte().getTipoLogradouro().getConteudoAtual(1));
        
        // Nomes de Municipios com acentos
        novaImpressao.addParametro("nomeMunicipioImovelComAcento",     (dec.getImovel().getMunicipio().getConteudoAtual(1).equals(""))      ? " " : dec.getImovel().getMunicipio().getConteudoAtual(1));
        // Municipality names follow the same rule: the accented text in column 1, or a single
        // space when that column is empty.
        novaImpressao.addParametro("nomeMunicipioContribuinteComAcento",    (dec.getContribuinte().getMunicipio().getConteudoAtual(1).equals(""))? " " : dec.getContribuinte().getMunicipio().getConteudoAtual(1));
        // Código INCRA formatado
        novaImpressao.addParametro("codigoIncraFormatado", dec.getImovel().getCodigoIncra().getConteudoFormatado());        
        return novaImpressao;
	}	
	
    /**
     * Each element of quotas selects one slip: 0 is the single quota and 1 to 4 are the
     * installment numbers. The flag decides whether slips are made by the remote service or by the
     * local template. The returned report is never rendered here.
     */
    public RelatorioMultiploXMLITR imprimirDarfDecPreenchimento(DeclaracaoITR dec,Integer quotas[]){
        RelatorioMultiploXMLITR relatorio = null;
        if (ConstantesGlobaisITR.DARF_SENDA) {
            relatorio = darfSendaDecPreenchimento(dec, quotas);
        } else {
            relatorio = darfLocal(dec, quotas);
        }
        return relatorio;
    }
    
    /**
     * Fills a payload from a transmitted receipt rather than from a declaration still being
     * edited. createDarfPayloadDecPreenchimento sets the same fields from the declaration's own
     * objects. Callers such as createDPCota and darfMultaSenda then overwrite some of the fields.
     */
    private DarfPayload createDarfPayloadDecTransmitida(ComplementoRecibo rec) {
    	DarfPayload dp = new DarfPayload();
    	dp.setCodigoReceita(1070);
    	dp.setTipoNi(tipoContribuinte(rec.getNiContribuinte().naoFormatado()));
    	dp.setNi(rec.getNiContribuinte().naoFormatado());
    	// The text value uses a decimal comma, so it is switched to a point before parsing. For
    	// example, "150,75" becomes 150.75.
    	dp.setValorPrincipal(Double.parseDouble(rec.getValorQuota().asString().replace(",", ".")));
    	dp.setDataVencimento(DataUtil.formatarDataDarf(null));
    	dp.setNirf(rec.getNirf().naoFormatado());
    	// The reference number copies the NIRF already stored on the payload, so setNirf must run
    	// before this line.
    	dp.setNumeroReferencia(dp.getNirf());
    	dp.setObservacao1("CIB: " + ITRUtil.formatarIdentificacaoImovel(rec.getNirf().naoFormatado()));
    	dp.setObservacao2("");
    	// The assessment period is always 1 January of the exercise, passed through the same date
    	// formatter as the other DARF dates.
    	dp.setDataPeriodoApuracao(DataUtil.formatarDataDarf("01/01/" + ConstantesGlobais.EXERCICIO));
    	dp.setArea(rec.getAreaImovel().formatado());
    	dp.setExercicio(Integer.valueOf(ConstantesGlobais.EXERCICIO));
    	return dp;
    }
    
    /**
     * Asks the remote service for one slip per requested quota and keeps the returned strings in
     * the same order as quotas. The returned report has no template. It carries only the DARF
     * flag, the file name and the strings array.
     */
    private RelatorioMultiploXMLITR darfSendaDecPreenchimento(DeclaracaoITR dec,Integer quotas[]) {
		RelatorioMultiploXMLITR relatorio = new RelatorioMultiploXMLITR();
		String nomeArq = getPrefixoNomeArq(dec.getIdentificadorDeclaracao().getNirf().naoFormatado(), dec.getIdentificadorDeclaracao().getRetificadora());
		nomeArq += "-Darf";
    	String[] darfsSenda = new String[quotas.length];
    	
    	
    	// interrompe ao primeiro DARF não gerado
    	boolean sair = false;
    	// The loop stops at the first slip that comes back null or empty, and later slots stay
    	// null. Example: with quotas {1, 2, 3}, if quota 2 returns "" the loop ends after index 1
    	// and slot 2 is never filled. A quota value outside 0 to 4 leaves its slot null, which
    	// also stops the loop.
    	for (int i = 0; i < quotas.length && !sair; i++ ) {
    		switch (quotas[i]) {
    		case 0:
    			// The single quota is sent as installment 1. Only its observation text tells it
    			// apart from the first installment.
    			DarfPayload dpCotaUnica = createDPCota(false, null, dec, 1, "QUOTA ÚNICA");
   				darfsSenda[i] = BarramentoUtil.imprimirDarfSenda(dpCotaUnica);
   				break;
    		case 1:
    			DarfPayload dpCotaUm = createDPCota(false, null, dec, 1, "1ª QUOTA");
   				darfsSenda[i] = BarramentoUtil.imprimirDarfSenda(dpCotaUm);
   				break;
    		case 2:
        		DarfPayload dpCotaDois = createDPCota(false, null, dec, 2, "2ª QUOTA");
       			darfsSenda[i] = BarramentoUtil.imprimirDarfSenda(dpCotaDois);
       			break;
    		case 3:
        		DarfPayload dpCotaTres = createDPCota(false, null, dec, 3, "3ª QUOTA");
       			darfsSenda[i] = BarramentoUtil.imprimirDarfSenda(dpCotaTres);
       			 break;
    		case 4:
        		DarfPayload dpCotaQuatro = createDPCota(false, null, dec, 4, "4ª QUOTA");
       			 darfsSenda[i] = BarramentoUtil.imprimirDarfSenda(dpCotaQuatro);
       			 break;
    		default:
    			break;
    		}
    		// StringUtils.isEmpty treats both null and "" as empty, so a failed call and an
    		// unmatched quota value are handled the same way.
    		sair = StringUtils.isEmpty(darfsSenda[i]);
    	}    	
    	relatorio.setDarf(true);
    	relatorio.setNomeArquivo(nomeArq);
		relatorio.setDarfsSenda(darfsSenda);
    	return relatorio;
    }
    
    /**
     * Same fields as the transmitted-receipt payload, but the taxpayer id and area come from the
     * declaration's contribuinte and imovel objects, and the amount comes from the computed quota
     * value. The amount goes through the same comma-to-point conversion, for example "98,40" to
     * 98.4.
     */
    private DarfPayload createDarfPayloadDecPreenchimento(DeclaracaoITR dec) {
    	DarfPayload dp = new DarfPayload();
    	dp.setCodigoReceita(1070);
    	dp.setTipoNi(tipoContribuinte(dec.getContribuinte().getNi().naoFormatado()));
    	dp.setNi(dec.getContribuinte().getNi().naoFormatado());
    	dp.setValorPrincipal(Double.parseDouble(dec.getCalculoImposto().getValorQuota().asString().replace(",", ".")));
    	dp.setDataVencimento(DataUtil.formatarDataDarf(null));
    	dp.setNirf(dec.getIdentificadorDeclaracao().getNirf().naoFormatado());
    	dp.setNumeroReferencia(dp.getNirf());
    	dp.setObservacao1("CIB: " + ITRUtil.formatarIdentificacaoImovel(dec.getIdentificadorDeclaracao().getNirf().naoFormatado()));
    	dp.setObservacao2("");
    	dp.setDataPeriodoApuracao(DataUtil.formatarDataDarf("01/01/" + ConstantesGlobais.EXERCICIO));
    	dp.setArea(dec.getImovel().getAreaTotal().formatado());
    	dp.setExercicio(Integer.valueOf(ConstantesGlobais.EXERCICIO));
    	return dp;
    }

    /**
     * Picks the payload source from decTrasmitida. The shown callers always pass false with a null
     * recibo, so only dec needs to be set for them. It then replaces the empty observacao2 with
     * the quota label and sets the quota number.
     */
    private DarfPayload createDPCota(boolean decTrasmitida, ComplementoRecibo rec, DeclaracaoITR dec, Integer cota, String obsCota) {
    	DarfPayload dp = new DarfPayload();
    	if (decTrasmitida) {
    		dp = createDarfPayloadDecTransmitida(rec);
    	} else {
    	    dp = createDarfPayloadDecPreenchimento(dec);
    	}
       	dp.setObservacao2(obsCota);
       	dp.setCota(cota);
       	return dp;
    }
     
    // 2 para CNPJ (14 dígitos), 1 para CPF
    private Integer tipoContribuinte(String ni) {
		// Any length other than 14, including an empty string, gives 1. A null ni throws
		// NullPointerException at the length check.
		Integer result = 1;
		if (ni.length() == 14) {
			result = 2;
		}
		return result;
    }
   
	/**
	 * Builds one template page per quota. The first pass creates the report and adds the shared
	 * parameters; each later pass adds another relDarf page. Per-page parameters use index i, so
	 * page order follows quotas. An empty quotas array returns null.
	 */
	private RelatorioMultiploXMLITR darfLocal(DeclaracaoITR dec,Integer quotas[]){
		
		IdentificadorDeclaracao idDec = dec.getIdentificadorDeclaracao();
		RelatorioMultiploXMLITR relatorio = null;
		
	   	for(int i = 0; i < quotas.length; i++){
	   		if(relatorio==null){
	   			String nomeArq = getPrefixoNomeArq(idDec.getNirf().naoFormatado(), idDec.getRetificadora())+ "-Darf";
	   			idDec.getPathArquivo();	   		
	   			relatorio = new RelatorioMultiploXMLITR("Darf", "relDarf.jasper",idDec.getPathArquivo(), "/classe",nomeArq);
	   			relatorio.addParametro("nirf", ITRUtil.formatarIdentificacaoImovel(idDec.getNirf().naoFormatado())); 
	   			
	   			relatorio.addParametro("periodoApuracao", "01/01/" + ConstantesGlobais.EXERCICIO);
	   			// icones/brasao.jpg must be on the system class loader's path; otherwise
	   			// getResource returns null and toString throws NullPointerException.
	   			relatorio.addParametro("icone",ClassLoader.getSystemClassLoader().getResource("icones/brasao.jpg").toString());
	   		}
	   		else {
	   			// Later pages do not repeat nirf, periodoApuracao or icone; only the first pass
	   			// adds them.
	   			relatorio.addRelatorioXML("Darf", "relDarf.jasper",idDec.getPathArquivo(), "/classe");
	   		}
	   		String txt1 = "ITR - ";
	   		String txt2 = "Se pagamento após o vencimento, para cálculo dos acréscimos legais acesse: " +
			  "<https://www.gov.br/receitafederal/pt-br> opção \"Sicalc\" no menu \"Onde Encontro?\" ";

	   		// Each case sets the observation text and the due-date property key for page i. Cases
	   		// 0 and 1 share the key dataPrimeiraCotaDarf. Cases 3 and 4 print the exercise year
	   		// inside the interest text. Any other value gives page i no observation or due date.
	   		switch (quotas[i]) {
	   		case 0:
	   			relatorio.addParametro("observacao", txt1 + "QUOTA ÚNICA\n" + txt2, i);
	   			relatorio.addParametro("dataVencimento", FabricaUtilitarios.getProperties().getProperty("dataPrimeiraCotaDarf"), i);
	   			break;
	   		case 1:
	   			relatorio.addParametro("observacao", txt1 + "1ª QUOTA\n" + txt2, i);
	   			relatorio.addParametro("dataVencimento", FabricaUtilitarios.getProperties().getProperty("dataPrimeiraCotaDarf"), i);
	   			break;
	        case 2:
	   			relatorio.addParametro("observacao", txt1 + "2ª QUOTA - Para pagamento até o vencimento, acrescentar juros de mora de 1% sobre o valor da quota. " + txt2, i);
	   			relatorio.addParametro("dataVencimento", FabricaUtilitarios.getProperties().getProperty("dataSegundaCotaDarf"), i);
	   			break;
	        case 3:
	   			relatorio.addParametro("observacao", txt1 + "3ª QUOTA - Para pagamento até o vencimento, acrescentar juros Selic de out/" + ConstantesGlobais.EXERCICIO + " + 1% sobre o valor da quota. " + txt2, i);
	   			relatorio.addParametro("dataVencimento", FabricaUtilitarios.getProperties().getProperty("dataTerceiraCotaDarf"), i);
	   			break;
	   		case 4:
	   			relatorio.addParametro("observacao", txt1 + "4ª QUOTA - Para pagamento até o vencimento, acrescentar juros Selic de out/" + ConstantesGlobais.EXERCICIO + " + nov/" + ConstantesGlobais.EXERCICIO + " + 1% sobre o valor da quota. " + txt2, i);
	   			relatorio.addParametro("dataVencimento", FabricaUtilitarios.getProperties().getProperty("dataQuartaCotaDarf"), i);
	   			break;
	   		default:
	   			break;
	   		}	   	
	   	}
		return relatorio;
	}
	
    /**
     * Any exception from either route is printed and swallowed, and null is returned. Callers must
     * be ready for a null report.
     */
    public RelatorioMultiploXMLITR imprimirDarfMulta(ComplementoRecibo recibo) {
    	RelatorioMultiploXMLITR relatorio = null;
    	try {
    		if (ConstantesGlobaisITR.DARF_SENDA) {
    			relatorio = darfMultaSenda(recibo);
    		} else {
    			relatorio = darfMultaLocal(recibo);
    		}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	return relatorio;
    }

    /**
     * Reuses the transmitted-receipt payload, then replaces the amount with the fine, the
     * reference with the notification sequence number, the quota with 0, and the dates with the
     * receipt's due date, notice date and the periodoApuracao property. If any step throws, the
     * exception is printed and the report comes back without the settings that had not yet run.
     */
    public RelatorioMultiploXMLITR darfMultaSenda(ComplementoRecibo recibo) {
    	RelatorioMultiploXMLITR relatorio = new RelatorioMultiploXMLITR();
    	try {
	    	String nomeArq = getPrefixoNomeArq(recibo.getNirf().naoFormatado(), recibo.getRetificadora());
	    	nomeArq += "-Darf-Multa";
	    	// The fine always gives exactly one slip, so the array has a single slot.
	    	String[] darfsSenda = new String[1];
	    	
	    	DarfPayload dpMulta = createDarfPayloadDecTransmitida(recibo);
	    	dpMulta.setCodigoReceita(5300);
	    	dpMulta.setValorPrincipal(Double.parseDouble(recibo.getValorMulta().asString().replace(",", ".")));
	    	dpMulta.setNumeroReferencia(recibo.getNumSequencial().naoFormatado());
	    	dpMulta.setCota(0);
	    	dpMulta.setDataVencimento(DataUtil.formatarDataDarf(recibo.getDataVencimento().getConteudoFormatado()));
	    	dpMulta.setDataCiencia(DataUtil.formatarDataDarf(recibo.getDataIntimacao().getConteudoFormatado()));
	    	dpMulta.setDataPeriodoApuracao(DataUtil.formatarDataDarf(FabricaUtilitarios.getProperties().getProperty("periodoApuracao")));
	    	darfsSenda[0] = BarramentoUtil.imprimirDarfSenda(dpMulta);
	    	relatorio.setDarf(true);
	    	relatorio.setNomeArquivo(nomeArq);
	    	relatorio.setDarfsSenda(darfsSenda);
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	return relatorio;
    }
    
	/**
	 * Builds the local fine slip on relDarfMulta.jasper, using the constructor that takes no file
	 * path. The parameter names match the ones imprimirRecibo sets when it adds the same template
	 * as an extra page.
	 */
	public RelatorioMultiploXMLITR darfMultaLocal(ComplementoRecibo recibo){
		
		String nomeArq = getPrefixoNomeArq(recibo.getNirf().naoFormatado(), recibo.getRetificadora()) + "-Darf-Multa";
		RelatorioMultiploXMLITR relatorio = new RelatorioMultiploXMLITR("Darf", "relDarfMulta.jasper", nomeArq);
		String periodoApuracao = FabricaUtilitarios.getProperties().getProperty("periodoApuracao");
		
		relatorio.addParametro("nirf", ITRUtil.formatarIdentificacaoImovel(recibo.getNirf().naoFormatado()));
		relatorio.addParametro("icone",ClassLoader.getSystemClassLoader().getResource("icones/brasao.jpg").toString());
		
		relatorio.addParametro("nome", recibo.getNomeContribuinte().formatado());
		relatorio.addParametro("codigoNotificacao",recibo.getNumSequencial().formatado());
		relatorio.addParametro("dddTelefone", recibo.getDddTelefoneContribuinte().formatado());
		relatorio.addParametro("numTelefone", recibo.getTelefoneContribuinte().formatado());
		relatorio.addParametro("nomeImovel", recibo.getNomeImovel().formatado());
		relatorio.addParametro("areaTotal", recibo.getAreaImovel().formatado());
		relatorio.addParametro("cpfCnpj", recibo.getNiContribuinte().formatado());
		relatorio.addParametro("dataVencimento", recibo.getDataVencimento().formatado());

		
		relatorio.addParametro("periodoApuracao", periodoApuracao);
		// The amount due is half the fine, matching the 50% reduction stated in the observations.
		// For example, a fine of 200,00 gives 100,00 here.
		relatorio.addParametro("valorQuota", recibo.getValorMulta().operacao('/', "2").formatado());
		
		relatorio.addParametro("observacoes", "Multa por Atraso na Entrega da Declaração do ITR/"
		+ ConstantesGlobais.EXERCICIO + "\nValor da Multa: R$ " + recibo.getValorMulta().formatado()
		+ "\nValor para pagamento até vencimento (redução 50%): R$ " + recibo.getValorMulta().operacao('/', "2").formatado()
		+ "\nDarf válido para pagamento até o vencimento: " + recibo.getDataVencimento().formatado());
		
		
		return relatorio;
	}	
    
	/**
	 * Builds the notification report from a transmitted receipt alone, without a DeclaracaoITR.
	 * The same notification fields and fine formula appear again inside imprimirRecibo.
	 */
	public RelatorioMultiploXMLITR imprimirNotificacao(ComplementoRecibo recibo){
		
		String nomeArq = getPrefixoNomeArq(recibo.getNirf().naoFormatado(), recibo.getRetificadora()) + "-Notificacao";

		RelatorioMultiploXMLITR relatorio = new RelatorioMultiploXMLITR("Notificação", "relNotificacao.jasper",nomeArq);
		relatorio.addParametro("nomeContribuinte",recibo.getNomeContribuinte().formatado());
		relatorio.addParametro("CPFCNPJ",recibo.getNiContribuinte().formatado());
		relatorio.addParametro("tipoDoc",recibo.getTipoContribuinte().naoFormatado());
		relatorio.addParametro("codigoImovel", ITRUtil.formatarIdentificacaoImovel(recibo.getNirf().naoFormatado()));
		relatorio.addParametro("areaImovel",recibo.getAreaImovel().formatado());
		relatorio.addParametro("municipioImovel",recibo.getNomeMunicipioImovel().formatado());
		relatorio.addParametro("UFImovel",recibo.getUfImovel().formatado());
		// For an original declaration only the reception date is sent. For any other value the
		// original reception date is also added.
		if(recibo.getRetificadora().formatado().equals(Logico.NAO))
			relatorio.addParametro("dataRecepcaoRelatorioNotificacao",recibo.getDataRecepcao().formatado());
		else{
			relatorio.addParametro("dataRecepcaoOriginal",recibo.getDataRecepcaoOriginal().formatado());
			relatorio.addParametro("dataRecepcaoRelatorioNotificacao",recibo.getDataRecepcao().formatado());
		}
		relatorio.addParametro("declaracaoRetificadora",recibo.getRetificadora().formatado());

		String numRecibo = ITRUtil.formatarRecibo(recibo.getNumeroRecibo().formatado());
		// numeroRecibo drops the last three characters of the formatted receipt number, and
		// numeroReciboDv keeps the whole string. A formatted value shorter than three characters
		// makes substring throw StringIndexOutOfBoundsException.
		relatorio.addParametro("numeroRecibo",numRecibo.substring(0, numRecibo.length() - 3));
		relatorio.addParametro("numeroReciboDv", numRecibo);
		
		relatorio.addParametro("codigoNotificacao", recibo.getNumSequencial().formatado());
		
		String qtdMesesAtraso = recibo.getQtdMesesAtraso().formatado().trim();
		// Parsing and printing again strips leading zeros: "03" becomes "3". An empty value stays
		// empty, and non-numeric text throws NumberFormatException.
		if(qtdMesesAtraso.length() > 0)
			qtdMesesAtraso = String.valueOf(Integer.valueOf(qtdMesesAtraso));

		relatorio.addParametro("qtdMeses",qtdMesesAtraso);
		relatorio.addParametro("impostoDevido", recibo.getImpostoDevido().formatado());
		relatorio.addParametro("valorMulta", recibo.getValorMulta().formatado());
		
		// Accumulates the receipt's tax into a Valor that starts at 0,00, then uses its
		// unformatted text as the base of the fine.
		Valor impostoDevido = new Valor("0,00");
		impostoDevido.append('+', recibo.getImpostoDevido());

		Valor multaCalculada = new Valor("0,00");
		BigDecimal imp = new BigDecimal(impostoDevido.naoFormatado().replaceAll("(,)", "."));
		BigDecimal qtd = new BigDecimal(recibo.getQtdMesesAtraso().naoFormatado());
		// Fine equals tax times months late, divided by 100 and rounded down to two decimals. For
		// example, 333,33 with 2 months gives 666.66 / 100 = 6.6666, floored to 6.66. An empty
		// months value makes the BigDecimal constructor throw.
		BigDecimal multa = imp.multiply(qtd).divide(new BigDecimal(100), 2, BigDecimal.ROUND_FLOOR);
		// BigDecimal prints a decimal point, which is turned back into a comma before building the
		// Valor, so 6.66 becomes "6,66".
		multaCalculada = new Valor(multa.toString().replaceAll("(\\.)", ","));
		relatorio.addParametro("dataFinalEntrega",FabricaUtilitarios.getProperties().getProperty("dataPrazoEntrega"));
		relatorio.addParametro("multaCalculada", multaCalculada.formatado());
		
		relatorio.addParametro("nomeDelegado",recibo.getNomeDelegadoSRF().formatado());
		relatorio.addParametro("tipoCargo",recibo.getTipoDelegadoSRF().formatado());
		relatorio.addParametro("matricula",recibo.getNumMatriculaDelegadoSRF().formatado());
		// The office is shown as its type and unit name joined by " - ".
		relatorio.addParametro("nomeDelegacia",recibo.getTipoDelegacia().formatado() + " - " + recibo.getNomeUA().formatado());
		relatorio.addParametro("icone",ClassLoader.getSystemClassLoader().getResource("icones/brasao.jpg").toString());
		relatorio.addParametro("EXERCICIO",ConstantesGlobais.EXERCICIO);
		relatorio.addParametro("infoInstrucaoNormativa",ConstantesGlobaisITR.INFO_IN);
		
		return relatorio;
	}	
    /**
     * Row bean for the receipt warnings subreport. numero is the 1-based position of the message
     * in the list, set by imprimirRecibo just after the add.
     */
    public static class MensagemAvisoRecibo{

    	private String mensagem;
    	
    	private Integer numero;
    	
    	public String getMensagem() {
			return mensagem;
		}

		public void setMensagem(String mensagem) {
			this.mensagem = mensagem;
		}

		public Integer getNumero() {
			return numero;
		}

		public void setNumero(Integer numero) {
			this.numero = numero;
		}

    	
    }
    
    /**
     * Plain holder for an area range and a date range as strings. It is a non-static inner class,
     * so each instance needs an enclosing ImpressaoDeclaracao.
     */
    public class TabAvisoCNIR {
		private String areaInicial;
		private String areaFinal;
		private String dataInicial;
		private String dataFinal;
		
		public String getAreaInicial() {
			return areaInicial;
		}
		public void setAreaInicial(String areaInicial) {
			this.areaInicial = areaInicial;
		}
		public String getAreaFinal() {
			return areaFinal;
		}
		public void setAreaFinal(String areaFinal) {
			this.areaFinal = areaFinal;
		}
		public String getDataInicial() {
			return dataInicial;
		}
		public void setDataInicial(String dataInicial) {
			this.dataInicial = dataInicial;
		}
		public String getDataFinal() {
			return dataFinal;
		}
		public void setDataFinal(String dataFinal) {
			this.dataFinal = dataFinal;
		}				
	}
	
	/**
	 * Builds the receipt on relRecibo.jasper. Warnings go to a subreport when any apply. When the
	 * receipt carries a notification sequence number, a notification page is added, plus either a
	 * local fine DARF page or the strings from the remote service. The parameters shared by all
	 * pages are set at the end.
	 */
	public RelatorioMultiploXMLITR imprimirRecibo(ComplementoRecibo recibo) {
		String nomeArq = getPrefixoNomeArq(recibo.getNirf().naoFormatado(), recibo.getRetificadora()) + "-Recibo";
		RelatorioMultiploXMLITR relatorio = new RelatorioMultiploXMLITR("Recibo", "relRecibo.jasper",nomeArq);

		relatorio.addParametro("EXERCICIO",ConstantesGlobais.EXERCICIO);
		
		//Imóvel
		relatorio.addParametro("codigoImovel", ITRUtil.formatarIdentificacaoImovel(recibo.getNirf().naoFormatado()));
		
		relatorio.addParametro("nomeImovel",recibo.getNomeImovel().formatado());
		relatorio.addParametro("logradouroImovel",recibo.getTipoLogradouroImovel().formatado() + " " + recibo.getLogradouroImovel().formatado());
		
		relatorio.addParametro("municipioImovel",recibo.getNomeMunicipioImovel().formatado());
		relatorio.addParametro("UFImovel",recibo.getUfImovel().formatado());
		relatorio.addParametro("CEPImovel",recibo.getCepImovel().formatado());

		//Contribuinte
		relatorio.addParametro("nomeContribuinte",recibo.getNomeContribuinte().formatado());
		relatorio.addParametro("CPFCNPJ",recibo.getNiContribuinte().formatado());
		relatorio.addParametro("tipoDoc",recibo.getTipoContribuinte().naoFormatado());
		
		relatorio.addParametro("logradouroContribuinte",recibo.getTipoLogradouroContribuinte().formatado() + " " + recibo.getLogradouroContribuinte().formatado());
		
		relatorio.addParametro("numero",recibo.getNumeroEdnderecoContribuinte().formatado());
		relatorio.addParametro("complemento",recibo.getComplementoEnderecoContribuinte().formatado());
		relatorio.addParametro("bairro",recibo.getBairroEnderecoContribuinte().formatado());
		relatorio.addParametro("municipioContribuinte",recibo.getNomeMunicipioContribuinte().formatado());
		relatorio.addParametro("UFContribuinte",recibo.getUfContribuinte().formatado());
		relatorio.addParametro("CEPContribuinte",recibo.getCepContribuinte().formatado());
		relatorio.addParametro("dddTelefone", recibo.getDddTelefoneContribuinte().formatado());
		relatorio.addParametro("telefone", recibo.getTelefoneContribuinte().formatado());
		

		
		relatorio.addParametro("retificadora",recibo.getRetificadora().formatado());
		relatorio.addParametro("areaImovel",recibo.getAreaImovel().formatado());
		
		relatorio.addParametro("indImuneIsento",recibo.getImune().formatado());
		relatorio.addParametro("enquadramento",recibo.getEnquadramento().formatado());

		relatorio.addParametro("infoInstrucaoNormativa",ConstantesGlobaisITR.INFO_IN);
		
        // Messages are numbered by the order they are added. If only the second and third
        // conditions hold, they get numbers 1 and 2.
        List msgsValidador = new ArrayList();
                    
        if(recibo.getIndNiContribuinteDifCafir().formatado().equals(Logico.SIM) ){
            MensagemAvisoRecibo msg = new MensagemAvisoRecibo();
            msg.setMensagem(MensagemUtil.getMensagem("110290"));
            msgsValidador.add(msg);
            // setNumero runs after add, so the list size at that moment equals the message's
            // 1-based position.
            msg.setNumero(new Integer(msgsValidador.size()));
        }
        
        if(recibo.getIndAreaImovelDifCafir().formatado().equals(Logico.SIM)) {
            MensagemAvisoRecibo msg = new MensagemAvisoRecibo();
            msg = new MensagemAvisoRecibo();
            msg.setMensagem(MensagemUtil.getMensagem("110300"));
            msgsValidador.add(msg);
            msg.setNumero(new Integer(msgsValidador.size()));
        }
        
        // This warning needs both conditions: the vinculação indicator is NAO, and the area is
        // greater than 50,0 as compared by Valor.
        if(recibo.getIndVinculacao().formatado().equals(Logico.NAO) && recibo.getAreaImovel().comparacao(">", "50,0")) {
            MensagemAvisoRecibo msg = new MensagemAvisoRecibo();
            msg.setMensagem(MensagemUtil.getMensagem("111115"));
            msgsValidador.add(msg);
            msg.setNumero(new Integer(msgsValidador.size()));
        }
		
        // The subreport data source and its template path are added only when at least one warning
        // exists.
        if(msgsValidador.size() > 0 ) {
            JRBeanCollectionDataSource dsAvisos = new JRBeanCollectionDataSource(msgsValidador);
            relatorio.addParametro("AvisosRecibo",dsAvisos);
            relatorio.addParametro("SUBREPORT_DIR", UtilitariosArquivo.localizaArquivoEmClasspath("/relSubAvisosRecibo.jasper").toString());    
        }
		        
		// Stays 0,00 for immune or exempt receipts. It feeds both the impostoDevido parameter set
		// near the end and the fine formula in the notification block.
		Valor impostoDevido = new Valor("0,00");

		//Cálculo do imposto
		if(recibo.getImune().formatado().equals(Logico.NAO)) {
			impostoDevido.append('+', recibo.getImpostoDevido());
			relatorio.addParametro("valorTributavel",recibo.getValorTributavel().formatado());
			relatorio.addParametro("impostoCalculado",recibo.getImpostoCalculado().formatado());
			relatorio.addParametro("impostoDevido",recibo.getImpostoDevido().formatado());
			relatorio.addParametro("qtdQuotas",recibo.getQtdQuotas().formatado());
			relatorio.addParametro("valorQuotaRecibo",recibo.getValorQuota().formatado());
		}
		else {
			// The immune branch passes fixed zero text. impostoDevido is added later from the
			// accumulated Valor, which is still 0,00 on this path.
			relatorio.addParametro("valorTributavel","0,00");
			relatorio.addParametro("impostoCalculado","0,00");
			relatorio.addParametro("qtdQuotas","0");
			relatorio.addParametro("valorQuotaRecibo","0,00");
		}
		Valor multaCalculada = new Valor("0,00");
		//Dados da Notificação
		if(!recibo.getNumSequencial().isVazio()) {
			// Added only when the notification sequence number is not empty. Without it,
			// multaCalculada keeps its initial 0,00.
			relatorio.addRelatorioXML("Notificação", "relNotificacao.jasper");
			
			
			// Same floor formula as in imprimirNotificacao: tax times months late over 100. For
			// example, 1000,00 and 3 months give 30,00.
			BigDecimal imp = new BigDecimal(impostoDevido.naoFormatado().replaceAll("(,)", "."));
			BigDecimal qtd = new BigDecimal(recibo.getQtdMesesAtraso().naoFormatado());
			BigDecimal multa = imp.multiply(qtd).divide(new BigDecimal(100), 2, BigDecimal.ROUND_FLOOR);
			multaCalculada = new Valor(multa.toString().replaceAll("(\\.)", ","));			
			relatorio.addParametro("dataFinalEntrega",FabricaUtilitarios.getProperties().getProperty("dataPrazoEntrega"));

			// With the local route, a relDarfMulta page is appended and given the same parameters
			// darfMultaLocal sets.
			if (!ConstantesGlobaisITR.DARF_SENDA) {
		        //Dados do DARF
				relatorio.addRelatorioXML("Darf", "relDarfMulta.jasper");
				relatorio.addParametro("nirf", ITRUtil.formatarIdentificacaoImovel(recibo.getNirf().naoFormatado()));
				relatorio.addParametro("dataVencimento", recibo.getDataVencimento().formatado());
				relatorio.addParametro("nome", recibo.getNomeContribuinte().formatado());
				relatorio.addParametro("dddTelefone", recibo.getDddTelefoneContribuinte().formatado());
				relatorio.addParametro("numTelefone", recibo.getTelefoneContribuinte().formatado());
				relatorio.addParametro("areaTotal", recibo.getAreaImovel().formatado());
				relatorio.addParametro("cpfCnpj", recibo.getNiContribuinte().formatado());
				relatorio.addParametro("valorQuota", recibo.getValorMulta().operacao('/', "2").formatado());
				
				relatorio.addParametro("observacoes", "Multa por Atraso na Entrega da Declaração do ITR/"
				+ ConstantesGlobais.EXERCICIO + "\nValor da Multa: R$ " + recibo.getValorMulta().formatado()
				+ "\nValor para pagamento até vencimento (redução 50%): R$ " + recibo.getValorMulta().operacao('/', "2").formatado()
				+ "\nDarf válido para pagamento até o vencimento: " + recibo.getDataVencimento().formatado());
				
				String periodoApuracao = FabricaUtilitarios.getProperties().getProperty("periodoApuracao");
				relatorio.addParametro("periodoApuracao", periodoApuracao);
			} else {
				// With the remote route, the slip strings from imprimirDarfMulta are copied onto
				// this report. The file name keeps the "-Recibo" ending, not "-Darf-Multa".
				RelatorioMultiploXMLITR relatorioDarfMultaSenda = imprimirDarfMulta(recibo);
				relatorio.setReciboMaed(true);
				relatorio.setDarfsSenda(relatorioDarfMultaSenda.getDarfsSenda());
				relatorio.setNomeArquivo(nomeArq);
				relatorio.verificarDarfSendaGerado();
			}
			

			
			if(recibo.getRetificadora().formatado().equals(Logico.NAO))
				relatorio.addParametro("dataRecepcaoRelatorioNotificacao",recibo.getDataRecepcao().formatado());
			else{
				relatorio.addParametro("dataRecepcaoOriginal",recibo.getDataRecepcaoOriginal().formatado());
				relatorio.addParametro("dataRecepcaoRelatorioNotificacao",recibo.getDataRecepcao().formatado());
			}
			relatorio.addParametro("declaracaoRetificadora",recibo.getRetificadora().formatado());
		}		
		
		// These shared parameters are set on every path, so the template always receives them even
		// when there is no notification.
		relatorio.addParametro("multaCalculada", multaCalculada.formatado());
		relatorio.addParametro("impostoDevido", impostoDevido.formatado());
		relatorio.addParametro("icone",ClassLoader.getSystemClassLoader().getResource("icones/brasao.jpg").toString());
		relatorio.addParametro("codigoNotificacao",recibo.getNumSequencial().formatado());
		relatorio.addParametro("certificado", recibo.getAssinaturaDeclaracao().formatado());
		
		relatorio.addParametro("dataRecepcao",recibo.getDataRecepcao().formatado());
		// The transmission text is used only when the application expression is exactly "JV": that
		// text followed by the agent code, with nothing between them. Any other value gives an
		// empty string.
		if (recibo.getExpressaoAplicativoTransmissao().formatado().equals("JV")) {
			String strTransmissao =  recibo.getExpressaoAplicativoTransmissao().formatado() + recibo.getCodAgenteTransmissor().formatado();
			relatorio.addParametro("transmissao",strTransmissao);
		}	
		else{
			String strTransmissao = "";
			relatorio.addParametro("transmissao",strTransmissao);
		}
		String tmpHoraRecp = recibo.getHoraRecepcao().formatado();
		// A six-character time in hhmmss form is split into hh:mm:ss. For example, "143005"
		// becomes "14:30:05". Any other length is passed on unchanged.
		if(tmpHoraRecp.trim().length() == 6){
			// formatar a String da hora de recepção
			StringBuffer strBufHoraRecepcao = new StringBuffer(tmpHoraRecp.substring(0, 2));
			strBufHoraRecepcao.append(":");
			strBufHoraRecepcao.append(tmpHoraRecp.substring(2, 4));
			strBufHoraRecepcao.append(":");
			strBufHoraRecepcao.append(tmpHoraRecp.substring(4, 6));
			tmpHoraRecp = strBufHoraRecepcao.toString();
		}
		relatorio.addParametro("horaRecepcao",tmpHoraRecp);
		relatorio.addParametro("assinatura",recibo.getAssinaturaEletronica().formatado());

		String numRecibo = ITRUtil.formatarRecibo(recibo.getNumeroRecibo().formatado());
		// Same split as in the notification: the number without its last three characters, then
		// the full formatted number.
		relatorio.addParametro("numeroRecibo",numRecibo.substring(0, numRecibo.length() - 3));
		relatorio.addParametro("numeroReciboDv", numRecibo);
		
		String qtdMesesAtraso = recibo.getQtdMesesAtraso().formatado().trim();
		if(qtdMesesAtraso.length() > 0)
			qtdMesesAtraso = String.valueOf(Integer.valueOf(qtdMesesAtraso));

		relatorio.addParametro("qtdMeses",qtdMesesAtraso);
		relatorio.addParametro("distrito",recibo.getDistritoImovel().formatado());
		relatorio.addParametro("valorMulta",recibo.getValorMulta().formatado());
		
		relatorio.addParametro("nomeDelegado",recibo.getNomeDelegadoSRF().formatado());
		relatorio.addParametro("tipoCargo",recibo.getTipoDelegadoSRF().formatado());
		relatorio.addParametro("matricula",recibo.getNumMatriculaDelegadoSRF().formatado());
		relatorio.addParametro("nomeDelegacia",recibo.getTipoDelegacia().formatado() + " - " + recibo.getNomeUA().formatado());
        
		
		return relatorio;
	}
	// Relatório de pendências
	public Relatorio imprimirPendencias(List pendencias, IdentificadorDeclaracao idDec){
			// Turns the pending-issue rows into ItemPendencia beans for the relSubPendencias
			// subreport, and counts errors and warnings along the way.
			String nomeArq = getPrefixoNomeArq(idDec.getNirf().naoFormatado(), idDec.getRetificadora()) + "-Pendencias";
			Relatorio relatorio = new Relatorio("Pendências", "rePendencias.jasper", idDec.getPathArquivo(), "/classe", 1, nomeArq);
			List itens = new ArrayList<>();
			String titulo = "";
			int i;
			int erros = 0, avisos = 0;
			// Rows are processed in list order. A severity-0 row sets the current title, and every
			// later item gets that title until the next severity-0 row. Items before the first
			// title get "".
			for (i=0;i<pendencias.size();i++) {
				LinhaPendencia linha = (LinhaPendencia)pendencias.get(i);
				String campo = linha.getCampo();
				// Removes anything shaped like a markup tag, so "<b>Nome</b>" becomes "Nome".
				campo = campo.replaceAll("<([^>])*>", "");
				ItemPendencia item = new ItemPendencia();
				// severidade 0: linha de título da seção
				if(linha.getSeveridade() == 0) {
					// The title row is still added as an item, with an empty campo, tipo and icone
					// and only its title set.
					titulo = campo;
				}
				else {
					item.setCampo(campo);
					// ícone para tipo de severidade

					item.setIcone("/icones/erro.png");
					// Severity 2 counts as a warning and 3 as an error. Any other non-zero
					// severity keeps the default icon, has no type and is not counted.
					switch(linha.getSeveridade()){
						case 2:
							item.setIcone("icones/png10px/aviso.png");
							// tipo a ser exibido
							item.setTipo(LABEL_AVISO);
							avisos++;
							break;
						case 3:
							item.setIcone("icones/png10px/erro.png");
							// tipo a ser exibido
							item.setTipo(LABEL_ERRO);
							erros++;
							break;
						default:
							break;
					}
				}
				item.setTitulo(titulo);
				itens.add(item);
			}
			JRBeanCollectionDataSource dsPendencias = new JRBeanCollectionDataSource(itens);
			relatorio.addParametro("EXERCICIO",ConstantesGlobais.EXERCICIO);
			relatorio.addParametro("pendencias",dsPendencias);
			// quantidade de erros e de avisos
			relatorio.addParametro("erros",String.valueOf(erros));
			relatorio.addParametro("avisos",String.valueOf(avisos));
			relatorio.addParametro("SUBREPORT_DIR", UtilitariosArquivo.localizaArquivoEmClasspath("/relSubPendencias.jasper").toString());
			return relatorio;
		}
	// estrutura do relatório

	public static class ItemPendencia {
		// tipo de erro
		private String tipo;
		// titulo da pendência
		private String titulo;
		// descrição do erro
		private String campo;
		// ícone para tipo de severidade
		private String icone;
		// inicializo os argumentos
		public ItemPendencia(){
			// Every field starts as "", so a bean made with this constructor never returns null
			// from its getters.
			tipo = "";
			titulo = "";
			campo = "";
			icone = "";
		}
		/**
		 * The first argument is stored in tipo and the fourth in icone. The parameter names do not
		 * match the fields they fill.
		 */
		public ItemPendencia(String numero, String titulo, String campo, String tipo) {
			this.tipo = numero;
			this.titulo = titulo;
			this.campo = campo;
			this.icone = tipo;
		}
		public String getCampo() {
			return campo;
		}
		public void setCampo(String campo) {
			this.campo = campo;
		}
		public String getTipo() {
			return tipo;
		}
		/**
		 * The argument is stored in tipo.
		 */
		public void setTipo(String numero) {
			this.tipo = numero;
		}
		public String getIcone() {
			return icone;
		}
		/**
		 * The argument is stored in icone.
		 */
		public void setIcone(String tipo) {
			this.icone = tipo;
		}
		public String getTitulo() {
			return titulo;
		}
		public void setTitulo(String titulo) {
			this.titulo = titulo;
		}
		
	}


	
}
