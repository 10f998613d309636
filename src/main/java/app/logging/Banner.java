package app.logging;

/**
 * Text constants shared by the dumps.
 */
public final class Banner {

	/* the platform line separator that ends every dumped line */
	public static final String LINE_SEPARATOR = System.lineSeparator();
}
