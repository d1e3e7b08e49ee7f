/*
 * Date validator that calls Validador.validarData with a year bound of EXERCICIO + 6 and then
 * applies an upper date limit. A plain "invalid year" result for a four-digit year is checked
 * again part by part with verificaData. A date that survives goes to verificarDataLimite.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.Validador;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorData;

public class ValidadorDataITR extends ValidadorData {

	private String outraMsg;

	public ValidadorDataITR(byte severidade,String msg) {
		super(severidade);
		outraMsg = msg;
	}

	public RetornoValidacao validarImplementado() {
		// With EXERCICIO as E, the year bound passed here is E + 6, while verificarDataLimite
		// rejects dates after 31/12/(E + 5).
		RetornoValidacao retorno = Validador.validarData(getInformacao().getConteudoFormatado(), Integer.parseInt(ConstantesGlobais.EXERCICIO) + 6);
		if (retorno != null) {
			// Only this exact text is reinterpreted. Any other message from validarData is
			// returned unchanged, with severity forced to 3.
			if (retorno.getMensagemValidacao().equals("Data com ano inválido.")) {
				String[] strData = getInformacao().getConteudoFormatado().split("/");
				// Index 2 is the year after splitting on '/'. A year that is not four digits long
				// skips the switch, so the original year error is returned.
				if (strData[2].trim().length() == 4) {
					switch (Validador.verificaData(getInformacao().getConteudoFormatado())) {
					case 1:
						super.setSeveridade((byte) 3);
						return new RetornoValidacao("Data inválida ou em branco.", (byte) 3);
					case 2:
						super.setSeveridade((byte) 3);
						return new RetornoValidacao("Data com dia inválido.", (byte) 3);
					case 3:
						super.setSeveridade((byte) 3);
						return new RetornoValidacao("Data com mês inválido.", (byte) 3);
					case 4:
						super.setSeveridade((byte) 3);
						return new RetornoValidacao("Data com ano inválido.", (byte) 3);
					// A code outside 1 to 4 means verificaData found no fault, so the year error
					// is replaced by the limit check.
					default:
						retorno = verificarDataLimite();
						break;
					}
				}
			} else {
				super.setSeveridade((byte) 3);
				return retorno;
			}
		}
		if (retorno == null) {
			retorno = verificarDataLimite();
		}
		return retorno;
	}

	/**
	 * Builds the limit 31/12/(EXERCICIO + 5) and returns outraMsg at severity 3 when
	 * dataLimite.maisAntiga holds for the entered date, otherwise null.
	 */
	protected RetornoValidacao verificarDataLimite() {
		RetornoValidacao retorno = null;
		Data dataLimite = new Data(null, "");
		dataLimite.setConteudo("31/12/" + (Integer.parseInt(ConstantesGlobais.EXERCICIO) + 5));

		Data dataInformada = (Data) this.getInformacao();

		if (dataLimite.maisAntiga(dataInformada)) {
			retorno = new RetornoValidacao(outraMsg, (byte) 3);
		}
		return retorno;
	}

}
