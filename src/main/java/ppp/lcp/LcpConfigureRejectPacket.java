/*
 * Wraps a ControlPacket as an LCP Configure-Reject and prints its options through dumpOptions of
 * ConfigureRejectPacket, with the label LCPConfigureReject.
 */
package ppp.lcp;

import a.a.a.ppp.ConfigureRejectPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP ConfigureReject Packet.
 */
public final class LcpConfigureRejectPacket extends ConfigureRejectPacket {
    public LcpConfigureRejectPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("LCPConfigureReject", writer);
    }
}
