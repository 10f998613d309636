/*
 * CCP Configure-Ack wrapper around a received control packet, printed through the shared options
 * dump.
 */
package ppp.ccp;

import a.a.a.ppp.ConfigureAckPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class ConfigureAck extends ConfigureAckPacket {

	public ConfigureAck(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpOptions("CCPConfigureAck", out);
	}

}
