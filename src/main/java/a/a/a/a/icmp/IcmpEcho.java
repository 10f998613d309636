/*
 * Parses the echo part of an ICMP message: close reads a 16-bit identifier, then a 16-bit sequence
 * number into the inherited offset field, then keeps any remaining bytes as datagram, which stays
 * null when none follow.
 */
package a.a.a.a.icmp;

import app.util.packet.OffsetOutOfRangeException;

public class IcmpEcho extends IcmpPacket {
    public int identifier;
    public byte[] datagram;
    
    public IcmpEcho(int type) {
        super(8);
    }
    
    public IcmpEcho(IcmpPacket v) {
        super(v);
    }
    
    public void finalize() {
        super.finalize();
        
        datagram = null;
    }
    
    public final void close() throws OffsetOutOfRangeException {
        identifier = readUnsignedShort();
        offset = readUnsignedShort();
        
        if(!atEnd()) {
            datagram = readRemaining();
        }
    }
}
