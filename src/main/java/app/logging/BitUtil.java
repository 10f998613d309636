package app.logging;

/**
 * Bit tests on integers.
 */
public final class BitUtil {

	/**
	 * Check if the lowest bit of the value is set.
	 * 
	 * @return true if the value is odd.
	 */
	public static boolean isOdd(int value) {
		return (value & 1) != 0;
	}
}
