/*
 * CCP option that keeps its whole value as raw bytes and prints them in hex. It has only the copy
 * constructor, so it is built from an existing PppOption rather than from a type number. close
 * stores every value byte without interpreting any of them.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class CcpCompressionTypeOption extends CcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private byte[] value;

	/*-- Createor --------------------------------------------------------------------------*/

	public CcpCompressionTypeOption(PppOption option)
	{
		super(option);
	}

	/*-- Destroy methods -------------------------------------------------------------------*/

	public final void finalize()
	{
		super.finalize();
		this.value = null;
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// Nothing is read before this call, so value starts at the first value byte.
		this.value = this.readRemaining();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("CCPCompressionType").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		buffer.append("\tvalues"  ).append(" = ").append("0x").append(HexUtil.toHex(this.value)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
