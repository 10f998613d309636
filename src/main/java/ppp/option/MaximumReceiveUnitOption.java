/*
 * LCP option of type 1 holding a 16-bit maximum receive unit, which close reads and printTo writes
 * in decimal.
 */
package ppp.option;

import app.util.packet.OffsetOutOfRangeException;

public final class MaximumReceiveUnitOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/

	private int mru;

	/*-- Createor --------------------------------------------------------------------------*/

	public MaximumReceiveUnitOption()
	{
		super(1);
		// Only the no-argument constructor presets 1500; the other constructor sets no mru and
		// leaves it to close.
		this.mru = 1500;
	}

	public MaximumReceiveUnitOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/
	
	public final void close() throws OffsetOutOfRangeException
	{
		// readUnsignedShort keeps mru in 0 to 65535 and overwrites any preset value.
		this.mru = this.readUnsignedShort();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("MaximumReceiveUnit").append(".dump : show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		buffer.append("\tmru"  ).append(" = ").append(this.mru).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
