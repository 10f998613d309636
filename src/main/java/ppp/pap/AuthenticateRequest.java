/*
 * PAP request that reads a peer id and then a password from the packet on close, and prints the
 * peer id as hex.
 */
package ppp.pap;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;
import a.a.a.ppp.ControlPacket;

import java.io.PrintWriter;

public final class AuthenticateRequest extends ControlPacket {

	private byte[] peerId;
	private byte[] password;

	public AuthenticateRequest(ControlPacket packet) {
		super(packet);
	}

	public final void finalize() {

		super.finalize();

		peerId = null;
		password = null;
	}

	public final void close() throws OffsetOutOfRangeException {

		// Two reads in a row: the peer id comes first in the packet, so swapping these two lines
		// would mix up the fields.
		this.peerId = super.readValue();
		this.password = super.readValue();

	}

	public final void printTo(PrintWriter out) {

		StringBuffer sb = new StringBuffer();
		{

			sb.append("PAPAuthenticateRequest.dump : show parameters !");
			sb.append(Banner.LINE_SEPARATOR);

			sb.append("\tpeer_id = 0x");
			// peerId is null until close has run.
			sb.append(HexUtil.toHex(peerId));
			sb.append(Banner.LINE_SEPARATOR);

			// the password itself is not written out
			sb.append("\tpassword = ********");
			sb.append(Banner.LINE_SEPARATOR);
		}

		out.print(sb.toString());
	}
}
