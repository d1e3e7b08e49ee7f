package serpro.ppgd.itr.txt;

import java.util.Iterator;
import java.util.Vector;

import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicaoAlienacao;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoDesapropriacao;
import serpro.ppgd.itr.atividadeextrativa.ItemAtividadeExtrativa;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Converte o objeto DeclaracaoITR nos registros que serão escritos no arquivo
 * TXT a ser entregue. Contém os métodos que geram os tipos de registros
 * necessários + Trailler no arquivo.
 *
 */
public class ConversorObjetoRegistros {

	/**
	 * Retorna o ‘Registro Tipo Header’ convertendo a Declaração no formato
	 * solicitado.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return o Registro convertido
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegHeader(DeclaracaoITR dec) throws GeracaoTxtException {
		RegistroTxt reg = new RegistroTxt("ARQ_ITR", "ITR");
		// The literal is padded with spaces to eight characters.
		reg.fieldByName("SISTEMA").set("ITR     ");
		reg.fieldByName("EXERCICIO PGD").set(ConstantesGlobais.EXERCICIO);
		reg.fieldByName("ANO_BASE").set(ConstantesGlobais.EXERCICIO);
		reg.fieldByName("CODIGO_RECNET").set("3409");

		// Only SIM gives "1". NAO, an empty value or any other content all give "0", so the third
		// branch behaves the same as the second.
		if (dec.getIdentificadorDeclaracao().getRetificadora().formatado().equals(Logico.SIM)) {
			reg.fieldByName("RETIFICADORA").set("1");
		} else if (dec.getIdentificadorDeclaracao().getRetificadora().formatado().equals(Logico.NAO)) {
			reg.fieldByName("RETIFICADORA").set("0");
		} else {
			reg.fieldByName("RETIFICADORA").set("0");
		}

		reg.fieldByName("NIRF").set(dec.getIdentificadorDeclaracao().getNirf().naoFormatado());
		reg.fieldByName("TIPO NI").set("3");
		reg.fieldByName("VERSAO PGD").set(ConstantesRepositorioTxt.VERSAO_PGD);
		// Special characters are removed before trimming, so spaces left at the ends after the
		// removal are dropped too. The same pattern is used on every free-text field below.
		reg.fieldByName("NOME IMOVEL").set(UtilitariosString.retiraCaracteresEspeciais(dec.getImovel().getNomeImovel().naoFormatado()).trim());
		reg.fieldByName("UF IMOVEL").set(dec.getImovel().getUf().naoFormatado());

		// Written as 0. Nothing in this method accumulates a hash.
		reg.fieldByName("HASHCODE_ACUMULADO").set(0);
		reg.fieldByName("CERTIFICAVEL").set("1");
		reg.fieldByName("UF CONTRIBUINTE").set(dec.getContribuinte().getUf().naoFormatado());
		reg.fieldByName("TIPO NI CONTRIBUINTE").set(dec.getImovel().getPessoaFisica());
		reg.fieldByName("NI CONTRIBUINTE").set(dec.getContribuinte().getNi().naoFormatado());
		reg.fieldByName("NR_RECIBO_ANTERIOR").set(dec.getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().naoFormatado());
		reg.fieldByName("CPF INVENTARIANTE").set(dec.getContribuinte().getCpfInventariante().naoFormatado());
		reg.fieldByName("CPF REPRESENTANTE").set(dec.getContribuinte().getCpfRepresentante().naoFormatado());
		reg.fieldByName("VALOR_IMPOSTO DEVIDO").set(dec.getCalculoImposto().getImpostoDevido());

		reg.fieldByName("CODIGO MUNICIPIO IMOVEL").set(dec.getImovel().getMunicipio().naoFormatado());

		reg.fieldByName("CODIGO MUNICIPIO CONTRIBUINTE").set(dec.getContribuinte().getMunicipio().naoFormatado());
		reg.fieldByName("PLATAFORMAPGD").set("2");
		reg.fieldByName("INDICADOR IMUNIDADE").set(dec.getImovel().getIsento());	// (imóvel de imunidade)
		reg.fieldByName("DATA NASCIMENTO").set(dec.getContribuinte().getDataNascimento().naoFormatado());
		// setLimitado is used for values read from the running JVM, whose length this code does
		// not control.
		reg.fieldByName("SISTEMA OPERACIONAL").setLimitado(System.getProperty("os.name"));
		// Worked examples: "1.8.0_292" splits to ["1","8","0_292"] and yields "180"; "17.0.2"
		// yields "1700"; a bare "21" yields "2100". Only the first two parts are used, and the
		// trailing "0" is always appended.
		String[] javaVersion = System.getProperty("java.version").split("\\.");
		// Versões sem parte secundária (ex.: "17") usam "0" como versão secundária
		reg.fieldByName("VERSAO JVM").setLimitado(javaVersion[0] + (javaVersion.length > 1 ? javaVersion[1] : "0") + "0");
		reg.fieldByName("CEP IMOVEL").set(dec.getImovel().getCep().naoFormatado());
		
		reg.fieldByName("CEP CONTRIBUINTE").set(dec.getContribuinte().getCep().naoFormatado());

		// Each of these four indicators is 1 when its grid has any content and 0 when the grid is
		// empty. They can be set independently of one another.
		if (!(dec.getAquisicaoAlienacao().getAquisicaoTotal().isVazio())){
			reg.fieldByName("IND_AQUIS_TOTAL").set(1);
		}else{
			reg.fieldByName("IND_AQUIS_TOTAL").set(0);
		}
		
		if (!(dec.getAquisicaoAlienacao().getAquisicaoParcial().isVazio())){
			reg.fieldByName("IND_AQUIS_PARCIAL").set(1);
		}else{
			reg.fieldByName("IND_AQUIS_PARCIAL").set(0);
		}
		
		if (!(dec.getAquisicaoAlienacao().getAlienacaoParcial().isVazio())){
			reg.fieldByName("IND_ALIEN_PARCIAL").set(1);
		}else{
			reg.fieldByName("IND_ALIEN_PARCIAL").set(0);
		}
		
		if (!(dec.getAquisicaoAlienacao().getDesapropriacao().isVazio())){
			reg.fieldByName("IND_DESAPROPRIACAO").set(1);
		}else{
			reg.fieldByName("IND_DESAPROPRIACAO").set(0);
		}

		// Driven by a global flag, not by the declaration. Every declaration generated in the same
		// run gets the same value.
		if (ConstantesGlobaisITR.ALTERACAO_DADOS){
			reg.fieldByName("INDICADOR ALTERACAO DIAC IMOVEL").set(1);
		}else{
			reg.fieldByName("INDICADOR ALTERACAO DIAC IMOVEL").set(0);
		}
		
		reg.fieldByName("INDICADOR ALTERACAO DIAC CONTRIBUINTE").set(0);
		
		reg.fieldByName("INDICADOR CONDOMINIO").set(dec.getImovel().getPertenceCondominio());
		reg.fieldByName("AREA TOTAL IMOVEL").set(dec.getImovel().getAreaTotal());

		// Immune property (isento equal to SIM) always gives 0, whatever obrigadoDeclarar()
		// returns. Otherwise it is 1 when the declaration is obliged and 0 when not.
		reg.fieldByName("IND_OBRIG_ENTREGA").set(dec.getImovel().getIsento().asString().equals(Logico.SIM) ? 0 : dec.obrigadoDeclarar() ? 1 : 0);
		// An empty exemption reason is written as "0". Otherwise its unformatted code is written.
		// The F1 record uses the same rule.
		reg.fieldByName("INDICADOR EMQUADRAMENTO").set(dec.getImovel().getMotivoIsencao().isVazio() ? "0" : dec.getImovel().getMotivoIsencao().naoFormatado());

		reg.fieldByName("QUANTIDADE QUOTAS").set(dec.getCalculoImposto().getQtdCotas());
		reg.fieldByName("VALOR QUOTA").set(dec.getCalculoImposto().getValorQuota());
		
		// The development version is written only in test or homologation builds, and the test
		// build wins when both flags are set. A missing property yields "". In production builds
		// the field is not set.
		if (ConstantesGlobaisITR.VERSAO_TESTES) {
			 reg.fieldByName("VERSAO DESENVOLVIMENTO").set(FabricaUtilitarios.getProperties().getProperty("versao_testes_txt", ""));
		} else if (ConstantesGlobaisITR.VERSAO_HOMOLOGACAO) {
			 reg.fieldByName("VERSAO DESENVOLVIMENTO").set(FabricaUtilitarios.getProperties().getProperty("versao_homologacao_txt", ""));
		}

		return reg;
	}

	/**
	 * Retorna o ‘Registro Tipo DIAC-DIAT’ como tipo F1 e convertendo a
	 * Declaração no formato solicitado.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return o Registro convertido
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegDiacDiat(DeclaracaoITR dec) throws GeracaoTxtException {
		RegistroTxt reg = new RegistroTxt("ARQ_ITR", "F1");

		reg.fieldByName("TIPO").set("F1");
		reg.fieldByName("NIRF").set(dec.getIdentificadorDeclaracao().getNirf().naoFormatado());
		reg.fieldByName("NOME IMOVEL").set(UtilitariosString.retiraCaracteresEspeciais(dec.getImovel().getNomeImovel().naoFormatado()).trim());
		reg.fieldByName("CODIGO IMOVEL INCRA").set(dec.getImovel().getCodigoIncra().naoFormatado());

		// Accents are removed from the property address type and municipality name. The
		// contributor's address type and municipality name further down are written as they are.
		reg.fieldByName("TIPO LOGRADOURO IMOVEL").set(
				UtilitariosString.removeAcentos(dec.getImovel().getTipoLogradouro().getConteudoAtual(1)));

		reg.fieldByName("ENDERECO IMOVEL").set(UtilitariosString.retiraCaracteresEspeciais(dec.getImovel().getLogradouro().naoFormatado()).trim());
		reg.fieldByName("DISTRITO IMOVEL").set(UtilitariosString.retiraCaracteresEspeciais(dec.getImovel().getDistrito().naoFormatado()).trim());
		reg.fieldByName("CEP IMOVEL").set(dec.getImovel().getCep().naoFormatado());

		reg.fieldByName("UF IMOVEL").set(dec.getImovel().getUf().naoFormatado());
		reg.fieldByName("CODIGO MUNICIPIO IMOVEL").set(dec.getImovel().getMunicipio().naoFormatado());

		reg.fieldByName("MUNICIPIO LOCALIZACAO IMOVEL").set(
				UtilitariosString.removeAcentos(dec.getImovel().getMunicipio().getConteudoAtual(1)));

		reg.fieldByName("INDICADOR IMUNIDADE").set(dec.getImovel().getIsento());
		reg.fieldByName("INDICADOR EMQUADRAMENTO").set(dec.getImovel().getMotivoIsencao().isVazio() ? "0" : dec.getImovel().getMotivoIsencao().naoFormatado());

		// Same mapping as the header: only SIM gives "1", and every other value gives "0". Keep
		// both records in step if this rule changes.
		if (dec.getIdentificadorDeclaracao().getRetificadora().formatado().equals(Logico.SIM)) {
			reg.fieldByName("RETIFICADORA").set("1");
		} else if (dec.getIdentificadorDeclaracao().getRetificadora().formatado().equals(Logico.NAO)) {
			reg.fieldByName("RETIFICADORA").set("0");
		} else {
			reg.fieldByName("RETIFICADORA").set("0");
		}

		reg.fieldByName("NR_RECIBO_ANTERIOR").set(dec.getIdentificadorDeclaracao().getNumeroReciboDeclaracaoAnterior().naoFormatado());
		
		if (ConstantesGlobaisITR.ALTERACAO_DADOS){
			reg.fieldByName("INDICADOR ALTERACAO DIAC IMOVEL").set(1);
		}else{
			reg.fieldByName("INDICADOR ALTERACAO DIAC IMOVEL").set(0);
		}
		
		reg.fieldByName("INDICADOR CONDOMINIO").set(dec.getImovel().getPertenceCondominio());
		reg.fieldByName("INDICADOR ALTERACAO DIAC CONDOMINIO").set("3");
		reg.fieldByName("TOTAL CONDOMINOS").set(dec.getDemaisCondominos().getTotalCondominos());

		// Only "1" and "2" are mapped. Any other value leaves TIPO DECLARANTE, CPF CONTRIBUINTE
		// and CNPJ CONTRIBUINTE all unset.
		if (dec.getImovel().getPessoaFisica().formatado().equals("1")) {
			reg.fieldByName("TIPO DECLARANTE").set("2");
			reg.fieldByName("CPF CONTRIBUINTE").set(dec.getContribuinte().getNi().naoFormatado());
		} else if (dec.getImovel().getPessoaFisica().formatado().equals("2")) {
			reg.fieldByName("TIPO DECLARANTE").set("4");
			reg.fieldByName("CNPJ CONTRIBUINTE").set(dec.getContribuinte().getNi().naoFormatado());
		}

		reg.fieldByName("NOME CONTRIBUINTE").set(UtilitariosString.retiraCaracteresEspeciais(dec.getContribuinte().getNomeContribuinte().naoFormatado()).trim());
		reg.fieldByName("DATA NASCIMENTO").set(dec.getContribuinte().getDataNascimento().naoFormatado());
		reg.fieldByName("CPF CONJUGE").set(dec.getContribuinte().getCpfConjuge().naoFormatado());

		reg.fieldByName("TIPO LOGRADOURO CONTRIBUINTE").set(dec.getContribuinte().getTipoLogradouro().getConteudoAtual(1));

		reg.fieldByName("ENDERECO CONTRIBUINTE").set(UtilitariosString.retiraCaracteresEspeciais(dec.getContribuinte().getLogradouro().naoFormatado()).trim());
		reg.fieldByName("NUMERO ENDERECO CONTRIBUINTE").set(UtilitariosString.retiraCaracteresEspeciais(dec.getContribuinte().getNumero().naoFormatado()).trim());
		reg.fieldByName("COMPLEMENTO_ENDERECO_CONTRIBUINTE").set(UtilitariosString.retiraCaracteresEspeciais(dec.getContribuinte().getComplemento().naoFormatado()).trim());

		reg.fieldByName("DISTRITO CONTRIBUINTE").set(UtilitariosString.retiraCaracteresEspeciais(dec.getContribuinte().getBairro().naoFormatado()).trim());
		reg.fieldByName("CEP CONTRIBUINTE").set(dec.getContribuinte().getCep().naoFormatado());

		// The contributor UF here uses formatado(), while the header uses naoFormatado().
		reg.fieldByName("UF CONTRIBUINTE").set(dec.getContribuinte().getUf().formatado());
		reg.fieldByName("CODIGO MUNICIPIO CONTRIBUINTE").set(dec.getContribuinte().getMunicipio().naoFormatado());
		reg.fieldByName("MUNICIPIO CONTRIBUINTE").set(dec.getContribuinte().getMunicipio().getConteudoAtual(1));

		reg.fieldByName("DDD TELEFONE DECLARANTE").set(dec.getContribuinte().getDddTelefone().naoFormatado());
		reg.fieldByName("NUM TELEFONE DECLARANTE").set(dec.getContribuinte().getNumeroTelefone().naoFormatado());

		reg.fieldByName("CPF INVENTARIANTE").set(dec.getContribuinte().getCpfInventariante().naoFormatado());
		reg.fieldByName("NOME INVENTARIANTE").set(UtilitariosString.retiraCaracteresEspeciais(dec.getContribuinte().getNomeInventariante().naoFormatado()).trim());
		reg.fieldByName("CPF REPRESENTANTE").set(dec.getContribuinte().getCpfRepresentante().naoFormatado());
		reg.fieldByName("NOME REPRESENTANTE").set(UtilitariosString.retiraCaracteresEspeciais(dec.getContribuinte().getNomeRepresentante().naoFormatado()).trim());

		reg.fieldByName("INDICADOR ALTERACAO DIAC CONTRIBUINTE").set("3");
		reg.fieldByName("AREA TOTAL IMOVEL").set(dec.getImovel().getAreaTotal());
		reg.fieldByName("AREA PRESERVACAO PERMANENTE").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaPreservacaoPermanente());
		reg.fieldByName("AREA RESERVA LEGAL").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaLegal());
		reg.fieldByName("AREA RESERVA PARTICULAR").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaReservaParticular());
		reg.fieldByName("AREA INTERESSE ECOLOGICO").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaInteresseEcologico());
		reg.fieldByName("AREA SERVIDAO FLORESTAL").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaServidaoFlorestal());
		reg.fieldByName("AREA FLORESTAS NATIVAS").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaFlorestasNativas());
		reg.fieldByName("AREA ALAGADA USINA HIDRELETRICA").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAlagada());
		reg.fieldByName("AREA OCUPADA COM BENFEITORIAS UTEIS").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaOcupada());

		// These two areas are written only when isento is exactly NAO. For SIM or an empty value
		// the fields are left unset in the record.
		if (dec.getImovel().getIsento().formatado().equals(Logico.NAO)) {
			reg.fieldByName("AREA TRIBUTAVEL").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaTributavel());
			reg.fieldByName("AREA APROVEITAVEL").set(dec.getUtilizacaoImovel().getDistribuicaoAreaImovel().getAreaAproveitavel());
		}

		reg.fieldByName("AREA PRODUTOS VEGETAIS").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaProdutosVegetais());
		reg.fieldByName("AREA EM DESCANSO").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaEmDescanso());
		reg.fieldByName("AREA REFLORESTAMENTO").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaReflorestamento());
		reg.fieldByName("AREA PASTAGENS").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaPastagens());
		reg.fieldByName("AREA EXPLORACAO EXTRATIVA").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaExploracaoExtrativa());
		reg.fieldByName("AREA ATIVIDADE GRANJEIRA").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaAtividadeGranjeira());
		reg.fieldByName("AREA FRUSTACAO SAFRA").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaFrustracaoSafra());
		reg.fieldByName("AREA TOTAL UTILIZADA").set(dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada().getAreaUtilizadaPelaAR());
		reg.fieldByName("GRAU DE UTILIZACAO").set(dec.getUtilizacaoImovel().getGrauUtilizacao());

		reg.fieldByName("AREA DEMAIS BENFEITORIAS").set(dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getDemaisBenfeitorias());
		reg.fieldByName("AREA MINERACAO").set(dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getMineracao());
		reg.fieldByName("AREA IMPRESTAVEIS").set(dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getImprestaveis());
		reg.fieldByName("AREA INEXPLORADAS").set(dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getInexploradas());
		reg.fieldByName("AREA OUTRAS").set(dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getOutras());

		reg.fieldByName("AREA TOTAL NAO UTILIZADA").set(dec.getAreaNaoUtilizada().getDistribuicaoPelaAR().getAreaNaoUtilizada());
		reg.fieldByName("NUM PROCESSO ADA IBAMA").set(dec.getUtilizacaoImovel().getNumProcessoADAIbama().naoFormatado());
		
		reg.fieldByName("NUMERO CAR").set(dec.getUtilizacaoImovel().getNumeroCAR().naoFormatado());
		
		reg.fieldByName("AREA PASTAGEM NAO ACEITA").set(dec.getAreaNaoUtilizada().getAreasNaoAceitas().getAreaPastagem());
		reg.fieldByName("AREA EXPLORACAO EXTRATIVA NAO ACEITA")
				.set(dec.getAreaNaoUtilizada().getAreasNaoAceitas().getAreaExploracaoExtrativa());
		reg.fieldByName("AREA TOTAL NAO ACEITA").set(dec.getAreaNaoUtilizada().getAreasNaoAceitas().getAreaTotalNaoAceita());
		reg.fieldByName("AREA TOTAL NAO UTILIZADA E NAO ACEITA").set(dec.getAreaNaoUtilizada().getAreaTotalNaoUtilizada());

		reg.fieldByName("VALOR TOTAL IMOVEL").set(dec.getCalculoImposto().getValorTotalImovel());
		reg.fieldByName("VALOR BENFEITORIAS").set(dec.getCalculoImposto().getValorBenfeitorias());
		reg.fieldByName("VALOR CULTURAS PASTAGENS FLORESTAS").set(dec.getCalculoImposto().getValorCulturas());
		reg.fieldByName("VALOR TERRA NUA").set(dec.getCalculoImposto().getValorTerraNua());

		// The tax values are written only when isento is exactly NAO, the same condition as the
		// tributable areas above. An immune or undefined property leaves all six fields unset.
		if (dec.getImovel().getIsento().formatado().equals(Logico.NAO)) {
			reg.fieldByName("VALOR TERRA NUA TRIBUTAVEL").set(dec.getCalculoImposto().getValorTerraNuaTributavel());
			reg.fieldByName("VALOR ALIQUOTA").set(dec.getCalculoImposto().getAliquota());
			reg.fieldByName("VALOR IMPOSTO CALCULADO").set(dec.getCalculoImposto().getImpostoCalculado());
			reg.fieldByName("VALOR IMPOSTO DEVIDO").set(dec.getCalculoImposto().getImpostoDevido());
			reg.fieldByName("QUANTIDADE QUOTAS").set(dec.getCalculoImposto().getQtdCotas());
			reg.fieldByName("VALOR QUOTA").set(dec.getCalculoImposto().getValorQuota());
		}

		reg.fieldByName("INDICADOR LOCALIZACAO").set(dec.getImovel().getMunicipio().getConteudoAtual(3));

		String indiceRendimentoPecuario;
		// Para imóvel imune o índice de rendimento por lotação é zerado.
		if (Logico.SIM.equals(dec.getImovel().getIsento().formatado())) {
			// An immune property always gets the five-digit zero string, whatever the municipality
			// table holds.
			indiceRendimentoPecuario = "00000";
		} else {
			indiceRendimentoPecuario = dec.getImovel().getMunicipio().getConteudoAtual(2);
		}

		reg.fieldByName("INDICE RENDIMENTO PECUARIA").set(indiceRendimentoPecuario);

		// The same enquadramento() test decides whether the F5 and F6xx records are produced at
		// all, so this flag and the presence of those records always agree.
		reg.fieldByName("TIPO DECLARACAO").set(dec.getImovel().enquadramento() ? "1" : "2");

		return reg;
	}

	/**
	 * Retorna os ‘Registros Tipo DIAC-DIAT para Condôminos’ do tipo F2, um
	 * para o contribuinte e um para cada condômino informado, convertendo a
	 * Declaração no formato solicitado; retorna vazio se o imóvel não
	 * pertencer a condomínio.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um vetor contendo todos os registros dos condôminos convertidos
	 * @throws GeracaoTxtException
	 */
	public Vector gerarRegsCondominos(DeclaracaoITR dec) throws GeracaoTxtException {
		Vector regs = new Vector();

		// When the property is not in a condominium, an empty Vector is returned, never null.
		if (dec.getImovel().getPertenceCondominio().formatado().equals(Logico.SIM)) {
			// The contributor is turned into a Condomino so it goes through the same F2 layout as
			// the others. Its share comes from getParticCondominio(), and it is always the first
			// F2 record.
			Condomino condContrib = new Condomino();
			condContrib.getNi().setConteudo(dec.getContribuinte().getNi().formatado());
			condContrib.getNome().setConteudo(dec.getContribuinte().getNomeContribuinte().formatado());
			condContrib.getPercentual().setConteudo(dec.getContribuinte().getParticCondominio().formatado());

			RegistroTxt reg = gerarRegCondomino(condContrib, dec.getIdentificadorDeclaracao());
			regs.add(reg);

			// Blank rows in the co-owner grid are skipped, so the number of F2 records is 1 plus
			// the non-empty rows. The grid order is kept.
			Iterator it = dec.getDemaisCondominos().itens().iterator();
			while (it.hasNext()) {
				Condomino condomino = (Condomino) it.next();
				if (!condomino.isVazio()) {
					reg = gerarRegCondomino(condomino, dec.getIdentificadorDeclaracao());
					regs.add(reg);
				}
			}
		}

		return regs;
	}

