/*
 * PAP negative reply whose single message value is read and printed by PapMessage.
 */
package ppp.pap;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class AuthenticateNak extends PapMessage {

	public AuthenticateNak(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpWithName("PAPAuthenticateNak", out);
	}

}
