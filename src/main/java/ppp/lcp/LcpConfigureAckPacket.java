/*
 * Wraps a ControlPacket as an LCP Configure-Ack and prints its options through dumpOptions of
 * ConfigureAckPacket, with the label LCPConfigureAck.
 */
package ppp.lcp;

import a.a.a.ppp.ConfigureAckPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP ConfigureAck Packet.
 */
public final class LcpConfigureAckPacket extends ConfigureAckPacket {
    public LcpConfigureAckPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("LCPConfigureAck", writer);
    }
}
