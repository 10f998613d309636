/*
 * CCP Terminate-Request wrapper, printed with the terminate packet's data dump under its own name.
 */
package ppp.ccp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.TerminateRequestPacket;

import java.io.PrintWriter;

public final class TerminateRequest extends TerminateRequestPacket {

	public TerminateRequest(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpData("CCPTerminateRequest", out);
	}

}
