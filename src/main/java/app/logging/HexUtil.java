package app.logging;

import java.util.HexFormat;

/**
 * Lowercase hex text of numbers and byte arrays, two digits a byte.
 */
public final class HexUtil {

	private static final HexFormat HEX = HexFormat.of();

	public static String toHex(byte value) {
		return HEX.toHexDigits(value);
	}

	public static String toHex(short value) {
		return HEX.toHexDigits(value);
	}

	public static String toHex(int value) {
		return HEX.toHexDigits(value);
	}

	public static String toHex(long value) {
		return HEX.toHexDigits(value);
	}

	/**
	 * @return the hex text of all bytes, or an empty text for a null array.
	 */
	public static String toHex(byte[] bytes) {
		return (bytes == null) ? "" : HEX.formatHex(bytes);
	}

	/**
	 * @return the hex text of the first n bytes.
	 */
	public static String toHex(byte[] bytes, int n) {
		return HEX.formatHex(bytes, 0, n);
	}
}
