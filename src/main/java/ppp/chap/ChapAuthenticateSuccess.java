/*
 * Wraps an existing ControlPacket as a CHAP Success; printing hands off to the message dump of
 * ChapMessageBase under the label CHAPAuthenticateSuccess.
 */
package ppp.chap;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing a CHAP Success packet.
 */
public final class ChapAuthenticateSuccess extends ChapMessageBase {
    public ChapAuthenticateSuccess(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpNamed("CHAPAuthenticateSuccess", writer);
    }
}
