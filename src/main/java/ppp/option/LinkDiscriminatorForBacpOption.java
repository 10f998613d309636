/*
 * LCP option of type 23, which LcpOptionPacket labels link discriminator for BACP, holding one
 * 16-bit discriminator. close reads it and printTo writes it in hex.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class LinkDiscriminatorForBacpOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int	linkDiscriminator;

	/*-- Createor --------------------------------------------------------------------------*/

	public LinkDiscriminatorForBacpOption()
	{
		super(23);
	}

	/**
	 * This constructor sets no linkDiscriminator; the field gets its value only from close.
	 */
	public LinkDiscriminatorForBacpOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// Only the first two value bytes are read. readUnsignedShort gives 0 to 65535, and because
		// the field is an int, printTo uses the int overload of HexUtil.toHex.
		this.linkDiscriminator = this.readUnsignedShort();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("LinkDiscriminatorForBACP").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		buffer.append("\tlink_discriminatorr"  ).append(" = ").append("0x").append(HexUtil.toHex(this.linkDiscriminator)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
