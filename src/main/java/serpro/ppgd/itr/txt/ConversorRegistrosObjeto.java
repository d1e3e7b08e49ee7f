/*
 * Rebuilds a declaration's domain objects and its receipt data from records read out of a text
 * file. Each method takes one record or a list of records, reads fields by fixed names with
 * fieldByName, converts them with asString, asValor or asInteger, and stores them through
 * setConteudo into objects the caller passes in, appending new items to their collections where
 * several records are read. Composite methods such as montarAreaNaoUtilizada,
 * montarUtilizacaoImovel, montarAtividadePecuaria and montarAquisicaoAlienacao hand the same
 * record or list on to smaller methods, one per sub-object. Several fields treat an all-zero
 * string as "not given": the target is then left as it was or set to an empty string.
 */
package serpro.ppgd.itr.txt;

import java.util.Iterator;
import java.util.List;

import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.aquisicaoalienacao.AquisicaoAlienacao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicaoAlienacao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.areanaoutilizada.AreaNaoUtilizada;
import serpro.ppgd.itr.areanaoutilizada.AreasNaoAceitas;
import serpro.ppgd.itr.areanaoutilizada.DistribuicaoAR;
import serpro.ppgd.itr.atividadeextrativa.AtividadeExtrativa;
import serpro.ppgd.itr.atividadeextrativa.ItemAtividadeExtrativa;
import serpro.ppgd.itr.atividadepecuaria.AreaServidaPastagem;
import serpro.ppgd.itr.atividadepecuaria.AtividadePecuaria;
import serpro.ppgd.itr.atividadepecuaria.ItemRebanho;
import serpro.ppgd.itr.atividadepecuaria.Rebanho;
import serpro.ppgd.itr.calculoimposto.CalculoImposto;
import serpro.ppgd.itr.contribuinte.Contribuinte;
import serpro.ppgd.itr.declaracao.ComplementoRecibo;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.demaiscondominos.DemaisCondominos;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaImovel;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaUtilizada;
import serpro.ppgd.itr.utilizacaoimovel.UtilizacaoImovel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Logico;

/**
 * Holds no fields, so one instance can be reused across declarations and calls have no shared
 * state. Each method only writes into the objects it receives, so the caller decides which record
 * goes to which method and in what order they run. Any GeracaoTxtException raised during a
 * conversion goes straight to the caller, and fields already set before the failure stay set.
 */
public class ConversorRegistrosObjeto {
	
    
	/**
	 * Fills the receipt from two records: the header supplies the receipt number and the
	 * rectifying flag, and the main declaration record supplies the property, taxpayer and tax
	 * figures. Numeric fields go through asValor and text fields through asString.
	 */
	public void montarImovelRecibo(
		RegistroTxt regHeader,
		RegistroTxt regDiacDiat, 
		ComplementoRecibo recibo) throws GeracaoTxtException {
			
		// The receipt number is the header's HASHCODE_ACUMULADO field, copied as text without any
		// change.
		recibo.getNumeroRecibo().setConteudo(regHeader.fieldByName("HASHCODE_ACUMULADO").asString());
	
		// Only "1" and "0" are mapped, to Logico.SIM and Logico.NAO. Any other value leaves the
		// rectifying flag as it was, so a blank or unexpected code does not overwrite an earlier
		// setting.
		if (regHeader.fieldByName("RETIFICADORA").asString().equals("1"))
			recibo.getRetificadora().setConteudo(Logico.SIM);
		else if (regHeader.fieldByName("RETIFICADORA").asString().equals("0"))
				recibo.getRetificadora().setConteudo(Logico.NAO);
		
		// Immunity and classification indicators are copied as raw codes. The same two fields feed
		// getIsento and getMotivoIsencao in montarImovel.
		recibo.getImune().setConteudo(regDiacDiat.fieldByName("INDICADOR IMUNIDADE").asString());
		
		recibo.getEnquadramento().setConteudo(regDiacDiat.fieldByName("INDICADOR EMQUADRAMENTO").asString());
		 
		// Area is read with asValor, unlike the text fields around it, because the receipt holds
		// it as a numeric value.
		recibo.getAreaImovel().setConteudo(regDiacDiat.fieldByName("AREA TOTAL IMOVEL").asValor());
		recibo.getNomeImovel().setConteudo(regDiacDiat.fieldByName("NOME IMOVEL").asString());
		recibo.getCepImovel().setConteudo(regDiacDiat.fieldByName("CEP IMOVEL").asString());
		recibo.getLogradouroImovel().setConteudo(regDiacDiat.fieldByName("ENDERECO IMOVEL").asString());
		
		recibo.getTipoLogradouroImovel().setConteudo(regDiacDiat.fieldByName("TIPO LOGRADOURO IMOVEL").asString());
		recibo.getDistritoImovel().setConteudo(regDiacDiat.fieldByName("DISTRITO IMOVEL").asString());
		recibo.getNomeMunicipioImovel().setConteudo(regDiacDiat.fieldByName("MUNICIPIO LOCALIZACAO IMOVEL").asString());
		recibo.getUfImovel().setConteudo(regDiacDiat.fieldByName("UF IMOVEL").asString());
		
		
		//Contribuinte
		if (!regDiacDiat.fieldByName("CPF CONTRIBUINTE").asString().equals("00000000000")) { 	 
			// The CPF wins whenever it is not eleven zeros. The CNPJ is used only when the CPF is
			// all zeros and the CNPJ is not fourteen zeros. If both are all zeros, the taxpayer
			// number keeps its previous content. The same rule is repeated in
			// montarIdentificadorDeclaracao and montarContribuinte.
			recibo.getNiContribuinte().setConteudo(regDiacDiat.fieldByName("CPF CONTRIBUINTE").asString());
		}else if (!regDiacDiat.fieldByName("CNPJ CONTRIBUINTE").asString().equals("00000000000000")) {
			recibo.getNiContribuinte().setConteudo(regDiacDiat.fieldByName("CNPJ CONTRIBUINTE").asString());
		}
		
		// Declarant type "2" is stored as "1" and "4" as "2". Any other code leaves the receipt's
		// taxpayer type untouched. montarImovel applies the same translation to getPessoaFisica.
		String tipoDeclarante =regDiacDiat.fieldByName("TIPO DECLARANTE").asString(); 
		if (tipoDeclarante.equals("2"))
			recibo.getTipoContribuinte().setConteudo("1");
		else if (tipoDeclarante.equals("4"))
			recibo.getTipoContribuinte().setConteudo("2");
		
			// From here on every field is copied unconditionally, whatever the declarant type
			// turned out to be.
			recibo.getNomeContribuinte().setConteudo(regDiacDiat.fieldByName("NOME CONTRIBUINTE").asString());
			recibo.getNomeMunicipioContribuinte().setConteudo(regDiacDiat.fieldByName("MUNICIPIO CONTRIBUINTE").asString());
			recibo.getUfContribuinte().setConteudo(regDiacDiat.fieldByName("UF CONTRIBUINTE").asString());
			recibo.getNumeroEdnderecoContribuinte().setConteudo(regDiacDiat.fieldByName("NUMERO ENDERECO CONTRIBUINTE").asString());
			// The receipt's taxpayer phone and DDD come from the declarant phone fields of the
			// record.
			recibo.getTelefoneContribuinte().setConteudo(regDiacDiat.fieldByName("NUM TELEFONE DECLARANTE").asString());
			
			recibo.getDddTelefoneContribuinte().setConteudo(regDiacDiat.fieldByName("DDD TELEFONE DECLARANTE").asString());
			// The receipt's neighbourhood is filled from the DISTRITO CONTRIBUINTE field.
			// montarContribuinte does the same for getBairro.
			recibo.getBairroEnderecoContribuinte().setConteudo(regDiacDiat.fieldByName("DISTRITO CONTRIBUINTE").asString());
			recibo.getCepContribuinte().setConteudo(regDiacDiat.fieldByName("CEP CONTRIBUINTE").asString());
			recibo.getComplementoEnderecoContribuinte().setConteudo(regDiacDiat.fieldByName("COMPLEMENTO_ENDERECO_CONTRIBUINTE").asString());
			recibo.getLogradouroContribuinte().setConteudo(regDiacDiat.fieldByName("ENDERECO CONTRIBUINTE").asString());
			recibo.getTipoLogradouroContribuinte().setConteudo(regDiacDiat.fieldByName("TIPO LOGRADOURO CONTRIBUINTE").asString());
			// The tax figures here duplicate what montarCalculoImposto stores in CalculoImposto,
			// so both objects carry the same values from the same record.
			recibo.getImpostoCalculado().setConteudo(regDiacDiat.fieldByName("VALOR IMPOSTO CALCULADO").asValor());
			recibo.getImpostoDevido().setConteudo(regDiacDiat.fieldByName("VALOR IMPOSTO DEVIDO").asValor());
			recibo.getValorTributavel().setConteudo(regDiacDiat.fieldByName("VALOR TERRA NUA TRIBUTAVEL").asValor());
			recibo.getQtdQuotas().setConteudo(regDiacDiat.fieldByName("QUANTIDADE QUOTAS").asValor());
			recibo.getValorQuota().setConteudo(regDiacDiat.fieldByName("VALOR QUOTA").asValor());

	}

