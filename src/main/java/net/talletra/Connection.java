/*
 * Abstract root for all connections; its finalize does nothing, so subclasses can safely chain to
 * it.
 */
package net.talletra;

public abstract class Connection implements Channel {

	public void finalize() {
	}

}
