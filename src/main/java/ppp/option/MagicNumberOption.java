/*
 * LCP option of type 5 carrying one 32-bit magic number: close reads it and printTo writes it in
 * hex. Neither constructor here sets the field; close fills it.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class MagicNumberOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int	magicNumber;

	/*-- Createor --------------------------------------------------------------------------*/

	public MagicNumberOption()
	{
		super(5);
	}

	public MagicNumberOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// readInt returns a signed int, so half the possible numbers are negative here; the hex
		// dump still shows all 32 bits.
		this.magicNumber = this.readInt();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("MagicNumber").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		buffer.append("\tmagic_number"  ).append(" = ").append("0x").append(HexUtil.toHex(this.magicNumber)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
