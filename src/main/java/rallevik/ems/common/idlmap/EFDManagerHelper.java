/*
 * narrow ignores its argument, binds the one shared static stub and returns it.
 */
package rallevik.ems.common.idlmap;

public abstract class EFDManagerHelper
{
	public static _EFDManagerStub value=new _EFDManagerStub();

	public static EFDManager narrow(final org.omg.CORBA.Object that)
	{
		value.bind();
		return value;
	}
}
