package app.logging;

import java.io.PrintWriter;

/**
 * Traces to standard output. Each level is one bit, and a trace is written only when its bit is on.
 */
public final class LogManager {

	/* the levels that are on; none by default */
	private static long enabled;

	/**
	 * Turn on the given levels and turn off all others.
	 * 
	 * @param levels
	 *            the bits of the levels to be on, 0 for none.
	 */
	public static void setEnabled(long levels) {
		enabled = levels;
	}

	public static boolean isEnabled(long level) {
		return (enabled & level) != 0;
	}

	/**
	 * Write a text that already ends its lines, when the level is on.
	 */
	public static void log(String text, long level) {
		if (isEnabled(level)) {
			System.out.print(text);
		}
	}

	/**
	 * Print an object, when the level is on.
	 */
	public static void log(Printable printable, long level) {
		if (isEnabled(level)) {
			PrintWriter pw = new PrintWriter(System.out);
			printable.printTo(pw);
			pw.flush();
		}
	}

	/**
	 * Write a notice line, whatever levels are on.
	 */
	public static void log(String text) {
		System.out.println(text);
	}
}
