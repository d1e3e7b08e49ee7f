/*
 * An observer bound to one JEditCampo. On every notification it reruns that field's validation and
 * ignores all the notification arguments.
 */
package serpro.ppgd.itr;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Observador;

public class ObservadorChamarValidacao extends Observador
{
  private JEditCampo campo;
  public ObservadorChamarValidacao(JEditCampo campo)
  {
    this.campo = campo;
  }
  public void notifica(Object arg0, String arg1, Object arg2, Object arg3)
  {
    campo.chamaValidacao();
  }
}
