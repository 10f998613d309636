/*
 * IPCP option of type 129, labelled primary dns server address by IpcpOptionPacket, which prints
 * itself through the superclass dumpNamed with its own label.
 */
package ppp.option;

public final class PrimaryDnsOption extends IpAddressOption
{
	
	/*-- Createor --------------------------------------------------------------------------*/

	public PrimaryDnsOption()
	{
		super(129);
	}

	public PrimaryDnsOption(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		super.dumpNamed("PrimaryDNSServerAddress", writer);
	}

}

/* End of source */
