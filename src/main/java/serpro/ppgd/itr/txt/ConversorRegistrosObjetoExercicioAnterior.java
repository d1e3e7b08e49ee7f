/*
 * Fills declaration objects from the text records of a previous exercise, reusing the parent
 * converter's mapping and then overriding values that must not carry over. The receipt number and
 * rectifying flag are cleared, the property is forced to not exempt with no exemption reason, and
 * the declarant's phone area code is kept only when it fits its field. Area distribution is copied
 * field by field, while utilization takes just three fields from the record.
 */
package serpro.ppgd.itr.txt;

import java.util.List;

import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.contribuinte.Contribuinte;
import serpro.ppgd.itr.demaiscondominos.DemaisCondominos;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaImovel;
import serpro.ppgd.itr.utilizacaoimovel.UtilizacaoImovel;
import serpro.ppgd.negocio.Logico;

/**
 * Conversor de registros para objeto, exclusivo para os exercicios anteriores.
 */
public class ConversorRegistrosObjetoExercicioAnterior extends ConversorRegistrosObjeto {

	/**
	 * Copies nine areas one to one by record field name; the occupied area comes from the field
	 * named for useful improvements.
	 */
	public void montarDistribuicaoAreaImovel(RegistroTxt regDiat, DistribuicaoAreaImovel distribArea) throws GeracaoTxtException{
		distribArea.getAreaPreservacaoPermanente().setConteudo(regDiat.fieldByName("AREA PRESERVACAO PERMANENTE").asValor());
		distribArea.getAreaReservaLegal().setConteudo(regDiat.fieldByName("AREA RESERVA LEGAL").asValor());
		distribArea.getAreaReservaParticular().setConteudo(regDiat.fieldByName("AREA RESERVA PARTICULAR").asValor());
		distribArea.getAreaInteresseEcologico().setConteudo(regDiat.fieldByName("AREA INTERESSE ECOLOGICO").asValor());
		distribArea.getAreaServidaoFlorestal().setConteudo(regDiat.fieldByName("AREA SERVIDAO FLORESTAL").asValor());
		distribArea.getAreaFlorestasNativas().setConteudo(regDiat.fieldByName("AREA FLORESTAS NATIVAS").asValor());
		distribArea.getAreaTributavel().setConteudo(regDiat.fieldByName("AREA TRIBUTAVEL").asValor());
		distribArea.getAreaOcupada().setConteudo(regDiat.fieldByName("AREA OCUPADA COM BENFEITORIAS UTEIS").asValor());
		distribArea.getAreaAproveitavel().setConteudo(regDiat.fieldByName("AREA APROVEITAVEL").asValor());
	}


	/**
	 * Only the permanent preservation area, the process number and the CAR number are taken; the
	 * rest of the utilization object keeps its current values.
	 */
	public void montarUtilizacaoImovel(RegistroTxt regDiacDiat,	UtilizacaoImovel utilizacaoImovel) throws GeracaoTxtException {
		utilizacaoImovel.getDistribuicaoAreaImovel().getAreaPreservacaoPermanente().setConteudo(regDiacDiat.fieldByName("AREA PRESERVACAO PERMANENTE").asValor());
		utilizacaoImovel.getNumProcessoADAIbama().setConteudo(regDiacDiat.fieldByName("NUM PROCESSO ADA IBAMA").asString());
		utilizacaoImovel.getNumeroCAR().setConteudo(regDiacDiat.fieldByName("NUMERO CAR").asString());
	}

	public void montarIdentificadorDeclaracao( RegistroTxt regDiacDiat, IdentificadorDeclaracao idDec) throws GeracaoTxtException {
		// The parent fills the identifier first, so the two clears below override whatever it read
		// from the record.
		super.montarIdentificadorDeclaracao(regDiacDiat, idDec);
		idDec.getNumeroReciboDeclaracaoAnterior().clear();
		idDec.getRetificadora().clear();
	}
	

	/**
	 * Redefinicao do montarImovel:
	 *  o imovel vindo do exercicio anterior e marcado como nao isento
	 *  e o motivo de isencao e limpo.
	 */
	public void montarImovel(RegistroTxt regDiacDiat, Imovel imovel) throws GeracaoTxtException {
		// Runs the parent mapping first so the exemption values set below replace the ones it
		// read.
		super.montarImovel(regDiacDiat, imovel);
		imovel.getIsento().setConteudo(Logico.NAO);
		imovel.getMotivoIsencao().clear();
	}

	/**
	 * Redefinido por conta do DDD do telefone declarante:
	 * o DDD lido so e aproveitado se couber no tamanho maximo do campo.
	 */
	public void montarContribuinte(RegistroTxt regDiacDiat, Contribuinte contrib) throws GeracaoTxtException {
		super.montarContribuinte(regDiacDiat, contrib);
		// Clearing first means an oversized code leaves the field empty instead of keeping the
		// parent's value; with a maximum of 2, "061" (3 characters) is dropped and "61" is kept.
		contrib.getDddTelefone().clear();
		// Trimming makes padding spaces not count toward the length check.
		String ddd = regDiacDiat.fieldByName("DDD TELEFONE DECLARANTE").asString().trim();
		if (ddd.length() <= contrib.getDddTelefone().getMaximoCaracteres()) {
			contrib.getDddTelefone().setConteudo(ddd);
		}
	}

	public void montarDemaisCondominos(List regsCondominos, List regsDiacDiat, final Contribuinte contribuinte, DemaisCondominos condominos) throws GeracaoTxtException {
		// Delegates unchanged to the parent mapping.
		super.montarDemaisCondominos(regsCondominos, regsDiacDiat, contribuinte,condominos);
	}

}
