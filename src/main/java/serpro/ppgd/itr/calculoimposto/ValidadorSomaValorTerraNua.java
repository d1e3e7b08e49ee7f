/*
 * Rejects a value that would leave the total smaller than improvements plus crops. It writes the
 * proposed entry into the edited field, subtracts the two parts from the total and, if the result
 * is negative, blocks with message 500010 and puts the previous content back.
 */
package serpro.ppgd.itr.calculoimposto;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;
import serpro.ppgd.negocio.Valor;

public class ValidadorSomaValorTerraNua extends ValidadorImpeditivoDefault {
  private Valor valorTotal;
  private Valor valorBenfeitorias;
  private Valor valorCulturas;
  
  public ValidadorSomaValorTerraNua(byte severidade, Valor pValorTotal,Valor pValorBenfeitorias,Valor pValorCulturas) {
    super("");
    setTipoExibicao(0);
    setSeveridade(severidade);
    valorTotal = pValorTotal;
    valorBenfeitorias = pValorBenfeitorias;
    valorCulturas = pValorCulturas;
    setVerificaVazio(true);
  }  
  
  public RetornoValidacao validarImplementado() {
    Valor valorTemp = new Valor();
    RetornoValidacao retorno = null;
    // The old content is saved in formatted form so that a rejected entry can be restored exactly
    // as it was shown.
    String ultimoValor = getInformacao().getConteudoFormatado();
    String proxValor = (String)getProximoConteudo();
    // The proposed entry is applied before the subtraction, so the check runs with the new content
    // in place.
    getInformacao().setConteudo(proxValor);
    
    valorTemp.clear();
    valorTemp.setConteudo(valorTotal);
    valorTemp.append('-', valorBenfeitorias);
    valorTemp.append('-', valorCulturas);

    // Example: a total of 100,00 with improvements of 60,00 and crops of 50,00 leaves -10,00, so
    // severity becomes 5. A result of exactly 0,00 passes and the method returns null.
    if(valorTemp.comparacao("<",  "0,00")) {
      setSeveridade((byte) 5);
      retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("500010"));
      getInformacao().setConteudo(ultimoValor);
    }
    
		if(retorno != null){  
		  setMensagemValidacao(retorno.getMensagemValidacao());
		  return retorno;
		}else
		  return null;
}

  public void acaoOk() {
  }
  
  public void acaoCancelar(){
  }
  
  public String getTituloPopup() {
    return getInformacao().getNomeCampo();
  }
}
