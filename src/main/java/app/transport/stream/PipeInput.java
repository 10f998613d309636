package app.transport.stream;

import java.io.FilterInputStream;

/**
 * Input stream over the buffer input stream of a pipe.
 */

public final class PipeInput extends FilterInputStream {
    /**
     * Constructor.
     *
     * @param in
     *            the buffer input stream
     */

    public PipeInput(BufferInputStream in) {
        super(in);
    }
}
