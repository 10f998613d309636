package ppp.option;

/**
 * Base class of the CCP options. size2 holds the type byte and total holds the length byte, as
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
		// Type 0 is the OUI option. Types that are not listed print as reserved, and length counts
		// the two header bytes.
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("CCPOptionPacket").append(".dump : ").append("show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		(buffer.append("\ttype").append(" = ").append("0x").append(app.logging.HexUtil.toHex((byte)this.size2)).append(" (").
		append(
			this.size2 == 0		? "OUI" :
			this.size2 == 1		? "predictor type1" :
			this.size2 == 2		? "predictor type2" :
			this.size2 == 3		? "puddle jumper" :
			this.size2 == 16	? "hewlett packard ppc" :
			this.size2 == 17	? "stac electronics lzs" :
			this.size2 == 18	? "microsoft ppc" :
			this.size2 == 19	? "gandalf fza" :
			this.size2 == 20	? "v42bis compression" :
			this.size2 == 21	? "bsd lzw compress" :
								  "reserved"
		)).append(")").append(app.logging.Banner.LINE_SEPARATOR);
		
		buffer.append("\tlength").append(" = ").append(this.total).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
