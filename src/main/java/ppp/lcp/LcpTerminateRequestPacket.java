/*
 * Wraps a ControlPacket as an LCP Terminate-Request and prints it through the dumpData routine of
 * TerminateRequestPacket, with the label LCPTerminateRequest.
 */
package ppp.lcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.TerminateRequestPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP TerminateRequest Packet.
 */
public final class LcpTerminateRequestPacket extends TerminateRequestPacket {
    public LcpTerminateRequestPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpData("LCPTerminateRequest", writer);
    }
}
