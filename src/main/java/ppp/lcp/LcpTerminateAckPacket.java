/*
 * Wraps a ControlPacket as an LCP Terminate-Ack and prints it through the dumpData routine of
 * TerminateAckPacket, with the label LCPTerminateAck.
 */
package ppp.lcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.TerminateAckPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP TerminateAck Packet.
 */
public final class LcpTerminateAckPacket extends TerminateAckPacket {
    public LcpTerminateAckPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpData("LCPTerminateAck", writer);
    }
}
