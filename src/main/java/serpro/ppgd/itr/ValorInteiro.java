package serpro.ppgd.itr;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * A Valor whose number of decimal places is forced to zero at the end of every constructor.
 */
public class ValorInteiro extends Valor {

    public ValorInteiro() {
        super();
    	//Forca a quantidade de casas decimais para zero
        converteQtdCasasDecimais(0);
    }

    public ValorInteiro(Long pVal) {
        super(pVal);
    	//Forca a quantidade de casas decimais para zero
        converteQtdCasasDecimais(0);
    }

    public ValorInteiro(String pVal) {
        super(pVal);
    	//Forca a quantidade de casas decimais para zero
        converteQtdCasasDecimais(0);
    }

    public ValorInteiro(ObjetoNegocio owner, String nomeCampo) {
        super(owner, nomeCampo);
    	//Forca a quantidade de casas decimais para zero
        converteQtdCasasDecimais(0);
    }

    public ValorInteiro(ObjetoNegocio owner, String nomeCampo, boolean readOnly) {
        super(owner, nomeCampo, readOnly);
    	//Forca a quantidade de casas decimais para zero
        converteQtdCasasDecimais(0);
    }

    /**
     * pQtdCasasDecimais goes to super, but converteQtdCasasDecimais(0) still follows, as in the
     * other constructors.
     */
    public ValorInteiro(ObjetoNegocio owner, String nomeCampo, int pMaximoDigitosInteiros, int pQtdCasasDecimais) {
        super(owner, nomeCampo, pMaximoDigitosInteiros, pQtdCasasDecimais);
    	//Forca a quantidade de casas decimais para zero
        converteQtdCasasDecimais(0);
    }

    /**
     * Monta o valor numerico como texto, com o sinal negativo quando for o caso. 
     * Se o texto exceder o numero maximo de digitos da parte inteira, retorna o 
     * valor maximo (somente noves).
     * @return - String com o valor numerico formatado 
     */
    public String asTxt() {
        String negativo = "";
        if (conteudo < 0) {
            negativo = "-";
        }
        // new char[n] is filled with '\0', and each one becomes '9', so a limit of 5 gives
        // "99999".
        String strValorMax = new String(new char[getMaximoDigitosParteInteira()]).replace("\0", "9");
        String retorno = negativo + getParteInteira() + getParteDecimal();
        // The length compared includes the minus sign and any decimal text. With a limit of 3, a
        // text such as "-120" is replaced by "999", which also drops the sign.
        if (retorno.length() > strValorMax.length()) {
            retorno = strValorMax;
        }
        return retorno;
    }    
}
