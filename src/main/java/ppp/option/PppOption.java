package ppp.option;

import app.util.packet.OffsetOutOfRangeException;
import app.util.packet.SimpleBuffer;
import app.util.packet.SimplePacket;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One type-length-value option read from a stream. The subclasses shown here parse the value bytes
 * in close.
 */
public class PppOption extends SimplePacket
{

	/*-- Createor --------------------------------------------------------------------------*/

	public PppOption()
	{
		super ();
	}

	public PppOption(int type)
	{
		super (type);
	}

	public PppOption(final PppOption option)
	{
		super (option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void read(DataInputStream input) throws OffsetOutOfRangeException, IOException
	{
	/*
	|--------------------------------------------------------------------------------------
	| type		1 byte 		identifies the type of PPP option.
	|
	| length	1 byte		length field indicates the total length of all
	|							   fields of the option field, including type,
	|							   length, and value fields.
	|
	| value		N byte		the value of the option.
	|--------------------------------------------------------------------------------------
	*/
		if ((this.code = input.read()) < 0)
		{
			// input.read returns -1 at end of stream, so empty input fails here.
			throw new IOException("fail to read type of option");
		}
		
		this.total = input.read();

		// Length includes the type and length bytes, so a value below 2 is malformed. A value
		// above capacity would not fit the buffer. A missing length byte reads as -1 and fails
		// here too.
		if (this.total < 2 || this.total > this.capacity())
		{
			throw new IOException("invalid length(" + this.total + ") of option");
		}

		// Example: length 6 gives 4 value bytes to read.
		this.setSize(this.total - 2);
		SimpleBuffer.readFully(input, this);
	}

}

/* End of source */
