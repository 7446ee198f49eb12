/*
 * narrow binds and returns one shared static _UAMCallbackStub, without using obj.
 */
package rallevik.ems.common.idlmap;

public  abstract class UAMCallbackHelper
{
	public static _UAMCallbackStub value = new _UAMCallbackStub();
	public UAMCallbackHelper()
	{
	}

	public static UAMCallback narrow( org.omg.CORBA.Object obj )
	{
			value.bind();
			return value;
	}

}
