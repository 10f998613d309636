/*
 * PAP acknowledgement whose single message value is read and printed by PapMessage.
 */
package ppp.pap;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class AuthenticateAck extends PapMessage {

	public AuthenticateAck(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpWithName("PAPAuthenticateAck", out);
	}

}