	/**
	 * Retorna o ‘Registro Tipo DIAC-DIAT’ numerada como F2 e convertendo a
	 * Declaração no formato solicitado.
	 *
	 * @param condomino Condomino que estão dentro da Declaração sendo gerada em
	 *            TXT
	 * @param idDec Identificador da Declaração gerada através do NIRF da mesma.
	 * @return um Registro convertido
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegCondomino(Condomino condomino, IdentificadorDeclaracao idDec) throws GeracaoTxtException {
		// The same builder serves both the contributor and the other co-owners. Only the NIRF
		// comes from the declaration, and all the other fields come from the Condomino passed in.
		RegistroTxt reg = new RegistroTxt("ARQ_ITR", "F2");

		reg.fieldByName("TIPO").set("F2");
		reg.fieldByName("NIRF").set(idDec.getNirf().naoFormatado());
		reg.fieldByName("CPFCNPJ CONDOMINO").set(condomino.getNi().naoFormatado());
		reg.fieldByName("NOME CONDOMINO").set(UtilitariosString.retiraCaracteresEspeciais(condomino.getNome().naoFormatado()).trim());
		reg.fieldByName("PERCENTUAL").set(condomino.getPercentual());

		return reg;
	}

	/**
	 * Retorna o ‘Registro Tipo AQUISIÇÃO TOTAL – F31’ e convertendo a
	 * Declaração no formato solicitado.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um vetor contendo todos os registros do grid de aquisição total,
	 *         convertidos
	 * @throws GeracaoTxtException
	 */
	public Vector gerarRegsAquisTotal(DeclaracaoITR dec) throws GeracaoTxtException {
		// Only non-empty grid rows become records. An empty or all-blank grid gives an empty
		// Vector.
		Vector regs = new Vector();

		Iterator it = dec.getAquisicaoAlienacao().getAquisicaoTotal().itens().iterator();
		while (it.hasNext()) {
			InformacaoAquisicaoAlienacao aquis = (InformacaoAquisicaoAlienacao) it.next();
			if (!aquis.isVazio()) {
				regs.add(gerarRegAquisAlien(aquis, "F31"));
			}
		}

		return regs;
	}

