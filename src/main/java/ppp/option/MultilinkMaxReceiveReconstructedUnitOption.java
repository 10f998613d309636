/*
 * LCP option of type 17 holding a 16-bit maximum receive reconstructed unit, which close reads and
 * printTo writes in decimal.
 */
package ppp.option;

import app.util.packet.OffsetOutOfRangeException;

public final class MultilinkMaxReceiveReconstructedUnitOption extends LcpOptionPacket
{

	/*-- Members ---------------------------------------------------------------------------*/
	
	private int	mrru;

	/*-- Createor --------------------------------------------------------------------------*/

	public MultilinkMaxReceiveReconstructedUnitOption()
	{
		super(17);
	}

	/**
	 * This constructor sets no mrru; unlike MaximumReceiveUnitOption, no constructor here presets
	 * a value, so the field comes only from close.
	 */
	public MultilinkMaxReceiveReconstructedUnitOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close() throws OffsetOutOfRangeException
	{
		// Only the first two value bytes are read, as an unsigned value from 0 to 65535.
		this.mrru = this.readUnsignedShort();
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		StringBuffer buffer;

		(buffer = new StringBuffer()).append("MultilinkMaxReceiveReconstructedUnit").append(".dump : show parameters !").append(app.logging.Banner.LINE_SEPARATOR);
		buffer.append("\tmrru"  ).append(" = ").append(this.mrru).append(app.logging.Banner.LINE_SEPARATOR);

		writer.print(buffer.toString());
	}

}

/* End of source */
