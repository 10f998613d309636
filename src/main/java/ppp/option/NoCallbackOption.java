/*
 * Callback option of type 1 with nothing to parse. Its close reads no bytes, so the inherited
 * address list is never created and dumpNamed prints only the header.
 */
package ppp.option;

public final class NoCallbackOption extends CallbackOptionPacket
{

	/*-- Createor --------------------------------------------------------------------------*/

	public NoCallbackOption()
	{
		super(1);
	}

	public NoCallbackOption(PppOption option)
	{
		super(option);
	}

	/*-- Load methods ----------------------------------------------------------------------*/

	public final void close()
	{
		// nothing to parse
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		super.dumpNamed("NoCallback", writer);
	}

}

/* End of source */
