package serpro.ppgd.itr;

import java.util.StringTokenizer;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

/**
 * Quando este observador recebe uma notificação, ele:<br> 
 * 1 - Remove espaços em branco não usados para separar nomes 
 * dentro de um campo composto por uma string;<br>
 */
public class ObservadorEspacosDuplicados extends Observador
{
  
  /**
   * Only spaces split tokens, so tabs stay in place, and "  Ana   Maria " becomes "Ana Maria". The
   * observed object must be an Alfa, or the cast throws ClassCastException.
   */
  public void notifica( Object observado, String nomePropriedade, 
                        Object valorAntigo, Object valorNovo )
  {
    Informacao info = (Alfa)observado;
 
    String nome = info.asString();
    StringTokenizer str = new StringTokenizer(nome," ");
          
    StringBuffer strBuff = new StringBuffer();

    while(str.hasMoreTokens()){
      strBuff.append(str.nextToken() + " ");
    }

    info.setConteudo(strBuff.toString().trim());
  }

}
