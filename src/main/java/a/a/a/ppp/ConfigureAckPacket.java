/*
 * Dumps a control packet's parsed option list under the PPPConfigureAck title.
 */
package a.a.a.ppp;

import java.io.PrintWriter;

public class ConfigureAckPacket extends OptionListPacket {
    public ConfigureAckPacket(ControlPacket packet) {
        super(packet);
    }

    public void printTo(PrintWriter writer) {
        dumpOptions("PPPConfigureAck", writer);
    }
}