	/**
	 * Completes the receipt with transmission data, plus three optional parts: a notification
	 * record, a first validation record, and a list of second validation records. regDados must be
	 * non-null. The other three are checked before use, and a null simply skips that part.
	 */
	public void montarDadosRecibo(
			RegistroTxt regDados, 
			RegistroTxt regNotificacao,
			RegistroTxt regValidador01,
			List regsValidador02,
			ComplementoRecibo recibo) throws GeracaoTxtException {
				
			// These fields are all copied as text exactly as they appear in regDados. None is
			// validated or reformatted here.
			recibo.getNirf().setConteudo(regDados.fieldByName("NIRF").asString());
			recibo.getDataRecepcao().setConteudo(regDados.fieldByName("DATA RECEPCAO").asString());
			recibo.getHoraRecepcao().setConteudo(regDados.fieldByName("HORA RECEPCAO").asString());
			recibo.getLocalRecepcao().setConteudo(regDados.fieldByName("LOCAL RECEPCAO").asString());
			recibo.getAssinaturaEletronica().setConteudo(regDados.fieldByName("ASSINATURA ELETRONICA").asString());
			recibo.getGatewayNoAr().setConteudo(regDados.fieldByName("GATEWAY PAGAMENTO").asString());
			
			recibo.getAplicativoTransmissao().setConteudo(regDados.fieldByName("INDICADOR TRANSMISSAO").asString());
			recibo.getExpressaoAplicativoTransmissao().setConteudo(regDados.fieldByName("INDICADOR EXPRESSAO").asString());			
			recibo.getCodAgenteTransmissor().setConteudo(regDados.fieldByName("CODIGO AGENTE").asString());
			recibo.getAssinaturaDeclaracao().setConteudo(regDados.fieldByName("NI ASSINATURA").asString());
			recibo.getControleSRF().setConteudo(regDados.fieldByName("CONTROLE_SRF").asString());
			
			// The notification fields, including the three date conversions below, are filled only
			// when a notification record was supplied. Without one, those receipt fields keep
			// whatever they held.
			if (regNotificacao != null){
				recibo.getNomeDelegadoSRF().setConteudo(regNotificacao.fieldByName("NOME DELEGADO").asString());
				recibo.getNumMatriculaDelegadoSRF().setConteudo(regNotificacao.fieldByName("MATRICULA DELEGADO").asString());
				recibo.getTipoDelegadoSRF().setConteudo(regNotificacao.fieldByName("CARGO DELEGADO").asString());
				
				String dataVencimento = regNotificacao.fieldByName("DATA VENCIMENTO").asString();
				// Rearranges an eight-character year-first value into day-first order by taking
				// characters 6–8, then 4–6, then 0–4. For example "YYYYMMDD" becomes "DDMMYYYY". A
				// value shorter than eight characters makes substring throw
				// StringIndexOutOfBoundsException.
				dataVencimento = dataVencimento.substring(6,8) + dataVencimento.substring(4,6) + dataVencimento.substring(0,4);  
				recibo.getDataVencimento().setConteudo(dataVencimento); 
				
				recibo.getQtdMesesAtraso().setConteudo(regNotificacao.fieldByName("QTD MESES").asString());
				recibo.getValorMulta().setConteudo(regNotificacao.fieldByName("VALOR MULTA").asValor());
				recibo.getNumSequencial().setConteudo(regNotificacao.fieldByName("NUMERO SEQUENCIAL").asString());
				recibo.getTipoDelegacia().setConteudo(regNotificacao.fieldByName("TIPO DELEGACIA").asString());
				recibo.getNomeUA().setConteudo(regNotificacao.fieldByName("NOME UNIDADE ATENDIMENTO").asString());
				
				String dataRecepcaoOriginal = regNotificacao.fieldByName("DATA RECEPCAO ORIGINAL").asString();
				// Uses the same eight-character rearrangement as the due date, so it needs the
				// same minimum length.
				dataRecepcaoOriginal = dataRecepcaoOriginal.substring(6,8) + dataRecepcaoOriginal.substring(4,6) + dataRecepcaoOriginal.substring(0,4);  
				recibo.getDataRecepcaoOriginal().setConteudo(dataRecepcaoOriginal);
				
				String dataIntimacao = regNotificacao.fieldByName("DATA INTIMACAO").asString();
				// Uses the same rearrangement again. All three notification dates must arrive
				// year-first for the receipt to show them day-first.
				dataIntimacao = dataIntimacao.substring(6,8) + dataIntimacao.substring(4,6) + dataIntimacao.substring(0,4);  
				recibo.getDataIntimacao().setConteudo(dataIntimacao);
				
				recibo.getCodigoUA().setConteudo(regNotificacao.fieldByName("CODIGO UNIDADE ATENDIMENTO").asString());
	
			
			}
			
			// Copies the three validation indicators as raw codes, only when this record exists.
			if (regValidador01 != null){
				recibo.getIndAreaImovelDifCafir().setConteudo(regValidador01.fieldByName("IND_AREA_DIFERENTE").asString());
				recibo.getIndNiContribuinteDifCafir().setConteudo(regValidador01.fieldByName("IND_NI_CONTRIBUINTE_DIFERENTE").asString());
			    recibo.getIndVinculacao().setConteudo(regValidador01.fieldByName("IND_VINCULACAO").asString());
			}
			
			// A null list and an empty list are both skipped. Each element must be a RegistroTxt,
			// because the raw List is cast item by item and any other element type throws
			// ClassCastException.
			if (regsValidador02 != null && regsValidador02.size() > 0) {				
				
				Iterator itregAviso = regsValidador02.iterator();
				
				while(itregAviso.hasNext()) {
					
					RegistroTxt regAviso = (RegistroTxt) itregAviso.next();
					// AvisoCNIR is an inner class, so each notice is created through this receipt
					// instance and tied to it.
					ComplementoRecibo.AvisoCNIR aviso = recibo.new AvisoCNIR();
					
					aviso.getAreaInicial().setConteudo(regAviso.fieldByName("AREA_INICIAL").asValor());
					aviso.getAreaFinal().setConteudo(regAviso.fieldByName("AREA_FINAL").asValor());
					String dataInicial = regAviso.fieldByName("DATA_INICIAL").asString();
					// The start and end dates use the same year-first to day-first rearrangement
					// and need at least eight characters each.
					dataInicial = dataInicial.substring(6,8) + dataInicial.substring(4,6) + dataInicial.substring(0,4); 
					aviso.getDataInicial().setConteudo(dataInicial);
					
					String dataFinal = regAviso.fieldByName("DATA_FINAL").asString();
					dataFinal = dataFinal.substring(6,8) + dataFinal.substring(4,6) + dataFinal.substring(0,4); 
					aviso.getDataFinal().setConteudo(dataFinal);
					
					// Notices are appended and never cleared here. Calling the method twice on the
					// same receipt leaves duplicate notices, one per record per call.
					recibo.getColecaoAvisoCNIR().add(aviso);				
				}
			}

	}

	
	/**
	 * Fills the declaration identifier from the main record: NIRF, property name, taxpayer number
	 * and name, previous receipt number and rectifying flag. The CPF/CNPJ choice and the "1"/"0"
	 * flag mapping follow the same rules as montarImovelRecibo.
	 */
	public void montarIdentificadorDeclaracao(RegistroTxt regDiacDiat, IdentificadorDeclaracao idDec) throws GeracaoTxtException {
		
		idDec.getNirf().setConteudo(regDiacDiat.fieldByName("NIRF").asString());
		
		idDec.getNomeImovel().setConteudo(regDiacDiat.fieldByName("NOME IMOVEL").asString());
		
		//NiContribuinte
		if (!regDiacDiat.fieldByName("CPF CONTRIBUINTE").asString().equals("00000000000")) 
			idDec.getNiContribuinte().setConteudo(regDiacDiat.fieldByName("CPF CONTRIBUINTE").asString());
		else if (!regDiacDiat.fieldByName("CNPJ CONTRIBUINTE").asString().equals("00000000000000"))
			idDec.getNiContribuinte().setConteudo(regDiacDiat.fieldByName("CNPJ CONTRIBUINTE").asString());	
		
		idDec.getNomeContribuinte().setConteudo(regDiacDiat.fieldByName("NOME CONTRIBUINTE").asString());
		
		// The previous receipt number is copied even when the declaration is not rectifying, so it
		// may carry whatever the record holds.
		idDec.getNumeroReciboDeclaracaoAnterior().setConteudo(regDiacDiat.fieldByName("NR_RECIBO_ANTERIOR").asString());
	
		// Unlike montarImovelRecibo, the flag comes from the declaration record rather than the
		// header. An unmatched value again leaves the field unchanged.
		if (regDiacDiat.fieldByName("RETIFICADORA").asString().equals("1"))
			idDec.getRetificadora().setConteudo(Logico.SIM);
		else if (regDiacDiat.fieldByName("RETIFICADORA").asString().equals("0"))
				idDec.getRetificadora().setConteudo(Logico.NAO);;
	}

