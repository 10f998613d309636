/*
 * Wraps a ControlPacket as an LCP Code-Reject and prints it through the dumpRejected routine of
 * RejectedPacket, with the label LCPCodeReject.
 */
package ppp.lcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.RejectedPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP Code-Reject packet.
 */
public final class LcpCodeRejectPacket extends RejectedPacket {
    public LcpCodeRejectPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpRejected("LCPCodeReject", writer);
    }
}
