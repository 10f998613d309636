/*
 * LCP option of type 8 that carries no parsed value: it keeps only the inherited code and total
 * and prints one fixed line.
 */
package ppp.option;

public final class AcfCompressionOption extends LcpOptionPacket
{

	/*-- Createor --------------------------------------------------------------------------*/

	public AcfCompressionOption()
	{
		super(8);
	}

	public AcfCompressionOption(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		writer.println("ACFCompression.dump : no parameters !");
	}

}

/* End of source */
