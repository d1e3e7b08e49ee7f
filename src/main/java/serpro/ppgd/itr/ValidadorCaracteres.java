package serpro.ppgd.itr;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class ValidadorCaracteres extends ValidadorNaoNulo {

	private String caracteresValidos;
	
	public ValidadorCaracteres(byte severidade) {
		super(severidade);
	}
	
	/**
	 * @param severidade um valor de severidade dentro dos valores possiveis da classe
	 *             Severidade, ou seja, erro ou Advertência
	 */
	public ValidadorCaracteres(byte severidade, String msg, String caracteresValidos) {
		super(severidade);	
		this.caracteresValidos = caracteresValidos;
	}
	
	/**
	 * Same check as validarImplementado(), but with the caller's message. Returns null when the
	 * whole value matches.
	 */
	public RetornoValidacao validarImplementado(String msgAux) {
		// caracteresValidos must be set first. The one-argument constructor leaves it null, and
		// matches then throws NullPointerException.
		if (!getInformacao().asString().matches(caracteresValidos)) {
			setMensagemValidacao(msgAux);
			RetornoValidacao ret = new RetornoValidacao(msgAux, this.getSeveridade());			
			return ret;
		}
		return null;
	}
	
	/**
	 * Valida se o conteúdo do campo atende à expressão de caracteres válidos
	 * 
	 * @return RetornoValidacao null indicando que o objeto passou na validação
	 *         e um objeto de Retorno de validacao com uma mensagem cadastrada
	 *         e a severidade
	 */
	@Override
	public RetornoValidacao validarImplementado() {			
		// The whole value must match the pattern, not just part of it.
		if (!getInformacao().asString().matches(caracteresValidos)) {
			String msgAux =  MensagemUtil.getMensagem("110250", new String[] {getInformacao().getNomeCampo()});
			setMensagemValidacao(msgAux);
			RetornoValidacao ret = new RetornoValidacao(msgAux, this.getSeveridade());			
			return ret;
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
