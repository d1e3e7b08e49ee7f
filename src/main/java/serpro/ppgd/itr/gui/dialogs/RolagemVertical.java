package serpro.ppgd.itr.gui.dialogs;

import javax.swing.JScrollPane;

/**
 * Classe para fazer a rolagem vertical automática do JScrollPane.
 */
class RolagemVertical extends Thread {

    private JScrollPane painel;

    @Override
    public void run() {
        for (int x = 0; x < painel.getVerticalScrollBar().getMaximum(); x++) {
            try {
                Thread.sleep(45);
            } catch (InterruptedException e) {
            }

            if ((x == 0) || (painel.getVerticalScrollBar().getValue() == x - 1)) {
                painel.getVerticalScrollBar().setValue(x);
            } else {
                x = painel.getVerticalScrollBar().getValue();
            }
        }

    }

    public RolagemVertical(JScrollPane pPainel) {
        this.painel = pPainel;
    }
}
