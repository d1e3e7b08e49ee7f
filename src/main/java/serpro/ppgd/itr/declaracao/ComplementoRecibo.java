package serpro.ppgd.itr.declaracao;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ValorInteiro;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.NIRF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Dados do recibo de entrega da declaração: os dados do imóvel e do contribuinte lidos
 * do arquivo .DEC transmitido e os dados de recepção, notificação (MAED) e avisos do CNIR
 * lidos do arquivo .REC correspondente.
 */
public class ComplementoRecibo extends ObjetoNegocio {

	private String pathArquivo;

	private List<AvisoCNIR> colecaoAvisoCNIR = new ArrayList<AvisoCNIR>();
	private Alfa numeroRecibo = new Alfa(this, "Número do Recibo");
	private Logico retificadora = new Logico(this, "Declaração Retificadora");
	private Alfa imune = new Alfa(this, "Indicador de Imunidade/Isenção");
	private Alfa enquadramento = new Alfa(this, "Indicador de Enquadramento");
	private AreaHectares areaImovel = new AreaHectares(this, "Área Total do Imóvel");
	private Alfa nomeImovel = new Alfa(this, "Nome do Imóvel");
	private Alfa cepImovel = new Alfa(this, "CEP do Imóvel");
	private Alfa logradouroImovel = new Alfa(this, "Endereço do Imóvel");
	private Alfa tipoLogradouroImovel = new Alfa(this, "Tipo de Logradouro do Imóvel");
	private Alfa distritoImovel = new Alfa(this, "Distrito do Imóvel");
	private Alfa nomeMunicipioImovel = new Alfa(this, "Município do Imóvel");
	private Alfa ufImovel = new Alfa(this, "UF do Imóvel");
	private NI niContribuinte = new NI(this, "CPF/CNPJ do Contribuinte");
	private Alfa tipoContribuinte = new Alfa(this, "Tipo do Contribuinte");
	private Alfa nomeContribuinte = new Alfa(this, "Nome do Contribuinte");
	private Alfa nomeMunicipioContribuinte = new Alfa(this, "Município do Contribuinte");
	private Alfa ufContribuinte = new Alfa(this, "UF do Contribuinte");
	private Alfa numeroEdnderecoContribuinte = new Alfa(this, "Número do Endereço do Contribuinte");
	private Alfa telefoneContribuinte = new Alfa(this, "Telefone do Contribuinte");
	private Alfa dddTelefoneContribuinte = new Alfa(this, "DDD do Telefone do Contribuinte");
	private Alfa bairroEnderecoContribuinte = new Alfa(this, "Bairro/Distrito do Contribuinte");
	private Alfa cepContribuinte = new Alfa(this, "CEP do Contribuinte");
	private Alfa complementoEnderecoContribuinte = new Alfa(this, "Complemento do Endereço do Contribuinte");
	private Alfa logradouroContribuinte = new Alfa(this, "Endereço do Contribuinte");
	private Alfa tipoLogradouroContribuinte = new Alfa(this, "Tipo de Logradouro do Contribuinte");
	private Valor impostoCalculado = new Valor(this, "Imposto Calculado");
	private Valor impostoDevido = new Valor(this, "Imposto Devido");
	private Valor valorTributavel = new Valor(this, "Valor da Terra Nua Tributável");
	private ValorInteiro qtdQuotas = new ValorInteiro(this, "Quantidade de Quotas");
	private Valor valorQuota = new Valor(this, "Valor da Quota");
	private NIRF nirf = new NIRF(this, "CIB");
	private Data dataRecepcao = new Data(this, "Data de Recepção");
	private Alfa horaRecepcao = new Alfa(this, "Hora de Recepção");
	private Alfa localRecepcao = new Alfa(this, "Local de Recepção");
	private Alfa assinaturaEletronica = new Alfa(this, "Assinatura Eletrônica");
	private Alfa gatewayNoAr = new Alfa(this, "Gateway de Pagamento");
	private Alfa aplicativoTransmissao = new Alfa(this, "Indicador de Transmissão");
	private Alfa expressaoAplicativoTransmissao = new Alfa(this, "Expressão do Aplicativo de Transmissão");
	private Alfa codAgenteTransmissor = new Alfa(this, "Código do Agente Transmissor");
	private Alfa assinaturaDeclaracao = new Alfa(this, "NI da Assinatura da Declaração");
	private Alfa controleSRF = new Alfa(this, "Controle SRF");
	private Alfa nomeDelegadoSRF = new Alfa(this, "Nome do Delegado");
	private Alfa numMatriculaDelegadoSRF = new Alfa(this, "Matrícula do Delegado");
	private Alfa tipoDelegadoSRF = new Alfa(this, "Cargo do Delegado");
	private Data dataVencimento = new Data(this, "Data de Vencimento");
	private Alfa qtdMesesAtraso = new Alfa(this, "Quantidade de Meses em Atraso");
	private Valor valorMulta = new Valor(this, "Valor da Multa");
	private Alfa numSequencial = new Alfa(this, "Número Sequencial da Notificação");
	private Alfa tipoDelegacia = new Alfa(this, "Tipo da Delegacia");
	private Alfa nomeUA = new Alfa(this, "Nome da Unidade de Atendimento");
	private Data dataRecepcaoOriginal = new Data(this, "Data de Recepção da Declaração Original");
	private Data dataIntimacao = new Data(this, "Data de Intimação");
	private Alfa codigoUA = new Alfa(this, "Código da Unidade de Atendimento");
	private Alfa indAreaImovelDifCafir = new Alfa(this, "Indicador de Área do Imóvel Diferente do Cafir");
	private Alfa indNiContribuinteDifCafir = new Alfa(this, "Indicador de NI do Contribuinte Diferente do Cafir");
	private Alfa indVinculacao = new Alfa(this, "Indicador de Vinculação ao CNIR");

