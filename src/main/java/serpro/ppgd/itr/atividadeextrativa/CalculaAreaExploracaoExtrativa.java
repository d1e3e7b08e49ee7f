/*
 * Observer that rebuilds the activity's total accepted area each time one of the rows' accepted
 * areas changes. It clears the total, then appends the nine accepted areas with '+'. It reaches
 * the activity through a weak reference, so the observer holds no strong reference to it.
 */
package serpro.ppgd.itr.atividadeextrativa;

import java.lang.ref.WeakReference;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.negocio.Observador;


public class CalculaAreaExploracaoExtrativa extends Observador
{

    private WeakReference refAtivExtrativa;

    public CalculaAreaExploracaoExtrativa( AtividadeExtrativa atividade )
    {
        refAtivExtrativa = new WeakReference( atividade );
    }

    /**
     * Which field changed and its old and new values are ignored; every notification triggers a
     * full recompute.
     */
    public void notifica( Object origem, String campo, Object valorAnterior, Object valorNovo )
    {
        calcula();
    }

    private void calcula()
    {

        AtividadeExtrativa atividade = (AtividadeExtrativa) refAtivExtrativa.get();

        AreaHectares areaExploracaoExtrativa = atividade.getAreaExploracaoExtrativa();
        // Clearing first makes the appends a fresh total instead of adding onto the previous one.
        areaExploracaoExtrativa.clear();

        areaExploracaoExtrativa.append( '+', atividade.getAcaciaNegra().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getBabacu().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getBorracha().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getCarnauba().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getCastanha().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getGuarana().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getMadeira().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getOutros().getAreaAceita() );
        areaExploracaoExtrativa.append( '+', atividade.getProduto().getAreaAceita() );
    }

}
