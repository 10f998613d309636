/*
 * CCP option of type 0, the value CcpOptionPacket labels OUI, holding a 24-bit organization
 * identifier, a kind byte and trailing bytes. close reads them in wire order. printTo writes oui
 * and values in hex and kind in decimal.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class CcpCompressionOuiOption extends CcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int		oui;
	private int		kind;
	private byte[]	values;

	/*-- Createor --------------------------------------------------------------------------*/

	public CcpCompressionOuiOption()
	{
		super(0);
	}

	public CcpCompressionOuiOption(PppOption option)
	{
		super(option);
	}

	/*-- Destroy methods -------------------------------------------------------------------*/

	public final void finalize()
	{
		super.finalize();
		this.values = null;
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		this.oui  = this.readUnsignedByte();
		// The first byte becomes the top 8 bits of a 24-bit value and the next two bytes fill the
		// low 16. For example, bytes 0x12, 0x34, 0x56 give 0x12 << 16 = 0x120000, then OR 0x3456
		// gives 0x123456.
		this.oui  <<= 16;
		this.oui  |= this.readUnsignedShort();
		this.kind = this.readUnsignedByte();

		// Whatever follows the four fixed bytes goes into values.
		this.values = this.readRemaining();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("CCPCompressionOUI").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		buffer.append("\toui"  ).append(" = ").append("0x").append(HexUtil.toHex(this.oui)).append(Banner.LINE_SEPARATOR);
		buffer.append("\tkind").append(" = ").append(this.kind).append(Banner.LINE_SEPARATOR);
		buffer.append("\tvalues"  ).append(" = ").append("0x").append(HexUtil.toHex(this.values)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
