/*
 * Holds the one message field shared by the CHAP Success and Failure packets: close sets it from
 * readRemaining, and dumpNamed prints it in hex under the label a subclass passes from its
 * printTo.
 */
package ppp.chap;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Base class of the CHAP packets carrying a message.
 */
public class ChapMessageBase  extends ControlPacket {
    private byte[] message;

    public ChapMessageBase(ControlPacket packet) {
        super(packet);
    }

    @Override // java.lang.Object
    public void finalize() {
        super.finalize();
        this.message = null;
    }

    @Override
    public final void close() throws OffsetOutOfRangeException {
        this.message = readRemaining();
    }

    /**
     * Prints the message field as close set it; until close has run the field is still null.
     */
    public final void dumpNamed(String name, PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append( name              ).append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
        buffer.append("\tmessage = 0x" ).append(HexUtil.toHex(   this.message    )).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