	public ComplementoRecibo() {
		retificadora.addOpcao(Logico.SIM, Logico.LABEL_SIM);
		retificadora.addOpcao(Logico.NAO, Logico.LABEL_NAO);
	}

	public String getPathArquivo() {
		return pathArquivo;
	}

	public void setPathArquivo(String pPathArquivo) {
		pathArquivo = pPathArquivo;
	}

	public List<AvisoCNIR> getColecaoAvisoCNIR() {
		return colecaoAvisoCNIR;
	}

	public Alfa getNumeroRecibo() {
		return numeroRecibo;
	}

	public Logico getRetificadora() {
		return retificadora;
	}

	public Alfa getImune() {
		return imune;
	}

	public Alfa getEnquadramento() {
		return enquadramento;
	}

	public AreaHectares getAreaImovel() {
		return areaImovel;
	}

	public Alfa getNomeImovel() {
		return nomeImovel;
	}

	public Alfa getCepImovel() {
		return cepImovel;
	}

	public Alfa getLogradouroImovel() {
		return logradouroImovel;
	}

	public Alfa getTipoLogradouroImovel() {
		return tipoLogradouroImovel;
	}

	public Alfa getDistritoImovel() {
		return distritoImovel;
	}

	public Alfa getNomeMunicipioImovel() {
		return nomeMunicipioImovel;
	}

	public Alfa getUfImovel() {
		return ufImovel;
	}

	public NI getNiContribuinte() {
		return niContribuinte;
	}

	public Alfa getTipoContribuinte() {
		return tipoContribuinte;
	}

	public Alfa getNomeContribuinte() {
		return nomeContribuinte;
	}

	public Alfa getNomeMunicipioContribuinte() {
		return nomeMunicipioContribuinte;
	}

	public Alfa getUfContribuinte() {
		return ufContribuinte;
	}

	public Alfa getNumeroEdnderecoContribuinte() {
		return numeroEdnderecoContribuinte;
	}

