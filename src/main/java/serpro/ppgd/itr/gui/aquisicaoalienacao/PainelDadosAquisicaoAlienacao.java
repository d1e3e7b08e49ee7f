/*
 * Tabbed container for four list panels: total acquisition, partial acquisition, partial
 * alienation and expropriation. The constructor that takes a tab name builds the container, then
 * selects that tab. On every tab change it pushes the selected tab's message, the panel title and
 * the tab's help ID to ControladorGui, and sets the tab's help ID on itself. Message and help
 * lookups rely on the tab order set in montarAbas.
 */
package serpro.ppgd.itr.gui.aquisicaoalienacao;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.PainelComAbasAb;
import serpro.ppgd.itr.gui.PainelListaAb;

public class PainelDadosAquisicaoAlienacao extends PainelComAbasAb {

	private PainelAbaAquisicaoTotalLista painelAbaAquisicaoTotalLista;
	private PainelAbaAquisicaoParcialLista painelAbaAquisicaoParcialLista;
	private PainelAbaAlienacaoParcialLista painelAbaAlienacaoParcialLista;
	private PainelAbaDesapropriacaoLista painelAbaDesapropriacaoLista;

	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Aquisição, Alienação e Desapropriação</html>";

	/**
	 * The help ID comes from whichever tab the tabbed pane reports as selected at this point.
	 */
	public PainelDadosAquisicaoAlienacao() {
		super("/icones/ITR40x40/aquisicao_alienacao.png");
		configurarHelpID();
		getTabbedPane().setName("tabAquisicaoAlienacao");
	}

	/**
	 * this() must run first so the tabs exist before acionarAba selects one by name.
	 */
	public PainelDadosAquisicaoAlienacao(String nomeAba) {
		this();
		acionarAba(nomeAba, true);
	}

	/**
	 * The addTab order fixes the indices 0 to 3 that getMensagemTela relies on; definirNomeAbas
	 * lists the names in the same order.
	 */
	@Override
	protected void montarAbas() {
		painelAbaAquisicaoTotalLista = new PainelAbaAquisicaoTotalLista(this);
		painelAbaAquisicaoParcialLista = new PainelAbaAquisicaoParcialLista(this);
		painelAbaAlienacaoParcialLista = new PainelAbaAlienacaoParcialLista(this);
		painelAbaDesapropriacaoLista = new PainelAbaDesapropriacaoLista(this);
		getTabbedPane().addTab(PainelAbaAquisicaoTotalLista.NOME_ABA, painelAbaAquisicaoTotalLista);
		getTabbedPane().addTab(PainelAbaAquisicaoParcialLista.NOME_ABA, painelAbaAquisicaoParcialLista);
		getTabbedPane().addTab(PainelAbaAlienacaoParcialLista.NOME_ABA, painelAbaAlienacaoParcialLista);
		getTabbedPane().addTab(PainelAbaDesapropriacaoLista.NOME_ABA, painelAbaDesapropriacaoLista);
	}

	@Override
	protected void tratarMudancaTabbedPane() {
		ControladorGui.alterarMensagemFicha(getMensagemTela());
		ControladorGui.alterarCabecalhoFicha(getTituloPainel());
		ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));
		configurarHelpID();
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { PainelAbaAquisicaoTotalLista.NOME_ABA, PainelAbaAquisicaoParcialLista.NOME_ABA,
				PainelAbaAlienacaoParcialLista.NOME_ABA, PainelAbaDesapropriacaoLista.NOME_ABA };
	}

	@Override
	protected void configObservadores() {
		// not implemented

	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	private void configurarHelpID() {
		PlataformaPPGD.getPlataforma().setHelpID(this, getHelpIdAba(getTabbedPane().getSelectedIndex()));
	}

	/**
	 * Throws ClassCastException if the tab component is not a PainelListaAb. An index outside the
	 * tab range, such as -1 when nothing is selected, makes getComponentAt throw.
	 */
	private String getHelpIdAba(int indiceAba) {
		return ((PainelListaAb) getTabbedPane().getComponentAt(indiceAba)).getHelpID();
	}

	/**
	 * Always returns the total-acquisition tab's button help ID, whichever tab is selected.
	 */
	@Override
	public String getHelpID() {
		return painelAbaAquisicaoTotalLista.getButtonHelpID();
	}

	@Override
	public boolean isTelaComMensagem() {
		return true;
	}

	/**
	 * Indices 0, 1 and 2 map to the first three tabs. Any other index, including -1, falls through
	 * to the expropriation tab.
	 */
	@Override
	public String getMensagemTela() {
		if (getTabbedPane().getSelectedIndex() == 0) {
			return painelAbaAquisicaoTotalLista.getMensagemTela();
		} else if (getTabbedPane().getSelectedIndex() == 1) {
			return painelAbaAquisicaoParcialLista.getMensagemTela();
		} else if (getTabbedPane().getSelectedIndex() == 2) {
			return painelAbaAlienacaoParcialLista.getMensagemTela();
		} else {
			return painelAbaDesapropriacaoLista.getMensagemTela();
		}
	}
}
