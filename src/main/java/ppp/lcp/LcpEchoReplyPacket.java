/*
 * Echo-Reply form of LcpEchoPacket; its printTo writes one fixed line and leaves out the magic
 * number and data that close reads.
 */
package ppp.lcp;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing an LCP Echo-Reply packet.
 */
public final class LcpEchoReplyPacket extends LcpEchoPacket {
    public LcpEchoReplyPacket(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        writer.println("LCPEchoReply.dump : no parameters !");
    }
}