	/**
	 * Copies taxpayer, spouse, executor and representative data into Contribuinte. Optional
	 * identifiers and codes that arrive as all-zero strings are skipped, so the target keeps its
	 * previous content instead of storing zeros.
	 */
	public void montarContribuinte(RegistroTxt regDiacDiat, Contribuinte contrib) throws GeracaoTxtException {
		
		if (!regDiacDiat.fieldByName("CPF CONTRIBUINTE").asString().equals("00000000000")) 
			contrib.getNi().setConteudo(regDiacDiat.fieldByName("CPF CONTRIBUINTE").asString());
		else if (!regDiacDiat.fieldByName("CNPJ CONTRIBUINTE").asString().equals("00000000000000"))
				contrib.getNi().setConteudo(regDiacDiat.fieldByName("CNPJ CONTRIBUINTE").asString());	
    	
		contrib.getNomeContribuinte().setConteudo(regDiacDiat.fieldByName("NOME CONTRIBUINTE").asString());
		
		// A spouse CPF of eleven zeros is not stored, and the birth date and CEP checks below work
		// the same way with eight zeros.
		if (!regDiacDiat.fieldByName("CPF CONJUGE").asString().equals("00000000000"))
			contrib.getCpfConjuge().setConteudo(regDiacDiat.fieldByName("CPF CONJUGE").asString());
		
		if (!regDiacDiat.fieldByName("DATA NASCIMENTO").asString().equals("00000000"))
			contrib.getDataNascimento().setConteudo(regDiacDiat.fieldByName("DATA NASCIMENTO").asString());
		
		contrib.getLogradouro().setConteudo(regDiacDiat.fieldByName("ENDERECO CONTRIBUINTE").asString());
		contrib.getTipoLogradouro().setConteudo(regDiacDiat.fieldByName("TIPO LOGRADOURO CONTRIBUINTE").asString());
		contrib.getNumero().setConteudo(regDiacDiat.fieldByName("NUMERO ENDERECO CONTRIBUINTE").asString());
		contrib.getBairro().setConteudo(regDiacDiat.fieldByName("DISTRITO CONTRIBUINTE").asString());
		
		if (!regDiacDiat.fieldByName("CEP CONTRIBUINTE").asString().equals("00000000"))
			contrib.getCep().setConteudo(regDiacDiat.fieldByName("CEP CONTRIBUINTE").asString());
		
		contrib.getComplemento().setConteudo(regDiacDiat.fieldByName("COMPLEMENTO_ENDERECO_CONTRIBUINTE").asString());
		contrib.getUf().setConteudo(regDiacDiat.fieldByName("UF CONTRIBUINTE").asString());
		// The municipality is taken from the code field, not the name field. The receipt instead
		// stores the municipality name.
		contrib.getMunicipio().setConteudo(regDiacDiat.fieldByName("CODIGO MUNICIPIO CONTRIBUINTE").asString());
		contrib.getDddTelefone().setConteudo(regDiacDiat.fieldByName("DDD TELEFONE DECLARANTE").asString());
		contrib.getNumeroTelefone().setConteudo(regDiacDiat.fieldByName("NUM TELEFONE DECLARANTE").asString());
		
		//Inventariante
		if (!regDiacDiat.fieldByName("CPF INVENTARIANTE").asString().equals("00000000000"))
			contrib.getCpfInventariante().setConteudo(regDiacDiat.fieldByName("CPF INVENTARIANTE").asString());
		
		contrib.getNomeInventariante().setConteudo(regDiacDiat.fieldByName("NOME INVENTARIANTE").asString());
		
		//procurador representante
		if (!regDiacDiat.fieldByName("CPF REPRESENTANTE").asString().equals("00000000000"))
			contrib.getCpfRepresentante().setConteudo(regDiacDiat.fieldByName("CPF REPRESENTANTE").asString());
		
		contrib.getNomeRepresentante().setConteudo(regDiacDiat.fieldByName("NOME REPRESENTANTE").asString());

	}

