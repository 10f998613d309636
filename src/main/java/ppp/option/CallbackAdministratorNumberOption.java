/*
 * Callback option of type 3. It does not override close, so the inherited close collects its
 * callback addresses, and it prints them through dumpNamed under its own label.
 */
package ppp.option;

public final class CallbackAdministratorNumberOption extends CallbackOptionPacket
{

	/*-- Createor --------------------------------------------------------------------------*/

	public CallbackAdministratorNumberOption()
	{
		super(3);
	}

	public CallbackAdministratorNumberOption(PppOption option)
	{
		super(option);
	}

	/*-- Debug -----------------------------------------------------------------------------*/
	
	public final void printTo(java.io.PrintWriter writer)
	{
		super.dumpNamed("CallbackAdministratorSpecifiedNumber", writer);
	}

}

/* End of source */
