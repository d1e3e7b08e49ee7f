/* Substituto (stubs/) do serpro.util.PLong (biblioteca utilitária do SERPRO), escrito a partir das chamadas deste programa: um long mutável. */
package serpro.util;

public class PLong {
	private long value;

	public PLong() {
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}
}
