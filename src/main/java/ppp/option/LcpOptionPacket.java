package ppp.option;

import app.logging.HexUtil;

/**
 * Base class of the LCP options. size2 holds the option type byte and total holds the length byte,
 * as PppOption.read stores them.
 */
public class LcpOptionPacket extends PppOption
{

	/*-- Createor --------------------------------------------------------------------------*/

	public LcpOptionPacket()
	{
		super();
	}

	public LcpOptionPacket(int type)
	{
		super(type);
	}

	public LcpOptionPacket(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public void printTo(java.io.PrintWriter writer)
	{
		// Types missing from the table, such as 6, print under the reserved label. The byte cast
		// picks the byte overload of toHex.
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("LCPOptionPacket").append(".dump : ").append("show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		(buffer.append("\ttype").append(" = ").append("0x").append(HexUtil.toHex((byte)this.size2)).append(" (").
		append(
			this.size2 == 1		? "maximum receive unit" :
			this.size2 == 2		? "async control character map" :
			this.size2 == 3		? "authentication protocol" :
			this.size2 == 4		? "quality protocol" :
			this.size2 == 5		? "magic number" :
			this.size2 == 7		? "protocol field compression (deprecated)" :
			this.size2 == 8		? "address and control field compression" :
			this.size2 == 9		? "fcs alternatives" :
			this.size2 == 10	? "self describing pad" :
			this.size2 == 13	? "callback" :
			this.size2 == 15	? "compound frames (deprecated)" :
			this.size2 == 17	? "multilink max receive reconstructed unit" :
			this.size2 == 18	? "multilink short sequence number header format" :
			this.size2 == 19	? "multilink endpoint discriminator" :
			this.size2 == 23	? "link discriminator for BACP" :
			this.size2 == 27	? "multilink header format" :
															 "Reserved until 14-Oct-2002"
		)).append(")").append(app.logging.Banner.LINE_SEPARATOR);
		
		// total counts the type and length bytes too, so it is two more than the number of value
		// bytes.
		buffer.append("\tlength"  ).append(" = ").append(this.total).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
