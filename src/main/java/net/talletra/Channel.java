/*
 * Contract for a connection that is opened over a link and later closed.
 */
package net.talletra;

import app.link.AbstractLink;

public interface Channel {

	public abstract void open(AbstractLink transport) throws ConnectionException;

	public abstract void close() throws ConnectionException;

}
