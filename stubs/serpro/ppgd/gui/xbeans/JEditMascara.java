/* Substituto (stubs/) do JEditMascara do framework PPGD, escrito a partir das chamadas deste programa. */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

/**
 * Campo de texto, com máscara opcional (semântica de {@link MaskFormatter}: '*' = caractere válido, "'" escapa,
 * espaço como marcador). O texto digitado é gravado na Informacao ({@link #setarCampo()}) na perda de foco ou no Enter;
 * sem máscara, o texto é filtrado por {@link #filtra(String)} e limitado a {@link #getTamanhoMaximo()}.
 */
public class JEditMascara extends JEditCampo {

	private static final String CARACTERES_MASCARA = "#ULA?H*";
	/** Caracteres válidos dos campos alfanuméricos (CNPJ, NIRF/CIB). */
	static final String ALFANUMERICOS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	protected PPGDFormattedTextField componente;
	private String mascara;
	private String caracteresValidos;

	public JEditMascara() {
		this(new Alfa(), null);
	}

	public JEditMascara(Informacao pCampo, String pMascara) {
		super(pCampo);
		setMascara(pMascara);
	}

	@Override
	public JComponent getComponenteEditor() {
		if (componente == null) {
			componente = new PPGDFormattedTextField(this);
			Ouvinte lOuvinte = new Ouvinte();
			componente.getDocument().addDocumentListener(lOuvinte);
			componente.addFocusListener(lOuvinte);
			componente.addMouseListener(lOuvinte);
			componente.addActionListener(e -> grava(true));
		}
		return componente;
	}

	/** Troca a máscara (null = sem máscara) mantendo o conteúdo. */
	public void setMascara(String pMascara) {
		mascara = pMascara;
		MaskFormatter lFormatador = null;
		if (pMascara != null) {
			try {
				lFormatador = new MaskFormatter(pMascara);
				lFormatador.setPlaceholderCharacter(' ');
				if (caracteresValidos != null) {
					lFormatador.setValidCharacters(caracteresValidos);
				}
			} catch (ParseException e) {
				lFormatador = null;
			}
		}
		boolean lAjustando = ajustando;
		ajustando = true;
		componente.setFormatterFactory(lFormatador == null ? null : new DefaultFormatterFactory(lFormatador));
		if (lFormatador == null) {
			((AbstractDocument) componente.getDocument()).setDocumentFilter(new Filtro());
		}
		ajustando = lAjustando;
		reexibe();
	}

	public String getMascara() {
		return mascara;
	}

	/** Caracteres aceitos nas posições editáveis (null = qualquer um). */
	public void setCaracteresValidos(String pCaracteres) {
		caracteresValidos = pCaracteres;
		setMascara(mascara);
	}

	/** Grava o texto do editor (sem os literais da máscara) na Informacao. */
	public void setarCampo() {
		campo.setConteudo(retiraMascara(componente.getText()));
	}

	/** Grava o que foi digitado (pEvento null: chamado pelo programa) e valida. */
	public void focusLost(FocusEvent pEvento) {
		grava(pEvento != null);
	}

	private void grava(boolean pValida) {
		if (campo == null || !isFocusLostAtivo()) {
			return;
		}
		if (editado) {
			String lTexto = componente.getText();
			if (!verificaValidacoesImpeditivas(lTexto)) {
				return;
			}
			// validadores que mexem no campo reexibem o conteúdo antigo: grava o que foi digitado
			mostraTexto(lTexto);
			editado = false;
			setarCampo();
			reexibe();
			pValida = true;
		}
		if (pValida) {
			chamaValidacao();
		}
	}

