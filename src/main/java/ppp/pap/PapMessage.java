/*
 * Base for PAP replies: close reads one value from the packet into message, and dumpWithName
 * prints it as hex under the subclass's name.
 */
package ppp.pap;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public  class PapMessage extends ControlPacket {

	private byte[] message;

	public PapMessage(ControlPacket packet) {
		super(packet);
	}

	public void finalize() {

		super.finalize();

		message = null;
	}

	public final void close() throws OffsetOutOfRangeException {

		// Must run before dumpWithName so that message holds the parsed value.
		this.message = super.readValue();

	}
	public final void dumpWithName(String name, PrintWriter out) {

		StringBuffer sb = new StringBuffer();
		{

			sb.append(name);

			sb.append(".dump : show parameters !");
			sb.append(Banner.LINE_SEPARATOR);

			sb.append("\tmessage = 0x");
			sb.append(HexUtil.toHex(message));
			sb.append(Banner.LINE_SEPARATOR);
		}

		out.print(sb.toString());
	}


}
