/*
 * Holds IdentificadorDeclaracao items that are looked up by NIRF. Each method builds a probe
 * identifier that holds only the given NIRF. indexOf, contains and remove then find items through
 * IdentificadorDeclaracao.equals, which compares only the NIRF text.
 */
package serpro.ppgd.itr;

import java.util.List;

import serpro.ppgd.negocio.Colecao;

public class ColecaoIdDeclaracao extends Colecao<IdentificadorDeclaracao>
{
  public ColecaoIdDeclaracao()
  {
    super( IdentificadorDeclaracao.class.getName() );
  }

  public IdentificadorDeclaracao getIdentificadorDeclaracao( String nirf )
  {
    IdentificadorDeclaracao idDec = new IdentificadorDeclaracao();
    idDec.getNirf().setConteudo( nirf );
    List lista = itens();
    int indice = lista.indexOf( idDec );
    // An index of -1 means no item has that NIRF, and the method returns null.
    if( indice >= 0 )
    {
      return ( IdentificadorDeclaracao ) lista.get( indice );
    }
    else
      return null;
  }

  public boolean existeNirfCadastrado( String nirf )
  {
    IdentificadorDeclaracao idDec = new IdentificadorDeclaracao();
    idDec.getNirf().setConteudo( nirf );
    return itens().contains( idDec );
  }

  public void removeNirf( String nirf )
  {
    IdentificadorDeclaracao idDec = new IdentificadorDeclaracao();
    idDec.getNirf().setConteudo( nirf );
    // List.remove drops only the first equal item. An unknown NIRF leaves the list unchanged.
    itens().remove( idDec );
  }
}
