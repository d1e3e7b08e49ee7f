package serpro.ppgd.itr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static serpro.ppgd.itr.ApoioTeste.achar;
import static serpro.ppgd.itr.ApoioTeste.criarDeclaracao;
import static serpro.ppgd.itr.ApoioTeste.edt;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.app.PlataformaITRPGD;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.JEditNirf;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.JanelaPrincipalITR;
import serpro.ppgd.itr.gui.imovel.PainelImovel;
import serpro.ppgd.itr.utilizacaoimovel.DistribuicaoAreaUtilizada;

/**
 * Campos das fichas ligados nos dois sentidos à informação da declaração.
 */
public class FichasTest {

	@ClassRule
	public static TemporaryFolder pasta = new TemporaryFolder();

	@BeforeClass
	public static void pastaDados() {
		System.setProperty("aplicacao.diretorio.dados", pasta.getRoot().getAbsolutePath());
	}

	/**
	 * O digitado é gravado ao sair do campo (mesmo com validadores impeditivos que gravam e restauram o campo), o
	 * calculado em outro lugar aparece na hora, o campo em erro mostra o botão de mensagem e o campo calculado não
	 * recebe foco.
	 */
	@Test
	public void campoLigadoNosDoisSentidos() throws Exception {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getNirf().setConteudo("12345679");
		ITRFacade.criarDeclaracao(id);
		ITRFacade.abreDeclaracao(id);
		DeclaracaoITR dec = ITRFacade.getDeclaracaoAberta();
		dec.getImovel().getAreaTotal().setConteudo("1000");
		DistribuicaoAreaUtilizada utilizada = dec.getUtilizacaoImovel().getDistribuicaoAreaUtilizada();
		JEditValor edit = new JEditValor();
		JEditValor calculado = new JEditValor();
		JEditValor total = new JEditValor();
		SwingUtilities.invokeAndWait(() -> {
			edit.setInformacao(utilizada.getAreaProdutosVegetais());
			calculado.setInformacao(utilizada.getAreaUtilizadaPelaAR());
			total.setInformacao(dec.getCalculoImposto().getValorTotalImovel());
			((JTextField) edit.getComponenteEditor()).setText("300");
			edit.focusLost(null);
		});
		assertEquals("300,0", utilizada.getAreaProdutosVegetais().formatado());
		assertEquals("300,0", ((JTextField) calculado.getComponenteEditor()).getText());
		assertFalse(calculado.getComponenteFoco().isFocusable());

		utilizada.getAreaProdutosVegetais().setConteudo("120");
		SwingUtilities.invokeAndWait(() -> total.chamaValidacao());
		assertEquals("120,0", ((JTextField) edit.getComponenteEditor()).getText());
		assertEquals("120,0", ((JTextField) calculado.getComponenteEditor()).getText());
		assertTrue(total.getButtonMensagem().isVisible());
	}

	/** A ficha do imóvel mostra o CIB com a máscara do CIB, e o clique num campo com máscara vazio deixa digitar a partir da primeira posição. */
	@Test
	public void fichaDoImovelMostraOCibEOCampoVazioRecebeODigitado() throws Exception {
		PlataformaPPGD.setPlataforma(new PlataformaITRPGD());
		PlataformaPPGD.getPlataforma().carrega(JanelaPrincipalITR.class); // a ajuda das fichas
		ITRFacade.abreDeclaracao(criarDeclaracao("ABC12345"));
		PainelImovel lPainel = edt(() -> new PainelImovel());
		assertEquals("ABC1234-5", ((JTextField) achar(lPainel, JEditNirf.class, null).getComponenteEditor()).getText());
		JTextField lIncra = (JTextField) achar(lPainel, JEditMascara.class, c -> "******.******-*".equals(c.getMascara())).getComponenteEditor();
		edt(() -> {
			lIncra.setSize(300, 20);
			for (int lEvento : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				lIncra.dispatchEvent(new MouseEvent(lIncra, lEvento, 0, InputEvent.BUTTON1_DOWN_MASK, 250, 10, 1, false, MouseEvent.BUTTON1));
			}
			lIncra.replaceSelection("1");
		});
		assertTrue(lIncra.getText().startsWith("1"));
	}
}
