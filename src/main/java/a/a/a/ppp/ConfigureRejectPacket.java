/*
 * Dumps a control packet's parsed option list under the PPPConfigureReject title, using
 * OptionListPacket's parsing.
 */
package a.a.a.ppp;

import java.io.PrintWriter;

public class ConfigureRejectPacket extends OptionListPacket {
    public ConfigureRejectPacket(ControlPacket packet) {
        super(packet);
    }

    public void printTo(PrintWriter writer) {
        dumpOptions("PPPConfigureReject", writer);
    }
}
