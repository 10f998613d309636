/*
 * Prints a control packet's raw body in hex under the PPPTerminateAck title.
 */
package a.a.a.ppp;

import java.io.PrintWriter;

public class TerminateAckPacket extends NoOptionPacket {
    public TerminateAckPacket(ControlPacket packet) {
        super(packet);
    }

    public void printTo(PrintWriter writer) {
        dumpData("PPPTerminateAck", writer);
    }
}
