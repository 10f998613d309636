/*
 * LCP option of type 10 holding one byte, the maximum, which close reads and printTo writes in
 * decimal.
 */
package ppp.option;

import app.util.packet.OffsetOutOfRangeException;

public final class SelfDescribingPadOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int	maximum;

	/*-- Createor --------------------------------------------------------------------------*/

	public SelfDescribingPadOption()
	{
		super(10);
	}

	/**
	 * This constructor sets no maximum; the field gets its value only from close.
	 */
	public SelfDescribingPadOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// Only the first value byte is read, so maximum ranges from 0 to 255, and any further
		// value bytes are not parsed.
		this.maximum = this.readUnsignedByte();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("SelfDescribingPad").append(".dump : show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		buffer.append("\tmaximum"  ).append(" = ").append(this.maximum).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
