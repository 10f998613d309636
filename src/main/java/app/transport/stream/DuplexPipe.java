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
     * Returns the buffer that the input and output share; null before open.
     */
    public SimpleBuffer getBuffer() {
        if (input2 != null) {
            return input2.getBuffer();
        }
        return null;
    }



    public void open() throws LinkException {
        try {
            // The input and output wrappers share one buffer, so bytes written to the output are
            // read back from this pipe's input once its position is reset.
            input2 = new BufferInputStream(new SimpleBuffer());

            input = new PipeInput(input2);

            output2 = new BufferOutputStream(input2.getBuffer());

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
