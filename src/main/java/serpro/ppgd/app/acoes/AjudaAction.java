package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Ação que abre a ajuda do Programa no tópico informado.
 */
public class AjudaAction extends ActionAb {
	
    private static final long serialVersionUID = 1L;
    /**
     * Id da ajuda
     */
    private String helpId;
    /**
     * Indica se o usuário utilizou a ajuda.
     */
    private static boolean usouAjuda = false;

    public AjudaAction() {
        // Without a topic, help opens at "Índice".
        this("Índice");
    }

    public AjudaAction(String helpId) {
        super();
        this.helpId = helpId;
    }

    /**
     * Executar action relacionada ao botão ajuda contextual
     */
    public void executarAcao(ActionEvent e) {
    	((PlataformaITRPGD) PlataformaPPGD.getPlataforma()).getHelpPDF().getPDFHelpUtil().acionaAjuda(helpId);
        // Set only if acionaAjuda returns without throwing.
        usouAjuda = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see serpro.ppgd.app.acoes.ActionAb#isDesabilitadoVersaoBeta()
     */
    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return false;
    }

    /**
     * @return usouAjuda indicador
     */
    public static boolean isUsouAjuda() {
        return usouAjuda;
    }
}
