package app.transport.stream;

import app.link.LinkException;
import app.util.packet.SimpleBuffer;

/**
 * Duplex pipe (2 simple streams).
 */

public final class DuplexPipe extends PipeBase {
    /* the internal buffer input stream */
    private BufferInputStream input2;
    /* the internal buffer output stream */
    private BufferOutputStream output2;



    public void finalize() {
        super.finalize();
        output2 = null;
        input2 = null;
    }



    /**
     * Returns the input-side buffer only; null before open.
     */
    public SimpleBuffer getBuffer() {
        if (input2 != null) {
            return input2.getBuffer();
        }
        return null;
    }



    public void open() throws LinkException {
        try {
            // The input and output wrappers sit on two separate buffers, so bytes written to the
            // output are never read back from this pipe's input.
            input2 = new BufferInputStream(new SimpleBuffer());

            input = new PipeInput(input2);

            output2 = new BufferOutputStream(new SimpleBuffer());

            output = new ChecksumOutputStream(output2);
        } catch (Exception e) {
            // Only the message is kept; the original exception and its stack trace are lost.
            throw new LinkException(e.getMessage());
        }
    }



    public void close() throws LinkException {
        try {
            // Closes the wrappers first, then the inner buffer streams. Before open the fields are
            // null, and the NullPointerException surfaces as a LinkException.
            input.close();
            output.close();

            input2.close();
            output2.close();
        } catch (Exception e) {
            throw new LinkException(e.getMessage());
        }
    }
}