	/**
	 * Copies property data from the main record into Imovel. The INCRA code and CEP keep their
	 * previous content when all zeros, while the municipality code is cleared instead.
	 */
	public void montarImovel(RegistroTxt regDiacDiat,Imovel imovel) throws GeracaoTxtException {
		
		imovel.getNomeImovel().setConteudo(regDiacDiat.fieldByName("NOME IMOVEL").asString());
		
		imovel.getAreaTotal().setConteudo(regDiacDiat.fieldByName("AREA TOTAL IMOVEL").asValor());
		
		// The INCRA code is compared against thirteen zeros. Any other value, blank included, is
		// stored as read.
		if (!regDiacDiat.fieldByName("CODIGO IMOVEL INCRA").asString().equals("0000000000000"))
			imovel.getCodigoIncra().setConteudo(regDiacDiat.fieldByName("CODIGO IMOVEL INCRA").asString());
		
		// The immunity and classification indicators are stored as the exemption flag and
		// exemption reason of the property.
		imovel.getIsento().setConteudo(regDiacDiat.fieldByName("INDICADOR IMUNIDADE").asString());
		imovel.getMotivoIsencao().setConteudo(regDiacDiat.fieldByName("INDICADOR EMQUADRAMENTO").asString());
		
		if (!regDiacDiat.fieldByName("CEP IMOVEL").asString().equals("00000000"))
			imovel.getCep().setConteudo(regDiacDiat.fieldByName("CEP IMOVEL").asString());
		
		imovel.getDistrito().setConteudo(regDiacDiat.fieldByName("DISTRITO IMOVEL").asString());
		
		imovel.getTipoLogradouro().setConteudo(regDiacDiat.fieldByName("TIPO LOGRADOURO IMOVEL").asString());
		
		imovel.getLogradouro().setConteudo(regDiacDiat.fieldByName("ENDERECO IMOVEL").asString());
		
		imovel.getUf().setConteudo(regDiacDiat.fieldByName("UF IMOVEL").asString());
		
		String codigoMunicipioImovel = regDiacDiat.fieldByName("CODIGO MUNICIPIO IMOVEL").asString();
		
		//Caso o municipio nao seja fornecido (codigo = "0000"), 
		//o municipio fica vazio 
		if (codigoMunicipioImovel.equals("0000")) {			
			// Unlike the CEP and INCRA checks, the "0000" case actively writes an empty string, so
			// a stale municipality from an earlier load is wiped.
			imovel.getMunicipio().setConteudo("");			
		}else {			
			imovel.getMunicipio().setConteudo(codigoMunicipioImovel);			
		}		
				
		imovel.getPertenceCondominio().setConteudo(regDiacDiat.fieldByName("INDICADOR CONDOMINIO").asString());
		
		String tipoDeclarante = regDiacDiat.fieldByName("TIPO DECLARANTE").asString();
				
		// Maps declarant type "2" to "1" and "4" to "2", the same translation as the receipt's
		// taxpayer type. Other codes leave the field unchanged.
		if (tipoDeclarante.equals("2"))
			imovel.getPessoaFisica().setConteudo("1");
		else if (tipoDeclarante.equals("4"))
			imovel.getPessoaFisica().setConteudo("2");
			

	}

