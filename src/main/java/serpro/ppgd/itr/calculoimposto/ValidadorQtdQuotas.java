package serpro.ppgd.itr.calculoimposto;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorImpeditivoDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Checks the quota count being typed. Empty or above 4 blocks. For 2 to 4 quotas, the tax must be
 * at least 100,00 and each quota at least 50,00.
 */
public class ValidadorQtdQuotas extends ValidadorImpeditivoDefault{

  
  public ValidadorQtdQuotas(byte severidade) {
    super("");
    setTipoExibicao(0);
    setSeveridade(severidade);
    setVerificaVazio(true);
  }  
  
	@Override
	public RetornoValidacao validarImplementado() {
		RetornoValidacao retorno = null;
    Valor qtdQuota = new Valor();
    Valor impostoDevido = ITRFacade.getDeclaracaoEmMemoria().getCalculoImposto().getImpostoDevido();
    qtdQuota.clear();
    // Reads the pending entry rather than the stored content, so the check runs before the field
    // takes the value.
    qtdQuota.append('+',(String)getProximoConteudo());
				//Se a qtd de quotas não foi preenchida ou for superior a quatro, a declaração é bloqueada.
    
    if(qtdQuota.isVazio()){
      setSeveridade((byte) 5);
      retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("500035")); 
      }else{
   
				if (qtdQuota.comparacao(">",  "4,00")) {
          setSeveridade((byte) 5);
          retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("500040"));
          }else{
					
					//Se a quantidade for menor ou igual a 4 e superior a 1 segue a regra
     
					if (qtdQuota.comparacao("<=", "4") && qtdQuota.comparacao(">", "1")) {
						Valor valorQuota = new Valor();
						valorQuota.setConteudo(impostoDevido);
						valorQuota.append('/',qtdQuota);
						if (impostoDevido.comparacao("<",  "100,00")) {
							setSeveridade((byte) 5);
							retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("500030")); 
							//Imposto devido inferior a 100,00 bloqueia a declaração.
						} else if (valorQuota.comparacao("<",  "50,00")) {
              setSeveridade((byte) 5);
              retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("500040")); 
              //Se a divisão do imposto pela quantidade de quotas for inferior a 50,00 a DITR deve ser bloqueada
							} else {
                // Severity 4 still returns a message even when every rule holds.
                setSeveridade((byte) 4);
                retorno = new RetornoValidacao(MensagemUtil.getMensagemComQuebraDeLinha("500050"));
              }
            }
          }
        }
			if(retorno != null)
			  setMensagemValidacao(retorno.getMensagemValidacao());
			return retorno;
      }

  
  public void acaoOk() {
  }
  public void acaoCancelar(){
  }
  public String getTituloPopup() {
    return getInformacao().getNomeCampo();
  }

}
