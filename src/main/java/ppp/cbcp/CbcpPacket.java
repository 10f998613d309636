/*
 * Control packet whose remaining bytes hold a list of callback options; close parses them into
 * typed option objects and dumpWithName prints them. Options are kept in arrival order in a vector
 * that exists only once at least one option has been parsed, and finalize empties and drops it.
 */
package ppp.cbcp;

import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;
import ppp.option.CallbackAdministratorNumberOption;
import ppp.option.CallbackAnyOfListNumbersOption;
import ppp.option.CallbackOptionPacket;
import ppp.option.CallbackUserSpecifiableNumberOption;
import ppp.option.NoCallbackOption;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class CbcpPacket extends ControlPacket {

	private Vector subPackets;

	public CbcpPacket(int code, int identifier) {
		super(code, 0);
	}

	public CbcpPacket(ControlPacket packet) {
		super(packet);
	}

	public void finalize() {

		super.finalize();

		if (subPackets != null) {
			subPackets.removeAllElements();
			subPackets = null;
		}

	}

	/**
	 * An empty or null remainder leaves subPackets null and returns without error.
	 */
	public final void close() throws OffsetOutOfRangeException {

		// check null value's state
		byte[] value = readRemaining();
		if (value != null && value.length > 0) {

			try {

				// iterative cbcp option
				ByteArrayInputStream bStream = 
					new ByteArrayInputStream(value);
				DataInputStream dStream = new DataInputStream(bStream);

				// parse cbcp options one-by-one
				while (dStream.available() > 0) {

					// extract option
					CallbackOptionPacket ps = new CallbackOptionPacket();
					ps.read(dStream);

					// allocate appropriate option
					CallbackOptionPacket opt;
					// Codes 1 to 4 each choose an option class built from the generic parsed
					// option; any other code aborts the loop, but options already added stay in
					// the list. For bytes holding options with codes 1 and then 3, subPackets ends
					// with a NoCallbackOption followed by a CallbackAdministratorNumberOption.
					switch (ps.code) {
						case 1:
							opt =
								new NoCallbackOption(ps);
							break;
						case 2:
							opt =
								new CallbackUserSpecifiableNumberOption(ps);
							break;
						case 3:
							opt =
								new CallbackAdministratorNumberOption(ps);
							break;
						case 4:
							opt =
								new CallbackAnyOfListNumbersOption(ps);
							break;
						default:
							throw new OffsetOutOfRangeException(
								"protocol(0x"
									+ HexUtil.toHex(protocol)
									+ ") not supported");
					}
					// The typed option's close runs before it is stored.
					opt.close();

					// append callback option
					if (subPackets == null) {
						subPackets = new Vector();
					}
					subPackets.addElement(opt);
				}

				dStream.close();
				bStream.close();

			} catch (IOException e) {
				// Read errors surface as the same exception type the unknown-code case uses.
				throw new OffsetOutOfRangeException(e.getMessage());
			}
		}
	}

	public final void dumpWithName(String name, PrintWriter out) {
		out.print(name);
		out.println(".dump : show parameters !");
		int index = 0;
		// A null list, as after a packet with no options, prints only the header line; null
		// entries are skipped.
		while ((subPackets != null) && index < subPackets.size()) {
			CallbackOptionPacket opt =
				(CallbackOptionPacket) subPackets.elementAt(index);
			if (opt != null) {
				opt.printTo(out);
			}
			index++;
		}
	}
}
