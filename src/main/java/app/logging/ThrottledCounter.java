package app.logging;

/**
 * Counts units, such as the bytes written to a stream.
 */
public final class ThrottledCounter {

	/* the count so far */
	private long count;

	public void increment() {
		count++;
	}

	public void add(int n) {
		count += n;
	}
}
