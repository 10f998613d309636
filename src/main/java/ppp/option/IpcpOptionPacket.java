package ppp.option;

/**
 * Base class of the IPCP options. size2 holds the type byte and total holds the length byte, as
 * PppOption.read sets them.
 */
public class IpcpOptionPacket extends PppOption
{

	/*-- Createor --------------------------------------------------------------------------*/

	public IpcpOptionPacket()
	{
		super();
	}

	public IpcpOptionPacket(int type)
	{
		super(type);
	}

	public IpcpOptionPacket(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public void printTo(java.io.PrintWriter writer)
	{
		// Types that are not listed print as reserved. length counts the two header bytes as well
		// as the value.
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("IPCPOptionPacket").append(".dump : ").append("show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		(buffer.append("\ttype").append(" = ").append("0x").append(app.logging.HexUtil.toHex((byte)this.size2)).append(" (").
		append(
			this.size2 == 1			? "ip addresses" :
			this.size2 == 2			? "ip compression protocol" :
			this.size2 == 3			? "ip address" :
			this.size2 == 129		? "primary dns server address" :
			this.size2 == 130		? "primary nbns server address" :
			this.size2 == 131		? "secondary dns server address" :
			this.size2 == 132		? "secondary nbns server address" :
					"reserved"
		)).append(")").append(app.logging.Banner.LINE_SEPARATOR);
		
		buffer.append("\tlength"  ).append(" = ").append(this.total).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
