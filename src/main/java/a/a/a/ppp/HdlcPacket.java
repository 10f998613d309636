/*
 * Decodes one PPP frame in HDLC-like framing held in the buffer, then prints it. close works on
 * the buffer in place: it removes the 0x7D escapes, reads and checks the trailing 16-bit FCS,
 * trims those two bytes, and then works out whether the address/control bytes and the upper
 * protocol byte were compressed. That leaves protocol and the two compression flags set and the
 * read position at the start of the information field. printTo names the protocol from a large
 * table and dumps the remaining bytes, while copyFrom, the copy constructor and reset keep every
 * field in step with the base packet state.
 */
package a.a.a.ppp;

import app.logging.Banner;
import app.logging.BitUtil;
import app.logging.HexUtil;
import app.checksum.Fcs16;
import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimplePacket;

import java.io.PrintWriter;

public class HdlcPacket extends SimplePacket {
    /**
     * True when the protocol field arrived as one byte instead of two.
     */
    private boolean pfCompression;
    
    /**
     * True when the frame lacked the 0xFF address and 0x03 control bytes.
     */
    public boolean acfCompression;
    public int index;
    /**
     * Decoded PPP protocol number, such as 0x0021 for IP or 0xC021 for LCP; close fills it whether
     * it arrived as one byte or two.
     */
    public int protocol;
    
    /**
     * FCS as read from the last two bytes of the unescaped frame; fcsValid holds the Fcs16 check
     * of the whole frame including those bytes.
     */
    private int fcs;
    private boolean fcsValid;
    
    public HdlcPacket() {
    }
    
    public HdlcPacket(int code, int offset) {
        super(code, offset);
    }
    
    /**
     * Copies the base packet state and then every HDLC field, so a field added to this class must
     * also be added here, in copyFrom and in reset.
     */
    public HdlcPacket(HdlcPacket v) {
        super(v);
        
        pfCompression = v.pfCompression;
        acfCompression = v.acfCompression;
        index = v.index;
        protocol = v.protocol;
        
        fcs = v.fcs;
        fcsValid = v.fcsValid;
    }
    
    /**
     * Same field-by-field copy as the copy constructor but into an existing object; being final,
     * subclasses cannot override it.
     */
    public final void copyFrom(HdlcPacket v) {
        super.copyFrom(v);
        
        pfCompression = v.pfCompression;
        acfCompression = v.acfCompression;
        index = v.index;
        protocol = v.protocol;
        
        fcs = v.fcs;
        fcsValid = v.fcsValid;
    }
    
    /**
     * Returns to the state before any close: index -1, protocol 0, both compression flags false
     * and fcsValid false, so printTo would report BAD until the next close.
     */
    public final void reset() {
        super.reset();
        
        pfCompression = false;
        acfCompression = false;
        index = -1;
        protocol = 0;
        
        fcs = 0;
        fcsValid = false;
    }
    
