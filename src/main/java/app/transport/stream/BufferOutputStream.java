/*
 * Adapts a SimpleBuffer to the OutputStream API by forwarding each write form to the matching
 * buffer write. Any buffer failure is rethrown as an IOException that keeps only the message. With
 * no buffer set, every write quietly does nothing.
 */
package app.transport.stream;

import app.util.packet.SimpleBuffer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output internal buffer.<p>
 */

public final class BufferOutputStream extends OutputStream {
    /* the buffer */
    private SimpleBuffer buffer;



    /**
     * Constructor.
     */

    public BufferOutputStream() { }



    /**
     * Constructor.
     *
     * @param buffer
     *            the initial buffer
     */

    public BufferOutputStream(SimpleBuffer buffer) {
        this.buffer = buffer;
    }



    public void finalize() {
        buffer = null;
    }



    /**
     * Close and flush do nothing, so the shared buffer keeps its bytes and stays usable for
     * reading back.
     */
    public void close() { }



    public void flush() { }



    public void write(int b) throws IOException {
        if (buffer != null) {
            try {
                // The cast keeps only the low eight bits of b, so 0x1FF is written as 0xFF.
                buffer.writeByte((byte) b);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
    }



    public void write(byte[] b) throws IOException {
        if (buffer != null) {
            try {
                buffer.writeBytes(b);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
    }



    public void write(byte[] b, int off, int len) throws IOException {
        if (buffer != null) {
            try {
                buffer.writeBytesRange(b, off, len);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
    }
}
