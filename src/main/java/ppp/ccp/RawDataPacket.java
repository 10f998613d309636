/*
 * Control packet that keeps all of its remaining bytes as one opaque block after close, and prints
 * them as hex under a name the caller supplies.
 */
package ppp.ccp;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public class RawDataPacket extends ControlPacket {

	private byte[] data;

	public RawDataPacket(ControlPacket packet) {
		super(packet);
	}

	public void finalize() {

		super.finalize();

		data = null;
	}

	public final void close() throws OffsetOutOfRangeException {
		// close must run before dumpWithName, since data stays null until this line has run.
		data = readRemaining();
	}

	public final void dumpWithName(String name, PrintWriter out) {

		StringBuffer sb = new StringBuffer();
		{
			sb.append(name);
			sb.append(".dump : show parameters !");
			sb.append(Banner.LINE_SEPARATOR);
			sb.append("\tdata = 0x");
			sb.append(HexUtil.toHex(data));
			sb.append(Banner.LINE_SEPARATOR);
		}

		out.print(sb.toString());
	}

}
