/*
 * Dumps a control packet's parsed option list under the PPPConfigureRequest title, using
 * OptionListPacket's parsing.
 */
package a.a.a.ppp;

import java.io.PrintWriter;

public class ConfigureRequestPacket extends OptionListPacket {
    public ConfigureRequestPacket(ControlPacket packet) {
        super(packet);
    }

    public void printTo(PrintWriter writer) {
        dumpOptions("PPPConfigureRequest", writer);
    }
}
