/*
 * CBCP packet created with code 1, either empty or from a received control packet, and printed
 * under its own name.
 */
package ppp.cbcp;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class CallbackRequest extends CbcpPacket {

	public CallbackRequest() {
		super(1, 0);
	}

	public CallbackRequest(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpWithName("CBCPCallbackRequest", out);
	}

}
