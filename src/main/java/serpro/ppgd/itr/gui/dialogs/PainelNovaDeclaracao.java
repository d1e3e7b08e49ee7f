package serpro.ppgd.itr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.IdentificadorDeclaracao;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.gui.util.GuiUtil;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNrRecibo;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

/**
 * Identificação de uma nova declaração: CIB do imóvel (com dígito verificador), se é retificadora e, nesse caso,
 * o número do recibo da declaração anterior. Recusa CIB inválido ou já declarado; cria a declaração e a abre.
 */
public class PainelNovaDeclaracao extends JPanel {

	private final IdentificadorDeclaracao id = new IdentificadorDeclaracao();
	private final JTextField edtCib = new JTextField(12);
	private final JTextField edtRecibo = new JTextField(16);

	public PainelNovaDeclaracao() {
		super(new BorderLayout(0, 10));
		setBackground(PainelAbrirDeclaracao.COR_FUNDO);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		Logico lRetificadora = id.getRetificadora();
		lRetificadora.setConteudo(Logico.NAO);
		JEditLogico edtRetificadora = new JEditLogico();
		edtRetificadora.setInformacao(lRetificadora);
		edtRetificadora.setOrientacaoTexto(2);
		edtRecibo.setEnabled(false);
		lRetificadora.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				edtRecibo.setEnabled(Logico.SIM.equals(valorNovo));
			}
		});
		edtCib.setFont(FontesUtil.FONTE_NORMAL);
		edtRecibo.setFont(FontesUtil.FONTE_NORMAL);
		edtCib.setToolTipText("CIB do imóvel rural, com o dígito verificador (8 caracteres)");
		edtCib.addActionListener(e -> confirmar());

		JPanel lCampos = PainelAbrirDeclaracao.painel(new GridLayout(0, 2, 10, 6));
		lCampos.add(PainelAbrirDeclaracao.rotulo("CIB do Imóvel Rural:"));
		lCampos.add(edtCib);
		lCampos.add(PainelAbrirDeclaracao.rotulo(IdentificadorDeclaracao.LABEL_RETIFICADORA + ":"));
		lCampos.add(edtRetificadora);
		lCampos.add(PainelAbrirDeclaracao.rotulo("Número do recibo da declaração anterior:"));
		lCampos.add(edtRecibo);
		add(PainelAbrirDeclaracao.rotulo("Informe a identificação da nova declaração:"), BorderLayout.NORTH);
		add(lCampos, BorderLayout.CENTER);
		JButton lBtnAjuda = PainelAbrirDeclaracao.botao("Ajuda", 'A', null);
		add(PainelAbrirDeclaracao.barraBotoes(null, PainelAbrirDeclaracao.botao("Ok", 'O', e -> confirmar()),
				PainelAbrirDeclaracao.botao("Cancelar", 'C', e -> PainelAbrirDeclaracao.fecharDialogo(this)), lBtnAjuda),
				BorderLayout.SOUTH);
		PainelAbrirDeclaracao.ajuda(this, lBtnAjuda, "Menu_Declaracao_Nova_Declaracao");
	}

	/** Confere os dados; se válidos, cria a declaração, fecha o diálogo e abre a declaração na ficha do imóvel. */
	private void confirmar() {
		String lCib = ITRUtil.limparFormatacaoIdentificacaoImovel(edtCib.getText());
		String lErro = lCib.isEmpty() ? "300045"
				: !ITRUtil.isNumeroImovelValido(lCib) ? "300050" : ITRFacade.existeDeclaracao(lCib) ? "declaracao.existente" : null;
		boolean lRetificadora = Logico.SIM.equals(id.getRetificadora().asString());
		id.getNumeroReciboDeclaracaoAnterior().setConteudo(lRetificadora ? edtRecibo.getText().replaceAll("[.\\-/\\s]", "") : "");
		if (lErro == null && lRetificadora) {
			lErro = id.getNumeroReciboDeclaracaoAnterior().isVazio() ? "186"
					: new ValidadorNrRecibo((byte) 3, id.getRetificadora(), "").validar(id.getNumeroReciboDeclaracaoAnterior()) != null
							? "187" : null;
		}
		if (lErro != null) {
			GuiUtil.informa(MensagemUtil.getMensagem(lErro), "Nova Declaração", 0);
			(lErro.length() == 3 ? edtRecibo : edtCib).requestFocusInWindow();
			return;
		}
		id.getNirf().setConteudo(lCib);
		try {
			ITRFacade.criarDeclaracao(id);
		} catch (RepositorioXMLException e) {
			GuiUtil.informa(e.getMessage(), "Nova Declaração", 0);
			return;
		}
		ControladorGui.atualizarNumeroDeclaracoes();
		PainelAbrirDeclaracao.fecharDialogo(this);
		try {
			ControladorGui.abrirDeclaracao(id, true);
		} catch (HashInvalidoException e) {
			ControladorGui.tratarException(e);
		}
	}
}
