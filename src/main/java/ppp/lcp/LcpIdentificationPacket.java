/*
 * Reads an LCP Identification packet. close takes a magic number with readInt and then the message
 * with readRemaining, and printTo writes both in hex under the LCPIdentification label. finalize
 * clears the message array after the superclass's finalize; the int field needs no clearing.
 */
package ppp.lcp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP Identification Packet.
 */
public final class LcpIdentificationPacket extends ControlPacket {
    private int      magicNumber;
    private byte[]   message;

    public LcpIdentificationPacket(ControlPacket packet) {
        super(packet);
    }

    @Override // java.lang.Object
    public final void finalize() {
        super.finalize();
        this.message = null;
    }

    /**
     * The magic number is read before the message, and printTo shows them in the same order.
     */
    @Override
    public final void close() throws OffsetOutOfRangeException {
        this.magicNumber                = readInt();
        this.message                    = readRemaining();
    }

    /**
     * Meant to run after close; before it, message is null and magicNumber is 0.
     */
    @Override
    public final void printTo(PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("LCPIdentification.dump : show parameters !")                                .append(Banner.LINE_SEPARATOR);
        buffer.append("\tmagic_number = 0x"      ).append(HexUtil.toHex(   this.magicNumber     )).append(Banner.LINE_SEPARATOR);
        buffer.append("\tmessage = 0x"           ).append(HexUtil.toHex(   this.message         )).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
