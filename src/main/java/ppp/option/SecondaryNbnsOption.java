/*
 * IPCP option of type 132, labelled secondary nbns server address by IpcpOptionPacket, which
 * prints itself through the superclass dumpNamed with its own label.
 */
package ppp.option;

public final class SecondaryNbnsOption extends IpAddressOption
{
	
	/*-- Createor --------------------------------------------------------------------------*/

	public SecondaryNbnsOption()
	{
		super(132);
	}

	public SecondaryNbnsOption(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		super.dumpNamed("SecondaryNBNSServerAddress", writer);
	}

}

/* End of source */
