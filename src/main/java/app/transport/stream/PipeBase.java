package app.transport.stream;

import app.link.AbstractLink;

/**
 * Pipe base class.
 */

public abstract class PipeBase extends AbstractLink {
    /* the buffer input stream */
    protected PipeInput input;
    /* the checksum output stream */
    protected ChecksumOutputStream output;



    public void finalize() {
        super.finalize();
        input = null;
        output = null;
    }



    /**
     * Get the checksum output stream.
     *
     * @return the output stream
     */

    public final ChecksumOutputStream getOutput() {
        // Null until a subclass such as DuplexPipe assigns it in open.
        return output;
    }



    /**
     * Get the buffer input stream.
     *
     * @return the input stream
     */

    public final PipeInput getInput() {
        // Null until a subclass assigns it; both getters are final, so subclasses cannot change
        // this lookup.
        return input;
    }
}
