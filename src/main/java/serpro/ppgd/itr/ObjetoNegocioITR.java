/*
 * A business-object base that never reports a read-only Informacao as empty. For editable fields
 * it defers to the ObjetoNegocio check.
 */
package serpro.ppgd.itr;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ObjetoNegocioITR extends ObjetoNegocio 
{

  protected boolean testaVazio( Informacao pInfo )
  {
    if (pInfo.isReadOnly())
      return false;
    return super.testaVazio( pInfo );
  }
}
