/*
 * Connection that forwards open and close to a delegate set beforehand with setDelegate; open
 * fails without a delegate, while close then silently does nothing.
 */
package net.talletra;

import app.link.AbstractLink;

public abstract class ConnectionBase extends Connection {

	private Connection delegate;

	public void finalize() {

		super.finalize();

		delegate = null;
	}

	public final Connection getDelegate() {
		return delegate;
	}

	public final void setDelegate(Connection delegate) {
		this.delegate = delegate;
	}

	/**
	 * Throws before the adapter is touched when no delegate has been set.
	 */
	public void open(AbstractLink adapter) throws ConnectionException {

		if (delegate == null) {
			throw new ConnectionException("overloaded connection is null");
		}

		delegate.open(adapter);
	}

	public final void close() throws ConnectionException {
		if (delegate != null) {
			delegate.close();
		}
	}
}
