/*
 * Wraps another output stream and adds each write's requested byte count to a counter before
 * passing the write on unchanged. Close and flush go straight to the wrapped stream.
 */
package app.transport.stream;

import app.logging.ThrottledCounter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that counts the bytes written through it.
 */

public final class ChecksumOutputStream extends OutputStream {
    /* the output stream */
    private OutputStream out;
    /* the counter */
    private ThrottledCounter counter;



    /**
     * Constructor.
     *
     * @param out
     *            the output stream
     */

    public ChecksumOutputStream(OutputStream out) {
        this.out = out;
        counter = new ThrottledCounter();
    }



    public void finalize() {
        out = null;
        counter = null;
    }



    public void close() throws IOException {
        out.close();
    }



    public void flush() throws IOException {
        out.flush();
    }



    public void write(int b) throws IOException {
        // The count is taken before the write, so a write that throws is still counted.
        counter.increment();
        out.write(b);
    }



    public void write(byte[] b) throws IOException {
        // Reading b.length first means a null array fails here, before anything is written.
        counter.add(b.length);
        out.write(b);
    }



    public void write(byte[] b, int off, int len) throws IOException {
        counter.add(len);
        out.write(b, off, len);
    }
}
