/*
 * narrow binds and returns the single static _TestServerStub; the obj argument is not read.
 */
package rallevik.ems.common.idlmap;

public  abstract class TestServerHelper
{
	public static _TestServerStub value = new _TestServerStub();
	public TestServerHelper()
	{
	}

	public static TestServer narrow( org.omg.CORBA.Object obj )
	{
			value.bind();
			return value;
	}

}
