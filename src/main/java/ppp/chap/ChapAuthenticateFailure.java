/*
 * Wraps an existing ControlPacket as a CHAP Failure; printing hands off to the message dump of
 * ChapMessageBase under the label CHAPAuthenticateFailure.
 */
package ppp.chap;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing a CHAP Failure packet.
 */
public final class ChapAuthenticateFailure extends ChapMessageBase {
    public ChapAuthenticateFailure(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpNamed("CHAPAuthenticateFailure", writer);
    }
}
