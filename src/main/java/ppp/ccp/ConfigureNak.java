/*
 * CCP Configure-Nak wrapper around a received control packet, printed through the shared options
 * dump.
 */
package ppp.ccp;

import a.a.a.ppp.ControlPacket;
import a.a.a.ppp.PppConfigureNak;

import java.io.PrintWriter;

public final class ConfigureNak extends PppConfigureNak {

	public ConfigureNak(ControlPacket packet) {
		super(packet);
	}

	public final void printTo(PrintWriter out) {
		super.dumpOptions("CCPConfigureNak", out);
	}

}
