package app.logging;

/**
 * The checked exception of the application; it carries only a message.
 */
public class AppException extends Exception {

	public AppException(String message) {
		super(message);
	}
}
