/*
 * Reads an LCP Time-Remaining packet into three fields. close calls readInt for the magic number,
 * readInt again for the seconds remaining, and then readRemaining for the message, so the two ints
 * are told apart only by their order. printTo writes the magic number and message in hex. finalize
 * clears the message array, the only reference field, after the superclass's finalize.
 */
package ppp.lcp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP TimeRemaining Packet.
 */
public final class LcpTimeRemainingPacket extends ControlPacket {
    private int      magicNumber;
    private int      secondsRemaining;
    private byte[]   message;

    public LcpTimeRemainingPacket(ControlPacket packet) {
        super(packet);
    }

    @Override // java.lang.Object
    public final void finalize() {
        super.finalize();
        this.message = null;
    }

    @Override
    public final void close() throws OffsetOutOfRangeException {
        this.magicNumber      = readInt();
        this.secondsRemaining = readInt();
        this.message          = readRemaining();
    }

    @Override
    public final void printTo(PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("LCPTimeRemaining.dump : show parameters !")                                 .append(Banner.LINE_SEPARATOR);
        buffer.append("\tmagic_number = 0x"      ).append(HexUtil.toHex(   this.magicNumber     )).append(Banner.LINE_SEPARATOR);
        // Appended as a plain int, so it prints in decimal: a value of 300 shows as 300, while the
        // fields around it go through HexUtil.toHex.
        buffer.append("\tseconds_remaining = "   ).append(                this.secondsRemaining    ).append(Banner.LINE_SEPARATOR);
        buffer.append("\tmessage = 0x"           ).append(HexUtil.toHex(   this.message         )).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
