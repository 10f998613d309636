/*
 * Base for the CCP option types: subclasses pass their type number to the int constructor. The
 * default printTo writes the type with a name from a fixed table, plus the length byte, and any
 * type outside the table prints as reserved. CcpCompressionOuiOption, CcpCompressionTypeOption and
 * CcpMicrosoftPpcOption replace printTo with output of their own fields.
 */
package ppp.option;

/**
 * Base class of the CCP options. code holds the type byte and total holds the length byte, as
 * PppOption.read sets them.
 */
public class CcpOptionPacket extends PppOption
{

	/*-- Createor --------------------------------------------------------------------------*/

	public CcpOptionPacket()
	{
		super();
	}

	public CcpOptionPacket(int type)
	{
		super(type);
	}

	public CcpOptionPacket(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("CCPOptionPacket").append(".dump : ").append("show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		(buffer.append("\ttype").append(" = ").append("0x").append(app.logging.HexUtil.toHex((byte)this.code)).append(" (").
		append(
			this.code == 0		? "OUI" :
			this.code == 1		? "predictor type1" :
			this.code == 2		? "predictor type2" :
			this.code == 3		? "puddle jumper" :
			this.code == 16	? "hewlett packard ppc" :
			this.code == 17	? "stac electronics lzs" :
			this.code == 18	? "microsoft ppc" :
			this.code == 19	? "gandalf fza" :
			this.code == 20	? "v42bis compression" :
			this.code == 21	? "bsd lzw compress" :
								  "reserved"
		)).append(")").append(app.logging.Banner.LINE_SEPARATOR);
		
		// total is the whole option length including the two header bytes, since PppOption.read
		// sizes the value as total minus 2. A CCP option with a 4-byte value therefore prints
		// length = 6.
		buffer.append("\tlength").append(" = ").append(this.total).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
