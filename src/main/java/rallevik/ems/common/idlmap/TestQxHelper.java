/*
 * narrow calls bind on one shared static stub and returns it, without reading obj.
 */
package rallevik.ems.common.idlmap;

public  abstract class TestQxHelper
{
	public static _TestQxStub value = new _TestQxStub();
	public TestQxHelper()
	{
	}

	public static TestQx narrow( org.omg.CORBA.Object obj )
	{
			value.bind();
			return value;
	}

}
