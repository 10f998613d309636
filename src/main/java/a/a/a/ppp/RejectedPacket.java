/*
 * Keeps the unparsed body after the control header as the rejected bytes and prints it in hex, or
 * as null when there is none.
 */
package a.a.a.ppp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.PrintWriter;

public class RejectedPacket extends ControlPacket {
    private byte[] rejected;

    public RejectedPacket(ControlPacket packet) {
        super(packet);
    }

    public void finalize() {
        super.finalize();
        this.rejected = null;
    }

    /**
     * Takes the rest of the body as is; it does not read the header.
     */
    public final void close() throws OffsetOutOfRangeException {
        this.rejected = readRemaining();
    }

    public final void dumpRejected(String name,
                                   PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(name).append(".dump : show parameters !")
                .append(Banner.LINE_SEPARATOR);
        // Null and zero-length bodies print the same line, so the dump cannot tell them apart.
        if ((this.rejected == null) || (this.rejected.length <= 0)) {
            buffer.append("\trejected = null").append(
                    Banner.LINE_SEPARATOR);
        } else {
            buffer.append("\trejected = 0x")
                    .append(HexUtil.toHex(this.rejected))
                    .append(Banner.LINE_SEPARATOR);
        }
        writer.print(buffer.toString());
    }
}
