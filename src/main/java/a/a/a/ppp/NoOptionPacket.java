/*
 * Keeps the body after the control header as raw bytes for packets whose body is not split into
 * options; close() fills data and dumpData() prints it in hex.
 */
package a.a.a.ppp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.PrintWriter;

public class NoOptionPacket extends ControlPacket {
    private byte[] data;

    public NoOptionPacket(ControlPacket packet) {
        super(packet);
    }

    /**
     * Drops the body reference after the superclass cleanup.
     */
    public void finalize() {
        super.finalize();
        this.data = null;
    }

    /**
     * Stores everything readRemaining() returns as the body, without parsing and without reading
     * the header.
     */
    public final void close() throws OffsetOutOfRangeException {
        this.data = readRemaining();
    }

    /**
     * Prints data with no separate branch for a null or empty body, unlike dumpRejected.
     */
    public final void dumpData(String name,
                               PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(name)
                .append(".dump : no parameters !").append(Banner.LINE_SEPARATOR);
        buffer.append("\tdata = 0x")
                .append(HexUtil.toHex(this.data)).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
