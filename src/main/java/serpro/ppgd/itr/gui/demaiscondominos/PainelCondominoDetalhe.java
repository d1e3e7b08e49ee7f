/*
 * A Swing form for one co-owner's tax id (CPF or CNPJ), name and percentage, with each edit field
 * bound to the matching value of a Condomino object. The no-argument constructor creates a new
 * Condomino and appends it to the open declaration's co-owner list before binding. The other
 * constructor binds a Condomino supplied by the caller. The Back action returns to the co-owner
 * list panel. Leaving the panel and closing the declaration both ask that list to delete its blank
 * records.
 */
package serpro.ppgd.itr.gui.demaiscondominos;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.demaiscondominos.Condomino;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.NavegacaoIf;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel de edição dos dados de um condômino.
 */
public class PainelCondominoDetalhe extends PainelDeclaracaoAb {

	/**
	 * The title uses HTML so that the label breaks it over two lines at the br tag.
	 */
	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Demais Condôminos</html>";
	
	public static final String HELP_ID = "Preenchimento das Fichas/Demais Condôminos";
	
	/**
	 * This is the co-owner whose fields the three edits show and change. Each constructor sets it
	 * before associarInformacao runs, and it is never reassigned afterwards.
	 */
	Condomino condomino;
	
	
	/** Creates new form PainelCondominoDetalhe */
	public PainelCondominoDetalhe() {
		// initComponents must come first, because associarInformacao calls setInformacao on edit
		// fields that are null until initComponents creates them.
		initComponents();
		
		//Condomino a ser inserido
		condomino = new Condomino();
		
		// The new item goes into the declaration's list at once, before the user types anything.
		// If the user leaves the panel without filling it in, a blank entry remains until posSair
		// or preFecharDeclaracao calls excluirRegistrosEmBranco.
		salvarNovoItem();

		associarInformacao();
	}
	/**
	 * @param condomino condomino a ser associado
	 */
	public PainelCondominoDetalhe(Condomino condomino) {
		initComponents();

		// This constructor does not add the given co-owner to the declaration's list, unlike the
		// no-argument one.
		this.condomino = condomino;
		
		associarInformacao();
	}
	
	
	/**
	 * Associa o beanXXX ao item de conteudoTabela correspondente
	 */
	private void associarInformacao() {
		// Binding each edit to the model's Informacao object is the only link between the panel
		// and the data, since no method here copies values. The casts assume that each getter
		// returns an Informacao.
		edtNI.setInformacao((Informacao) condomino.getNi());
		edtNome.setInformacao((Informacao) condomino.getNome());
		edtPercentual.setInformacao((Informacao) condomino.getPercentual());
			
	}

	@Override
	public JComponent getDefaultFocus() {
		// Keyboard focus starts on the CPF/CNPJ field, which is the first field in the layout.
		return edtNI;
	}

	
	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}
	
	@Override
	public void executaVoltar() {
		// Returning to the list panel does not remove the item. Any cleanup of blank entries
		// happens through posSair.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_DEMAIS_CONDOMINOS);
	}
	
	/**
	 * Grava o item à lista de IList de item da classe de negócio
	 */
	protected void salvarNovoItem() {
		// itens() is changed in place here, so the new co-owner shows up in whatever the
		// declaration exposes through that list. The method is protected and called from a
		// constructor, so a subclass override runs before the subclass's own field initialisers.
		List<Condomino> condominos = ControladorGui.getDeclaracaoAberta().getDemaisCondominos().itens();
		condominos.add(condomino);
	}
	
	@Override
	public void posSair() {
		// Both posSair and preFecharDeclaracao run the same cleanup, so a blank co-owner made by
		// the no-argument constructor is handled whether the user leaves the panel or closes the
		// declaration.
		ControladorGui.getDeclaracaoAberta().getDemaisCondominos().excluirRegistrosEmBranco();
	}
	
	@Override
	public void preFecharDeclaracao() {
		ControladorGui.getDeclaracaoAberta().getDemaisCondominos().excluirRegistrosEmBranco();
	}

	
	@Override
	public ImageIcon getImagemTitulo() {
		// The icon is loaded as a classpath resource through GuiUtil.
		return GuiUtil.getImage("/icones/ITR40x40/demais_condominos3.png"); 
	}
	
	@Override
	public String getHelpID() {
		return HELP_ID;
	}
	
    //GEN-BEGIN:initComponents
    private void initComponents() {
        lblTitulo = new JLabel();
        jPanel1 = new JPanel();
        lblResidente = new JLabel();
        edtNI = new JEditNIAlfa();
        lblResidente1 = new JLabel();
        lblResidente2 = new JLabel();
        edtNome = new JEditAlfa();
        edtPercentual = new JEditValor();

        setBackground(new Color(240, 245, 240));
        lblTitulo.setFont(new Font("Arial", 1, 12));
        lblTitulo.setForeground(new Color(30, 105, 140));
        lblTitulo.setText("Dados do Condômino");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        lblResidente.setFont(FontesUtil.FONTE_NORMAL);
        lblResidente.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblResidente.setText("CPF ou CNPJ");

        lblResidente1.setFont(FontesUtil.FONTE_NORMAL);
        lblResidente1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblResidente1.setText("Nome da Pessoa Física ou Nome Empresarial");

        lblResidente2.setFont(FontesUtil.FONTE_NORMAL);
        lblResidente2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblResidente2.setText("Percentual (%)");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the name field stretches from a preferred width of 415, and the CPF/CNPJ
        // field is fixed at 188. The percentage column, fixed at 94, sits to the right of both.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(edtNome, GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblResidente1)
                            .addComponent(lblResidente)
                            .addComponent(edtNI, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblResidente2)
                    .addComponent(edtPercentual, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))));
        // Vertically, the layout runs as the CPF/CNPJ label, its field, a row holding the name and
        // percentage labels, and then a row holding the name and percentage fields. The percentage
        // field is fixed at a height of 23. The final container gap takes up any extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblResidente)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtNI, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblResidente2, GroupLayout.Alignment.TRAILING)
                    .addComponent(lblResidente1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(edtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtPercentual, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));


        // The outer layout places the title above the white bordered panel. The panel stretches
        // across the width but keeps its preferred height.
        GroupLayout layout = new GroupLayout(this);
        
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTitulo)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The closing container gap can grow without limit, so extra space gathers below the inner
        // panel instead of stretching it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }//GEN-END:initComponents

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JEditNIAlfa edtNI;
    private JEditAlfa edtNome;
    private JLabel lblResidente;
    private JEditValor edtPercentual;
    private JPanel jPanel1;
    private JLabel lblTitulo;
    private JLabel lblResidente2;
    private JLabel lblResidente1;

    //GEN-END:variables

}