	/** Reexibe o conteúdo da Informacao, a menos que haja edição não gravada. */
	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		if (campo != null && !editado) {
			mostraTexto(getTextoExibicao());
		}
	}

	/** Texto exibido para o conteúdo atual. */
	protected String getTextoExibicao() {
		return mascara == null ? campo.getConteudoFormatado() : aplicaMascara(campo.asString());
	}

	/** Põe o texto no editor sem passar pelos filtros e sem marcar edição. */
	protected void mostraTexto(String pTexto) {
		boolean lAjustando = ajustando;
		ajustando = true;
		AbstractDocument lDocumento = (AbstractDocument) componente.getDocument();
		DocumentFilter lFiltro = lDocumento.getDocumentFilter();
		lDocumento.setDocumentFilter(null);
		componente.setText(pTexto);
		lDocumento.setDocumentFilter(lFiltro);
		componente.setCaretPosition(0);
		ajustando = lAjustando;
	}

	private String aplicaMascara(String pValor) {
		StringBuilder lTexto = new StringBuilder();
		boolean lFormatado = true;
		int j = 0;
		for (int i = 0; i < mascara.length(); i++) {
			char c = mascara.charAt(i);
			if (CARACTERES_MASCARA.indexOf(c) >= 0) {
				c = j < pValor.length() ? pValor.charAt(j++) : ' ';
			} else {
				if (c == '\'') {
					if (++i == mascara.length()) {
						break;
					}
					c = mascara.charAt(i);
				}
				lFormatado &= lTexto.length() < pValor.length() && pValor.charAt(lTexto.length()) == c;
			}
			lTexto.append(c);
		}
		// conteúdo já com os literais da máscara: exibido como está
		return lFormatado && lTexto.length() == pValor.length() ? pValor : lTexto.toString();
	}

	private String retiraMascara(String pTexto) {
		if (mascara == null) {
			return pTexto;
		}
		StringBuilder lValor = new StringBuilder();
		for (int i = 0, j = 0; i < mascara.length() && j < pTexto.length(); i++, j++) {
			char c = mascara.charAt(i);
			if (c == '\'') {
				i++;
			} else if (CARACTERES_MASCARA.indexOf(c) >= 0) {
				lValor.append(pTexto.charAt(j));
			}
		}
		return lValor.toString().replaceAll("\\s+$", "");
	}

	/** Filtro do texto digitado nos campos sem máscara (padrão: só os caracteres válidos, se definidos). */
	protected String filtra(String pTexto) {
		if (caracteresValidos == null) {
			return pTexto;
		}
		StringBuilder lTexto = new StringBuilder();
		for (char c : pTexto.toCharArray()) {
			if (caracteresValidos.indexOf(c) >= 0) {
				lTexto.append(c);
			}
		}
		return lTexto.toString();
	}

	/** Tamanho máximo do texto nos campos sem máscara. */
	protected int getTamanhoMaximo() {
		return Integer.MAX_VALUE;
	}

	private class Filtro extends DocumentFilter {
		@Override
		public void insertString(FilterBypass fb, int pPosicao, String pTexto, AttributeSet pAtributos) throws BadLocationException {
			replace(fb, pPosicao, 0, pTexto, pAtributos);
		}

		@Override
		public void replace(FilterBypass fb, int pPosicao, int pTamanho, String pTexto, AttributeSet pAtributos) throws BadLocationException {
			if (pTexto != null) {
				pTexto = filtra(pTexto);
				int lLivre = getTamanhoMaximo() - fb.getDocument().getLength() + pTamanho;
				if (pTexto.length() > lLivre) {
					pTexto = pTexto.substring(0, Math.max(0, lLivre));
				}
			}
			fb.replace(pPosicao, pTamanho, pTexto, pAtributos);
		}
	}

	/** Marca a edição do usuário e grava na perda de foco. */
	private class Ouvinte extends MouseAdapter implements DocumentListener, FocusListener {
		public void insertUpdate(DocumentEvent e) {
			editado |= !ajustando;
		}

		public void removeUpdate(DocumentEvent e) {
			editado |= !ajustando;
		}

		public void changedUpdate(DocumentEvent e) {
		}

		public void focusGained(FocusEvent e) {
			if (mascara == null && !e.isTemporary()) {
				SwingUtilities.invokeLater(componente::selectAll);
			}
		}

		public void focusLost(FocusEvent e) {
			if (!e.isTemporary()) {
				JEditMascara.this.focusLost(e);
			}
		}

		/** Um clique no campo com máscara vazio põe o cursor na primeira posição (além do fim, nada seria digitado). */
		@Override
		public void mouseReleased(MouseEvent e) {
			if (mascara != null && retiraMascara(componente.getText()).isEmpty()) {
				componente.setCaretPosition(0);
			}
		}
	}
}
