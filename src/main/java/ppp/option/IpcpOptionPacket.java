/*
 * Base for the IPCP option types: subclasses set the type through the int constructor. The default
 * printTo writes the type with a name from a fixed table covering 1 to 3 and 129 to 132, plus the
 * length byte. Any other type prints as reserved.
 */
package ppp.option;

/**
 * Base class of the IPCP options. code holds the type byte and total holds the length byte, as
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
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("IPCPOptionPacket").append(".dump : ").append("show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		(buffer.append("\ttype").append(" = ").append("0x").append(app.logging.HexUtil.toHex((byte)this.code)).append(" (").
		append(
			this.code == 1			? "ip addresses" :
			this.code == 2			? "ip compression protocol" :
			this.code == 3			? "ip address" :
			this.code == 129		? "primary dns server address" :
			this.code == 130		? "primary nbns server address" :
			this.code == 131		? "secondary dns server address" :
			this.code == 132		? "secondary nbns server address" :
					"reserved"
		)).append(")").append(app.logging.Banner.LINE_SEPARATOR);
		
		// total counts the two header bytes as well as the value, so an option with a 4-byte value
		// prints length = 6.
		buffer.append("\tlength"  ).append(" = ").append(this.total).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
