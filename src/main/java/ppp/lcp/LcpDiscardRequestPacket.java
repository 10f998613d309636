/*
 * Wraps a ControlPacket as an LCP Discard-Request and prints it through the dumpOptions routine of
 * OptionListPacket, with the label LCPDiscardRequest.
 */
package ppp.lcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.OptionListPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP DiscardRequest Packet.
 */
public final class LcpDiscardRequestPacket extends OptionListPacket {
    public LcpDiscardRequestPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("LCPDiscardRequest", writer);
    }
}