	/**
	 * Retorna o ‘Registro Tipo AQUISIÇÃO PARCIAL – F32’ e convertendo a
	 * Declaração no formato solicitado.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um vetor contendo todos os registros do grid de aquisição
	 *         parcial, convertidos
	 * @throws GeracaoTxtException
	 */
	public Vector gerarRegsAquisParcial(DeclaracaoITR dec) throws GeracaoTxtException {
		// Same filtering as the total acquisition grid, with record type F32.
		Vector regs = new Vector();

		Iterator it = dec.getAquisicaoAlienacao().getAquisicaoParcial().itens().iterator();
		while (it.hasNext()) {
			InformacaoAquisicaoAlienacao aquis = (InformacaoAquisicaoAlienacao) it.next();
			if (!aquis.isVazio()) {
				regs.add(gerarRegAquisAlien(aquis, "F32"));
			}
		}

		return regs;
	}

	/**
	 * Retorna o ‘Registro Tipo ALIENAÇÃO PARCIAL – F33’ e convertendo a
	 * Declaração no formato solicitado.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um vetor contendo todos os registros do grid de alienação
	 *         parcial, convertidos
	 * @throws GeracaoTxtException
	 */
	public Vector gerarRegsAlienParcial(DeclaracaoITR dec) throws GeracaoTxtException {
		// Same filtering as the acquisition grids, with record type F33.
		Vector regs = new Vector();

		Iterator it = dec.getAquisicaoAlienacao().getAlienacaoParcial().itens().iterator();
		while (it.hasNext()) {
			InformacaoAquisicaoAlienacao alien = (InformacaoAquisicaoAlienacao) it.next();
			if (!alien.isVazio()) {
				regs.add(gerarRegAquisAlien(alien, "F33"));
			}
		}

		return regs;
	}

