/*
 * CCP Configure-Reject wrapper around a received control packet, printed through the shared
 * options dump.
 */
package ppp.ccp;

import a.a.a.ppp.ConfigureRejectPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class ConfigureReject extends ConfigureRejectPacket {

	public ConfigureReject(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpOptions("CCPConfigureReject", out);
	}

}
