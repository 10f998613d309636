/*
 * LCP option of type 7 with no parsed value; it keeps the inherited code and total and prints one
 * fixed line.
 */
package ppp.option;

public final class PfcCompressionOption extends LcpOptionPacket
{

	/*-- Createor --------------------------------------------------------------------------*/

	public PfcCompressionOption()
	{
		super(7);
	}

	public PfcCompressionOption(PppOption option)
	{
		super(option);
	}
	
	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		writer.println("PFCompression.dump : no parameters !");
	}

}

/* End of source */
