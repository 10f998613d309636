/*
 * Decodes the common ICMP header, checks its checksum and prints it. close reads type, code and
 * the stored checksum, rebuilds the message with the checksum field zeroed, and compares the
 * Internet checksum of that copy with the stored value. printTo names the type from a fixed table
 * and reports the checksum as GOOD or BAD using the flag close set, so its output only means
 * something after close has run.
 */
package a.a.a.a.icmp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.checksum.InternetChecksum;
import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimpleBuffer;
import net.ip.packet.IpPacket;

import java.io.PrintWriter;

public class IcmpPacket extends IpPacket {
    public int type, code;
    /**
     * Raw 16-bit checksum from the header; checksumValid records whether it matched the recomputed
     * value.
     */
    private int icmpChecksum;
    private boolean checksumValid;
    
    public IcmpPacket() {
    }
    
    public IcmpPacket(int v) {
        type = v;
    }
    
    public IcmpPacket(IpPacket v) {
        super(v);
    }
    
    public void close() throws OffsetOutOfRangeException {
        type = readUnsignedByte();
        code = readUnsignedByte();
        icmpChecksum = readUnsignedShort();
        
        // A zero checksum field skips the check entirely, leaving checksumValid unchanged.
        if(icmpChecksum != 0) {
            final SimpleBuffer buffer = new SimpleBuffer();
            
            buffer.writeByte((byte) type);
            buffer.writeByte((byte) code);
            buffer.writeShort(0); // placehoder checksum = 0
            
            // Everything after the 4 header bytes is covered, copied from the current read
            // position to the end of the data; a 64-byte message gives length 60, and a bare
            // 4-byte header adds nothing.
            int length = getSize() - getPosition();
            
            if(length > 0) {
                byte[] bytes = new byte[length];
                
                getBytesAt(getPosition(), bytes);
                
                buffer.writeBytes(bytes);
            }
            
            checksumValid = icmpChecksum == InternetChecksum.checksum(
                    buffer.getData(), 0, buffer.getSize());
        }
    }
    
    public void printTo(PrintWriter ps) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("ICMPPacket.dump : show parameters !").append(
                Banner.LINE_SEPARATOR);
        
        // Unlisted type values, such as 1, 2, 7 and 19 to 29, fall through to Reserved.
        sb.append("\ttype = ").append(type).append(" (");
        
        sb.append(
                type == 0 ? "echo reply" :
                type == 3 ? "destination unreachable" :
                type == 4 ? "source quench" :
                type == 5 ? "redirect" :
                type == 6 ? "alternate host address" :
                type == 8 ? "echo request" :
                type == 9 ? "router advertisement" :
                type == 10 ? "router solicitation" :
                type == 11 ? "time exceeded" :
                type == 12 ? "parameter problem" :
                type == 13 ? "timestamp request" :
                type == 14 ? "timestamp reply" :
                type == 15 ? "information request" :
                type == 16 ? "information reply" :
                type == 17 ? "address mask request" :
                type == 18 ? "address mask reply" :
                type == 30 ? "traceroute" :
                type == 31 ? "conversion error" :
                type == 32 ? "mobile host redirect" :
                type == 33 ? "IPv6 where-are-you" :
                type == 34 ? "IPv6 I-am-here" :
                type == 35 ? "mobile registration request" :
                type == 36 ? "mobile registration reply" :
                type == 37 ? "domain name request" :
                type == 38 ? "domain name reply" :
                type == 39 ? "skip algorithm discovery protocol" :
                type == 40 ? "photuris security failure" :
                type == 41 ? "experimental mobility protocols" :
                "Reserved");
        
        sb.append(")").append(Banner.LINE_SEPARATOR);
        sb.append("\tcode = ").append(code).append(Banner.LINE_SEPARATOR);
        
        // The cast passes only the low 16 bits; the label reads BAD whenever checksumValid was
        // never set true, as when the stored checksum is zero.
        sb.append("\ticmp_checksum = 0x").append(HexUtil.toHex(
                (short) icmpChecksum)).append(" (").append(
                checksumValid ? "GOOD" : "BAD").append(")").append(
                Banner.LINE_SEPARATOR);
        
        ps.print(sb.toString());
    }
}
