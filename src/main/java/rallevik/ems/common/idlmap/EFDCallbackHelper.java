/*
 * narrow ignores its argument, binds the one shared static stub and returns it.
 */
package rallevik.ems.common.idlmap;

public abstract class EFDCallbackHelper
{
	public static _EFDCallbackStub value=new _EFDCallbackStub();

	public static EFDCallback narrow(final org.omg.CORBA.Object that)
	{
		value.bind();
		return value;
	}
}
