package serpro.ppgd.itr.gui.imovel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.app.acoes.MudarPainelAction;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCEP;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.JEditNirf;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.NavegacaoIf;
import serpro.ppgd.itr.gui.PainelDeclaracaoAb;
import serpro.ppgd.itr.gui.componente.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.gui.utilizacaoimovel.PainelUtilizacaoImovel;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;

/**
 * Painel da ficha "Dados do Imóvel Rural" (Diac): identificação, localização, tipo de contribuinte, condomínio e
 * imunidade/isenção. A escolha de imune ou isento leva aos painéis de motivo e de perguntas.
 */
public class PainelImovel extends PainelDeclaracaoAb {

	public static final String TITULO = "<html>Documento de Informação e Atualização Cadastral do ITR - Diac<br>Dados do Imóvel Rural</html>";
	public static final String HELP_ID = "Preenchimento das Fichas/Dados do Imóvel Rural";

	private JEditAlfa edtNome;
	private JLabel lblMotivo;
	private JButton btnMotivo;

	public PainelImovel() {
		Imovel imovel = ITRFacade.getDeclaracaoAberta().getImovel();
		IdentificadorDeclaracao id = imovel.getIdentificadorDeclaracao();

		JPanel secao = PainelUtilizacaoImovel.criarSecao("Identificação do Imóvel Rural");
		JEditNirf edtNirf = new JEditNirf();
		edtNirf.setInformacao(id.getNirf());
		edtNirf.setMascara(ITRUtil.obterMascaraIdentificacaoImovel(id.getNirf().naoFormatado()));
		id.getNirf().setReadOnly(true);
		PainelUtilizacaoImovel.adicionarLinha(secao, "CIB (Nirf)", edtNirf, true);
		edtNome = new JEditAlfa();
		edtNome.setInformacao(imovel.getNomeImovel());
		adicionar(secao, edtNome, 380);
		JEditMascara edtIncra = new JEditMascara((Informacao) imovel.getCodigoIncra(), "******.******-*");
		edtIncra.setCaracteresValidos("0123456789 ");
		adicionar(secao, edtIncra, 0);
		JEditValor edtArea = new JEditValor();
		edtArea.setInformacao(imovel.getAreaTotal());
		adicionar(secao, edtArea, 0);
		JEditLogico edtRetificadora = new JEditLogico();
		edtRetificadora.setInformacao(id.getRetificadora());
		PainelUtilizacaoImovel.adicionarLinha(secao, "Declaração retificadora?", edtRetificadora, false);
		JEditAlfa edtRecibo = new JEditAlfa();
		edtRecibo.setInformacao(id.getNumeroReciboDeclaracaoAnterior());
		adicionar(secao, edtRecibo, 0);

		JPanel secao2 = PainelUtilizacaoImovel.criarSecao("Localização do Imóvel Rural");
		JEditCodigo edtTipoLogradouro = new JEditCodigo();
		edtTipoLogradouro.setInformacao(imovel.getTipoLogradouro());
		adicionar(secao2, edtTipoLogradouro, 0);
		JEditAlfa edtLogradouro = new JEditAlfa();
		edtLogradouro.setInformacao(imovel.getLogradouro());
		adicionar(secao2, edtLogradouro, 380);
		JEditAlfa edtDistrito = new JEditAlfa();
		edtDistrito.setInformacao(imovel.getDistrito());
		adicionar(secao2, edtDistrito, 380);
		JEditCodigo edtUf = new JEditCodigo();
		edtUf.setInformacao(imovel.getUf());
		adicionar(secao2, edtUf, 0);
		// a tabela de municípios é recarregada pelo Imovel a cada mudança de UF
		JAutoCompleteEditCodigo edtMunicipio = new JAutoCompleteEditCodigo();
		edtMunicipio.setInformacao(imovel.getMunicipio());
		adicionar(secao2, edtMunicipio, 380);
		JEditCEP edtCep = new JEditCEP();
		edtCep.setInformacao(imovel.getCep());
		adicionar(secao2, edtCep, 0);
		if (System.getProperty("os.name").toUpperCase().indexOf("MAC") >= 0) {
			GuiUtil.corrigeTeclaEnterComboMacintosh(edtTipoLogradouro);
			GuiUtil.corrigeTeclaEnterComboMacintosh(edtUf);
		}

		JPanel secao3 = PainelUtilizacaoImovel.criarSecao("Contribuinte, Condomínio e Imunidade ou Isenção");
		JEditLogico edtTipo = new JEditLogico();
		edtTipo.setInformacao(imovel.getPessoaFisica());
		adicionar(secao3, edtTipo, 260);
		JEditLogico edtCondominio = new JEditLogico();
		edtCondominio.setInformacao(imovel.getPertenceCondominio());
		adicionar(secao3, edtCondominio, 0);
		JEditLogico edtIsento = new JEditLogico();
		edtIsento.setInformacao(imovel.getIsento());
		adicionar(secao3, edtIsento, 0);
		JPanel pnlMotivo = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		pnlMotivo.setOpaque(false);
		lblMotivo = new JLabel();
		lblMotivo.setFont(FontesUtil.FONTE_NORMAL);
		btnMotivo = new JButton(new MudarPainelAction(NavegacaoIf.PAINEL_MOTIVO_ISENTO));
		btnMotivo.setText("Alterar motivo");
		JButton btnAjuda = new JButton("?");
		btnAjuda.setToolTipText("Motivos de imunidade ou isenção do ITR");
		btnAjuda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GuiUtil.exibeDialog(new PainelAjudaMotivoIsento(), true, "Imunidade ou isenção do ITR", false);
			}
		});
		pnlMotivo.add(lblMotivo);
		pnlMotivo.add(btnMotivo);
		pnlMotivo.add(btnAjuda);
		PainelUtilizacaoImovel.adicionarLinha(secao3, "Motivo de imunidade ou isenção", pnlMotivo, false);
		pnlMotivo.setPreferredSize(null);

		PainelUtilizacaoImovel.montarPainel(this, secao, secao2, secao3);
		((PlataformaITRPGD) PlataformaPPGD.getPlataforma()).getHelpPDF().setHelpID(this, HELP_ID);

		imovel.getIsento().addObservador(new ObservadorIsento());
		imovel.getMotivoIsencao().addObservador(new ObservadorIsento());
		for (Informacao inf : informacoesFichas(imovel)) {
			inf.addObservador(new ObservadorFichas());
		}
		atualizarMotivo();
	}

	/** Campos do imóvel que decidem quais fichas ficam habilitadas. */
	private static Informacao[] informacoesFichas(Imovel pImovel) {
		return new Informacao[] { pImovel.getAreaTotal(), pImovel.getUf(), pImovel.getMunicipio(),
				pImovel.getPertenceCondominio(), pImovel.getIsento(), pImovel.getPessoaFisica(), pImovel.getNomeImovel(),
				pImovel.getCodigoIncra() };
	}

	/** Acrescenta o campo à seção, rotulado com o nome da informação; largura 0 mantém a padrão. */
	private static void adicionar(JPanel pSecao, JEditCampo pEdit, int pLargura) {
		PainelUtilizacaoImovel.adicionarLinha(pSecao, pEdit.getInformacao().getNomeCampo(), pEdit, false);
		if (pLargura > 0) {
			pEdit.setPreferredSize(new Dimension(pLargura, pEdit.getPreferredSize().height));
		}
	}

	private void atualizarMotivo() {
		Imovel imovel = ITRFacade.getDeclaracaoAberta().getImovel();
		boolean isento = imovel.getIsento().asString().equals(Logico.SIM);
		String motivo = imovel.getMotivoIsencao().asString().trim();
		lblMotivo.setText(isento && motivo.length() > 0 ? Imovel.LABEL_MOTIVO_ISENCAO + motivo : "");
		btnMotivo.setEnabled(isento);
	}

	/** Leva à escolha do motivo quando o imóvel passa a imune/isento e mantém o motivo exibido. */
	public class ObservadorIsento extends Observador {
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			Imovel imovel = ITRFacade.getDeclaracaoAberta().getImovel();
			if (observado == imovel.getIsento()) {
				if (Logico.SIM.equals(valorNovo)) {
					if (ControladorGui.getPainelAtualmenteExibido() == PainelImovel.this) {
						ControladorGui.acionarPainel(NavegacaoIf.PAINEL_MOTIVO_ISENTO);
					}
				} else if (Logico.NAO.equals(valorNovo)) {
					imovel.getMotivoIsencao().clear();
				}
			}
			atualizarMotivo();
		}
	}

	/** Reavalia as fichas habilitadas no menu quando muda um dado do imóvel que as condiciona. */
	public class ObservadorFichas extends Observador {
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			if (ControladorGui.isDeclaracaoAberta()) {
				ControladorGui.verificaFichasHabilitadas();
			}
		}
	}

	@Override
	public void preExibir() {
		atualizarMotivo();
	}

	@Override
	public void preFecharDeclaracao() {
		Imovel imovel = ControladorGui.getDeclaracaoAberta().getImovel();
		try {
			imovel.getIsento().removeObservadores(new Class[] { ObservadorIsento.class });
			imovel.getMotivoIsencao().removeObservadores(new Class[] { ObservadorIsento.class });
			for (Informacao inf : informacoesFichas(imovel)) {
				inf.removeObservadores(new Class[] { ObservadorFichas.class });
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtNome;
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/ITR40x40/contribuinte.png");
	}
}
