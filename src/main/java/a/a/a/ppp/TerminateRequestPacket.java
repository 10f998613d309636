/*
 * Prints a control packet's unparsed body in hex under the PPPTerminateRequest title, via
 * NoOptionPacket.
 */
package a.a.a.ppp;

import java.io.PrintWriter;

public class TerminateRequestPacket extends NoOptionPacket {
    public TerminateRequestPacket(ControlPacket packet) {
        super(packet);
    }

    public void printTo(PrintWriter writer) {
        dumpData("PPPTerminateRequest", writer);
    }
}
