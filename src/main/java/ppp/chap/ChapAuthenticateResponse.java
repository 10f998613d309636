/*
 * Wraps an existing ControlPacket as a CHAP Response; printing hands off to the value-and-name
 * dump of ChapChallengeBase under the label CHAPAuthenticateResponse.
 */
package ppp.chap;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing a CHAP Response packet.
 */
public final class ChapAuthenticateResponse  extends ChapChallengeBase {
    public ChapAuthenticateResponse(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpNamed("CHAPAuthenticateResponse", writer);
    }
}
