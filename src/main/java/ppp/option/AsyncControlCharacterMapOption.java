/*
 * LCP option of type 2 whose value is one 32-bit map: close reads it from the value bytes into
 * accm, and printTo writes it in hex. The no-argument constructor presets every bit of the map.
 * The copy constructor sets no accm at all and leaves it to close.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class AsyncControlCharacterMapOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/

	private int	accm;

	/*-- Createor --------------------------------------------------------------------------*/

	public AsyncControlCharacterMapOption()
	{
		super(2);
		this.accm = 0xFFFFFFFF;
	}

	public AsyncControlCharacterMapOption(PppOption option)
	{
		super(option);		
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// readInt returns a signed int, so a map with its top bit set is negative here; the hex
		// dump still shows all 32 bits.
		this.accm = this.readInt();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("AsyncControlCharacterMap").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		buffer.append("\taccm"  ).append(" = ").append("0x").append(HexUtil.toHex(this.accm)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
