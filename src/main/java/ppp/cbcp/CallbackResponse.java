/*
 * CBCP packet created with code 2, either empty or from a received control packet, and printed
 * under its own name.
 */
package ppp.cbcp;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class CallbackResponse extends CbcpPacket {

	public CallbackResponse() {
		super(2, 0);
	}

	public CallbackResponse(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpWithName("CBCPCallbackResponse", out);
	}

}
