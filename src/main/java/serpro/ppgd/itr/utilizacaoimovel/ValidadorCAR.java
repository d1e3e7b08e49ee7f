/*
 * Validates the CAR number in two stages. First the whole text must match the pattern given to the
 * constructor. Then its first nine characters are compared with the state and municipality of the
 * property in the declaration open in the GUI. An empty value passes, and each mismatch returns
 * its own message code at the validator's severity.
 */
package serpro.ppgd.itr.utilizacaoimovel;

import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.gui.ControladorGui;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorCAR extends ValidadorNaoNulo {

	public ValidadorCAR(byte severidade) {
		super(severidade);
	}

	private String caracteresValidos;
	
	
	public ValidadorCAR(byte severidade, String msg, String caracteresValidos){
		super(severidade);
		this.setMensagemValidacao(msg);
		this.caracteresValidos = caracteresValidos;
	}
	public ValidadorCAR(byte severidade, String caracteresValidos){
		super(severidade);
		this.caracteresValidos = caracteresValidos;
	}

	/**
	 * This overload checks only the pattern, reports the caller's message and stores it as this
	 * validator's message.
	 */
	public RetornoValidacao validarImplementado(String msgAux){
		if (!getInformacao().asString().matches(caracteresValidos)){
			this.setMensagemValidacao(msgAux);
			RetornoValidacao ret = new RetornoValidacao(msgAux, getSeveridade());
			return ret;
		}
		return null;
	}
	
	/**
	 * Empty input is accepted, so the field is optional. The pattern must match before
	 * avaliarFormacaoCAR runs; with the pattern set in UtilizacaoImovel, this ensures the string
	 * is long enough for its substrings.
	 */
	public RetornoValidacao validarImplementado() {
		if (getInformacao().asString().equals("")){
			return null;
		} else if (!getInformacao().asString().matches(caracteresValidos)){
			RetornoValidacao ret = new RetornoValidacao(MensagemUtil.getMensagem("110252"), getSeveridade());
			return ret;
		} 
		return avaliarFormacaoCAR(getInformacao().asString());
	}

	// Confere UF e codigos do municipio contidos no numero do CAR com os dados do imovel
	private RetornoValidacao avaliarFormacaoCAR(String numeroCAR) {
		// With no open declaration there is nothing to compare against, so the number passes.
		DeclaracaoITR dec = ControladorGui.getDeclaracaoAberta();
		if (dec != null){
			// Characters 0-1 are the state, uppercased because the pattern allows lower case.
			// Characters 2-3 must equal column 9 and characters 4-8 column 10 of the
			// municipality's table entry.
			String ufUpper = numeroCAR.substring(0, 2).toUpperCase();
			if (!ufUpper.equals(dec.getImovel().getUf().getConteudoFormatado())) {
				return new RetornoValidacao(MensagemUtil.getMensagem("110253"), getSeveridade());
			} else if (dec.getImovel().getMunicipio().getElementoTabela() == null) {
				return null;
			} else if (!numeroCAR.substring(2, 4).equals(dec.getImovel().getMunicipio().getElementoTabela().getConteudo(9))) {
				return new RetornoValidacao(MensagemUtil.getMensagem("110254"), getSeveridade());
			} else if (!numeroCAR.substring(4, 9).equals(dec.getImovel().getMunicipio().getElementoTabela().getConteudo(10))){
				return new RetornoValidacao(MensagemUtil.getMensagem("110255"), getSeveridade());
			}			
		}	
		return null;
	}
	
	public String getCaracteresValidos() {
		return caracteresValidos;
	}
	
	public void setCaracteresValidos(String caracteresValidos) {
		this.caracteresValidos = caracteresValidos;
	}
}
