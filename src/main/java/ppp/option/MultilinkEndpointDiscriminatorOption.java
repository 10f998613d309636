/*
 * LCP option of type 19 carrying an endpoint class byte and an address. close reads the class and
 * then the remaining bytes. printTo names classes 0 to 5, prints any other as unknow, and dumps
 * the address in hex.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class MultilinkEndpointDiscriminatorOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int		endpointClass;
	/**
	 * Raw address bytes, stored without interpretation by class; set by close and cleared by
	 * finalize.
	 */
	private byte[]	address;
	
	/*-- Createor --------------------------------------------------------------------------*/

	public MultilinkEndpointDiscriminatorOption()
	{
		super(19);
	}

	public MultilinkEndpointDiscriminatorOption(PppOption option)
	{
		super(option);
	}

	/*-- Destroy methods -------------------------------------------------------------------*/
	
	public final void finalize()
	{
		this.address = null;
	}

	/*-- Load methods ----------------------------------------------------------------------*/
	
	public final void close() throws OffsetOutOfRangeException
	{
		// readUnsignedByte gives 0 to 255, so classes above 5 fall through to the unknow label in
		// printTo. The cast to byte there only selects HexUtil's byte overload for the hex
		// display.
		this.endpointClass	= this.readUnsignedByte();
		// This must follow the class read. address takes every byte from the second value byte
		// on, so its size is the option length minus 3.
		this.address		= this.readRemaining();
	}

	/*-- Debug -----------------------------------------------------------------------------*/	
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("MultilinkEndpointDiscriminator").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		(buffer.append("\tclass").append(" = ").append("0x").append(HexUtil.toHex((byte)this.endpointClass)).append(" ("  ).
		append(
			this.endpointClass == 0		? "null class" :
			this.endpointClass == 1		? "locally assigned address" :
			this.endpointClass == 2		? "internet protocol (IP) address" :
			this.endpointClass == 3		? "IEEE 802.1 globally assigned MAC address" :
			this.endpointClass == 4		? "PPP magic-number block" :
			this.endpointClass == 5		? "public switched network directory number" :
													 "unknow"
		)).append(")").append(Banner.LINE_SEPARATOR);
		
		buffer.append("\taddress"  ).append(" = ").append("0x").append(HexUtil.toHex(this.address)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