	/**
	 * Splits the co-owner records into the declarant's own share and the other co-owners. Both
	 * lists must be non-null, since size() is called on each.
	 */
	public void montarDemaisCondominos(
	    List regsCondominos,
		List regsDiacDiat,
		Contribuinte contribuinte,
	    DemaisCondominos condominos) throws GeracaoTxtException {
				
		// The first co-owner record is taken as the declarant's own entry: only its PERCENTUAL is
		// used, written to the contribuinte's participation, and no Condomino is created for it.
		if (regsCondominos.size() > 0) {
			RegistroTxt reg = (RegistroTxt) regsCondominos.get(0);
			//Converter Condomino principal para Declarante  
			contribuinte.getParticCondominio().setConteudo(reg.fieldByName("PERCENTUAL").asValor());			
		}
		
		// Only the first declaration record is read, for the total number of co-owners. Any
		// further records in the list are ignored.
		if (regsDiacDiat.size() > 0) {
			
			RegistroTxt regDiatDiat = (RegistroTxt) regsDiacDiat.get(0);
			condominos.getTotalCondominos().setConteudo(regDiatDiat.fieldByName("TOTAL CONDOMINOS").asValor());
		}
		
		// Starts at index 1 because index 0 was consumed above. For example, three records set the
		// declarant's share from record 0 and append two Condomino objects from records 1 and 2.
		// With zero or one record, nothing is appended.
		for (int i=1; i<regsCondominos.size(); i++) {
			
			RegistroTxt reg = (RegistroTxt) regsCondominos.get(i);
			
			Condomino cond = new Condomino();			
			cond.getNi().setConteudo(reg.fieldByName("CPFCNPJ CONDOMINO").asString());
			cond.getNome().setConteudo(reg.fieldByName("NOME CONDOMINO").asString());
			cond.getPercentual().setConteudo(reg.fieldByName("PERCENTUAL").asValor());
			
			// Condominos are appended to the existing list, so repeated calls on the same object
			// add the same co-owners again.
			condominos.recuperarLista().add(cond);
		}
			
	}
	
	/**
	 * Sends each of the three acquisition or alienation lists to the generic overload with its own
	 * collection, and the expropriation list to montarDesapropriacao. Each list must be non-null,
	 * because each target method iterates it.
	 */
	public void montarAquisicaoAlienacao(
		List regsAquisicaoParcial,
		List regsAquisicaoTotal,
		List regsAlienacaoParcial,
		List regsDesapropriacao,
		AquisicaoAlienacao aquisAlien) throws GeracaoTxtException {
		
		montarAquisicaoAlienacao(regsAlienacaoParcial, aquisAlien.getAlienacaoParcial());
		montarAquisicaoAlienacao(regsAquisicaoParcial, aquisAlien.getAquisicaoParcial());
		montarAquisicaoAlienacao(regsAquisicaoTotal, aquisAlien.getAquisicaoTotal());
		montarDesapropriacao(regsDesapropriacao, aquisAlien.getDesapropriacao());

	}

	
	/**
	 * For each record, asks the collection for a new element with novoObjeto and fills the element
	 * at the returned index. A negative index means no element was created, and that record is
	 * dropped without an error.
	 */
	public void montarAquisicaoAlienacao(List regs, Colecao colecao) throws GeracaoTxtException {
		
		Iterator it = regs.iterator();
		while (it.hasNext()) {
			
		 RegistroTxt reg = (RegistroTxt) it.next();
		 int i = colecao.novoObjeto();
									
		 if (i >= 0) {
			
			// The element is fetched back by index and cast, so the collection must produce
			// InformacaoAquisicaoAlienacao items, or ClassCastException is thrown.
			InformacaoAquisicaoAlienacao item = (InformacaoAquisicaoAlienacao) colecao.recuperarLista().get(i);
			item.getArea().setConteudo(reg.fieldByName("AREA").asValor());
			
			
			item.getData().setConteudo(reg.fieldByName("DATA").asString());
			
			// The counterparty number comes from the CPFCNPJ ALIENANTE field for acquisitions as
			// well as alienations.
			item.getNiAlienanteAdquirente().setConteudo(reg.fieldByName("CPFCNPJ ALIENANTE").asString());
			
			item.getNirfImovelAlienanteAdquirente().setConteudo(reg.fieldByName("NIRF").asString());
		  }
		}                            											
	}

