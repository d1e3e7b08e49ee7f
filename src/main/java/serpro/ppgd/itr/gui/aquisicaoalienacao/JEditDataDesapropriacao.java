/*
 * A masked date editor whose year is fixed to ConstantesGlobais.EXERCICIO, so the user types only
 * the day and month. setarCampo copies the editor text into the Data information only when a full
 * date is present, and otherwise clears both. implementacaoPropertyChange goes the other way: it
 * rebuilds the editor text from the information's string through formataData and appends the year
 * again.
 */
package serpro.ppgd.itr.gui.aquisicaoalienacao;

import java.beans.PropertyChangeEvent;

import javax.swing.JFormattedTextField;

import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Campo de data com o ano fixo no exercício corrente.
 */
public class JEditDataDesapropriacao extends JEditMascara {
	
	/**
	 * Day and month slots followed by the fixed year; static, so every instance shares the same
	 * mask.
	 */
	private static String maskara = "**/**/" + ConstantesGlobais.EXERCICIO + "'";
	
	/**
	 * Digits plus space, so that slots can be left blank.
	 */
	private String caracteresValidos = "0123456789 ";
	
	public JEditDataDesapropriacao() {
		
		super((Informacao) new Data(), maskara);  
		setCaracteresValidos(caracteresValidos);
		
	}


	
	/**
	 * Grava o texto do editor na informação quando a data está completa;
	 * caso contrário, limpa a informação e o editor.
	 */
	public void setarCampo() {
		
		String valor = ((JFormattedTextField) getComponenteEditor()).getText();		
		// A complete day, month and four-digit year leave exactly 8 characters here once spaces
		// and slashes are removed.
		String valorSemFormatacao = valor.replaceAll(" ","").replaceAll("/","");
		int tamMax = getMascara().length();

		if (valor.length() > tamMax)
			valor = valor.substring(0, tamMax);
		
		// Anything short of 8 characters counts as incomplete and wipes both the information and
		// the visible text.
		if(valorSemFormatacao.length() == 8)
		getInformacao().setConteudo(valor);
		else {
			getInformacao().clear();
			((JFormattedTextField) getComponenteEditor()).setText("");
		}
		
	}
	
	
	/**
	 * Returns a "dd/mm/" prefix built from the first four characters left after removing the mask,
	 * padding with spaces; for example "0503" gives "05/03/". When only two characters remain, a
	 * value above 12 is placed on the day side and anything else, including non-numeric text read
	 * as 0, on the month side.
	 */
	private String formataData(String valor) {
	
		String retorno = UtilitariosString.retiraMascara(valor);
		if (retorno.length() == 2) {
			
			int val = 0;
			try {
				val = Integer.parseInt(retorno.trim());
			} catch (Exception e) {
				val = 0;
			}
			
			if (val > 12) {
				retorno = (retorno + "/  ");
			}
			else {
				retorno = ("  /" + retorno);
			}
		}
		
		for (int i = 4 - retorno.length(); i > 0; i--) {
			retorno = retorno.concat(" ");
		}
		retorno = retorno.substring(0, 2) + "/" + retorno.substring(2, 4) + "/";
		
		return retorno;
	}
	
	
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		
		if (getInformacao() != null) {

			String conteudoASerSetado = getInformacao().asString();

			// Content that reduces to the year alone has no day or month to show, so the editor is
			// left as it is.
			if( conteudoASerSetado.replaceAll("/","").trim().equals(ConstantesGlobais.EXERCICIO))
				return;
			else if( conteudoASerSetado.replaceAll("/","").trim().equals("  /  /    ") )
				componente.setText("  /  /"+ConstantesGlobais.EXERCICIO);
			else {			
				// The year is blanked so that formataData sees only the day and month, and it is
				// appended again afterwards.
				conteudoASerSetado = conteudoASerSetado.replaceAll(ConstantesGlobais.EXERCICIO,"    ");	
				conteudoASerSetado = formataData(conteudoASerSetado);	
				conteudoASerSetado = conteudoASerSetado + ConstantesGlobais.EXERCICIO;
			
				componente.setText(conteudoASerSetado);
				componente.setCaretPosition(0);
			}
		}
		
	}
}
