/* Substituto (stubs/) de ml.options.Options (biblioteca de opções de linha de comando), escrito a partir das chamadas
 * deste programa (OpcoesApp): a versão do Debian (liboptions-java) tem outra API (addOption(Type, String, ...), ZERO_OR_ONCE). */
package ml.options;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Opções de linha de comando: as chaves são comparadas literalmente com os argumentos ("-nolog"). */
public class Options {

	public enum Multiplicity {
		ONCE, ZERO_OR_ONE, ZERO_OR_MORE, ONCE_OR_MORE
	}

	private final String[] args;
	private final OptionSet set = new OptionSet();
	private final StringBuilder checkErrors = new StringBuilder();

	public Options(String[] pArgs) {
		args = pArgs == null ? new String[0] : pArgs.clone();
	}

	public OptionSet getSet() {
		return set;
	}

	/** Falso se houver argumento desconhecido ou opção repetida/ausente contra a sua multiplicidade. */
	public boolean check() {
		checkErrors.setLength(0);
		for (String lArg : args) {
			if (!set.opcoes.containsKey(lArg)) {
				checkErrors.append("Opção desconhecida: ").append(lArg).append('\n');
			}
		}
		for (Map.Entry<String, Multiplicity> lOpcao : set.opcoes.entrySet()) {
			long n = Arrays.stream(args).filter(lOpcao.getKey()::equals).count();
			Multiplicity m = lOpcao.getValue();
			if ((n == 0 && (m == Multiplicity.ONCE || m == Multiplicity.ONCE_OR_MORE)) || (n > 1 && (m == Multiplicity.ONCE || m == Multiplicity.ZERO_OR_ONE))) {
				checkErrors.append("Opção ").append(lOpcao.getKey()).append(" informada ").append(n).append(" vez(es).\n");
			}
		}
		return checkErrors.length() == 0;
	}

	public String getCheckErrors() {
		return checkErrors.toString();
	}

	/** Conjunto de opções aceitas. */
	public class OptionSet {

		private final Map<String, Multiplicity> opcoes = new LinkedHashMap<>();

		public OptionSet addOption(String pChave, Multiplicity pMultiplicidade) {
			opcoes.put(pChave, pMultiplicidade);
			return this;
		}

		public boolean isSet(String pChave) {
			return Arrays.asList(args).contains(pChave);
		}
	}
}
