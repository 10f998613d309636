package app.logging;

/**
 * Extended Timestamp to include a timeout feature
 */
public class Timeout extends Timestamp {

	/* timeout value in milliseconds, negative then never timeout/expired */
	private long timeout;

	/**
	 * Default constructor, never timeout/expired for this instance.
	 */
	public Timeout() {
		// Any negative timeout means never expired, so -1 is only one such value.
		timeout = -1;
	}

	/**
	 * Constructor with a certain timeout value(milliseconds).
	 * 
	 * @param t
	 *            The timeout value (in milliseconds) for this instance. if timeout negative, the this instance never
	 *            expired.
	 */
	public Timeout(long t) {
		timeout = t;
	}

	/**
	 * Check if the instance of timeout is expired currently.
	 * 
	 * @return true if timeout is expired/timeout, otherwise false.
	 */
	public final boolean isExpired() {
		boolean expired;

		if (timeout >= 0) {
			long now = System.currentTimeMillis();
			long timestamp = getMillis();

			// Expiry is inclusive. With getMillis() at 1000 and a timeout of 500, the instance
			// counts as expired from 1500 on. A timeout of 0 expires as soon as now reaches the
			// timestamp.
			if (timestamp + timeout <= now) // timeout now
				expired = true;
			else
				// not timeout yet
				expired = false;
		} else
			// negative means never timeout
			expired = false;

		return expired;
	}

	/**
	 * Check if the instance of timeout is expired at a given tick.
	 * 
	 * @return true if timeout is expired/timeout, otherwise false.
	 */
	public final boolean isExpiredAt(long at) {
		boolean expired;

		if (timeout >= 0) {
			long timestamp = getMillis();

			// Same rule as isExpired, but checked against the caller's tick instead of the clock.
			if (timestamp + timeout <= at) // timed out at the given tick
				expired = true;
			else
				// not timeout at the given tick
				expired = false;
		} else
			// negative means never timeout
			expired = false;

		return expired;
	}
}
