/*
 * Defines a Valor for areas in hectares, with one decimal place, at most seven integer digits and
 * rounding of extra decimals. Each constructor first calls the matching Valor constructor and then
 * calls inicializa, which applies these three settings. asTxt turns the value into a string of
 * bare digits that is capped at an all-nines string.
 */
package serpro.ppgd.itr;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

public class AreaHectares extends Valor{
  public static final int CONSTANTE_QTD_CASAS_DECIMAIS = 1;
  public static final int CONSTANTE_MAX_DIGITOS_PARTE_INTEIRA = 7;
  
  public AreaHectares(){
    super();
    inicializa();  
  }  
  
  public void inicializa(){
    setCasasDecimais(CONSTANTE_QTD_CASAS_DECIMAIS);
    setMaximoDigitosParteInteira(CONSTANTE_MAX_DIGITOS_PARTE_INTEIRA);
    setTratamentocasasDecimais(ARREDONDA);
  }
  public AreaHectares(Long pVal){
    super(pVal);
    inicializa();
  }
  
  public AreaHectares(ObjetoNegocio pOwner,String pNomeCampo){
    super(pOwner,pNomeCampo);
    inicializa();
  }
  
  public AreaHectares(ObjetoNegocio pOwner,String pNomeCampo, boolean pReadOnly){
    super(pOwner,pNomeCampo,pReadOnly);
    inicializa();
  }
  
  public AreaHectares(String pVal){
    super(pVal);
    inicializa();
  }
  
  public String asTxt(){
    String negativo = "";
    if (conteudo < 0){
      negativo = "-";
    }
    // The cap has 7 + 1 = 8 places. A minus sign uses one of them, so the cap is 99999999 for a
    // positive value and -9999999 for a negative one.
    int qtdNumeros = getMaximoDigitosParteInteira() + getCasasDecimais() - negativo.length();
    String strValorMax = negativo + new String(new char[qtdNumeros]).replace("\0","9");
    
    // Whole and decimal parts are joined with no separator. If the result is longer than the cap,
    // the cap is returned instead of a truncated number.
    String retorno = negativo + getParteInteira() + getParteDecimal();
    if(retorno.length() > strValorMax.length()){
    	retorno = strValorMax;
    }
    return retorno;
  }
}
