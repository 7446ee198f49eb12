/*
 * narrow ignores its argument, calls bind on the shared static stub on every call, and returns
 * that same instance to every caller.
 */
package rallevik.ems.common.idlmap;

abstract public class SNMPBasicHelper
{
    public static _SNMPBasicStub value = new _SNMPBasicStub();

    public static SNMPBasic narrow(org.omg.CORBA.Object param)
    {
        value.bind();
        return value;
    }

}
