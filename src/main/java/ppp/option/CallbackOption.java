/*
 * LCP option of type 13, the number LcpOptionPacket labels callback, holding an operation byte and
 * the message bytes that follow it. close fills both from the value bytes in that order. printTo
 * names operations 0 to 4, prints any other as unknown, and dumps the message in hex. Unlike
 * CallbackOptionPacket, it keeps the message as raw bytes rather than splitting it into addresses.
 */
package ppp.option;

import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class CallbackOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int 	operation;
	/**
	 * Every value byte after the operation byte; set by close and cleared by finalize.
	 */
	private byte[]	message;

	/*-- Createor --------------------------------------------------------------------------*/

	public CallbackOption()
	{
		super(13);
	}

	public CallbackOption(PppOption option)
	{
		super(option);
	}

	/*-- Destroy methods -------------------------------------------------------------------*/

	public final void finalize()
	{
		this.message = null;
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		this.operation	= this.readUnsignedByte();
		// readRemaining must come second so that the operation byte is not included in message.
		this.message	= this.readRemaining();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("Callback").append(".dump : ").append("show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		(buffer.append("\toperation").append(" = ").append("0x").append(HexUtil.toHex((byte)this.operation)).append(" (").
		append(
			0x00 == this.operation ? "user account" :
			0x01 == this.operation ? "dialing string" :
			0x02 == this.operation ? "location identifier" :
			0x03 == this.operation ? "E.164 number" :
			0x04 == this.operation ? "distinguished name" :
												"unknown"
		)).append(")").append(app.logging.Banner.LINE_SEPARATOR);
		
		buffer.append("\tmessage"  ).append(" = ").append("0x").append(HexUtil.toHex(this.message)).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
