/* Stand-in for serpro.util.PLong (SERPRO utility library), written from this program's calls: a mutable long holder. */
package serpro.util;

public class PLong {
	private long value;

	public PLong() {
	}

	public PLong(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}
}
