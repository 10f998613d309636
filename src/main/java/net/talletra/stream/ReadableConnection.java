/*
 * Connection whose link must be a PipeBase: the base class first stores and opens the link, then
 * its input and output streams are taken from it and returned by the getters.
 */
package net.talletra.stream;

import net.talletra.ConnectionException;
import net.talletra.DatagramConnectionBase;
import app.link.AbstractLink;
import app.transport.stream.PipeBase;

import java.io.InputStream;
import java.io.OutputStream;

public class ReadableConnection extends DatagramConnectionBase {

	private InputStream input;
	private OutputStream output;

	public void finalize() {

		super.finalize();

		input = null;
		output = null;
	}

	public void open(AbstractLink transport)
		throws ConnectionException
	{

		super.open(transport);

		// A null or non-pipe link is rejected here, after the superclass has already stored it
		// and, when non-null, opened it.
		if (transport instanceof PipeBase) {
			this.input = ((PipeBase) transport).getInput();
			this.output = ((PipeBase) transport).getOutput();
		} else {
			throw new ConnectionException("unsupported adapter");
		}
	}

	public OutputStream getOutputStream() {
		return output;
	}

	public InputStream getInputStream() {
		return input;
	}

}
