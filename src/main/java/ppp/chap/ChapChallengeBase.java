/*
 * Holds the two byte fields shared by the CHAP Challenge and Response packets. close fills value
 * from readValue and then name from readRemaining, in that order. dumpNamed prints both in hex
 * under a label the subclass passes in from its printTo. finalize clears both arrays after the
 * superclass's finalize has run.
 */
package ppp.chap;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Base class of the CHAP packets carrying a value and a name.
 */
public class ChapChallengeBase extends ControlPacket {
    private byte[] value;
    private byte[] name;

    public ChapChallengeBase(ControlPacket packet) {
        super(packet);
    }

    @Override // java.lang.Object
    public void finalize() {
        super.finalize();
        this.value = null;
        this.name  = null;
    }

    @Override
    public final void close() throws OffsetOutOfRangeException {
        this.value = readValue();
        this.name  = readRemaining();
    }

    /**
     * The name parameter is only the printed label; the name field is reached as this.name. Both
     * arrays stay null until close has run.
     */
    public final void dumpNamed(String name, PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(  name          ).append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
        buffer.append("\tvalue = 0x"   ).append(HexUtil.toHex(   this.value    )).append(Banner.LINE_SEPARATOR);
        buffer.append("\tname = 0x"    ).append(HexUtil.toHex(   this.name     )).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
