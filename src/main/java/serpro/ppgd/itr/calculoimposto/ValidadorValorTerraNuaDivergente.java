/*
 * Warns when the computed bare-land value is below 80% of the value the open declaration derives
 * itself, but only if the calculaVEL20() result exceeds 5000,00. Nothing is checked while no
 * declaration is open or its municipality is unset. The proposed entry is written into the field
 * during validation, and acaoCancelar restores the content held before it.
 */
package serpro.ppgd.itr.calculoimposto;

import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;
import serpro.ppgd.negocio.Valor;

public class ValidadorValorTerraNuaDivergente extends ValidadorImpeditivoDefault {
  private Valor vtnCalculado;
  private Valor vtnSistema;
  private String ultimoValor;
  
  public ValidadorValorTerraNuaDivergente(byte severidade, Valor pVtnCalculado) {
    super("");
    setTipoExibicao(0);
    setSeveridade(severidade);
    vtnCalculado = new Valor();
    vtnCalculado.setCasasDecimais(4);
    vtnCalculado = pVtnCalculado;
    setVerificaVazio(true);
  }
  
  public RetornoValidacao validarImplementado() {
    RetornoValidacao retorno = null;
    DeclaracaoITR dec = ControladorGui.getDeclaracaoAberta();
    if (dec == null) return retorno;
    ElementoTabela opcaoMunicipio = dec.getImovel().getMunicipio().getElementoTabela();
		if(opcaoMunicipio == null || dec.getImovel().getMunicipio().isVazio()){
			return retorno;
    }
    
    // Both sides are rounded to two decimals before they are compared. Example: calculaVTN
    // 10000,00 gives a threshold of 8000,00. A computed 7500,00 with VEL20 at 6000,00 raises
    // warning 110205, while 8000,00 does not.
    vtnCalculado.arredonda(2, 5);
    vtnSistema = new Valor();
    vtnSistema.setCasasDecimais(4);
    vtnSistema.setConteudo(dec.calculaVTN());
    vtnSistema.append('*', "0.80");
    vtnSistema.arredonda(2, 5);
    
    // This is kept in a field because acaoCancelar, called later, needs it to undo the entry.
    ultimoValor = getInformacao().getConteudoAntigo();
		String proxValor = (String)getProximoConteudo();
    getInformacao().setConteudo(proxValor);

    if(vtnCalculado.comparacao("<",  vtnSistema) && dec.calculaVEL20().comparacao(">", "5000,00")) {
      setSeveridade((byte) 4);
      retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("110205"));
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
		    getInformacao().setConteudo(ultimoValor);
	}
	public String getTituloPopup() {
	    return getInformacao().getNomeCampo();
	  }

}
