/*
 * narrow ignores ref and returns the single shared static stub after calling bind on it.
 */
package rallevik.ems.common.idlmap;

public abstract class SysLogRMHelper
{

    public SysLogRMHelper()
    {
    }

    public static SysLogRM narrow(org.omg.CORBA.Object ref)
    {
        value.bind();
        return value;
    }

    public static _SysLogRMStub value = new _SysLogRMStub();

}
