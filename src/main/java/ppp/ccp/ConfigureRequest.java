/*
 * CCP Configure-Request wrapper around a received control packet, printed through the shared
 * options dump.
 */
package ppp.ccp;

import a.a.a.ppp.ConfigureRequestPacket;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class ConfigureRequest extends ConfigureRequestPacket {

	public ConfigureRequest(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpOptions("CCPConfigureRequest", out);
	}

}
