/*
 * Validates the text naming the body that approved a technical project, and skips read-only
 * fields. An empty field gives message 600020, and text that parses wholly as an int gives 110210.
 * Any character other than a letter, space or digit gives 110250. Digits mixed in otherwise valid
 * text give 110215 at severity 2, and text of letters and spaces only passes with no result.
 */
package serpro.ppgd.itr.atividadepecuaria;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorOrgaoPastagem extends ValidadorDefault {

	public ValidadorOrgaoPastagem() {
		super((byte) 3);
		this.setVerificaVazio(true);
	}

	public RetornoValidacao validarImplementado() {
		if (!this.getInformacao().isReadOnly()) {
			if (this.getInformacao().isVazio()) {
				byte severidade = (byte) 3;
				RetornoValidacao retorno = new RetornoValidacao(MensagemUtil.getMensagem("600020"), severidade);
				this.setSeveridade(severidade);
				return retorno;
			} else {
				try {
					// Succeeds only when the whole text is an int, such as "123" or "-12". Text
					// like "ABC 1" throws, and control moves to the character scan in the catch.
					Integer.parseInt(this.getInformacao().asString());
					byte severidade = (byte) 3;
					RetornoValidacao retorno = new RetornoValidacao(MensagemUtil.getMensagem("110210"), severidade);
					this.setSeveridade(severidade);
					return retorno;
				} catch (NumberFormatException e) {
					String strOrgao = this.getInformacao().asString();
					boolean temNumeros = false;
					// Stops at the first character that is neither a letter, a space nor a digit.
					// Digits only set a flag, so "Orgao 2" finishes the loop and reaches the
					// severity 2 warning.
					for (int i = 0; i < strOrgao.length(); i++) {
						char c = strOrgao.charAt(i);
						boolean isLetter = Character.isLetter(c) || c==' ';
						boolean isDigit = Character.isDigit(c);
						if (!isLetter && !isDigit) {
							byte severidade = (byte) 3;
							RetornoValidacao retorno = new RetornoValidacao(MensagemUtil.getMensagem("110250",
									new String[] { "Órgão de aprovação do projeto técnico" }), severidade);
							this.setSeveridade(severidade);
							return retorno;
						}
						if (isDigit) {
							temNumeros = true;
						}
					}

					if (temNumeros) {
						byte severidade = (byte) 2;
						RetornoValidacao retorno = new RetornoValidacao(MensagemUtil.getMensagem("110215"), severidade);
						this.setSeveridade(severidade);
						return retorno;
					}

					return null;
				}

			}
		} else {
			return null;
		}
	}
}
