/*
 * IPCP option of type 131, labelled secondary dns server address by IpcpOptionPacket, which prints
 * itself through the superclass dumpNamed with its own label.
 */
package ppp.option;

public final class SecondaryDnsOption extends IpAddressOption
{
	
	/*-- Createor --------------------------------------------------------------------------*/

	public SecondaryDnsOption()
	{
		super(131);
	}

	public SecondaryDnsOption(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		super.dumpNamed("SecondaryDNSServerAddress", writer);
	}

}

/* End of source */
