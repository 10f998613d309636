/*
 * Wraps a ControlPacket as an option list and prints its options under the PPPConfigureNak label.
 */
package a.a.a.ppp;

import java.io.PrintWriter;

public class PppConfigureNak extends OptionListPacket {
    public PppConfigureNak(ControlPacket v) {
        super(v);
    }
            
    public void printTo(PrintWriter ps) {
        dumpOptions("PPPConfigureNak", ps);
    }
}