	public Alfa getTelefoneContribuinte() {
		return telefoneContribuinte;
	}

	public Alfa getDddTelefoneContribuinte() {
		return dddTelefoneContribuinte;
	}

	public Alfa getBairroEnderecoContribuinte() {
		return bairroEnderecoContribuinte;
	}

	public Alfa getCepContribuinte() {
		return cepContribuinte;
	}

	public Alfa getComplementoEnderecoContribuinte() {
		return complementoEnderecoContribuinte;
	}

	public Alfa getLogradouroContribuinte() {
		return logradouroContribuinte;
	}

	public Alfa getTipoLogradouroContribuinte() {
		return tipoLogradouroContribuinte;
	}

	public Valor getImpostoCalculado() {
		return impostoCalculado;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public Valor getValorTributavel() {
		return valorTributavel;
	}

	public ValorInteiro getQtdQuotas() {
		return qtdQuotas;
	}

	public Valor getValorQuota() {
		return valorQuota;
	}

	public NIRF getNirf() {
		return nirf;
	}

	public Data getDataRecepcao() {
		return dataRecepcao;
	}

	public Alfa getHoraRecepcao() {
		return horaRecepcao;
	}

	public Alfa getLocalRecepcao() {
		return localRecepcao;
	}

	public Alfa getAssinaturaEletronica() {
		return assinaturaEletronica;
	}

	public Alfa getGatewayNoAr() {
		return gatewayNoAr;
	}

	public Alfa getAplicativoTransmissao() {
		return aplicativoTransmissao;
	}

	public Alfa getExpressaoAplicativoTransmissao() {
		return expressaoAplicativoTransmissao;
	}

	public Alfa getCodAgenteTransmissor() {
		return codAgenteTransmissor;
	}

	public Alfa getAssinaturaDeclaracao() {
		return assinaturaDeclaracao;
	}

	public Alfa getControleSRF() {
		return controleSRF;
	}

	public Alfa getNomeDelegadoSRF() {
		return nomeDelegadoSRF;
	}

	public Alfa getNumMatriculaDelegadoSRF() {
		return numMatriculaDelegadoSRF;
	}

	public Alfa getTipoDelegadoSRF() {
		return tipoDelegadoSRF;
	}

	public Data getDataVencimento() {
		return dataVencimento;
	}

	public Alfa getQtdMesesAtraso() {
		return qtdMesesAtraso;
	}

	public Valor getValorMulta() {
		return valorMulta;
	}

	public Alfa getNumSequencial() {
		return numSequencial;
	}

	public Alfa getTipoDelegacia() {
		return tipoDelegacia;
	}

	public Alfa getNomeUA() {
		return nomeUA;
	}

	public Data getDataRecepcaoOriginal() {
		return dataRecepcaoOriginal;
	}

	public Data getDataIntimacao() {
		return dataIntimacao;
	}

	public Alfa getCodigoUA() {
		return codigoUA;
	}

	public Alfa getIndAreaImovelDifCafir() {
		return indAreaImovelDifCafir;
	}

	public Alfa getIndNiContribuinteDifCafir() {
		return indNiContribuinteDifCafir;
	}

	public Alfa getIndVinculacao() {
		return indVinculacao;
	}

	/**
	 * Aviso do CNIR constante do recibo: faixa de área e período informados pelo cadastro.
	 */
	public class AvisoCNIR extends ObjetoNegocio {

		private AreaHectares areaInicial = new AreaHectares(this, "Área Inicial");

		private AreaHectares areaFinal = new AreaHectares(this, "Área Final");

		private Data dataInicial = new Data(this, "Data Inicial");

		private Data dataFinal = new Data(this, "Data Final");

		public AreaHectares getAreaInicial() {
			return areaInicial;
		}

		public AreaHectares getAreaFinal() {
			return areaFinal;
		}

		public Data getDataInicial() {
			return dataInicial;
		}

		public Data getDataFinal() {
			return dataFinal;
		}
	}

}
