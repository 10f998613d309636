/*
 * Connection that owns one link: open stores and opens it, close closes it, and finalize finalizes
 * and drops it. Any exception from the link is rethrown as a ConnectionException that keeps only
 * the original message.
 */
package net.talletra;

import app.link.AbstractLink;

public abstract class DatagramConnectionBase extends Connection {

	private AbstractLink transport;

	public void finalize() {

		super.finalize();

		if (transport != null) {

			transport.finalize();
			transport = null;
		}
	}

	// no state is kept
	private synchronized void setState(int state) {

	}

	public final AbstractLink getTransport() {
		return transport;
	}

	public void open(AbstractLink transport)
		throws ConnectionException
	{

		// Stored even when null; a null link makes both open and a later close do nothing further.
		this.transport = transport;

		try {

			if (transport != null) {
				transport.open();

				setState(2);
			}

		} catch (Exception e) {
			throw new ConnectionException(e.getMessage());
		}
	}

	public void close() throws ConnectionException {

		try {

			if (transport != null) {
				transport.close();

				setState(3);
			}

		} catch (Exception e) {
			throw new ConnectionException(e.getMessage());
		}
	}
}
