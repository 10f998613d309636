/*
 * IPCP option of type 1 carrying two IPv4 addresses, source then destination, each as a 32-bit
 * int. close reads them in that order. printTo writes each address in hex and in dotted form,
 * taking the four bytes from high to low.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class IpAddressesOption extends IpcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int sourceIpAddress;
	private int destinationIpAddress;

	/*-- Createor --------------------------------------------------------------------------*/

	public IpAddressesOption()
	{
		super(1);
	}

	public IpAddressesOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// The order of these reads decides which four value bytes belong to which address;
		// swapping them would swap the two printed addresses.
		this.sourceIpAddress		= this.readInt();
		this.destinationIpAddress	= this.readInt();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("IPAddresses").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		// The top byte uses >>> so it comes out as 0 to 255 even when bit 31 is set, and the other
		// bytes are masked with 0xFF. For 0x0A000001 this prints 10.0.0.1.
		buffer.append("\tsource_ip_address"	 ).append(" = ").append("0x").append(HexUtil.toHex(this.sourceIpAddress)).
		append(" ("	 ).
		append((this.sourceIpAddress >>> 24)).append(".").
		append((this.sourceIpAddress >> 16) & 0xFF).append(".").
		append((this.sourceIpAddress >> 8) & 0xFF).append(".").
		append((this.sourceIpAddress & 0xFF)).
		append(")").append(Banner.LINE_SEPARATOR);


		buffer.append("\tdestination_ip_address").append(" = ").append("0x").append(HexUtil.toHex(this.destinationIpAddress)).
		append(" ("	 ).
		append((this.destinationIpAddress >>> 24)).append(".").
		append((this.destinationIpAddress >> 16) & 0xFF).append(".").
		append((this.destinationIpAddress >> 8) & 0xFF).append(".").
		append((this.destinationIpAddress & 0xFF)).
		append(")").append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
