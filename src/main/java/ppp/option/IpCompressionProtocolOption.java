/*
 * IPCP option of type 2 holding a 16-bit compression protocol number followed by protocol-specific
 * data bytes. close reads both. printTo names the protocol, giving only 0x002D a name and printing
 * every other value as Reserved, then dumps the data in hex.
 */
package ppp.option;

import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

public final class IpCompressionProtocolOption extends IpcpOptionPacket
{
	
	/*-- Members ---------------------------------------------------------------------------*/
	
	private int		ipcProtocol;
	/**
	 * Protocol-specific bytes after the protocol number; filled by close and released in finalize
	 * after the superclass finalize runs.
	 */
	private byte[]	data;

	/*-- Createor --------------------------------------------------------------------------*/

	public IpCompressionProtocolOption()
	{
		super(2);
	}

	public IpCompressionProtocolOption(PppOption option)
	{
		super(option);
	}

	/*-- Destroy methods -------------------------------------------------------------------*/

	public final void finalize()
	{
		super.finalize();
		this.data = null;
	}

	/*-- Load methods ----------------------------------------------------------------------*/
	
	public final void close() throws OffsetOutOfRangeException
	{
		// readUnsignedShort keeps the number in 0 to 65535, so the comparison with 0x002D needs no
		// mask.
		this.ipcProtocol	= this.readUnsignedShort();
		// This must run after the protocol read, because data takes every byte from the third
		// value byte on.
		this.data			= this.readRemaining();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("IPCompressionProtocol").append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		(buffer.append("\tipcprotocol").append(" = ").append("0x").append(HexUtil.toHex(this.ipcProtocol)).append(" ("  ).
		append(
			this.ipcProtocol == 0x002D ? "Van Jacobson Compressed TCP/IP"	:
															"Reserved"
		)).append(")").append(Banner.LINE_SEPARATOR);
		
		buffer.append("\tdata"  ).append(" = ").append("0x").append(HexUtil.toHex(this.data)).append(Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
