/*
 * Holds a PPP control packet on top of HdlcPacket. close() pulls the four-byte header into fields,
 * readValue() reads a length-prefixed byte string, and printTo() writes a text dump chosen by the
 * protocol number. close() must run before printTo() so that code, identifier and total hold
 * header values. Each subclass shown here takes a ControlPacket through the copy constructor and
 * replaces close() with parsing of the body, so none of them reads the header again.
 */
package a.a.a.ppp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.PrintWriter;

/**
 * Base PPP control packet. close() reads the code into code, the identifier into offset and the
 * length field into total.
 */
public class ControlPacket extends HdlcPacket {
    /**
     * Sets no header fields itself; they stay unset until close() reads them.
     */
    public ControlPacket() {

    }

    /**
     * Hands code and identifier to the HdlcPacket constructor with no range checks here.
     */
    public ControlPacket(int code, int identifier) {
        super(code, identifier);
    }

    /**
     * Copy constructor that each subclass shown here calls, so the subclass starts from the source
     * packet's state as HdlcPacket copies it.
     */
    public ControlPacket(ControlPacket packet) {
        super(packet);
    }

    /**
     * Reads one length byte, then that many bytes. readUnsignedByte gives 0 to 255, and anything
     * above 127 throws before any value bytes are taken. Example: a length byte of 5 returns the
     * next 5 bytes, while 200 throws OffsetOutOfRangeException(200, 127).
     */
    public final byte[] readValue() throws OffsetOutOfRangeException {
        int length;
        if ((length = readUnsignedByte()) > 127) {
            throw new OffsetOutOfRangeException(length, 127);
        }
        return super.readBytes(length);
    }


    // reads code, identifier and total length of the control header
    public void close() throws OffsetOutOfRangeException {
        // The reads follow the header's byte order, one byte, one byte, then two bytes, so
        // swapping any two would misassign every field.
        this.code = readUnsignedByte();
        this.offset = readUnsignedByte();
        this.total = readUnsignedShort();
    }

    public void printTo(PrintWriter writer) {
        // The whole dump goes into one buffer and is written once at the end, so the early return
        // leaves no partial output.
        StringBuffer buffer = new StringBuffer();
        switch (this.protocol) {
            // Protocol 0x0021 returns before anything is appended, so it prints nothing, not even
            // identifier and total.
            case 0x0021:
                return;

            // Labelled CCP; its table adds Reset-Request (14) and Reset-Ack (15) to codes 1 to 7.
            case 0x80FD:
                buffer.append("CCPPacket.dump : show parameters !")
                        .append(Banner.LINE_SEPARATOR);
                // code comes from an unsigned byte (0..255), so the cast to byte keeps the same 8
                // bits for the hex output.
                buffer.append("\tcode = 0x")
                        .append(HexUtil.toHex((byte) this.code)).append(" (");
                switch (this.code) {
                    case 1:
                        buffer.append("Configure-Request");
                        break;

                    case 2:
                        buffer.append("Configure-Ack");
                        break;

                    case 3:
                        buffer.append("Configure-Nak");
                        break;

                    case 4:
                        buffer.append("Configure-Reject");
                        break;

                    case 5:
                        buffer.append("Terminate-Request");
                        break;

                    case 6:
                        buffer.append("Terminate-Ack");
                        break;

                    case 7:
                        buffer.append("Code-Reject");
                        break;

                    case 14:
                        buffer.append("Reset-Request");
                        break;

                    case 15:
                        buffer.append("Reset-Ack");
                        break;
                    // Unlisted codes print as reserved even where another protocol names them:
                    // code 8 is reserved here but Protocol-Reject under 0xC021.
                    default:
                        buffer.append("reserved");
                }

                buffer.append(")").append(Banner.LINE_SEPARATOR);
                break;
            case 0x8021:
                buffer.append("IPCPPacket.dump : show parameters !")
                        .append(Banner.LINE_SEPARATOR);
                buffer.append("\tcode = 0x")
                        .append(HexUtil.toHex((byte) this.code)).append(" (");
                switch (this.code) {
                    case 1:
                        buffer.append("Configure-Request");
                        break;

                    case 2:
                        buffer.append("Configure-Ack");
                        break;

                    case 3:
                        buffer.append("Configure-Nak");
                        break;

                    case 4:
                        buffer.append("Configure-Reject");
                        break;

                    case 5:
                        buffer.append("Terminate-Request");
                        break;

                    case 6:
                        buffer.append("Terminate-Ack");
                        break;

                    case 7:
                        buffer.append("Code-Reject");
                        break;
                    default:
                        buffer.append("reserved");
                }

                buffer.append(")").append(Banner.LINE_SEPARATOR);
                break;
            // Labelled PAP with its own table, so code 1 reads Authenticate-Request here but
            // Configure-Request elsewhere.
            case 0xC023:
                buffer.append("PAPPacket.dump : show parameters !")
                        .append(Banner.LINE_SEPARATOR);
                buffer.append("\tcode = 0x")
                        .append(HexUtil.toHex((byte) this.code)).append(" (");
                switch (this.code) {
                    case 1:
                        buffer.append("Authenticate-Request");
                        break;

                    case 2:
                        buffer.append("Authenticate-Ack");
                        break;

                    case 3:
                        buffer.append("Authenticate-Nak");
                        break;
                    default:
                        buffer.append("reserved");
                }

                buffer.append(")").append(Banner.LINE_SEPARATOR);
                break;
            // Labelled LCP with codes 1 to 13; 14 and 15 fall to reserved although CCP names them.
            case 0xC021:
                buffer.append("LCPPacket.dump : show parameters !")
                        .append(Banner.LINE_SEPARATOR);
                buffer.append("\tcode = 0x")
                        .append(HexUtil.toHex((byte) this.code)).append(" (");
                switch (this.code) {
                    case 1:
                        buffer.append("Configure-Request");
                        break;

                    case 2:
                        buffer.append("Configure-Ack");
                        break;

                    case 3:
                        buffer.append("Configure-Nak");
                        break;

                    case 4:
                        buffer.append("Configure-Reject");
                        break;

                    case 5:
                        buffer.append("Terminate-Request");
                        break;

                    case 6:
                        buffer.append("Terminate-Ack");
                        break;

                    case 7:
                        buffer.append("Code-Reject");
                        break;

                    case 8:
                        buffer.append("Protocol-Reject");
                        break;

                    case 9:
                        buffer.append("Echo-Request");
                        break;

                    case 10:
                        buffer.append("Echo-Reply");
                        break;

                    case 11:
                        buffer.append("Discard-Request");
                        break;

                    case 12:
                        buffer.append("Identification");
                        break;

                    case 13:
                        buffer.append("Time-Remaining");
                        break;
                    default:
                        buffer.append("reserved");
                }

                buffer.append(")").append(Banner.LINE_SEPARATOR);
                break;
            // Other protocols get a generic title and the code in hex with no name or parentheses.
            default:
                buffer.append("PPPPacket.dump : show parameters !")
                        .append(Banner.LINE_SEPARATOR);

                buffer.append("\tcode = 0x")
                        .append(HexUtil.toHex((byte) this.code))
                        .append(Banner.LINE_SEPARATOR);
        }
        // Every branch that did not return reaches these shared lines.
        buffer.append("\tidentifier = ")
                .append(this.offset).append(Banner.LINE_SEPARATOR);
        // total is printed as the header's length field, not recomputed from the body.
        buffer.append("\ttotal = ")
                .append(this.total).append(Banner.LINE_SEPARATOR);
        writer.print(buffer.toString());
    }
}
