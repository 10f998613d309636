package app.transport.stream;

import app.link.LinkException;
import app.util.packet.SimpleBuffer;

/**
 * Duplex pipe (2 simple streams).
 */

public final class DuplexPipe extends PipeBase {
    /* the internal buffer input stream */
    private BufferInputStream bufferInput;
    /* the internal buffer output stream */
    private BufferOutputStream bufferOutput;



    public void finalize() {
        super.finalize();
        bufferOutput = null;
        bufferInput = null;
    }



    /**
     * Returns the buffer that the input and output share; null before open.
     */
    public SimpleBuffer getBuffer() {
        if (bufferInput != null) {
            return bufferInput.getBuffer();
        }
        return null;
    }



    public void open() throws LinkException {
        try {
            // The input and output wrappers share one buffer, so bytes written to the output are
            // read back from this pipe's input once its position is reset.
            bufferInput = new BufferInputStream(new SimpleBuffer());

            input = new PipeInput(bufferInput);

            bufferOutput = new BufferOutputStream(bufferInput.getBuffer());

            output = new ChecksumOutputStream(bufferOutput);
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

            bufferInput.close();
            bufferOutput.close();
        } catch (Exception e) {
            throw new LinkException(e.getMessage());
        }
    }
}
