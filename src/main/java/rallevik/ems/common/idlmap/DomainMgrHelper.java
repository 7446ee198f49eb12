/*
 * narrow ignores its argument, binds the one shared static stub and returns it.
 */
package rallevik.ems.common.idlmap;

public abstract class DomainMgrHelper
{
	public static _DomainMgrStub value=new _DomainMgrStub();

	public static DomainMgr narrow(final org.omg.CORBA.Object that)
	{
		value.bind();
		return value;
	}
}