    /**
     * Must run once on a freshly filled buffer: a second run would unescape again and trim two
     * more bytes as if they were the FCS.
     */
    public void close() throws OffsetOutOfRangeException {
        // undo byte stuffing: drop each 0x7D and flip bit 5 of the next byte
        for(int i = 0; i < getSize(); i++) {
            // getSize() is re-read on every pass because removeByte shrinks the buffer; after the
            // escape at i is removed, the byte now at i is the escaped one, and the loop's i++
            // steps past it so a decoded 0x7D is not taken as a new escape. Example: 7D 5E becomes
            // 7E, and 7D 5D becomes 7D.
            int c = unsignedByteAt(i);
            
            if(c == 0x7D) {
                removeByte(i);
                
                // unsignedByteAt is read again after the removal, so this flips bit 5 of the byte
                // that followed 0x7D, not of the escape itself.
                setByteAt(i, (byte) (unsignedByteAt(i)^0x20));
            }
        }
        
        // The FCS is taken only after unescaping, since its own bytes may have been escaped on the
        // wire; the mask keeps it as an unsigned 16-bit value.
        fcs = readLastShort() & 0x0FFFF;
        
        // Fcs16.checksum runs over the whole frame, FCS bytes included, and returns whether it
        // checks out; this must come before setSize below, or the FCS bytes would drop out of the
        // range.
        fcsValid = Fcs16.checksum(getData(), 0, getSize());
        
        // Drops the two FCS bytes so later reads and the hex dump in printTo see only address,
        // control, protocol and information.
        setSize(getSize() - 2);
        
        // A PPP protocol number has an odd low byte and an even high byte, so the parity of the
        // first byte tells which fields are present: 0xFF, which is odd, is the address byte, any
        // other odd value is a one-byte protocol, and an even value is the high byte of a two-byte
        // protocol with address and control omitted.
        int p = readUnsignedByte();
        
        if(BitUtil.isOdd(p)) {
            // 0xFF is the all-stations address, and a control byte is expected only when it is
            // present.
            if(p == 0xFF) {
                pfCompression = false;
                acfCompression = false;
                
                // Only 0x03 is accepted after 0xFF; any other control byte aborts with
                // OffsetOutOfRangeException and leaves protocol as it was.
                if(readUnsignedByte() != 0x03)
                    throw new OffsetOutOfRangeException(
                            "invalid control and not supported");
                
                // After address and control, an odd byte is a one-byte compressed protocol, as in
                // FF 03 21; an even one is the high byte of two, as in FF 03 C0 21 for 0xC021.
                protocol = readUnsignedByte();
                // Only the protocol field is judged here; acfCompression stays false because the
                // address and control bytes were present.
                pfCompression = BitUtil.isOdd(protocol);
                if(!pfCompression)
                    protocol = (protocol<<8) | readUnsignedByte();
            }
            else {
                // Example: a frame starting 21 45 sets both flags and protocol 0x21, with 45 left
                // as the first information byte.
                pfCompression = true;
                acfCompression = true;
                
                // The whole first byte is the protocol; no second byte is read.
                protocol = p;
            }
        }
        else {
            // Example: C0 21 01 gives protocol 0xC021 with acfCompression true and pfCompression
            // false, and the 01 is left as the first information byte.
            pfCompression = false;
            acfCompression = true;
            
            protocol = (p<<8) | readUnsignedByte();
        }
    }
    
    /**
     * Call after close: before it, protocol is 0 and fcsValid false, and the size still counts
     * escapes and FCS bytes.
     */
    public void printTo(PrintWriter ps) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("HDLCPacket.dump : show parameters !").append(
                Banner.LINE_SEPARATOR);
        
        // The two flags are printed for any size, even when the protocol and bytes are not.
        sb.append("\tacf_compression = ").append(acfCompression).append(
                Banner.LINE_SEPARATOR);
        sb.append("\tpf_compression = ").append(pfCompression).append(
                Banner.LINE_SEPARATOR);
        
