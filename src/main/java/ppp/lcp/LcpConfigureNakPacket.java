/*
 * Wraps a ControlPacket as an LCP Configure-Nak and prints its options through dumpOptions of
 * PppConfigureNak, with the label LCPConfigureNak.
 */
package ppp.lcp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.PppConfigureNak;

import java.io.PrintWriter;

/**
 * Class representing an LCP ConfigureNak Packet.
 */
public final class LcpConfigureNakPacket extends PppConfigureNak {
    public LcpConfigureNakPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpOptions("LCPConfigureNak", writer);
    }
}