	/**
	 * Retorna o ‘Registro Tipo AQUISIÇÃO ALIENAÇÃO Fn’ e convertendo a
	 * Declaração no formato solicitado.
	 * <p>
	 * Sendo utilizado pelos métodos gerarRegsAquisTotal, gerarRegsAquisParcial,
	 * gerarRegsAlienParcial, passando como parâmetro qual informação a ser
	 * gerada.
	 *
	 * @param infoAquisAlien Informação de Aquisição/Alienação de Imóvel
	 * @param tipoReg Tipo do registro
	 * @return um Registro convertido
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegAquisAlien(InformacaoAquisicaoAlienacao infoAquisAlien, String tipoReg) throws GeracaoTxtException {
		// tipoReg is used both to pick the record layout in ARQ_ITR and as the TIPO field value.
		// It must therefore name a record type that the layout defines.
		RegistroTxt reg = new RegistroTxt("ARQ_ITR", tipoReg);
		reg.fieldByName("TIPO").set(tipoReg);
		reg.fieldByName("CPFCNPJ ALIENANTE").set(infoAquisAlien.getNiAlienanteAdquirente().naoFormatado());
		reg.fieldByName("DATA").set(infoAquisAlien.getData().naoFormatado());
		reg.fieldByName("NIRF").set(infoAquisAlien.getNirfImovelAlienanteAdquirente().naoFormatado());
		reg.fieldByName("AREA").set(infoAquisAlien.getArea());

		return reg;
	}

	/**
	 * Retorna o ‘Registro Tipo DESAPROPRIACAO – F34’ e convertendo a
	 * Declaração no formato solicitado.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um vetor contendo todos os registros do grid de Desapropriação,
	 *         convertidos
	 * @throws GeracaoTxtException
	 */
	public Vector gerarRegsDesapropriacao(DeclaracaoITR dec) throws GeracaoTxtException {
		// Built inline instead of through gerarRegAquisAlien because F34 has a CNPJ field and no
		// NIRF field. Blank rows are skipped.
		Vector regs = new Vector();

		Iterator it = dec.getAquisicaoAlienacao().getDesapropriacao().itens().iterator();
		while (it.hasNext()) {
			InformacaoDesapropriacao des = (InformacaoDesapropriacao) it.next();
			if (!des.isVazio()) {
				RegistroTxt reg = new RegistroTxt("ARQ_ITR", "F34");
				reg.fieldByName("TIPO").set("F34");
				reg.fieldByName("CNPJ_DESAPROPRIANTE").set(des.getCnpjDesaproprianteAdquirente().naoFormatado());
				reg.fieldByName("DATA").set(des.getData().naoFormatado());
				reg.fieldByName("AREA").set(des.getArea());

				regs.add(reg);
			}
		}

		return regs;
	}

