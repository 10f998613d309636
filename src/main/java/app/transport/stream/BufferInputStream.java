package app.transport.stream;

import app.util.packet.SimpleBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input internal buffer.<p>
 */

public final class BufferInputStream extends InputStream {
    /* the buffer */
    private SimpleBuffer buffer;
    /* the mark */
    private int mark;



    /**
     * Constructor
     */

    public BufferInputStream() { }



    /**
     * Constructor
     *
     * @param buffer
     *            the initial buffer
     */

    public BufferInputStream(SimpleBuffer buffer) {
        this.buffer = buffer;
    }



    public void finalize() {
        buffer = null;
    }



    /**
     * Get the internal buffer.
     *
     * @return the buffer
     */

    public SimpleBuffer getBuffer() {
        return buffer;
    }



    public int available() {
        // Assumes a buffer is set; this method has no null check.
        return (buffer.getSize() - buffer.getPosition());
    }



    public void close() { }



    public void mark(int readlimit) {
        // readlimit is ignored; mark starts at 0, so reset without a prior mark targets position
        // 0.
        mark = buffer.getPosition();
    }



    public boolean markSupported() {
        return true;
    }



    public int read() throws IOException {
        if (buffer != null && !buffer.atEnd()) {
            try {
                // Masking maps a signed byte to 0..255, e.g. (byte) -1 becomes 255, so -1 is
                // returned only when there is no buffer or nothing is left to read.
                return buffer.readByte() & 0xff;
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
        return -1;
    }



    public int read(byte[] b) throws IOException {
        int i;
        int data;
        for (i = 0; i < b.length; i++) {
            if ((data = read()) != -1) {
                b[i] = (byte) data;
            } else {
                // The loop stops early only when read returns -1, at the end or with no buffer;
                // -1 is passed on when no byte was read.
                return (i > 0) ? i : -1;
            }
        }
        return b.length;
    }



    public int read(byte[] b, int off, int len) throws IOException {
        int i;
        int data;
        for (i = 0; i < len; i++) {
            if ((data = read()) != -1) {
                b[off + i] = (byte) data;
            } else {
                return (i > 0) ? i : -1;
            }
        }
        return len;
    }



    public void reset() throws IOException {
        if (buffer != null) {
            try {
                buffer.setPosition(true, mark);
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
    }



    public long skip(long n) throws IOException {
        if (buffer != null) {
            try {
                // n is narrowed to int, and n is returned whatever the buffer accepted; a negative
                // n moves the position back.
                buffer.setPosition(true, (buffer.getPosition() + (int) n));
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
        return n;
    }
}
