/*
 * Base for the LCP Echo-Request and Echo-Reply packets. close reads the magic number with readInt
 * and then the data with readRemaining, in that order, and printTo shows both in hex. The two
 * subclasses shown override printTo with a fixed line, so this dump is used by a plain
 * LcpEchoPacket or by a subclass that keeps it.
 */
package ppp.lcp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Base class of the LCP echo packets: a magic number followed by data.
 */
public class LcpEchoPacket extends ControlPacket {
    private int magicNumber;
    private byte[] data;

    public LcpEchoPacket(ControlPacket packet) {
        super(packet);
    }

    @Override // java.lang.Object
    public void finalize() {
        super.finalize();
        this.data = null;
    }

    @Override
    public final void close() throws OffsetOutOfRangeException {
        this.magicNumber = readInt();
        this.data        = readRemaining();
    }

    /**
     * Reads the fields that close sets; before close, data is still null and magicNumber is 0.
     */
    @Override
    public void printTo(PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("LCPEchoPacket.dump : show parameters !").append(Banner.LINE_SEPARATOR);
        buffer.append("\tmagic_number = 0x").append(HexUtil.toHex(this.magicNumber)).append(Banner.LINE_SEPARATOR);
        buffer.append("\tdata = 0x"        ).append(HexUtil.toHex(this.data)      ).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