	/**
	 * Builds each expropriation entry directly and adds it to the list, bypassing novoObjeto.
	 * Every record therefore becomes an item, with no index check.
	 */
	public void montarDesapropriacao(List regs, Colecao colecao) throws GeracaoTxtException {
	
		
		Iterator it = regs.iterator();
		while (it.hasNext()) {
								
			RegistroTxt reg = (RegistroTxt) it.next();
			
	        InformacaoDesapropriacao item = new InformacaoDesapropriacao();		    
						  		  
		    item.getArea().setConteudo(reg.fieldByName("AREA").asValor());
		  	
		    // The expropriating party is read from the CNPJ_DESAPROPRIANTE field, as text.
		    item.getCnpjDesaproprianteAdquirente().setConteudo(reg.fieldByName("CNPJ_DESAPROPRIANTE").asString());
		    	    
		    item.getData().setConteudo(reg.fieldByName("DATA").asString());
		    		  
		    colecao.recuperarLista().add(item);
			
		}
	}

	/**
	 * The same declaration record feeds the non-accepted areas, the distribution and the overall
	 * total. The two sub-objects are filled before the total, but each step reads independent
	 * fields, so none depends on another's result.
	 */
	public void montarAreaNaoUtilizada(RegistroTxt regDiacDiat, AreaNaoUtilizada areaNaoUtil) throws GeracaoTxtException {
		
		montarAreasNaoAceitas(regDiacDiat ,areaNaoUtil.getAreasNaoAceitas());
		montarDistribuicaoAR(regDiacDiat ,areaNaoUtil.getDistribuicaoPelaAR());
		
		areaNaoUtil.getAreaTotalNaoUtilizada().setConteudo(regDiacDiat.fieldByName("AREA TOTAL NAO UTILIZADA E NAO ACEITA").asValor());
	}

	/**
	 * Copies the unused-area total and its five components from the declaration record, all as
	 * numeric values.
	 */
	public void montarDistribuicaoAR(RegistroTxt regDiat, DistribuicaoAR distribAR) throws GeracaoTxtException {
	
		distribAR.getAreaNaoUtilizada().setConteudo(regDiat.fieldByName("AREA TOTAL NAO UTILIZADA").asValor());
		distribAR.getDemaisBenfeitorias().setConteudo(regDiat.fieldByName("AREA DEMAIS BENFEITORIAS").asValor());
		distribAR.getImprestaveis().setConteudo(regDiat.fieldByName("AREA IMPRESTAVEIS").asValor());
		distribAR.getInexploradas().setConteudo(regDiat.fieldByName("AREA INEXPLORADAS").asValor());
		distribAR.getMineracao().setConteudo(regDiat.fieldByName("AREA MINERACAO").asValor());
		distribAR.getOutras().setConteudo(regDiat.fieldByName("AREA OUTRAS").asValor());

	}

	/**
	 * Copies the two non-accepted areas and their total. The total is read from the record, not
	 * added up here.
	 */
	public void montarAreasNaoAceitas(RegistroTxt regDiat, AreasNaoAceitas areaNaoAceita) throws GeracaoTxtException {
		
		areaNaoAceita.getAreaExploracaoExtrativa().setConteudo(regDiat.fieldByName("AREA EXPLORACAO EXTRATIVA NAO ACEITA").asValor());
		areaNaoAceita.getAreaPastagem().setConteudo(regDiat.fieldByName("AREA PASTAGEM NAO ACEITA").asValor());
		areaNaoAceita.getAreaTotalNaoAceita().setConteudo(regDiat.fieldByName("AREA TOTAL NAO ACEITA").asValor());

	}
	
	
	/**
	 * Fills both area distributions from the declaration record, then the utilisation degree and
	 * the two process or registry numbers. The numbers are stored as text so their leading zeros
	 * are kept.
	 */
	public void montarUtilizacaoImovel(RegistroTxt regDiacDiat, UtilizacaoImovel utilizacaoImovel) throws GeracaoTxtException {
		
			montarDistribuicaoAreaImovel(regDiacDiat, utilizacaoImovel.getDistribuicaoAreaImovel());
			montarDistribuicaoAreaUtilizada(regDiacDiat, utilizacaoImovel.getDistribuicaoAreaUtilizada());
			
			utilizacaoImovel.getGrauUtilizacao().setConteudo(regDiacDiat.fieldByName("GRAU DE UTILIZACAO").asValor());
			utilizacaoImovel.getNumProcessoADAIbama().setConteudo(regDiacDiat.fieldByName("NUM PROCESSO ADA IBAMA").asString());
			utilizacaoImovel.getNumeroCAR().setConteudo(regDiacDiat.fieldByName("NUMERO CAR").asString());

	}
	
