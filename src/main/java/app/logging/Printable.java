package app.logging;

import java.io.PrintWriter;

/**
 * An object that prints its parameters to a writer.
 */
public interface Printable {

	public abstract void printTo(PrintWriter writer);
}
