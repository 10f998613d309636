/*
 * CCP option of type 18, which CcpOptionPacket labels microsoft ppc, carrying one 32-bit field of
 * supported bits. close reads it and printTo shows it in hex.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class CcpMicrosoftPpcOption extends CcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int	supportedBits;

	/*-- Createor --------------------------------------------------------------------------*/

	public CcpMicrosoftPpcOption()
	{
		super(18);
	}

	public CcpMicrosoftPpcOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// readInt returns a signed int, so a value with bit 31 set is negative here; printing in
		// hex keeps all 32 bits readable.
		this.supportedBits = this.readInt();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("CCPMicrosoftPPC").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		buffer.append("\tsupportedBits"  ).append(" = ").append("0x").append(HexUtil.toHex(this.supportedBits)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
