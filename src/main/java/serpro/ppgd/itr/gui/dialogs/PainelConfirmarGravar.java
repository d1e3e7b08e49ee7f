package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Confirmação da gravação de uma declaração com avisos: mostra o CIB, o nome do imóvel e a mensagem, e devolve em
 * {@link #getRetorno()} 1 (gravar), 2 (exibir pendências), 3 (cancelar) ou 0 (passar à próxima).<br>
 * Base das confirmações de entrega e de transmissão, que mudam o botão de confirmação.
 */
public class PainelConfirmarGravar extends JPanel {

	public static final int RETORNO_PROXIMA = 0;
	public static final int RETORNO_GRAVAR = 1;
	public static final int RETORNO_EXIBIR_PENDENCIAS = 2;
	public static final int RETORNO_CANCELAR = 3;
	public static final int RETORNO_TRANSMITIR = 4;

	private final JPanel pnlMensagem = new JPanel(new BorderLayout(0, 8));
	private int retorno = RETORNO_PROXIMA;

	public PainelConfirmarGravar(String nirf, String nomeImovel, int indice, int total, String mensagem) {
		this(nirf, nomeImovel, indice, total, mensagem, "Gravar", 'G', RETORNO_GRAVAR, true);
	}

	/**
	 * @param pTextoOk texto do botão de confirmação
	 * @param pRetornoOk retorno do botão de confirmação
	 * @param pPendencias exibe o botão "Exibir Pendências"
	 */
	protected PainelConfirmarGravar(String pNirf, String pNomeImovel, int pIndice, int pTotal, String pMensagem, String pTextoOk,
			char pMnemonico, int pRetornoOk, boolean pPendencias) {
		super(new BorderLayout(0, 8));
		setBackground(PainelAbrirDeclaracao.COR_FUNDO);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel lImovel = new JPanel(new GridLayout(2, 1, 0, 4));
		lImovel.setBackground(Color.WHITE);
		lImovel.setBorder(BorderFactory.createTitledBorder(null, "Declaração" + (pTotal > 1 ? ": " + pIndice + " de " + pTotal : ""),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL,
				PainelAbrirDeclaracao.COR_TITULO));
		lImovel.add(texto("Imóvel Rural CIB:  " + pNirf));
		lImovel.add(texto("Nome do Imóvel:  " + pNomeImovel));
		JLabel lMensagem = texto("<html><body>" + pMensagem + "</body></html>");
		lMensagem.setHorizontalAlignment(SwingConstants.CENTER);
		pnlMensagem.setBackground(Color.WHITE);
		pnlMensagem.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		pnlMensagem.add(lMensagem, BorderLayout.CENTER);
		JPanel lCorpo = new JPanel(new BorderLayout(0, 8));
		lCorpo.setBackground(Color.WHITE);
		lCorpo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		lCorpo.add(lImovel, BorderLayout.NORTH);
		lCorpo.add(pnlMensagem, BorderLayout.CENTER);
		add(lCorpo, BorderLayout.CENTER);

		JButton lBtnProxima = botao("Próxima", 'P', RETORNO_PROXIMA);
		lBtnProxima.setToolTipText("Passar à próxima declaração da lista");
		lBtnProxima.setEnabled(pIndice < pTotal);
		JButton lBtnPendencias = pPendencias ? botao("Exibir Pendências", 'E', RETORNO_EXIBIR_PENDENCIAS) : null;
		add(PainelAbrirDeclaracao.barraBotoes(lBtnPendencias, botao(pTextoOk, pMnemonico, pRetornoOk), lBtnProxima,
				botao("Cancelar", 'C', RETORNO_CANCELAR)), BorderLayout.SOUTH);
	}

	private static JLabel texto(String pTexto) {
		JLabel lTexto = new JLabel(pTexto);
		lTexto.setFont(FontesUtil.FONTE_NORMAL);
		lTexto.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		return lTexto;
	}

	/** Botão que guarda o retorno e fecha o diálogo. */
	private JButton botao(String pTexto, char pMnemonico, int pRetorno) {
		return PainelAbrirDeclaracao.botao(pTexto, pMnemonico, e -> {
			retorno = pRetorno;
			PainelAbrirDeclaracao.fecharDialogo(this);
		});
	}

	/** Acrescenta uma opção abaixo da mensagem. */
	protected void adicionarOpcao(JComponent pOpcao) {
		pOpcao.setOpaque(false);
		pnlMensagem.add(pOpcao, BorderLayout.SOUTH);
	}

	public int getRetorno() {
		return retorno;
	}
}
