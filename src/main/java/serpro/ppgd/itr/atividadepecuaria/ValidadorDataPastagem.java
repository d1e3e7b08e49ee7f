/*
 * Validates a date field and skips read-only fields. An empty field gives message 600025, and a
 * valid date whose year exceeds the base year gives 600030 with that year. A year before 1960
 * gives 600035 at severity 2, and a malformed date gives "Data inválida". Severity is reset to 3
 * at the start of every call, because an earlier call may have lowered it.
 */
package serpro.ppgd.itr.atividadepecuaria;

import java.util.StringTokenizer;

import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

public class ValidadorDataPastagem extends ValidadorDefault {
	/**
	 * Read once per instance from the base-year constant. Integer.parseInt throws
	 * NumberFormatException if that constant is not an integer.
	 */
	private int ANO_LIMITE = Integer.parseInt(ConstantesGlobais.ANO_BASE);
	RetornoValidacao retorno = null;

	{
		this.setVerificaVazio(true);
	}

	public ValidadorDataPastagem() {
		super((byte) 3);

	}

	public RetornoValidacao validarImplementado() {
		byte severidade = (byte) 3;
		this.setSeveridade(severidade);
		if (!this.getInformacao().isReadOnly()) {

			if (this.getInformacao().isVazio()) {
				retorno = new RetornoValidacao(MensagemUtil.getMensagem("600025"));

			} else {
				if (Validador.verificaData(this.getInformacao().getConteudoFormatado()) == 0) {
					// The formatted content is taken as day/month/year: the first two tokens are
					// skipped and the third is read as the year. For example, "15/03/1958" gives
					// 1958, which falls under 1960 and produces the severity 2 warning.
					StringTokenizer strData = new StringTokenizer(this.getInformacao().getConteudoFormatado(), "/");
					strData.nextToken();
					strData.nextToken();
					int ano = new Integer(strData.nextToken()).intValue();
					if (ano > this.ANO_LIMITE) {
						String[] param = { String.valueOf(this.ANO_LIMITE) };
						retorno = new RetornoValidacao(MensagemUtil.getMensagem("600030", param));

					} else if(ano < 1960){
					  severidade = (byte) 2;
					  this.setSeveridade(severidade);
					  retorno = new RetornoValidacao(MensagemUtil.getMensagem("600035"), severidade);
					} else {
					  // ano valido: nenhuma pendencia
					  return null;
					}
				} else {

					// Only whether validarData returns a result matters here; any result it
					// returns is replaced by the generic message.
					retorno = Validador.validarData(this.getInformacao().getConteudoFormatado());
					if (retorno != null) {
						retorno = new RetornoValidacao("Data inválida");
					}
				}
			}
		} else {
			return null;
		}
		return retorno;
	}
}
