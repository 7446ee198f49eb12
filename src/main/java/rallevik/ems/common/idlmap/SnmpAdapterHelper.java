/*
 * narrow binds the one static _SnmpAdapterStub on every call and returns that same shared
 * instance.
 */
package rallevik.ems.common.idlmap;

public abstract class SnmpAdapterHelper 
{
	public static _SnmpAdapterStub value = new _SnmpAdapterStub();

	public static SnmpAdapter narrow(org.omg.CORBA.Object objRef)
	{
		value.bind();
		return value;
	}
}
