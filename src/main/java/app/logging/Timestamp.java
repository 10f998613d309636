package app.logging;

/**
 * The time of creation of an instance.
 */
public class Timestamp {

	/* creation time in milliseconds */
	private final long millis = System.currentTimeMillis();

	public final long getMillis() {
		return millis;
	}
}
