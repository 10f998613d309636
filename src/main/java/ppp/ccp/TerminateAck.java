/*
 * CCP Terminate-Ack wrapper, printed with the terminate packet's data dump under its own name.
 */
package ppp.ccp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.TerminateAckPacket;

import java.io.PrintWriter;

public final class TerminateAck extends TerminateAckPacket {

	public TerminateAck(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpData("CCPTerminateAck", out);
	}

}
