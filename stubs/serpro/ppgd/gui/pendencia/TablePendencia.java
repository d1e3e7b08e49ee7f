/* Substituto (stubs/) do TablePendencia do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.pendencia;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Tabela de pendências. {@link #selecionaPendencia(Pendencia)} leva o usuário à pendência: abre a ficha (gancho
 * {@link #selecionarNodoArvore(String, Pendencia)}) e põe o foco no campo, achado por MapeamentoInformacaoEditCampo.
 */
public class TablePendencia extends JTable {

	private static final int INTERVALO_CLIQUE_DUPLO = Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval") instanceof Integer
			? (Integer) Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval") : 500;
	private long instanteClique;
	private Pendencia pendenciaAdiada;
	private final Timer adiamento = new Timer(0, e -> selecionaPendencia(pendenciaAdiada));

	public TablePendencia(TableModelPendencia pModelo) {
		super(pModelo);
		adiamento.setRepeats(false);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				instanteClique = e.getWhen();
			}
		});
	}

	/** Larguras das colunas do modelo, cabeçalho fixo, seleção simples. */
	protected void configuraLayout() {
		int[] lTamanhos = ((TableModelPendencia) getModel()).tamColunas;
		for (int i = 0; lTamanhos != null && i < lTamanhos.length && i < getColumnModel().getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(lTamanhos[i]);
			getColumnModel().getColumn(i).setMinWidth(Math.min(lTamanhos[i], 15));
		}
		getTableHeader().setReorderingAllowed(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setShowVerticalLines(false);
		setRowHeight(22);
	}

	/**
	 * Exibe a ficha da pendência e põe o foco no campo correspondente. Não faz nada para null (linhas de título).
	 */
	public void selecionaPendencia(Pendencia pPendencia) {
		if (pPendencia == null) {
			return;
		}
		long lEspera = instanteClique + INTERVALO_CLIQUE_DUPLO - System.currentTimeMillis();
		if (lEspera > 0) {
			// logo após um clique na tabela: a ficha só é exibida passado o intervalo do clique duplo, para que o
			// 2º clique não caia nela
			instanteClique = 0;
			pendenciaAdiada = pPendencia;
			adiamento.setInitialDelay((int) lEspera);
			adiamento.restart();
			return;
		}
		if (obterDeclaracaoAberta() == null) {
			abrirDeclaracao(pPendencia.getObjeto());
		}
		if (pPendencia.getClasseFicha() != null) {
			selecionarNodoArvore(pPendencia.getClasseFicha(), pPendencia);
		}
		final JEditCampo lEdit = MapeamentoInformacaoEditCampo.getEditAssociado(pPendencia.getInformacao());
		if (lEdit != null) {
			lEdit.requestFocus();
			// de novo depois que a ficha recém-exibida for disposta
			EventQueue.invokeLater(() -> {
				JComponent lFoco = lEdit.getComponenteFoco();
				lFoco.scrollRectToVisible(new Rectangle(lFoco.getSize()));
				lFoco.requestFocus();
			});
		}
	}

	/** Gancho: abre a declaração quando nenhuma está aberta. */
	protected void abrirDeclaracao(ObjetoNegocio pDeclaracao) {
	}

	/** Gancho: a declaração aberta, ou null. */
	protected ObjetoNegocio obterDeclaracaoAberta() {
		return null;
	}

	/** Gancho: exibe o painel (ficha) de nome de classe pNomeClassePainel, na aba/item da pendência. */
	protected void selecionarNodoArvore(String pNomeClassePainel, Pendencia pPendencia) {
	}
}
