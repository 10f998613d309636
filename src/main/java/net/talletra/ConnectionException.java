/*
 * Failure raised when a connection cannot open or close, carrying only a text message.
 */
package net.talletra;

import app.logging.AppException;

public final class ConnectionException extends AppException {

	public ConnectionException(String text) {
		super(text);
	}
}
