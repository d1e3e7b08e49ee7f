/*
 * Observer that enables or disables the management-plan approval date according to whether the
 * management-plan row has a declared area; it reaches the activity through a weak reference.
 */
package serpro.ppgd.itr.atividadeextrativa;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.Observador;


public class ObservadorHabilitaDataAprovacao extends Observador
{

    private WeakReference refAtivExtrativa;

    public ObservadorHabilitaDataAprovacao( AtividadeExtrativa atividade )
    {
        refAtivExtrativa = new WeakReference( atividade );
    }

    public void notifica( Object origem, String campo, Object valorAnterior, Object valorNovo )
    {
        atualizaDataIbama();
    }

    /**
     * Reads the declared area, not the accepted area it is registered on. When the area is empty,
     * the date is locked, its validators are turned off and its value is cleared so no stale date
     * remains; otherwise the date is editable and validated.
     */
    public void atualizaDataIbama()
    {

        AtividadeExtrativa atividade = (AtividadeExtrativa) refAtivExtrativa.get();
        if ( atividade.getProduto().getArea().isVazio() )
        {
            atividade.getDataAprovacaoIbama().setReadOnly( true );
            atividade.getDataAprovacaoIbama().setValidadoresAtivos( false );
            atividade.getDataAprovacaoIbama().clear();
        }
        else
        {
            atividade.getDataAprovacaoIbama().setReadOnly( false );
            atividade.getDataAprovacaoIbama().setValidadoresAtivos( true );
        }
    }

}
