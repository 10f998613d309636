/*
 * Shared base for callback options: close turns the value bytes into a list of CallbackAddress
 * entries, and dumpNamed prints a labelled header followed by each stored address. Subclasses
 * choose the type number and the label. finalize empties the list and drops it when the object is
 * collected.
 */
package ppp.option;

import app.address.CallbackAddress;
import app.logging.Banner;
import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.util.Vector;

/**
 * Base class of the callback options. code holds the callback type, and dumpNamed names types 1
 * to 4.
 */
public class CallbackOptionPacket extends PppOption
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private Vector subOptions;

	/*-- Createor --------------------------------------------------------------------------*/

	public CallbackOptionPacket()
	{
		super();
	}


	public CallbackOptionPacket(int type)
	{
		super(type);
	}

	public CallbackOptionPacket(PppOption option)
	{
		super(option);
	}

	/*-- Destroy methods -------------------------------------------------------------------*/

	public void finalize()
	{
		super.finalize();

		if (this.subOptions != null)
		{
			this.subOptions.removeAllElements();
			this.subOptions = null;
		}
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public void close() throws OffsetOutOfRangeException
	{
		byte[]			bytes;
		CallbackAddress	address;

		// The first value byte is read and discarded, so address parsing starts at the second
		// value byte.
		this.readUnsignedByte();

		// The vector is only created when bytes remain after that first byte. For a one-byte
		// value, subOptions stays null, and dumpNamed then prints just the header.
		if (this.atEnd() == false)
		{
			this.subOptions = new Vector();

			while (this.atEnd() == false)
			{
				(address = new CallbackAddress()).setType(this.readUnsignedByte());
				// Each entry is a type byte followed by the bytes readUntil returns for a zero
				// terminator. Those bytes become a String using the platform default charset, and
				// a null result leaves the address null.
				address.setAddress((bytes = this.readUntil((byte)0)) != null ? new String(bytes) : null);

				// Entries without an address are dropped, so the list can be shorter than the
				// number of entries parsed.
				if (address.hasAddress())
				{
					this.subOptions.addElement(address);
				}
			}
		}
	}

	/*-- Debug -----------------------------------------------------------------------------*/	

	public final void dumpNamed(String name, java.io.PrintWriter writer)
	{
		StringBuffer	buffer;
		CallbackAddress	address;

		(buffer = new StringBuffer()).append(name).append(".dump : show parameters !").append(Banner.LINE_SEPARATOR);
		(buffer.append("\ttype").append(" = ").append("0x").append(HexUtil.toHex((byte)this.code)).append(" (").
		append(
			this.code == 1		? "no callback" :
			this.code == 2		? "a user-specifiable number" :
			this.code == 3		? "a pre-specified or administrator specified number" :
			this.code == 4		? "any of a list of numbers" :
														"reserved"
		)).append(")").append(Banner.LINE_SEPARATOR);
		
		buffer.append("\tlength").append(" = ").append(this.total).append(Banner.LINE_SEPARATOR);

		// The header goes out first, then each address is written straight to writer.
		writer.print(buffer.toString());

		for (int loop = 0; this.subOptions != null && loop < this.subOptions.size(); loop++)
		{
			if ((address = (CallbackAddress)this.subOptions.elementAt(loop)) != null)
			{
				address.dump(writer);
			}
		}
	}

}

/* End of source */
