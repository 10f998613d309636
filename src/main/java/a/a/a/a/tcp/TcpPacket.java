/*
 * Parses a TCP segment header out of an IP packet body and prints it. close reads the fixed
 * 20-byte header in wire order, splits the flags and header length out of one 16-bit word, hands
 * any option bytes to OptionPacket.unpackOptions, and keeps the rest as payload. printTo writes
 * every field and then prints each parsed option in turn, so it relies on close having filled the
 * fields first.
 */
package a.a.a.a.tcp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import net.ip.packet.IpPacket;
import net.ip.option.OptionPacket;

import java.io.PrintWriter;
import java.util.Vector;

public final class TcpPacket extends IpPacket {
    private byte[] datagram;
    
    private int sourcePort;
    private int destinationPort;
    private int sequenceNumber;
    private int acknowledgmentNumber;
    private int dataOffset;
    private boolean urg;
    private boolean ack;
    private boolean psh;
    private boolean rst;
    private boolean syn;
    private boolean fin;
    private int window;
    private int tcpChecksum;
    private int urgentPointer;
    
    /**
     * Parsed options as returned by unpackOptions; it stays null when the header had no options,
     * which printTo and finalize both check for.
     */
    private Vector tcpOptions;
    
    /**
     * 6 is the IP protocol number for TCP.
     */
    public TcpPacket() {
        super(6);
    }
    
    public TcpPacket(IpPacket v) {
        super(v);
    }
    
    public final void finalize() {
        super.finalize();
        
        if(tcpOptions != null) {
            tcpOptions.removeAllElements();
            tcpOptions = null;
        }
        datagram = null;
    }
    
    public final void close() throws OffsetOutOfRangeException {
        sourcePort = readUnsignedShort();
        destinationPort = readUnsignedShort();
        // Both 32-bit numbers are held in int, so values from 0x80000000 up are negative in Java;
        // printTo shows them in hex, where the sign does not matter.
        sequenceNumber = readInt();
        acknowledgmentNumber = readInt();
        // This word holds the header length in its top 4 bits, then reserved bits, then the six
        // flags in its low 6 bits; the flags are taken out before the field is overwritten with
        // the length. Example: 0x5012 gives ack and syn true and a data offset of 5.
        dataOffset = readUnsignedShort();
        fin = (dataOffset & 0x01) != 0;
        urg = (dataOffset & 0x20) != 0;
        ack = (dataOffset & 0x10) != 0;
        psh = (dataOffset & 0x08) != 0;
        rst = (dataOffset & 0x04) != 0;
        syn = (dataOffset & 0x02) != 0;
        
        dataOffset = (dataOffset>>12) & 0x0F;
        window = readUnsignedShort();
        tcpChecksum = readUnsignedShort();
        urgentPointer = readUnsignedShort();
        
        // The data offset counts 32-bit words, and 5 is the fixed 20-byte header with no options.
        // With 8, the next (8 - 5) << 2 = 12 bytes are options.
        // header words beyond the fixed 5 hold the options
        if(dataOffset > 5)
            tcpOptions = OptionPacket.unpackOptions(readBytes((dataOffset - 5)<<2));
        
        // Bytes left after the header and options are the payload; datagram stays null for a bare
        // header.
        if(!atEnd()) {
            datagram = readRemaining();
        }
    }
    
    public final void printTo(PrintWriter ps) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("TCPPacket.dump : show parameters !").append(
                Banner.LINE_SEPARATOR);
        
        sb.append("\tsource_port = ").append(sourcePort).append(
                Banner.LINE_SEPARATOR);
        sb.append("\tdestination_port = ").append(destinationPort).append(
                Banner.LINE_SEPARATOR);
        sb.append("\tsequence_number = 0x").append(HexUtil.toHex(
                sequenceNumber)).append(Banner.LINE_SEPARATOR);
        sb.append("\tacknowledgment_number = 0x").append(HexUtil.toHex(
                acknowledgmentNumber)).append(Banner.LINE_SEPARATOR);
        sb.append("\tdata_offset = ").append(dataOffset).append(
                Banner.LINE_SEPARATOR);
        sb.append("\turg = ").append(urg).append(Banner.LINE_SEPARATOR);
        sb.append("\tack = ").append(ack).append(Banner.LINE_SEPARATOR);
        sb.append("\tpsh = ").append(psh).append(Banner.LINE_SEPARATOR);
        sb.append("\trst = ").append(rst).append(Banner.LINE_SEPARATOR);
        sb.append("\tsyn = ").append(syn).append(Banner.LINE_SEPARATOR);
        sb.append("\tfin = ").append(fin).append(Banner.LINE_SEPARATOR);
        sb.append("\twindow = ").append(window).append(Banner.LINE_SEPARATOR);
        sb.append("\ttcp_checksum = 0x").append(HexUtil.toHex(
                (short) tcpChecksum)).append(Banner.LINE_SEPARATOR);
        sb.append("\turgent_pointer = ").append(urgentPointer).append(
                Banner.LINE_SEPARATOR);
        
        if(datagram != null && datagram.length > 0)
            sb.append("\tdatagram = 0x").append(HexUtil.toHex(datagram)).append(
                    Banner.LINE_SEPARATOR);
        
        ps.print(sb.toString());
        
        int n, i;
        
        // Options are printed after the header text has already gone to ps, so they appear below
        // it; null entries are skipped.
        for(i = 0, n = tcpOptions == null ? 0 : tcpOptions.size(); i < n; i++) {
            OptionPacket option = (OptionPacket) tcpOptions.elementAt(i);
            
            if(option != null)
                option.printTo(ps);
        }
    }
}
