/*
 * Wraps an existing ControlPacket as a CHAP Challenge; printing hands off to the value-and-name
 * dump of ChapChallengeBase under the label CHAPAuthenticateChallenge.
 */
package ppp.chap;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

/**
 * Class representing a CHAP Challenge packet.
 */
public final class ChapAuthenticateChallenge  extends ChapChallengeBase {
    public ChapAuthenticateChallenge(ControlPacket packet) {
        super(packet);
    }

    @Override
    public final void printTo(PrintWriter writer) {
        super.dumpNamed("CHAPAuthenticateChallenge", writer);
    }
}
