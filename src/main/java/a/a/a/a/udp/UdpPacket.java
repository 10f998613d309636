/*
 * Parses a UDP header out of an IP packet body, keeps the payload, and verifies the checksum
 * against a pseudo header built from the IP source and destination addresses. close must run
 * before printTo, which reports the ports, checksum status and payload.
 */
package a.a.a.a.udp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.checksum.InternetChecksum;
import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimpleBuffer;
import net.ip.packet.IpPacket;

import java.io.PrintWriter;

public final class UdpPacket extends IpPacket {
    private byte[] datagram;
    
    private int sourcePort;
    private int destinationPort;
    
    private int udpChecksum;

    private boolean checksumValid;
    
    public UdpPacket() {
    }
    
    public UdpPacket(IpPacket v) {
        super(v);
    }
    
    public final void finalize() {
        super.finalize();
        
        datagram = null;
    }
        
    public final void close() throws OffsetOutOfRangeException {
        sourcePort = readUnsignedShort();
        destinationPort = readUnsignedShort();
        
        // The length field is range-checked but not stored; values below 8, the header size, or
        // above capacity() abort parsing with OffsetOutOfRangeException.
        int length = readUnsignedShort();
        
        if(length < 8 || length > capacity())
            throw new OffsetOutOfRangeException(
                    "invalid length(" + length + ") of packet");
        
        udpChecksum = readUnsignedShort();
        
        if(!atEnd()) {
            datagram = readRemaining();
        }
        
        // A zero field means the sender sent no checksum, so verification is skipped.
        if(udpChecksum != 0) {
            // UDP length: 8 header bytes plus payload
            int l = (datagram != null ? datagram.length : 0) + 8;
            
            // pseudo header followed by the UDP header
            SimpleBuffer buffer = new SimpleBuffer();
            
            // The length l comes from the bytes actually present, not from the header's length
            // field; a 20-byte payload gives l = 28, written both in the pseudo header and in the
            // UDP header copy.
            buffer.writeInt(sourceAddress);
            buffer.writeInt(destinationAddress);
            // 17 is the IP protocol number for UDP, written as a zero-padded 16-bit field as the
            // pseudo header requires.
            buffer.writeShort(17);
            buffer.writeShort(l);
            buffer.writeShort(sourcePort);
            buffer.writeShort(destinationPort);
            buffer.writeShort(l);
            buffer.writeShort(0); // placeholder checksum = 0
            
            if(datagram != null && datagram.length > 0)
                buffer.writeBytes(datagram);
            
            checksumValid = udpChecksum == InternetChecksum.checksum(
                    buffer.getData(), 0, buffer.getSize());
        }
    }
    
    public final void printTo(PrintWriter ps) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("UDPPacket.dump : show parameters !").append(
                Banner.LINE_SEPARATOR);
        
        sb.append("\tsource_port = ").append(sourcePort).append(
                Banner.LINE_SEPARATOR);
        sb.append("\tdestination_port = ").append(destinationPort).append(
                Banner.LINE_SEPARATOR);
        
        sb.append("\tudp_checksum = 0x").append(HexUtil.toHex(
                (short) udpChecksum)).append(" (").append(
                checksumValid ? "GOOD" : "BAD").append(")").append(
                Banner.LINE_SEPARATOR);
        sb.append("\tdatagram = 0x").append(HexUtil.toHex(datagram)).append(
                Banner.LINE_SEPARATOR);
        
        ps.print(sb.toString());
    }
}
