/*
 * CCP Code-Reject wrapper around a received control packet, printed through the rejected-packet
 * dump.
 */
package ppp.ccp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.RejectedPacket;

import java.io.PrintWriter;

public final class CodeReject extends RejectedPacket {

	public CodeReject(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpRejected("CCPCodeReject", out);
	}

}
