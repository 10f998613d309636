/*
 * LCP option of type 3 that carries a 16-bit protocol number. close reads it, and printTo writes
 * it in hex with a name for two known values and unknow for any other. close reads only the first
 * two value bytes and leaves any further value bytes unread.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class AuthenticationProtocolOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int	protocol;

	/*-- Createor --------------------------------------------------------------------------*/

	public AuthenticationProtocolOption()
	{
		super(3);
	}

	public AuthenticationProtocolOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// readUnsignedShort yields 0 to 65535, so protocol is never negative and compares directly
		// against 0xC023 and 0xC223 with no mask.
		this.protocol = this.readUnsignedShort();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("AuthenticationProtocol").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		(buffer.append("\tprotocol"  ).append(" = ").append("0x").append(HexUtil.toHex((short)this.protocol)).append(" ("  ).
		append(
			this.protocol == 0xC023			 ? "Password Authentication Protocol" :
			this.protocol == 0xC223			 ? "Challenge Handshake Authentication Protocol" :
													"unknow"
		)).append(")").append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