	/**
	 * Copies the used-area breakdown. The used-area total comes from the record's AREA TOTAL
	 * UTILIZADA field rather than being summed.
	 */
	public void montarDistribuicaoAreaUtilizada(RegistroTxt regDiat, DistribuicaoAreaUtilizada distribArea) throws GeracaoTxtException {

		distribArea.getAreaProdutosVegetais().setConteudo(regDiat.fieldByName("AREA PRODUTOS VEGETAIS").asValor());
		distribArea.getAreaEmDescanso().setConteudo(regDiat.fieldByName("AREA EM DESCANSO").asValor());
		distribArea.getAreaReflorestamento().setConteudo(regDiat.fieldByName("AREA REFLORESTAMENTO").asValor());
		distribArea.getAreaPastagens().setConteudo(regDiat.fieldByName("AREA PASTAGENS").asValor());
		distribArea.getAreaExploracaoExtrativa().setConteudo(regDiat.fieldByName("AREA EXPLORACAO EXTRATIVA").asValor());
		distribArea.getAreaAtividadeGranjeira().setConteudo(regDiat.fieldByName("AREA ATIVIDADE GRANJEIRA").asValor());
		distribArea.getAreaFrustracaoSafra().setConteudo(regDiat.fieldByName("AREA FRUSTACAO SAFRA").asValor());
		distribArea.getAreaUtilizadaPelaAR().setConteudo(regDiat.fieldByName("AREA TOTAL UTILIZADA").asValor());

	}
	
	
	/**
	 * Copies the property's area breakdown, including the taxable and usable areas, as numeric
	 * values read straight from the record.
	 */
	public void montarDistribuicaoAreaImovel(RegistroTxt regDiat, DistribuicaoAreaImovel distribArea) throws GeracaoTxtException {

		distribArea.getAreaPreservacaoPermanente().setConteudo(regDiat.fieldByName("AREA PRESERVACAO PERMANENTE").asValor());
		distribArea.getAreaReservaLegal().setConteudo(regDiat.fieldByName("AREA RESERVA LEGAL").asValor());
		distribArea.getAreaReservaParticular().setConteudo(regDiat.fieldByName("AREA RESERVA PARTICULAR").asValor());
		distribArea.getAreaInteresseEcologico().setConteudo(regDiat.fieldByName("AREA INTERESSE ECOLOGICO").asValor());
		distribArea.getAreaServidaoFlorestal().setConteudo(regDiat.fieldByName("AREA SERVIDAO FLORESTAL").asValor());
		distribArea.getAreaFlorestasNativas().setConteudo(regDiat.fieldByName("AREA FLORESTAS NATIVAS").asValor());
		distribArea.getAreaAlagada().setConteudo(regDiat.fieldByName("AREA ALAGADA USINA HIDRELETRICA").asValor());
		distribArea.getAreaTributavel().setConteudo(regDiat.fieldByName("AREA TRIBUTAVEL").asValor());
		distribArea.getAreaOcupada().setConteudo(regDiat.fieldByName("AREA OCUPADA COM BENFEITORIAS UTEIS").asValor());
		distribArea.getAreaAproveitavel().setConteudo(regDiat.fieldByName("AREA APROVEITAVEL").asValor());

	}
	

	/**
	 * Copies the property values, rate, calculated and due tax, and the instalment count and
	 * value. Nothing is recomputed here: every figure is taken from the record as already
	 * calculated.
	 */
	public void montarCalculoImposto(RegistroTxt regDiacDiat, CalculoImposto calcImposto) throws GeracaoTxtException {

		calcImposto.getValorTotalImovel().setConteudo(regDiacDiat.fieldByName("VALOR TOTAL IMOVEL").asValor());
		calcImposto.getValorBenfeitorias().setConteudo(regDiacDiat.fieldByName("VALOR BENFEITORIAS").asValor());
		calcImposto.getValorCulturas().setConteudo(regDiacDiat.fieldByName("VALOR CULTURAS PASTAGENS FLORESTAS").asValor());
		calcImposto.getValorTerraNua().setConteudo(regDiacDiat.fieldByName("VALOR TERRA NUA").asValor());
		calcImposto.getValorTerraNuaTributavel().setConteudo(regDiacDiat.fieldByName("VALOR TERRA NUA TRIBUTAVEL").asValor());
		
		calcImposto.getAliquota().setConteudo(regDiacDiat.fieldByName("VALOR ALIQUOTA").asValor());
		calcImposto.getImpostoCalculado().setConteudo(regDiacDiat.fieldByName("VALOR IMPOSTO CALCULADO").asValor());
		calcImposto.getImpostoDevido().setConteudo(regDiacDiat.fieldByName("VALOR IMPOSTO DEVIDO").asValor());
		
		calcImposto.getQtdCotas().setConteudo(regDiacDiat.fieldByName("QUANTIDADE QUOTAS").asValor());
		calcImposto.getValorQuota().setConteudo(regDiacDiat.fieldByName("VALOR QUOTA").asValor());

	}

	/**
	 * One livestock record supplies both the pasture areas and the herd counts.
	 */
	public void montarAtividadePecuaria(RegistroTxt regAtivPecuaria, AtividadePecuaria ativPecuaria) throws GeracaoTxtException {

		montarAreaServidaPastagem(regAtivPecuaria ,ativPecuaria.getAreaServidaPastagem());
		montarRebanho(regAtivPecuaria ,ativPecuaria.getRebanho());

	}
	
	/**
	 * Fills the large and medium herd items from the same record, then the adjusted herd total
	 * read directly from its field.
	 */
	public void montarRebanho(RegistroTxt regAtivPecuaria, Rebanho rebanho) throws GeracaoTxtException {
		
		montarRebanhoGP(regAtivPecuaria ,rebanho.getItemRebanhoGP());
		montarRebanhoMP(regAtivPecuaria ,rebanho.getItemRebanhoMP());
		
		rebanho.getTotalRebanhoAjustado().setConteudo(regAtivPecuaria.fieldByName("TOTAL REBANHO").asValor());

	}
	
	/**
	 * Reads both the declared and the adjusted head count for large animals.
	 */
	public void montarRebanhoGP(RegistroTxt regAtivPecuaria, ItemRebanho item) throws GeracaoTxtException {
				
		item.getQtdCabecas().setConteudo(regAtivPecuaria.fieldByName("QTD CABECA GRANDE PORTE").asValor());
		item.getQtdCabecasAjustado().setConteudo(regAtivPecuaria.fieldByName("QTD CABECA GRANDE PORTE AJUSTADA").asValor());
		
	}
	/**
	 * Reads both the declared and the adjusted head count for medium animals.
	 */
	public void montarRebanhoMP(RegistroTxt regAtivPecuaria, ItemRebanho item) throws GeracaoTxtException {
		
		item.getQtdCabecas().setConteudo(regAtivPecuaria.fieldByName("QTD CABECA MEDIO PORTE").asValor());
		item.getQtdCabecasAjustado().setConteudo(regAtivPecuaria.fieldByName("QTD CABECA MEDIO PORTE AJUSTADA").asValor());
	}
	
	
	
