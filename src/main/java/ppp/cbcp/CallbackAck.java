/*
 * CBCP packet created with code 3, either empty or from a received control packet, and printed
 * under its own name.
 */
package ppp.cbcp;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class CallbackAck extends CbcpPacket {

	public CallbackAck() {
		super(3, 0);
	}

	public CallbackAck(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpWithName("CBCPCallbackAck", out);
	}

}
