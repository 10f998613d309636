/*
 * LCP option of type 9 holding one byte of FCS choices: close reads it and printTo writes it in
 * hex with a name. The name test matches single values only, so a byte carrying several choices at
 * once, such as 0x06 (0x02 and 0x04 together), prints as unknow.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class FcsAlternativesOption extends LcpOptionPacket
{
	
	/*-- Members ---------------------------------------------------------------------------*/
	
	private int options;

	/*-- Createor --------------------------------------------------------------------------*/

	public FcsAlternativesOption()
	{
		super(9);
	}
	
	public FcsAlternativesOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// Only the first value byte is read, giving options a range of 0 to 255.
		this.options = this.readUnsignedByte();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("FCSAlternatives").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		(buffer.append("\toptions"  ).append(" = ").append("0x").append(HexUtil.toHex(this.options)).append(" ("  ).
		append(
			this.options == 0x01		? "null fcs"			:
			this.options == 0x02		 ? "CCITT 16bit FCS"	:
			this.options == 0x04		 ? "CCITT 32bit FCS"	:
					 "unknow"
		)).append(")").append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
