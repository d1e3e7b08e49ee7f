/*
 * Identifies one declaration by its NIRF and carries the fields listed with it: contributor NI and
 * name, property name, retification flag, previous receipt number and last access time. Equality
 * looks only at the NIRF text, which lets ColecaoIdDeclaracao find items with a probe that holds
 * just a NIRF. The constructor sets up the Sim/Não options, attaches the NIRF validators and adds
 * an observer to both name fields that collapses repeated spaces. getPathArquivo maps the NIRF to
 * an XML file under the data directory.
 */
package serpro.ppgd.itr;

import java.io.File;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.itr.validadores.ValidadorCIB;
import serpro.ppgd.itr.validadores.ValidadorNirf;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.DataHora;
import serpro.ppgd.negocio.IdentificadorDeclaracaoXML;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.NIRF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class IdentificadorDeclaracao  extends ObjetoNegocio
      implements Comparable<IdentificadorDeclaracao>, IdentificadorDeclaracaoXML 
{
  public static final String LABEL_RETIFICADORA = "Indicador de Declaração retificadora";
  private NIRF nirf          = new NIRF( "Nirf" );
  private NI niContribuinte = new NI(null,"NI do Contribuinte");
  private Alfa nomeContribuinte = new Alfa(null,"Nome da Pessoa Física / Nome Empresarial",60);
  private Alfa nomeImovel = new Alfa(null,"Nome do Imóvel Rural",55);
  private Logico retificadora = new Logico(null,LABEL_RETIFICADORA);
  private Alfa numeroReciboDeclaracaoAnterior =
         new Alfa(null,"Número do Recibo da Última Declaração Transmitida",12);
  /**
   * Only dataUltimoAcesso is created with this object as its owner. The other fields pass null as
   * owner.
   */
  private DataHora dataUltimoAcesso = new DataHora(this,"Data Último Acesso");

  public IdentificadorDeclaracao()
  {
    retificadora.addOpcao(Logico.SIM, Logico.LABEL_SIM);
    retificadora.addOpcao(Logico.NAO, Logico.LABEL_NAO);
    // Validators are attached when the object is built, so even a probe identifier created only
    // for lookup carries them.
    adicionaValidadores();
    nomeContribuinte.addObservador(new ObservadorEspacosDuplicados());
    nomeImovel.addObservador(new ObservadorEspacosDuplicados());
  }

  /**
   * Sets six fields to null but leaves dataUltimoAcesso set. After this call, equals, compareTo
   * and getPathArquivo throw NullPointerException because they read the NIRF.
   */
  public void liberarInformacoes()
  {
    nirf          = null;
    niContribuinte = null;
    nomeContribuinte = null;
    nomeImovel = null;
    retificadora = null;
    numeroReciboDeclaracaoAnterior = null;
  }


  public void adicionaValidadores()
  {
    // All three validators receive the same byte value 3. The two format checks share message
    // 300050, and the non-null check uses 300045.
    nirf.addValidador(new ValidadorNirf( (byte) 3,MensagemUtil.getMensagem("300050")));
    nirf.addValidador(new ValidadorCIB( (byte) 3, MensagemUtil.getMensagem("300050")));
    nirf.addValidador(new ValidadorNaoNulo( (byte) 3, MensagemUtil.getMensagem("300045")));
  }
  
  public String getPathArquivo()
  {
    
    // Example: NIRF 12345678 gives PATH_DADOS/12345678/12345678.xml. The folder is created on the
    // first call if it does not already exist.
    String path =  ConstantesGlobaisITR.PATH_DADOS + File.separator + getNirf().asString();
    File flDados = new File(path);
    //Verificar se o path existe, se não, cria-lo
	if(!flDados.exists()){
		// The result of mkdirs is not checked, so the path is returned even when the folder could
		// not be created.
		flDados.mkdirs();
	}
    
    return path  +File.separator + getNirf().asString() + ".xml";
  }

  public NIRF getNirf()
  {
    return nirf;
  }

  public void setNirf( NIRF nirf )
  {
    this.nirf = nirf;
  }

  public NI getNiContribuinte()
  {
    return niContribuinte;
  }

  public void setNiContribuinte( NI niContribuinte )
  {
    this.niContribuinte = niContribuinte;
  }

  public Alfa getNomeContribuinte()
  {
    return nomeContribuinte;
  }

  public void setNomeContribuinte( Alfa nomeContribuinte )
  {
    this.nomeContribuinte = nomeContribuinte;
  }

  public Alfa getNomeImovel()
  {
    return nomeImovel;
  }

  public void setNomeImovel( Alfa nomeImovel )
  {
    this.nomeImovel = nomeImovel;
  }

  public Logico getRetificadora()
  {
    return retificadora;
  }

  public Alfa getNumeroReciboDeclaracaoAnterior()
  {
    return numeroReciboDeclaracaoAnterior;
  }
  /**
   * Two identifiers with the same NIRF text are equal even if every other field differs. A null
   * argument, or an object of another class, gives false.
   */
  public boolean equals (Object obj)
  {
    return (obj!=null) && (obj instanceof IdentificadorDeclaracao)
                       && ((IdentificadorDeclaracao)obj).getNirf().asString().equals(getNirf().asString());
  }

  public DataHora getDataUltimoAcesso()
  {
    return dataUltimoAcesso;
  }

  public void setDataUltimoAcesso( DataHora dataUltimoAcesso )
  {
    this.dataUltimoAcesso = dataUltimoAcesso;
  }
  /**
   * Sorts by NIRF text in String's lexicographic order after both sides are upper-cased.
   */
  public int compareTo(IdentificadorDeclaracao idDeclaracao) {
	String nome1 = this.getNirf().asString().toUpperCase();
	String nome2 = idDeclaracao.getNirf().asString().toUpperCase();
	return nome1.compareTo(nome2);
  }
}
