/*
 * Validates the Ibama approval date of an extractive-activity product. It returns null when no
 * rule fires, or a RetornoValidacao carrying a severity and a message. A date accepted by
 * Validador.verificaData is compared with an upper limit built from
 * ConstantesGlobais.EXERCICIO_ANTERIOR and with two fixed lower bounds. Any other content is
 * either an empty date, checked against the product's accepted area, or a non-empty one handed to
 * Validador.validarData.
 */
package serpro.ppgd.itr.atividadeextrativa;

import java.lang.ref.WeakReference;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

/** Regras de Validação da data de aprovação do Ibama do produto da Atividade Extrativa 
 */
public class ValidadorDataAprovacaoIbama extends ValidadorDefault {

	/**
	 * Weak, so the validator does not keep the product alive; get() returns null once the product
	 * has been collected.
	 */
	private WeakReference refProduto;
	
	/** Construtor padrão 
	 */
	public ValidadorDataAprovacaoIbama(byte severidade, ItemAtividadeExtrativa produto) {
		super(severidade);
		setVerificaVazio(true);
		this.refProduto = new WeakReference(produto);
	}

	/**
	 * @see serpro.ppgd.negocio.ValidadorDefault#validarImplementado()
	 */
	public RetornoValidacao validarImplementado() {
		ItemAtividadeExtrativa produto = (ItemAtividadeExtrativa) refProduto.get();
		Data dataLimite;
		Data dataPiso;
		Data dataErro;
		Data dataPassada;
		RetornoValidacao retorno;
	
		// Read-only fields are skipped entirely, and null means no message.
		if ((getInformacao().isReadOnly()) ) {
			return null;
		}
		
		retorno = new RetornoValidacao(this.getSeveridade());
		
		if (Validador.verificaData(getInformacao().getConteudoFormatado()) == 0) {
			dataLimite = new Data(null, "data limite");
			dataLimite.setConteudo("31/12/" + ConstantesGlobais.EXERCICIO_ANTERIOR); // Exercicio anterior ao utilizado na negocio
			dataPiso = new Data(null, "data Piso");
			dataPiso.setConteudo("01/01/1960");
			dataErro = new Data(null, "data Erro");
			dataErro.setConteudo("01/01/1880");		
			dataPassada = (Data) getInformacao();
			
			// The 1880 check must come before the 1960 one, because any date before 1880 is also
			// before 1960. For example, 15/06/1870 gets severity 3 and message 150, while
			// 15/06/1950 only fails the 1960 floor and gets the milder severity 2 with 700010.
			if (dataPassada.maisNova(dataLimite)) {
				// Each branch changes this validator's own severity before copying it into the
				// result, so the new severity stays on the validator after the call.
				this.setSeveridade((byte) 3);
				this.setMensagemValidacao(MensagemUtil.getMensagem("700005",
						new String[] { ConstantesGlobais.EXERCICIO_ANTERIOR }));
				retorno.setSeveridade(this.getSeveridade());
				retorno.setMensagemValidacao(this.getMensagemValidacao());
				return retorno;
			} else if (dataPassada.maisAntiga(dataErro)) {
				setSeveridade((byte) 3);
				this.setMensagemValidacao(MensagemUtil.getMensagem("150"));
				retorno.setSeveridade(this.getSeveridade());
				retorno.setMensagemValidacao(this.getMensagemValidacao());
				return retorno;
			} else if (dataPassada.maisAntiga(dataPiso)) {
				setSeveridade((byte) 2);
				this.setMensagemValidacao(MensagemUtil.getMensagem("700010"));
				retorno.setSeveridade(this.getSeveridade());
				retorno.setMensagemValidacao(this.getMensagemValidacao());
				return retorno;
			}
    	} else {
    		// An empty date is an error only when the product's accepted area is filled in.
    		if (getInformacao().isVazio() && ! produto.getAreaAceita().isVazio()) {
				setSeveridade((byte) 3);
				this.setMensagemValidacao(MensagemUtil.getMensagem("700030"));
				retorno.setSeveridade(this.getSeveridade());
				retorno.setMensagemValidacao(this.getMensagemValidacao());
				return retorno;
    		} else if (! getInformacao().isVazio()){
    			this.setSeveridade((byte) 3);
    			retorno = Validador.validarData(getInformacao().getConteudoFormatado());
				retorno.setSeveridade(this.getSeveridade());
				this.setMensagemValidacao("Data inválida");
	            return retorno;    			
    		}
    	}
		return null;
	}


	
}
