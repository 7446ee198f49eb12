/*
 * narrow ignores its argument, calls bind on one shared static stub and returns that stub, so
 * every caller gets the same _AutotopBasicStub instance.
 */
package rallevik.ems.common.idlmap;

public abstract class AutotopBasicHelper
{
    public static rallevik.ems.common.idlmap._AutotopBasicStub value = new _AutotopBasicStub();
    public static rallevik.ems.common.idlmap.AutotopBasic narrow(final org.omg.CORBA.Object obj)
    {
        value.bind();
        return value;
    }
}
