/*
 * Holds one 32-bit address, read by close with readInt, and prints it both as hex and as dotted
 * decimal. The no-argument constructor passes 3 to the same IpcpOptionPacket constructor that the
 * int constructor uses for its type argument. A subclass such as PrimaryNbnsServerAddressOption
 * passes its own number to the int constructor and reuses dumpNamed with its own label.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.PrintWriter;

/**
 * Option carrying an IPv4 address.
 */
public class IpAddressOption extends IpcpOptionPacket {
    private int ipAddress;

    public IpAddressOption() {
        super(3);
    }

    public IpAddressOption(int type) {
        super(type);
    }

    public IpAddressOption(PppOption option) {
        super(option);
    }

    @Override
    public final void close() throws OffsetOutOfRangeException {
        this.ipAddress = readInt();
    }

    @Override
    public void printTo(PrintWriter writer) {
        dumpNamed("IPAddress", writer);
    }

    public final void dumpNamed(String name, PrintWriter writer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(name)         .append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
        // The top byte uses >>> so that a negative int still gives 0 to 255; the other bytes shift
        // and then mask with 0xFF. For example, 0xC0A80001 prints as 192.168.0.1.
        buffer.append("\tip_address = 0x").append(HexUtil.toHex(this.ipAddress)).append(" ("           ).append(this.ipAddress >>> 24).append("."        ).append((this.ipAddress >> 16) & 0xFF).append("."        ).append((this.ipAddress >> 8) & 0xFF).append("."        ).append(this.ipAddress & 0xFF).append(")"        ).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
