/*
 * CCP Reset-Ack whose payload is kept and printed as raw bytes.
 */
package ppp.ccp;

import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class ResetAck extends RawDataPacket {

	public ResetAck(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpWithName("CCPResetAck", out);
	}

}