	/**
	 * Retorna o ‘Registro Tipo ATIVIDADES PECUÁRIAS – F5’ convertendo a
	 * Declaração no formato solicitado.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return o registro convertido, ou null se o imóvel não se enquadrar ou
	 *         não houver atividade pecuária
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegAtivPecuaria(DeclaracaoITR dec) throws GeracaoTxtException {
		// Returns null both when the property does not qualify and when there is no livestock
		// activity. Callers must check for null before writing the record.
		if (dec.getImovel().enquadramento() && !dec.getAtividadePecuaria().isVazio()) {
			RegistroTxt reg = new RegistroTxt("ARQ_ITR", "F5");
			reg.fieldByName("TIPO").set("F5");
			reg.fieldByName("NIRF").set(dec.getIdentificadorDeclaracao().getNirf().naoFormatado());

			reg.fieldByName("QTD CABECA GRANDE PORTE").set(dec.getAtividadePecuaria().getRebanho().getItemRebanhoGP().getQtdCabecas());
			reg.fieldByName("QTD CABECA GRANDE PORTE AJUSTADA").set(dec.getAtividadePecuaria().getRebanho().getItemRebanhoGP().getQtdCabecasAjustado());
			reg.fieldByName("QTD CABECA MEDIO PORTE").set(dec.getAtividadePecuaria().getRebanho().getItemRebanhoMP().getQtdCabecas());
			reg.fieldByName("QTD CABECA MEDIO PORTE AJUSTADA").set(dec.getAtividadePecuaria().getRebanho().getItemRebanhoMP().getQtdCabecasAjustado());
			reg.fieldByName("TOTAL REBANHO").set(dec.getAtividadePecuaria().getRebanho().getTotalRebanhoAjustado());

			reg.fieldByName("AREA PASTAGEM NATIVA").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemNativa());
			reg.fieldByName("AREA PASTAGEM PLANTADA").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemPlantada());
			reg.fieldByName("AREA FORRAGEIRA CORTE").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getForrageiraCorte());
			reg.fieldByName("AREA PASTAGEM DECLARADA").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemDeclarada());
			reg.fieldByName("INDICE RENDIMENTO PECUARIA").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getIndiceLotacaoPecuaria());
			reg.fieldByName("AREA PASTAGEM CALCULADA").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemCalculada());
			reg.fieldByName("AREA SERVIDA PASTAGEM ACEITA").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemAceita());
			reg.fieldByName("AREA PASTAGEM FORMACAO").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getPastagemEmFormacao());
			reg.fieldByName("AREA PROJETO TECNICO").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getImplantadaObjetoProjetoTecnico());
			reg.fieldByName("AREA TOTAL PASTAGEM").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getTotal());

			reg.fieldByName("ORGAO PROJETO TECNICO").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getOrgao().naoFormatado());
			reg.fieldByName("DATA PROJETO TECNICO").set(dec.getAtividadePecuaria().getAreaServidaPastagem().getData().naoFormatado());

			return reg;
		}

		return null;
	}

	/**
	 * Retorna os ‘Registros de Tipo ATIVIDADES EXTRATIVA’ convertidos, também
	 * define o retorno caso não haja itens na Declaração de Atividade
	 * Extrativa.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um vetor de Registros contendo todas as Atividades Extrativas
	 *         convertidas
	 * @throws GeracaoTxtException
	 */
	public Vector gerarRegsAtivExtrativa(DeclaracaoITR dec) throws GeracaoTxtException {
		Vector regs = new Vector();

		// When enquadramento() is false the Vector comes back empty. Otherwise the records always
		// follow the fixed order F601 to F609 and then F699. Each one is added only when its item
		// is non-empty.
		if (dec.getImovel().enquadramento()) {
			// The same variable is reused for each record. Every call builds a new RegistroTxt, so
			// no record shares state with a previous one.
			RegistroTxt reg = null;

			if (!dec.getAtividadeExtrativa().getAcaciaNegra().isVazio()) {
				reg = gerarRegAtivExtrativa("F601", dec.getAtividadeExtrativa().getAcaciaNegra(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getBabacu().isVazio()) {
				reg = gerarRegAtivExtrativa("F602", dec.getAtividadeExtrativa().getBabacu(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getBorracha().isVazio()) {
				reg = gerarRegAtivExtrativa("F603", dec.getAtividadeExtrativa().getBorracha(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getCarnauba().isVazio()) {
				reg = gerarRegAtivExtrativa("F604", dec.getAtividadeExtrativa().getCarnauba(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getCastanha().isVazio()) {
				reg = gerarRegAtivExtrativa("F605", dec.getAtividadeExtrativa().getCastanha(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getGuarana().isVazio()) {
				reg = gerarRegAtivExtrativa("F606", dec.getAtividadeExtrativa().getGuarana(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getMadeira().isVazio()) {
				reg = gerarRegAtivExtrativa("F607", dec.getAtividadeExtrativa().getMadeira(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getProduto().isVazio()) {
				// F608 is the only activity record with an extra field. It is set after the common
				// fields, on the record that gerarRegAtivExtrativa returned.
				reg = gerarRegAtivExtrativa("F608", dec.getAtividadeExtrativa().getProduto(), dec.getIdentificadorDeclaracao());

				reg.fieldByName("DATA PLANO MANEJO").set(dec.getAtividadeExtrativa().getDataAprovacaoIbama().naoFormatado());

				regs.add(reg);
			}

			if (!dec.getAtividadeExtrativa().getOutros().isVazio()) {
				reg = gerarRegAtivExtrativa("F609", dec.getAtividadeExtrativa().getOutros(), dec.getIdentificadorDeclaracao());
				regs.add(reg);
			}

			// The F699 summary record depends only on its own area field. It can be written even
			// when none of the F601 to F609 records were.
			if (!dec.getAtividadeExtrativa().getAreaExploracaoExtrativa().isVazio()) {
				reg = new RegistroTxt("ARQ_ITR", "F699");
				reg.fieldByName("TIPO").set("F699");
				reg.fieldByName("NIRF").set(dec.getIdentificadorDeclaracao().getNirf().naoFormatado());
				reg.fieldByName("AREA ACEITA").set(dec.getAtividadeExtrativa().getAreaExploracaoExtrativa());

				regs.add(reg);
			}
		}

		return regs;
	}

	/**
	 * Retorna o ‘Registro Tipo ATIVIDADES EXTRATIVA Fn’ e convertendo a
	 * Declaração no formato solicitado.
	 * <p>
	 * Sendo utilizado pelo método gerarRegsAtivExtrativa, passando como
	 * parâmetro qual informação a ser gerada.
	 *
	 * @param tipoReg Tipo do registro
	 * @param item Atividade Extrativa
	 * @param idDec Identificador da Declaração gerada através do NIRF da mesma.
	 * @return um Registro convertido
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegAtivExtrativa(String tipoReg, ItemAtividadeExtrativa item, IdentificadorDeclaracao idDec) throws GeracaoTxtException {
		// tipoReg selects the layout and fills TIPO, the same way as in gerarRegAquisAlien. Every
		// code passed in must exist in ARQ_ITR.
		RegistroTxt reg = new RegistroTxt("ARQ_ITR", tipoReg);
		reg.fieldByName("TIPO").set(tipoReg);
		reg.fieldByName("NIRF").set(idDec.getNirf().naoFormatado());
		reg.fieldByName("AREA PLANTADA").set(item.getArea());
		reg.fieldByName("QTD PRODUZIDA").set(item.getQtdProduzida());
		reg.fieldByName("RENDIMENTO MINIMO").set(item.getRendMinimo());
		reg.fieldByName("AREA CALCULADA").set(item.getAreaCalculada());
		reg.fieldByName("AREA ACEITA").set(item.getAreaAceita());

		return reg;
	}

	/**
	 * Método que retorna o ‘Registro Tipo TRAILER’ com o NI do Contribuinte e
	 * o NIRF da Declaração.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um registro do tipo trailler convertido
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegTrailler(DeclaracaoITR dec) throws GeracaoTxtException {
		// The T9 and R9 trailers share the same fields except for the hash field name.
		RegistroTxt reg = new RegistroTxt("ARQ_ITR", "T9");
		reg.fieldByName("TIPO").set("T9");
		reg.fieldByName("SISTEMA").set(ConstantesRepositorioTxt.VALOR_TRAILLER_SISTEMA);
		reg.fieldByName("NI CONTRIBUINTE").set(dec.getContribuinte().getNi().naoFormatado());
		reg.fieldByName("NIRF").set(dec.getIdentificadorDeclaracao().getNirf().naoFormatado());
		reg.fieldByName("DATA PROGRAMA").set(ConstantesRepositorioTxt.VALOR_TRAILLER_DATA_PROGRAMA);
		// Both the count and the hash are written as 0. No records are counted and no hash is
		// computed in this method.
		reg.fieldByName("QTD REGISTROS").set(0);
		reg.fieldByName("HASH DECLARACAO").set(0);
		return reg;
	}

	/**
	 * Método que retorna o ‘Registro Tipo TRAILER de RECIBO’ com o NI do
	 * Contribuinte e o NIRF da Declaração.
	 *
	 * @param dec Declarção do contribuinte com seus dados informados.
	 * @return um registro do tipo trailler de recibo convertido
	 * @throws GeracaoTxtException
	 */
	public RegistroTxt gerarRegTraillerRecibo(DeclaracaoITR dec) throws GeracaoTxtException {
		RegistroTxt reg = new RegistroTxt("ARQ_ITR", "R9");
		reg.fieldByName("TIPO").set("R9");
		reg.fieldByName("SISTEMA").set(ConstantesRepositorioTxt.VALOR_TRAILLER_SISTEMA);
		reg.fieldByName("NI CONTRIBUINTE").set(dec.getContribuinte().getNi().naoFormatado());
		reg.fieldByName("NIRF").set(dec.getIdentificadorDeclaracao().getNirf().naoFormatado());
		reg.fieldByName("DATA PROGRAMA").set(ConstantesRepositorioTxt.VALOR_TRAILLER_DATA_PROGRAMA);
		// Same as the T9 trailer: count and hash start at 0 and are not computed here.
		reg.fieldByName("QTD REGISTROS").set(0);
		reg.fieldByName("HASH RECIBO").set(0);
		return reg;
	}
}
