package serpro.ppgd.itr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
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
}
