package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.ppgd.itr.gui.pendencias.EditTablePendenciasITR;
import serpro.ppgd.negocio.Pendencia;

/**
 * Relação de pendências de uma declaração fechada, em diálogo, com os botões Imprimir e Fechar.
 * {@link #getRetorno()}: 1 (fechado: verificar de novo), 2 (pendência escolhida: abrir a declaração e
 * {@link #selecionaPendencia()}) ou 3 (imprimir: {@link #imprimirPendencias}).
 */
public class PainelVerificarPendenciasPopup extends PainelVerificarPendencias {

	public PainelVerificarPendenciasPopup(List<Pendencia> pListaPendencias) {
		super(pListaPendencias);
		// reorganiza o painel herdado: tabela ao centro; legenda e botões embaixo
		Component[] lPartes = getComponents();
		removeAll();
		setLayout(new BorderLayout(0, 7));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel lBaixo = PainelAbrirDeclaracao.painel(new BorderLayout(0, 8));
		JPanel lOutras = PainelAbrirDeclaracao.painel(new GridLayout(0, 1));
		for (Component lParte : lPartes) {
			if (SwingUtilities.isDescendingFrom(getTblPendencia(), lParte)) {
				add(lParte, BorderLayout.CENTER);
			} else {
				lOutras.add(lParte);
			}
		}
		lBaixo.add(lOutras, BorderLayout.NORTH);
		lBaixo.add(PainelAbrirDeclaracao.barraBotoes(null, PainelAbrirDeclaracao.botao("Imprimir", 'I', e -> executaImpressao()),
				PainelAbrirDeclaracao.botao("Fechar", 'F', e -> {
					setRetorno(RETORNO_FECHAR);
					PainelAbrirDeclaracao.fecharDialogo(this);
				})), BorderLayout.SOUTH);
		add(lBaixo, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(700, 480));
	}

	/** Leva ao campo da pendência escolhida na tabela (depois de aberta a declaração). */
	public void selecionaPendencia() {
		EditTablePendenciasITR lTabela = (EditTablePendenciasITR) getTblPendencia();
		if (lTabela.getPendenciaSelecionada() != null) {
			lTabela.selecionaPendencia(lTabela.getPendenciaSelecionada());
		}
	}
}
