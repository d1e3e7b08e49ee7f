/*
 * Flags an InformacaoDesapropriacao that repeats another entry of the same collection. It compares
 * the asString text of the area, date and CNPJ of each listed entry with the checked entry. If the
 * checked entry is itself in the list it matches itself, so two matches mean at least one other
 * equal entry.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

import java.util.Iterator;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorDesapropriacaoRepetidos extends ValidadorDefault {

	private Colecao lista;
	private InformacaoDesapropriacao info;

	public ValidadorDesapropriacaoRepetidos(byte severidade, InformacaoDesapropriacao info, Colecao col, String msg) {

		super(severidade);
		setMensagemValidacao(msg);

		lista = col;
		this.info = info;

	}

	@Override
	public RetornoValidacao validarImplementado() {

		String area = info.getArea().asString();
		String data = info.getData().asString();
		String cnpj = info.getCnpjDesaproprianteAdquirente().asString();
		Iterator it = lista.recuperarLista().iterator();
		int countAchados = 0;
		// Scanning stops at two matches, which is enough to decide.
		while (it.hasNext() && countAchados < 2) {
			InformacaoDesapropriacao outro = (InformacaoDesapropriacao) it.next();
			if (outro.getCnpjDesaproprianteAdquirente().asString().equals(cnpj) && outro.getData().asString().equals(data) && outro.getArea().asString().equals(area)) {
				countAchados++;
			}
		}

		// A duplicate gets the configured severity. Otherwise the method returns a
		// RetornoValidacao with severity 0 rather than null.
		if (countAchados == 2) {
			return new RetornoValidacao(getSeveridade());
		}

		return new RetornoValidacao((byte) 0);

	}

}
