/*
 * A list tab for the partial-acquisition records of the open declaration. It shows them in a
 * sortable TableLista over the AquisicaoParcial collection, opens PainelAquisicaoParcialDetalhe
 * for a new or selected item, and removes the selected item after confirmation. After a delete and
 * before display, atualizarVisualizacao turns the New button on or off by comparing the row count
 * with a limit read from the messages. View rows are mapped through the row sorter to model
 * indices before the collection is accessed.
 */
package serpro.ppgd.itr.gui.aquisicaoalienacao;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.itr.aquisicaoalienacao.AquisicaoParcial;
import serpro.ppgd.itr.aquisicaoalienacao.InformacaoAquisicao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.ITRTableAb;
import serpro.ppgd.itr.gui.ITRTableModelAb;
import serpro.ppgd.itr.gui.PainelAbaIf;
import serpro.ppgd.itr.gui.PainelDeclaracaoIf;
import serpro.ppgd.itr.gui.PainelListaAb;
import serpro.ppgd.itr.gui.TableLista;
import serpro.ppgd.itr.gui.TableListaModel;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;

public class PainelAbaAquisicaoParcialLista extends PainelListaAb implements PainelAbaIf {

	public static String NOME_ABA = "Aquisição de Área Parcial";
	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Aquisição Parcial</html>";
	public static final String HELP_ID = "Preenchimento_do_Diac_Aquisicao_Parcial";

	private PainelDeclaracaoIf painelPai;

	/**
	 * Static and reassigned by every constructor, so the latest panel's value applies to all
	 * instances.
	 */
	private static int QUANTIDADE_MAXIMA_REGISTROS;


	public PainelAbaAquisicaoParcialLista (PainelDeclaracaoIf painelPai){

		this.painelPai = painelPai;

		try {

			// If the message is not an integer, the parse fails and the limit becomes 12.
			QUANTIDADE_MAXIMA_REGISTROS = Integer.valueOf(MensagemUtil.getMensagem("quantidade.aquisicao.parcial"));

		} catch (NumberFormatException ex) {

			QUANTIDADE_MAXIMA_REGISTROS = 12;
		}
	} 

	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getClassePainelNavegacao() {
		return PainelAquisicaoParcialDetalhe.class.getName();
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTituloPainel() {
		return TITULO;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Columns 0 and 1 are sortable, with column 0 as the initial sort.
		return new Integer[] { 0, 1};
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected TableListaModel getTableModel() {
		return new TableModelAquisicaoParcial(ControladorGui.getDeclaracaoAberta().getAquisicaoAlienacao().getAquisicaoParcial());
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void configurarTamanhoColunas() {
		
		TableColumnModel tcm = getTabela().getColumnModel();
		// Widths for the five columns named in the accessible headers, with the item column
		// narrowest.
		tcm.getColumn(0).setPreferredWidth( 5);
		tcm.getColumn(1).setPreferredWidth(50);
		tcm.getColumn(2).setPreferredWidth(50);
		tcm.getColumn(3).setPreferredWidth(50);
		tcm.getColumn(4).setPreferredWidth(50);
	}


	
	
	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		
		TableLista tableLista2 = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		tableLista2.accessibleColumnHeader = new String[] {"Item", "CPF/CNPJ do alienante","Data","Nirf","Área adquirida (em hectares)"};
		return tableLista2;
	}
        
    
    
    @Override
    public void onBtnAbrirClick(ActionEvent e) {

        if (getTabela().getSelectedRow() >= 0){
        	
            int nLinha = getTabela().getSelectedRow();
            // Converts the selected view row to its model position, since sorting may have
            // reordered the rows.
            int indiceVetor = ((TableRowSorter)getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
            ITRTableModelAb model = (ITRTableModelAb) getTabela().getModel();
            AquisicaoParcial colCondominos = (AquisicaoParcial) model.getObjetoNegocio();
            InformacaoAquisicao aquisicao = (InformacaoAquisicao)colCondominos.recuperarLista().get(indiceVetor);
            
                ControladorGui.acionarPainel(new PainelAquisicaoParcialDetalhe(aquisicao));
           

        } else {
            // Warning when there is no selection.
            GuiUtil.mostrarAviso("111138");
        }
    }
    
    

    @Override
    public void onBtnExcluirClick(ActionEvent e) {

		ITRTableAb tabela = getTabela();
	
		// Any selected row may be deleted here, since no summary row is considered.
		if (tabela.getSelectedRow() >= 0)  {
			
			int linhaTabela = tabela.getSelectedRow();
			int indiceVetor = ((TableRowSorter)tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
			
			TableListaModel model = (TableListaModel) tabela.getModel();
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			
			if (GuiUtil.mostrarConfirma("111137", new String[] { "aquisição"}))
			{
				
												
				// Removes from the underlying list, then recomputes whether New stays enabled.
				colecao.recuperarLista().remove(indiceVetor);
				atualizarVisualizacao();
				getDefaultFocus().requestFocusInWindow();
				
				if(getTabela().getModel().getRowCount() > 0){
				
					// Selection moves to the previous row when the last row was deleted; otherwise
					// the row that slid into the deleted position is selected, in column 1.
					if(linhaTabela == getTabela().getModel().getRowCount() )
						getTabela().selecionaCelula(1, linhaTabela - 1);
					else 
						getTabela().selecionaCelula(1, linhaTabela);					
				}
			}
			
		} else {
			GuiUtil.mostrarAviso("111138");
		}
		
	}

	
    /**
     * Ação do botão novo.
     * Abre a tela de edição para um novo registro.
     */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		
	// A table already holding 12 rows shows the limit warning instead of opening the detail panel.
	if( getTabela().getRowCount() == 12 )
		GuiUtil.mostrarAviso("quantidade_aquisicao_parcial_excedida");
	else {
		TableModelAquisicaoParcial lModel = (TableModelAquisicaoParcial) getTabela().getModel();
		
		ControladorGui.acionarPainel(new PainelAquisicaoParcialDetalhe());
		
		// Refreshes the model once the detail panel has been activated.
		lModel.refresh();
	}
	
  
	}

	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/ITR40x40/aquisicao_alienacao.png");
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isTelaComMensagem() {
		return true;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMensagemTela() {
		// Reuses the limit-exceeded text as the permanent screen message.
		return MensagemUtil.getMensagem("quantidade_aquisicao_parcial_excedida");
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void aposCriarAbas() {
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public PainelDeclaracaoIf getPainelPai() {
		return painelPai;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preExibir(){
		super.preExibir();
		// Runs after the base preparation so the toolbar button reflects the current row count.
		atualizarVisualizacao();
	}

	
	private void atualizarVisualizacao(){
		
		// New is disabled only at exactly the configured limit and enabled for any other count.
		if (getTabela().getRowCount() == QUANTIDADE_MAXIMA_REGISTROS){
			getIrpfToolbar().getBtnNovo().setEnabled(false);
		} else {
			getIrpfToolbar().getBtnNovo().setEnabled(true);
		}
	}
}
