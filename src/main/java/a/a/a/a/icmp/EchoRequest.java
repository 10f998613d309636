/*
 * ICMP echo request: the no-argument constructor leaves type 8, and printTo dumps the identifier,
 * sequence and payload that IcmpEcho.close parsed as hex lines.
 */
package a.a.a.a.icmp;

import app.logging.Banner;
import app.logging.HexUtil;

import java.io.PrintWriter;

public final class EchoRequest extends IcmpEcho {
    public EchoRequest() {
        super(8);
    }
    
    public EchoRequest(IcmpPacket v) {
        super(v);
    }
    
    public final void printTo(PrintWriter ps) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("EchoRequest").append(".dump : show parameters !").append(
                Banner.LINE_SEPARATOR);
        
        sb.append("\tidentifier = 0x").append(HexUtil.toHex(
                (short) identifier)).append(Banner.LINE_SEPARATOR);
        // offset holds the sequence number read by IcmpEcho.close; the short casts pass only the
        // low 16 bits to toHex.
        sb.append("\tsequence = 0x").append(HexUtil.toHex((short) offset)).append(
                Banner.LINE_SEPARATOR);
        sb.append("\tdatagram = 0x").append(HexUtil.toHex(datagram)).append(
                Banner.LINE_SEPARATOR);
        
        ps.print(sb.toString());
    }
}