	/**
	 * Copies the pasture areas, the livestock index and the technical-project body. The remaining
	 * areas are stored from the record without cross-checking.
	 */
	public void montarAreaServidaPastagem(RegistroTxt regAtivPecuaria, AreaServidaPastagem areaPastagem) throws GeracaoTxtException {
		
		areaPastagem.getPastagemNativa().setConteudo(regAtivPecuaria.fieldByName("AREA PASTAGEM NATIVA").asValor());
		areaPastagem.getPastagemPlantada().setConteudo(regAtivPecuaria.fieldByName("AREA PASTAGEM PLANTADA").asValor());
		areaPastagem.getForrageiraCorte().setConteudo(regAtivPecuaria.fieldByName("AREA FORRAGEIRA CORTE").asValor());
		areaPastagem.getPastagemDeclarada().setConteudo(regAtivPecuaria.fieldByName("AREA PASTAGEM DECLARADA").asValor());
		areaPastagem.getIndiceLotacaoPecuaria().setConteudo(regAtivPecuaria.fieldByName("INDICE RENDIMENTO PECUARIA").asValor());
		areaPastagem.getPastagemCalculada().setConteudo(regAtivPecuaria.fieldByName("AREA PASTAGEM CALCULADA").asValor());
		areaPastagem.getPastagemAceita().setConteudo(regAtivPecuaria.fieldByName("AREA SERVIDA PASTAGEM ACEITA").asValor());
		areaPastagem.getPastagemEmFormacao().setConteudo(regAtivPecuaria.fieldByName("AREA PASTAGEM FORMACAO").asValor());
		areaPastagem.getImplantadaObjetoProjetoTecnico().setConteudo(regAtivPecuaria.fieldByName("AREA PROJETO TECNICO").asValor());
		areaPastagem.getTotal().setConteudo(regAtivPecuaria.fieldByName("AREA TOTAL PASTAGEM").asValor());
		areaPastagem.getOrgao().setConteudo(regAtivPecuaria.fieldByName("ORGAO PROJETO TECNICO").asString());
		
		// The project date is stored only when its numeric value is positive. An all-zero or zero
		// date is skipped and the field keeps its previous content.
		if (regAtivPecuaria.fieldByName("DATA PROJETO TECNICO").asInteger() > 0) 
			areaPastagem.getData().setConteudo(regAtivPecuaria.fieldByName("DATA PROJETO TECNICO").asString());
		
	}

	/**
	 * Dispatches each record by its type code to the matching extraction product. Records with
	 * unmatched codes are ignored. The checks are separate ifs, but the codes are distinct, so at
	 * most one matches per record. A repeated code overwrites the earlier values for that product.
	 */
	public void montarAtividadeExtrativa(List regsAtivExtrativa, AtividadeExtrativa ativExtrativa) throws GeracaoTxtException {
		
	    for (int i = 0; i < regsAtivExtrativa.size(); i++) {
	    	    	
	    	RegistroTxt reg = (RegistroTxt) regsAtivExtrativa.get(i);
			
	    	if (reg.getTipo().equals("F601"))
	    		montarItemAtividadeExtrativa(reg ,ativExtrativa.getAcaciaNegra());
	    	if (reg.getTipo().equals("F602"))
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getBabacu());
	    	if (reg.getTipo().equals("F603"))
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getBorracha());
	    	if (reg.getTipo().equals("F604"))
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getCarnauba());
	    	if (reg.getTipo().equals("F605"))
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getCastanha());
	    	if (reg.getTipo().equals("F606"))
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getGuarana());
	    	if (reg.getTipo().equals("F607"))
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getMadeira());
	    	// Code "F608" fills its item and also sets the management-plan approval date. Eight
	    	// zeros store an empty string, and any other value is stored as read.
	    	if (reg.getTipo().equals("F608")){
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getProduto());
	    		
	    		String dataAprovacaoIbama = reg.fieldByName("DATA PLANO MANEJO").asString();
	    		
	    		if (dataAprovacaoIbama.equals("00000000"))
	    			ativExtrativa.getDataAprovacaoIbama().setConteudo("");
	    		else	
	    			ativExtrativa.getDataAprovacaoIbama().setConteudo(dataAprovacaoIbama);
	    	}
	    	
	    	if (reg.getTipo().equals("F609"))
	    		montarItemAtividadeExtrativa(reg , ativExtrativa.getOutros());	    	
	    	
	    	// Code "F699" sets only the overall accepted extraction area, from its AREA ACEITA
	    	// field. No product item is filled for it.
	    	if (reg.getTipo().equals("F699"))
	    		ativExtrativa.getAreaExploracaoExtrativa().setConteudo(reg.fieldByName("AREA ACEITA").asValor());
	    }								
			
	}

	
	/**
	 * Copies the five numeric fields shared by every extraction product. The caller picks which
	 * item receives them.
	 */
	public void montarItemAtividadeExtrativa(RegistroTxt reg, ItemAtividadeExtrativa item) throws GeracaoTxtException {
		
	    item.getArea().setConteudo(reg.fieldByName("AREA PLANTADA").asValor());
	    
	    item.getQtdProduzida().setConteudo(reg.fieldByName("QTD PRODUZIDA").asValor());
	    
	    item.getRendMinimo().setConteudo(reg.fieldByName("RENDIMENTO MINIMO").asValor());
	    
	    item.getAreaCalculada().setConteudo(reg.fieldByName("AREA CALCULADA").asValor());
	    
	    item.getAreaAceita().setConteudo(reg.fieldByName("AREA ACEITA").asValor());

	}


}
