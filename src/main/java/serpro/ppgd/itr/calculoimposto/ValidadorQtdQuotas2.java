package serpro.ppgd.itr.calculoimposto;

import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Same rules as ValidadorQtdQuotas, but applied to the field's stored value. It keeps the
 * configured severity and uses messages without line breaks.
 */
public class ValidadorQtdQuotas2 extends ValidadorDefault {
  
  public ValidadorQtdQuotas2(byte severidade) {
    super(severidade);
  }
  
  public RetornoValidacao validarImplementado() {
		RetornoValidacao retorno = null;
    Valor qtdQuota = new Valor();
    Valor impostoDevido = ITRFacade.getDeclaracaoEmMemoria().getCalculoImposto().getImpostoDevido();
    qtdQuota.append('+',(Valor)getInformacao());
				//Se a qtd de quotas não foi preenchida ou for superior a quatro, a validação falha.
    
    if(qtdQuota.isVazio()){
      retorno = new RetornoValidacao(MensagemUtil.getMensagem("500035")); 
      }else{
   
				if (qtdQuota.comparacao(">",  "4,00")) {
          retorno = new RetornoValidacao(MensagemUtil.getMensagem("500040"));
          }else{
					
					//Se a quantidade for menor ou igual a 4 e superior a 1 segue a regra
     
					if (qtdQuota.comparacao("<=", "4") && qtdQuota.comparacao(">", "1")) {
						Valor valorQuota = new Valor();
						valorQuota.setConteudo(impostoDevido);
						valorQuota.append('/',qtdQuota);
						if (impostoDevido.comparacao("<",  "100,00")) {
							retorno = new RetornoValidacao(MensagemUtil.getMensagem("500030")); 
							//Imposto devido inferior a 100,00.
						} else if (valorQuota.comparacao("<",  "50,00")) {
                retorno = new RetornoValidacao(MensagemUtil.getMensagem("500040")); 
                //Se a divisão do imposto pela quantidade de quotas for inferior a 50,00 a DITR deve ser bloqueada
                }
            }
          }
        }
			if(retorno != null)
			  setMensagemValidacao(retorno.getMensagemValidacao());
			return retorno;
      }
}
