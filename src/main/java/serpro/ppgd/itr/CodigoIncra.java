/*
 * Stores an INCRA code as an Informacao. Both setters strip any mask before storing, and both
 * formatting getters add the punctuation back only when the stored text has exactly 13 characters.
 */
package serpro.ppgd.itr;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.UtilitariosString;

public class CodigoIncra extends Informacao
{
  public CodigoIncra( ObjetoNegocio obj, String nome )
  {
    super( obj, nome );
  }

  public String getConteudoFormatado()
  {
    return formataCodigoIncra( asString() );
  }
  private String formataCodigoIncra( String codigo )
  {
    // Example: 1234567890123 becomes 123456.789012-3. A code of any other length, including an
    // empty one, is returned unchanged.
    if( codigo.length() != 13 )
      return codigo;
    else
      return codigo.substring( 0, 6 ) + "." + codigo.substring( 6, 12 ) + "-" + codigo.substring( 12 );
  }

  public void setConteudo( String conteudo )
  {
    super.setConteudo( UtilitariosString.retiraMascara( conteudo ) );
  }

  public void setConteudo( Object t )
  {
    setConteudo( t.toString() );
  }

  public String formatado()
  {
    return formataCodigoIncra( asString() );
  }
}
