package serpro.ppgd.itr.contribuinte;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Validador que verifica a igualdade entre informações: retorna a mensagem configurada
 * quando o conteúdo da informação é igual ao do par de validação.
 */

public class ValidadorIgualdade extends ValidadorDefault {
  
	public ValidadorIgualdade(byte severidade, Informacao parValidacao, String msg){
		super(severidade);
		// The message key is resolved once, at construction.
		setMensagemValidacao(MensagemUtil.getMensagem(msg));
		setParValidacao(parValidacao);
  }

  public RetornoValidacao validarImplementado() {
    RetornoValidacao retornoValidacao = null;
    
    // Leading and trailing spaces are ignored, so "123 " matches "123". Equal contents fail with
    // the configured severity; different ones return null.
    if(getInformacao().asString().trim().equals(((Informacao)getParValidacao()).asString().trim())){
      retornoValidacao = new RetornoValidacao(getSeveridade());
      retornoValidacao.setMensagemValidacao(getMensagemValidacao());
    }
    return retornoValidacao;
  }
}