        // A size of 4 or less counts as no data and only the unavailable note is printed; after
        // close the size excludes the FCS, so FF 03 C0 21 alone prints only the note, and at least
        // one information byte is needed for the full dump in that case.
        if(getSize() > 4) {
            // The cast passes only the low 16 bits to toHex. The chain is tried top to bottom and
            // the first match wins; values are compared as 16-bit numbers, so a one-byte protocol
            // 0x21 matches 0x0021, two ranges cover 0x07 to 0x1F and 0x8001 to 0x801F, and any
            // unlisted value, such as 0x0000 or 0x0002, prints unknow.
            sb.append("\tprotocol = 0x").append(HexUtil.toHex(
                    (short) protocol)).append(" (").append(
                    
                    protocol == 0x01 ? "Padding Protocol" :
                    protocol == 0x03 ? "ROHC small-CID [RFC 3095, RFC 3241]" :
                    protocol == 0x05 ? "ROHC large-CID [RFC 3095, RFC 3241]" :
                    protocol >= 0x07 && protocol <= 0x001F ?
                        "Reserved (transparency inefficient)" :
                    protocol == 0x0021 ? "IP, Internet Protocol" :
                    protocol == 0x0023 ? "OSI Network Layer" :
                    protocol == 0x0025 ? "Xerox NS IDP" :
                    protocol == 0x0027 ? "DECnet Phase IV" :
                    protocol == 0x0029 ? "Appletalk" :
                    protocol == 0x002B ? "IPX" :
                    protocol == 0x002D ? "Van Jacobson Compressed TCP/IP" :
                    protocol == 0x002F ? "Van Jacobson Uncompressed TCP/IP" :
                    protocol == 0x0031 ? "Bridging PDU" :
                    protocol == 0x0033 ? "ST-II, Stream Protocol" :
                    protocol == 0x0035 ? "Banyan Vines" :
                    protocol == 0x0037 ? "Reserved (until 1993)" :
                    protocol == 0x0039 ? "AppleTalk EDDP" :
                    protocol == 0x003B ? "AppleTalk SmartBuffered" :
                    protocol == 0x003D ? "MP, PPP Multilink Protocol" :
                    protocol == 0x003F ? "NETBIOS Framing":
                    protocol == 0x0041 ? "Cisco Systems" :
                    protocol == 0x0043 ? "Ascom Timeplex" :
                    protocol == 0x0045 ?
                        "LBLB, Fujitsu Link Backup and Load Balancing" :
                    protocol == 0x0047 ? "DCA Remote Lan" :
                    protocol == 0x0049 ?
                        "SDTP, PPP Serial Data Transport Protocol" :
                    protocol == 0x004B ? "SNA over 802.2 [RFC 2043]" :
                    protocol == 0x004D ? "SNA [RFC 2043]" :
                    protocol == 0x004F ? "IP6 Header Compression" :
                    protocol == 0x0051 ? "KNX Bridging Data" :
                    protocol == 0x0053 ? "Encryption" :
                    protocol == 0x0055 ? "Individual Link Encryption" :
                    protocol == 0x0057 ? "IPv6, Internet Protocol version 6" :
                    protocol == 0x0059 ? "PPP Multiplexing [RFC 3153]" :
                    protocol == 0x005B ?
                        "VSNP, Vendor-Specific Network Protocol" :
                    protocol == 0x0061 ? "RTP IPHC Full Header [RFC 3544]" :
                    protocol == 0x0063 ?
                        "RTP IPHC Compressed TCP [RFC 3544]" :
                    protocol == 0x0065 ?
                        "RTP IPHC Compressed Non TCP [RFC 3544]" :
                    protocol == 0x0067 ?
                        "RTP IPHC Compressed UDP 8 [RFC 3544]" :
                    protocol == 0x0069 ?
                        "RTP IPHC Compressed RTP 8 [RFC 3544]" :
                    protocol == 0x006F ? "Stampede Bridging" :
                    protocol == 0x0071 ? "Reserved" :
                    protocol == 0x0073 ?
                        "MP+, PPP Ascend's Multilink Protocol Plus" :
                    protocol == 0x007D ? "Reserved (Control Escape) [RFC 1661]" :
                    protocol == 0x007F ?
                        "Reserved (compression inefficient) [RFC 1662]" :
                    protocol == 0x0081 ? "Reserved (until 20-Oct-2000)" :
                    protocol == 0x0083 ? "Reserved (until 20-Oct-2000)" :
                    protocol == 0x00C1 ? "NTCITS IPI" :
                    protocol == 0x00CF ? "Reserved (PPP NLPID)" :
                    protocol == 0x00FB ?
                        "Single link compression in multilink [RFC 1962]" :
                    protocol == 0x00FD ?
                        "Compressed datagram [RFC 1962]" :
                    protocol == 0x00FF ? "Reserved (compression inefficient)" :
                    protocol == 0x0201 ? "802.1d Hello Packets [RFC 1220]" :
                    protocol == 0x0203 ? "IBM Source Routing BPDU" :
                    protocol == 0x0205 ? "DEC LANBridge100 Spanning Tree" :
                    protocol == 0x0207 ? "Cisco Discovery Protocol" :
                    protocol == 0x0209 ? "Netcs Twin Routing" :
                    protocol == 0x020B ?
                        "STP, Scheduled Transfer Protocol" :
                    protocol == 0x020D ?
                        "EDP, Extreme Discovery Protocol" :
                    protocol == 0x0211 ?
                        "OSCP, Optical Supervisory Channel Protocol" :
                    protocol == 0x0213 ?
                        "OSCP, Optical Supervisory Channel Protocol" :
                    protocol == 0x0231 ? "Luxcom" :
                    protocol == 0x0233 ?
                        "Sigma Network Systems" :
                    protocol == 0x0235 ?
                        "Apple Client Server Protocol" :
                    protocol == 0x0281 ?
                        "MPLS, Multi-Protocol Label Switching, unicast" :
                    protocol == 0x0283 ?
                        "MPLS, Multi-Protocol Label Switching, multicast" :
                    protocol == 0x0285 ?
                        "IEEE p1284.4 standard - data packets" :
                    protocol == 0x0287 ?
                        "ETSI TETRA Network Protocol Type 1" :
                    protocol == 0x0289 ?
                        "Multichannel Flow Treatment Protocol" :
                    protocol == 0x2063 ?
                        "RTP IPHC Compressed TCP No Delta [RFC 3544]" :
                    protocol == 0x2065 ?
                        "RTP IPHC Context State [RFC 3544]" :
                    protocol == 0x2067 ?
                        "RTP IPHC Compressed UDP 16 [RFC 3544]" :
                    protocol == 0x2069 ?
                        "RTP IPHC Compressed RTP 16 [RFC 3544]" :
                    protocol == 0x4001 ?
                        "Cray Communications Control Protocol" :
                    protocol == 0x4003 ?
                        "CDPD Mobile Network Registration Protocol" :
                    protocol == 0x4005 ?
                        "Expand accelerator protocol" :
                    protocol == 0x4007 ? "ODSICP NCP" :
                    protocol == 0x4021 ? "LZS, PPP Stac LZS Compression Protocol" :
                    protocol == 0x4023 ? "RefTek Protocol" :
                    protocol == 0x4025 ? "Fibre Channel" :
                    protocol == 0x4027 ? "EMIT Protocols" :
                    protocol == 0x405B ? "VSP, Vendor-Specific Protocol" :
                    protocol >= 0x8001 && protocol <= 0x801F ?
                        "Reserved [RFC 1661]" :
                    protocol == 0x8021 ? "IPCP, PPP Internet Protocol Control Protocol" :
                    protocol == 0x8023 ?
                        "OSINLCP, PPP OSI Network Layer Control Protocol" :
                    protocol == 0x8025 ?
                        "XNSCP, PPP XNS IDP Control Protocol" :
                    protocol == 0x8027 ?
                        "DNCP, DECnet Phase IV Control Protocol" :
                    protocol == 0x8029 ?
                        "ATCP, PPP AppleTalk Control Protocol" :
                    protocol == 0x802B ? "IPXCP, PPP IPX Control Protocol" :
                    protocol == 0x802D ? "Reserved" :
                    protocol == 0x802F ? "Reserved" :
                    protocol == 0x8031 ? "BCP, PPP Bridging Control Protocol" :
                    protocol == 0x8033 ? "Stream Protocol Control Protocol" :
                    protocol == 0x8035 ?
                        "BVCP, Banyan Vines Control Protocol" :
                    protocol == 0x8037 ? "Reserved (until 1993)" :
                    protocol == 0x8039 ? "Reserved" :
                    protocol == 0x803B ? "Reserved" :
                    protocol == 0x803D ? "Multi-Link Control Protocol" :
                    protocol == 0x803F ?
                        "NBFCP, PPP NetBIOS Frames Control Protocol" :
                    protocol == 0x8041 ?
                        "PPP-LEX, PPP LAN extension protocol" :
                    protocol == 0x8043 ? "Ascom Timeplex" :
                    protocol == 0x8045 ? "Fujitsu LBLB Control Protocol" :
                    protocol == 0x8047 ?
                        "RLNCP, DCA Remote Lan Network Control Protocol" :
                    protocol == 0x8049 ?
                        "SDCP, PPP Serial Data Control Protocol" :
                    protocol == 0x804B ?
                        "SNACP, SNA over 802.2 Control Protocol" :
                    protocol == 0x804D ?
                        "SNACP, SNA Control Protocol" :
                    protocol == 0x804F ?
                        "IP6 Header Compression Control Protocol" :
                    protocol == 0x8051 ?
                        "KNX Bridging Control Protocol" :
                    protocol == 0x8053 ?
                        "ECP, PPP Encryption Control Protocol" :
                    protocol == 0x8055 ?
                        "Individual Link Encryption Control Protocol" :
                    protocol == 0x8057 ?
                        "IPV6CP, PPP IPv6 Control Protocol" :
                    protocol == 0x8059 ?
                        "PPP Multiplexing Control Protocol [RFC 3153]" :
                    protocol == 0x805B ?
                        "VSNCP, Vendor-Specific Network Control Protocol" :
                    protocol == 0x806F ?
                        "Stampede Bridging Control Protocol" :
                    protocol == 0x8071 ? "Reserved" :
                    protocol == 0x8073 ?
                        "MP+ Control Protocol" :
                    protocol == 0x807D ? "Reserved [RFC 1661]" :
                    protocol == 0x8081 ? "Reserved (until 20-Oct-2000)" :
                    protocol == 0x8083 ? "Reserved (until 20-Oct-2000)" :
                    protocol == 0x80C1 ? "NTCITS IPI Control Protocol" :
                    protocol == 0x80CF ? "Reserved [RFC 1661]" :
                    protocol == 0x80FB ?
                        "Compression on single link in multilink group " +
                        "control [RFC 1962]" :
                    protocol == 0x80FD ?
                        "CCP, PPP Compression Control Protocol" :
                    protocol == 0x80FF ?
                        "Reserved (not used) [RFC 1661]" :
                    protocol == 0x8207 ?
                        "Cisco Discovery Protocol Control" :
                    protocol == 0x8209 ? "Netcs Twin Routing" :
                    protocol == 0x820B ?
                        "STP, Control Protocol" :
                    protocol == 0x820D ?
                        "EDPCP, Extreme Discovery Protocol Control Protocol" :
                    protocol == 0x8235 ?
                        "Apple Client Server Protocol Control" :
                    protocol == 0x8281 ?
                        "MPLSCP, MPLS Control Protocol" :
                    protocol == 0x8283 ?
                        "Tag Switching - Multicast." :
                    protocol == 0x8285 ?
                        "IEEE p1284.4 standard - Protocol Control" :
                    protocol == 0x8287 ?
                        "ETSI TETRA NSP1 Control Protocol" :
                    protocol == 0x8289 ?
                        "Multichannel Flow Treatment Protocol" :
                    protocol == 0xC021 ?
                        "LCP, Link Control Protocol" :
                    protocol == 0xC023 ?
                        "PAP, Password Authentication Protocol" :
                    protocol == 0xC025 ?
                        "Link Quality Report" :
                    protocol == 0xC027 ?
                        "SPAP, Shiva Password Authentication Protocol" :
                    protocol == 0xC029 ?
                        "CBCP, CallBack Control Protocol" :
                    protocol == 0xC02B ?
                        "BACP, PPP Bandwidth Allocation Control Protocol" :
                    protocol == 0xC02D ?
                        "BAP, PPP Bandwidth Allocation Protocol" :
                    protocol == 0xC05B ?
                        "VSAP, Vendor-Specific Authentication Protocol" :
                    protocol == 0xC081 ?
                        "Container Control Protocol" :
                    protocol == 0xC223 ?
                        "CHAP, Challenge Handshake Authentication Protocol" :
                    protocol == 0xC225 ?
                        "RSA Authentication Protocol" :
                    protocol == 0xC227 ?
                        "EAP, Extensible Authentication Protocol" :
                    protocol == 0xC229 ?
                        "SIEP, Mitsubishi Security Info Exch Protocol" :
                    protocol == 0xC26F ?
                        "Stampede Bridging Authorization Protocol" :
                    protocol == 0xC281 ?
                        "Proprietary Authentication Protocol" :
                    protocol == 0xC283 ?
                        "Proprietary Authentication Protocol" :
                    protocol == 0xC481 ?
                        "Proprietary Node ID Authentication Protocol" :
                    "unknow").append(")").append(Banner.LINE_SEPARATOR);
            
            // GOOD or BAD is the Fcs16 result recorded in close; the cast keeps the low 16 bits of
            // the stored FCS.
            sb.append("\tppp_fcs16 = 0x").append(HexUtil.toHex(
                    (short) fcs)).append(" (").append(
                    fcsValid ? "GOOD" : "BAD").append(")").append(
                    Banner.LINE_SEPARATOR);
            // getSize() bounds the dump, which after close covers the unescaped frame without its
            // two FCS bytes.
            sb.append("\tbytes = 0x").append(HexUtil.toHex(
                    getData(), getSize())).append(Banner.LINE_SEPARATOR);
        }
        else {
            sb.append("\t(data is unavailable)").append(
                    Banner.LINE_SEPARATOR);
        }
        
        ps.print(sb.toString());
    }
}
