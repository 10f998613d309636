/*
 * Wraps a ControlPacket as an LCP Protocol-Reject and prints it through the dumpOptions routine of
 * OptionListPacket, with the label LCPProtocolReject.
 */
package ppp.lcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.OptionListPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP ProtocolReject Packet.
 */
public final class LcpProtocolRejectPacket extends OptionListPacket {
    public LcpProtocolRejectPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("LCPProtocolReject", writer);
    }
}
