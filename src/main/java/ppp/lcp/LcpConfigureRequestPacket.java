/*
 * Wraps a ControlPacket as an LCP Configure-Request and prints its options through dumpOptions of
 * ConfigureRequestPacket, with the label LCPConfigureRequest.
 */
package ppp.lcp;

import a.a.a.ppp.ConfigureRequestPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP ConfigureRequest Packet.
 */
public final class LcpConfigureRequestPacket extends ConfigureRequestPacket {
    public LcpConfigureRequestPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("LCPConfigureRequest", writer);
    }
}
