/*
 * Wraps the raw pipe streams of a ReadableConnection in data streams once open has run, and hands
 * out the wrappers instead of the raw streams. Close shuts both data streams before the link
 * itself is closed through the superclass; any failure on either path is rethrown as a
 * ConnectionException with just its message.
 */
package net.talletra.stream;

import net.talletra.ConnectionException;
import app.link.AbstractLink;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteConnection extends ReadableConnection {

	private DataInputStream dataInput;
	private DataOutputStream dataOutput;

	public final void finalize() {

		super.finalize();

		dataInput = null;
		dataOutput = null;
	}

	public final void open(AbstractLink transport) throws ConnectionException {

		try {

			super.open(transport);

			// super.getInputStream is needed because this class overrides getInputStream to return
			// the wrapper, which is still null at this point.
			dataInput = new DataInputStream(super.getInputStream());
			dataOutput = new DataOutputStream(super.getOutputStream());

		} catch (Exception e) {
			throw new ConnectionException(e.getMessage());
		}
	}

	public final void close() throws ConnectionException {

		try {

			if (dataInput != null) {
				dataInput.close();
			}

			if (dataOutput != null) {
				dataOutput.close();
			}

			super.close();

		} catch (Exception e) {
			throw new ConnectionException(e.getMessage());
		}
	}

	public final OutputStream getOutputStream() {
		return dataOutput;
	}

	public final InputStream getInputStream() {
		return dataInput;
	}

	public final int available() throws IOException {
		// Returns -1 when open has not yet set the stream, for example on a freshly built object.
		int size = -1;
		if (dataInput != null) {
			size = dataInput.available();
		}
		return size;
	}
}
