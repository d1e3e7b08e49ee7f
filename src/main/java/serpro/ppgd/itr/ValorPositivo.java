/*
 * Valor whose setConteudo replaces negative content with zero while soPositivo is true, and
 * setSoPositivo switches that clamping on or off. The operacao and getValorAbsoluto overrides only
 * delegate to Valor.
 */
package serpro.ppgd.itr;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

public class ValorPositivo extends Valor {
	
	/**
	 * Starts true, so clamping is active from construction onward.
	 */
	private boolean soPositivo = true;

	public ValorPositivo() {
		
	}
    public ValorPositivo(ObjetoNegocio owner, String nomeCampo) {
        super(owner, nomeCampo);
    }

    public ValorPositivo(ObjetoNegocio owner, String nomeCampo, int pMaximoDigitosInteiros, int pQtdCasasDecimais) {
        super(owner, nomeCampo, pMaximoDigitosInteiros, pQtdCasasDecimais);
    }

	public ValorPositivo(ObjetoNegocio owner, String nomeCampo, boolean readOnly) {
		super(owner, nomeCampo, readOnly);
	}
    
	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.Valor#setConteudo(java.lang.Long)
	 */
	@Override
	public void setConteudo(Long pConteudo) {
		// For example, -500 is stored as 0. pConteudo must not be null, since the comparison
		// unboxes it.
		if (pConteudo < 0 && soPositivo) {
			pConteudo = new Long(0);
		}
		super.setConteudo(pConteudo);
	}

	
	/**
	 * Only affects later setConteudo calls; content already stored is not re-checked.
	 */
	public void setSoPositivo(boolean positivos){
		soPositivo = positivos;
	}

	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.Valor#operacao(char, java.lang.String)
	 */
	@Override
	public Valor operacao(char pOperacao, String pVal) {
		return super.operacao(pOperacao, pVal);
	}

	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.Valor#operacao(char, serpro.ppgd.negocio.Valor)
	 */
	@Override
	public Valor operacao(char pOperacao, Valor pVal) {
		return super.operacao(pOperacao, pVal);
	}

	/* (non-Javadoc)
	 * @see serpro.ppgd.negocio.Valor#getValorAbsoluto()
	 */
	@Override
	public Valor getValorAbsoluto() {
		return super.getValorAbsoluto();
	}

}
