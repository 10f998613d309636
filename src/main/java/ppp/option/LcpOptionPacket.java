/*
 * Base for the LCP option types: each subclass passes its type number to the int constructor and
 * can override printTo to show its parsed fields. The default printTo writes the type byte with a
 * name looked up in a fixed table, and the length byte. Types missing from the table, such as 6,
 * 11 or 14, get the final catch-all label.
 */
package ppp.option;

import app.logging.HexUtil;

/**
 * Base class of the LCP options. code holds the option type byte and total holds the length byte,
 * as PppOption.read stores them.
 */
public class LcpOptionPacket extends PppOption
{

	/*-- Createor --------------------------------------------------------------------------*/

	public LcpOptionPacket()
	{
		super();
	}

	/**
	 * Subclasses such as MagicNumberOption (5) and CallbackOption (13) call this, and the number
	 * given here is the one the table below names.
	 */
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
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("LCPOptionPacket").append(".dump : ").append("show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		(buffer.append("\ttype").append(" = ").append("0x").append(HexUtil.toHex((byte)this.code)).append(" (").
		append(
			this.code == 1		? "maximum receive unit" :
			this.code == 2		? "async control character map" :
			this.code == 3		? "authentication protocol" :
			this.code == 4		? "quality protocol" :
			this.code == 5		? "magic number" :
			this.code == 7		? "protocol field compression (deprecated)" :
			this.code == 8		? "address and control field compression" :
			this.code == 9		? "fcs alternatives" :
			this.code == 10	? "self describing pad" :
			this.code == 13	? "callback" :
			this.code == 15	? "compound frames (deprecated)" :
			this.code == 17	? "multilink max receive reconstructed unit" :
			this.code == 18	? "multilink short sequence number header format" :
			this.code == 19	? "multilink endpoint discriminator" :
			this.code == 23	? "link discriminator for BACP" :
			this.code == 27	? "multilink header format" :
															 "Reserved until 14-Oct-2002"
		)).append(")").append(app.logging.Banner.LINE_SEPARATOR);
		
		// total is the full option length from the length byte, header included, so an option with
		// a 4-byte value prints length = 6.
		buffer.append("\tlength"  ).append(" = ").append(this.total).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
